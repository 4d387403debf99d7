package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;

import facebook.video.downloader.facebook.saver.R;

import java.io.File;

public class ShareImageTarget extends z2.c_2 {
    public final FullScreenShow activity;

    public ShareImageTarget(FullScreenShow fullScreenShow) {
        activity = fullScreenShow;
    }

    @Override
    public void a(final Object p0, final a3.b_2 p1) {
        // The loaded bitmap itself is not shared. The chooser gets the local file for
        // activity.imageUrl.
        final Bitmap bitmap = (Bitmap) p0;
        // "file:" is prefixed to the File's path string, e.g. /sdcard/a.jpg becomes
        // file:/sdcard/a.jpg.
        final Uri uri = Uri.parse("file:" + new File(activity.saveBitmapToGallery(bitmap)));
        final Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        // An ActivityNotFoundException shows a long not_found toast instead of propagating.
        try {
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, R.string.not_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both remaining overrides do nothing with the Drawable they receive.
     */
    @Override
    public void b(final Drawable p0) {
    }

    @Override
    public void h(final Drawable p0) {
    }


}
