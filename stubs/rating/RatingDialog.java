// The app-rating library's AppRatingDialog, its Builder and Builder.Data under the trimmed name rating.RatingDialog;
// the minified sa.a_2, sa.a_2.a_3 and sa.a_2.a_3.a_4 extend them. Fields the app sets keep their minified names.
package rating;

import androidx.fragment.app.FragmentActivity;

public class RatingDialog {
    private final FragmentActivity activity;
    private final Builder.Data data;

    protected RatingDialog(FragmentActivity activity, Builder.Data data) {
        this.activity = activity;
        this.data = data;
    }

    /** show */
    public void a() {
        new sa.b_2(activity, data).show();
    }

    public static class Builder {
        private final Data data;

        protected Builder(Data data) {
            this.data = data;
        }

        /** setNumberOfStars */
        public Builder c(int numberOfStars) {
            if (numberOfStars < 1 || numberOfStars > 6) {
                throw new IllegalArgumentException("number of stars must be 1 to 6");
            }
            data.numberOfStars = numberOfStars;
            return this;
        }

        /** setDefaultRating */
        public Builder b(int defaultRating) {
            if (defaultRating < 0 || defaultRating > data.numberOfStars) {
                throw new IllegalArgumentException("default rating must be 0 to the number of stars");
            }
            data.defaultRating = defaultRating;
            return this;
        }

        /** setThreshold: ratings up to it ask for feedback */
        public Builder f(int threshold) {
            if (threshold < 0 || threshold > data.numberOfStars) {
                throw new IllegalArgumentException("threshold must be 0 to the number of stars");
            }
            data.threshold = threshold;
            return this;
        }

        /** setTitle */
        public Builder g(String title) {
            data.title.n = title;
            return this;
        }

        /** create */
        public RatingDialog a(FragmentActivity activity) {
            return new sa.a_2(activity, data);
        }

        public static class Data {
            public int numberOfStars = 6;
            public int defaultRating;
            public int threshold;
            public final sa.f_2 title = new sa.f_2();
            /** positive, negative and neutral button texts, description, comment hint */
            public final sa.f_2 t = new sa.f_2(), u = new sa.f_2(), v = new sa.f_2(), x = new sa.f_2(), z = new sa.f_2();
            /** comment input enabled */
            public boolean A = true;
            /** colour resources: stars, note descriptions, title, description, hint, comment, comment background, dialog background */
            public int B, C, D, E, F, G, H, I;
            /** window animation style */
            public int J;
            /** cancelable, canceled on touch outside */
            public boolean L = true, M = true;
        }
    }
}
