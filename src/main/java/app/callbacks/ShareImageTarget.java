/*
 * Glide target for FullScreenShow that, once a bitmap finishes loading, saves it through
 * saveBitmapToGallery and offers the resulting file to a system share chooser as an image stream.
 * Load failures and clears are ignored, so a failed load shares nothing and shows no message.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tallatia.fbvideodownloader.activity.FullScreenShow;

import facebook.video.downloader.facebook.saver.R;

import java.io.File;

public class ShareImageTarget extends CustomTarget<Bitmap> {
    public final FullScreenShow activity;

    public ShareImageTarget(FullScreenShow fullScreenShow) {
        activity = fullScreenShow;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
        // The loaded bitmap itself is not shared. The chooser gets the local file for
        // activity.imageUrl.
        // "file:" is prefixed to the File's path string, e.g. /sdcard/a.jpg becomes
        // file:/sdcard/a.jpg.
        final Uri uri = Uri.parse("file:" + new File(activity.saveBitmapToGallery(bitmap)));
        final Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        // If no app can handle the chooser, the ActivityNotFoundException is caught and a
        // not_found toast is shown instead.
        try {
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, R.string.not_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoadFailed(final Drawable errorDrawable) {
    }

    /**
     * This target holds no resource of its own, so there is nothing to release when Glide clears
     * it.
     */
    @Override
    public void onLoadCleared(final Drawable placeholder) {
    }


}
