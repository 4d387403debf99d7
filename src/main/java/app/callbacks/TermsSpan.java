/*
 * Clickable span that replaces a link on AcceptTermActivity with an in-app PolicyDialog. A URL
 * containing the lowercase text term opens term_of_use and any other URL opens policy; the same
 * key serves as the fragment tag.
 */
package app.callbacks;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.dialog.PolicyDialog;

import com.tallatia.fbvideodownloader.activity.AcceptTermActivity;

public class TermsSpan extends ClickableSpan {

    public final URLSpan span;
    public final AcceptTermActivity activity;

    public TermsSpan(AcceptTermActivity activity, URLSpan urlSpan) {
        this.activity = activity;
        span=urlSpan;
    }

    @Override
    public void onClick(View widget) {

        String target = span.getURL().contains("term")?"term_of_use":"policy";
        PolicyDialog dialog = PolicyDialog.newInstance(target);
        dialog.show(activity.getSupportFragmentManager(), target);
    }
}
