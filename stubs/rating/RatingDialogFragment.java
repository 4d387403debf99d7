// The app-rating dialog under the trimmed name rating.RatingDialogFragment (sa.b_2 extends it): the stars view and
// the buttons the builder set, calling the host activity's RatingDialogListener.
package rating;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class RatingDialogFragment extends AlertDialog {
    public final RatingDialog.Builder.Data data;
    private final ua.b_2 listener;

    protected RatingDialogFragment(FragmentActivity activity, RatingDialog.Builder.Data data) {
        super(activity);
        this.data = data;
        listener = activity instanceof ua.b_2 ? (ua.b_2) activity : null;
        final RatingDialogView view = new RatingDialogView(activity, data);
        setView(view);
        // Ratings up to the threshold ask for feedback, higher ones go to the store; either way the dialog is done with.
        setButton(BUTTON_POSITIVE, data.t.get(activity), (dialog, which) -> {
            RatingPrefs.setShowAgain(getContext(), false);
            int rating = (int) view.getRateNumber();
            if (listener != null && rating <= data.threshold) {
                listener.c(rating, view.getComment());
            } else if (listener != null) {
                listener.b(rating);
            }
        });
        setButton(BUTTON_NEGATIVE, data.u.get(activity), (dialog, which) -> {
            RatingPrefs.setShowAgain(getContext(), false);
            if (listener != null) {
                listener.d();
            }
        });
        setButton(BUTTON_NEUTRAL, data.v.get(activity), (dialog, which) -> {
            if (listener != null) {
                listener.a();
            }
        });
        setCancelable(data.L);
        setCanceledOnTouchOutside(data.M);
        if (data.I != 0) {
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, data.I)));
        }
        if (data.J != 0) {
            getWindow().setWindowAnimations(data.J);
        }
    }

    public feedback.RatingListener getRatingListener() {
        return listener;
    }

    /** the RatingDialogListener */
    public ua.b_2 h() {
        return listener;
    }
}
