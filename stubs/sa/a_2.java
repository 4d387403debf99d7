// Stand-in for the app-rating library's AppRatingDialog, Builder (a_3, with its data n) and Builder.Data (a_4) under their minified names.
package sa;

import androidx.fragment.app.FragmentActivity;

import rating.RatingDialog;

public class a_2 extends RatingDialog {

    public a_2(FragmentActivity activity, RatingDialog.Builder.Data data) {
        super(activity, data);
    }

    public static class a_3 extends RatingDialog.Builder {
        public final a_4 n;

        public a_3() {
            this(new a_4());
        }

        private a_3(a_4 data) {
            super(data);
            n = data;
        }

        public static class a_4 extends RatingDialog.Builder.Data {
        }
    }
}
