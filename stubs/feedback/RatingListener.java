// The app-rating dialog's listener under the trimmed name feedback.RatingListener: a low rating gives feedback, a high one a rating.
package feedback;

public interface RatingListener {
    void onFeedback(int rating, String comment);

    void onRate(int rating);
}
