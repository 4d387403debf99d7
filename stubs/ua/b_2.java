// Stand-in for the app-rating library's RatingDialogListener under its minified name; it is also the feedback.RatingListener.
package ua;

public interface b_2 extends feedback.RatingListener {
    /** onNeutralButtonClicked */
    void a();

    /** onPositiveButtonClickedWithoutComment */
    void b(int rate);

    /** onPositiveButtonClickedWithComment */
    void c(int rate, String comment);

    /** onNegativeButtonClicked */
    void d();

    @Override
    default void onFeedback(int rating, String comment) {
        c(rating, comment);
    }

    @Override
    default void onRate(int rating) {
        b(rating);
    }
}
