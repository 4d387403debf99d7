package listener;

/**
 * Listener of the exit sheet (ExitDialog.exitListener); MainActivity.ExitHandler is the one used.
 */
public interface ExitListener {
}
