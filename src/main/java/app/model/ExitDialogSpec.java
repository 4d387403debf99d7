package app.model;

/**
 * How the exit dialog of a download is shown.
 */
public class ExitDialogSpec {
}
