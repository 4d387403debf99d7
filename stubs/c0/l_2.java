// Stand-in for androidx.core's NotificationCompat.Builder, under the minified name the app uses. The code writes
// the small icon and flags into y, the content intent into g, the channel into v and the colour into t;
// b() hands them to the real builder and builds.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class l_2 extends NotificationCompat.Builder {
    public final Notification y = new Notification();
    public PendingIntent g;
    public String v;
    public int t;

    public l_2(Context context, String channelId) {
        super(context, channelId);
        v = channelId;
    }

    public void a(int icon, CharSequence title, PendingIntent intent) {
        addAction(icon, title, intent);
    }

    public void d(CharSequence text) {
        setContentText(text);
    }

    public void e(CharSequence title) {
        setContentTitle(title);
    }

    // setFlag(int, boolean)
    public void f(int mask, boolean value) {
        if (value) {
            y.flags |= mask;
        } else {
            y.flags &= ~mask;
        }
    }

    public void g(Bitmap icon) {
        setLargeIcon(icon);
    }

    public void j(Uri sound) {
        setSound(sound);
    }

    public Notification b() {
        setSmallIcon(y.icon).setContentIntent(g).setChannelId(v).setColor(t);
        setOngoing((y.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setAutoCancel((y.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return build();
    }
}
