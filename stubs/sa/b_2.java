// Stand-in for the app-rating dialog under its minified name.
package sa;

import androidx.fragment.app.FragmentActivity;

import rating.RatingDialog;
import rating.RatingDialogFragment;

public class b_2 extends RatingDialogFragment {

    public b_2(FragmentActivity activity, RatingDialog.Builder.Data data) {
        super(activity, data);
    }
}
