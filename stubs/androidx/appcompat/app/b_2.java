// Stand-in for appcompat's AlertDialog, under the minified name the app uses: a real AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 extends AlertDialog {
    public b_2(Context context) {
        super(context);
    }

    // Stand-in for AlertDialog.Builder: keeps what the code sets in a and makes a real AlertDialog of it.
    public static class a_2 {
        // Stand-in for AlertController.AlertParams: f message, g/h positive button, m cancelable.
        public static class AlertParams {
            public CharSequence e;
            public CharSequence f;
            public CharSequence g;
            public DialogInterface.OnClickListener h;
            public CharSequence i;
            public DialogInterface.OnClickListener j;
            public boolean m = true;
        }

        public final AlertParams a = new AlertParams();
        final Context c;

        public a_2(Context context) {
            c = context;
        }

        public a_2 setTitle(CharSequence title) {
            a.e = title;
            return this;
        }

        // setTitle(int)
        public a_2 d(int titleId) {
            return setTitle(c.getText(titleId));
        }

        // setMessage(int)
        public a_2 a(int messageId) {
            a.f = c.getText(messageId);
            return this;
        }

        public a_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            a.g = c.getText(textId);
            a.h = listener;
            return this;
        }

        public a_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            a.i = c.getText(textId);
            a.j = listener;
            return this;
        }

        public b_2 create() {
            b_2 dialog = new b_2(c);
            dialog.setTitle(a.e);
            dialog.setMessage(a.f);
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            }
            dialog.setCancelable(a.m);
            return dialog;
        }

        // show()
        public b_2 e() {
            b_2 dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
