package app.listeners;

/**
 * The rating dialog's listener under the app's own name: the same type as the library's (ua.b_2).
 */
public interface RatingDialogCallback extends ua.b_2 {
}
