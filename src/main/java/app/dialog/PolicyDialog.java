/*
 * Subclass of InfoDialogFragment whose newInstance builds a PolicyDialog with the same key
 * argument.
 */
package app.dialog;

/**
 * The same dialog under the name TermsSpan uses.
 */
public class PolicyDialog extends InfoDialogFragment {
    public static PolicyDialog newInstance(String key) {
        return withKey(new PolicyDialog(), key);
    }
}
