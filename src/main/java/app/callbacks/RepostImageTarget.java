/*
 * Glide target the full-screen viewer uses to repost an image. When the load finishes, it writes
 * FullScreenShow.bitmap to the gallery through saveBitmapToGallery, builds an ACTION_SEND intent
 * for that file and opens a share chooser limited to one app package.
 */
package app.callbacks;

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

/**
 * Image-load target that, once the resource arrives, saves the screen's bitmap to the gallery and
 * offers it for sharing.
 */
public class RepostImageTarget extends CustomTarget<Bitmap> {
    public final FullScreenShow screen;

    public RepostImageTarget(FullScreenShow screen) {
        this.screen = screen;
    }


    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // saveBitmapToGallery returns the saved path, which is prefixed with file: so that
        // Uri.parse yields a file uri for EXTRA_STREAM.
        String path = "file:" + new File(screen.saveBitmapToGallery(screen.bitmap));
        Uri imageUri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Lets the receiving app read the shared uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Restricts the chooser to one app package. If that app is not installed, the start throws
        // and a toast is shown instead.
        intent.setPackage("com.facebook.katana");
        try {
            screen.startActivity(Intent.createChooser(intent, screen.getString(R.string.share)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(screen, R.string.not_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    /**
     * A failed load does nothing: no file is saved and no chooser opens.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {

    }
}
