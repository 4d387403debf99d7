package app.listeners;

/**
 * The rating dialog's listener (a later, b positive, c positive with comment, d negative).
 */
public interface RatingDialogCallback extends ua.b_2 {
}
