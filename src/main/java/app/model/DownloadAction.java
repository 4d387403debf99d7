package app.model;

/**
 * The action a download performs.
 */
public class DownloadAction {
}
