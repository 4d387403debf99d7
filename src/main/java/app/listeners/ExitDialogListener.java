/*
 * Gives the exit listener a second name with no members added.
 */
package app.listeners;

import listener.ExitListener;

public interface ExitDialogListener extends ExitListener {
}
