/*
 * Shows a bottom sheet for one video with its name, description, thumbnail and duration. It also
 * has one row per available link (HD, medium, audio), a watch row and a row for more resolutions,
 * and the chosen link is reported through callback.onQualitySelected. The caller fills videoInfo,
 * callback and optionally loadingDialog before the view is created, and onAttach supplies context.
 * onCreateView picks downloadUrl and then starts background threads. One thread reads the
 * duration, and also a frame through loadThumbnail when there is no thumbnail link; another thread
 * per link asks the server for the content length. Each thread posts its results through the
 * activity's runOnUiThread. Those threads write durationMs, firstSize, mediumSize and audioSize,
 * which the row taps pass on later, so a tap made before a thread finishes sends the earlier
 * value.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import facebook.video.downloader.facebook.saver.R;
import app.download.ConnectivityState;
import app.download.FacebookFile;
import util.VideoDownloader;

public class QualityDialog extends BottomSheetDialogFragment {


    /**
     * Assigned in onAttach. It must be an AppCompatActivity, because every background thread casts
     * it to post results to the UI thread.
     */
    public Context context;
    /**
     * Source of every link and label. When it is null, onCreateView dismisses the sheet at once,
     * and its mediumQualityUrl may be overwritten with videoUrl during setup.
     */
    public FacebookFile videoInfo;
    /**
     * The link picked in onCreateView. It feeds the watch row, the more-resolution row, the error
     * fallback and the frame read in loadThumbnail.
     */
    public String downloadUrl = "";
    /**
     * Must be set before any row is tapped, since the tap handlers call it without a null check.
     */
    public VideoDownloader.QualityCallback callback;
    /**
     * HD size in megabytes as Float.toString text, written by the HD length thread. It stays null
     * until that thread finishes or if the length is unknown.
     */
    public String firstSize;
    /**
     * Medium size in megabytes in the same form. It is also passed by the more-resolution row, so
     * it can still be null when that row is tapped early.
     */
    public String mediumSize;
    /**
     * Written by a background thread and read by taps and by the duration label. It stays 0 until
     * metadata is read, which formats as 00:00.
     */
    public long durationMs = 0;
    /**
     * Optional progress dialog owned by the caller. The end of onCreateView closes it on both the
     * normal and the early-dismiss path.
     */
    public AlertDialog loadingDialog;
    /**
     * Starts as "0", so an audio tap before the length arrives passes "0" rather than null.
     */
    public String audioSize = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (getDialog().getWindow()!=null){
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        View view =inflater.inflate(R.layout.m_quality_bottom_sheet,container,false );


        ImageView imageView =view.findViewById(R.id.imageView);
        ProgressBar progressBar=view.findViewById(R.id.progressBar);
        TextView file_duration=view.findViewById( R.id.file_duration);
        TextView file_name=view.findViewById( R.id.file_name_text);
        TextView desc=view.findViewById( R.id.desc);
        RelativeLayout rlImageView=view.findViewById(R.id.rlImageView);
        RelativeLayout llCancel =view.findViewById( R.id.llCancel);

        RelativeLayout llFirstHD =view.findViewById( R.id.llFirstHD);

        RelativeLayout llMedium=view.findViewById( R.id.llMedium);
        RelativeLayout llAudio=view.findViewById( R.id.llAudio);
        RelativeLayout llWatch=view.findViewById( R.id.llWatch);
      RelativeLayout llMoreResolution=view.findViewById( R.id.llMoreResolution);
      // Hidden by default. The link choice below shows it only when there is no HD link.
      llMoreResolution.setVisibility(View.GONE);

        TextView size1=view.findViewById( R.id.size1);
        TextView size2=view.findViewById( R.id.size2);
        TextView sizeAudio=view.findViewById( R.id.sizeAudio);

        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Without videoInfo no row is wired up and dismiss() is called straight away.
        if (videoInfo!=null){

            file_name.setText(videoInfo.fileName);
            desc.setText( videoInfo.description);

            // prefer the HD link, then the medium one, then the default one
            String selectedUrl = null;
            // Example: hdUrl null, mediumQualityUrl "m" and videoUrl "v" give downloadUrl "m" and
            // make the more-resolution row visible.
            if(videoInfo.hdUrl != null){
                llMoreResolution.setVisibility(View.GONE);
                selectedUrl = videoInfo.hdUrl;
            } else {
                if (videoInfo.mediumQualityUrl != null){
                    selectedUrl = videoInfo.mediumQualityUrl;
                }else {
                    selectedUrl = videoInfo.videoUrl;
                }
                llMoreResolution.setVisibility(View.VISIBLE);
            }
            downloadUrl = selectedUrl;
            // This runs after downloadUrl is chosen, so it does not change that choice. It does
            // make the medium row appear and report videoUrl when no medium link exists.
            if (videoInfo.mediumQualityUrl == null || videoInfo.mediumQualityUrl.equalsIgnoreCase("")){
                videoInfo.mediumQualityUrl = videoInfo.videoUrl;
            }

            llMoreResolution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // show other formats or resolution
                    callback.onQualitySelected(0 ,downloadUrl, mediumSize, durationMs,false, true);
                    dismiss();

                }
            });


            Thread f;
            if (videoInfo.thumbnailUrl!=null &&!videoInfo.thumbnailUrl.equalsIgnoreCase("")){

                // z[0] is used as the height and z[1] as the width, which is why the Glide
                // override takes them as (z[1], z[0]).
                final int[] z=ConnectivityState.getThumbnailSize(context);
                rlImageView.getLayoutParams().height = z[0];
                rlImageView.getLayoutParams().width = z[1];
                RequestBuilder bitmap = Glide.with(context)
                        .asBitmap()
                        .load(videoInfo.thumbnailUrl)
                        .apply(new RequestOptions().override(z[1], z[0]).centerCrop());
                // Glide delivers these target callbacks on the main thread, so the views can be
                // touched directly here.
                bitmap.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap b, Transition<? super Bitmap> transition) {
                        try {
                            // If building the rounded drawable throws, the plain bitmap is shown
                            // instead and the progress bar is left as it was.
                            imageView.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
                            RoundedBitmapDrawable roundedBitmapDrawable=
                                    RoundedBitmapDrawableFactory.create(context.getResources(),b);
                            // RoundedBitmapDrawable takes the radius in pixels, not dp.
                            roundedBitmapDrawable.setCornerRadius(12);
                            imageView.setImageDrawable(roundedBitmapDrawable);
                            progressBar.setVisibility(View.GONE);
                        }catch (Exception e){
                            e.printStackTrace();
                            imageView.setImageBitmap(b);
                        }

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        try {
                            imageView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                            progressBar.setVisibility(View.GONE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

                // the thumbnail comes from the link, so only the duration is read from the video
                f = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MediaMetadataRetriever m = null;
                        try {
                            try {
                                m = new MediaMetadataRetriever();
                                // Reading metadata from a remote link does network I/O, which is
                                // why this runs on a worker thread. The empty map sends no extra
                                // request headers.
                                m.setDataSource(videoInfo.videoUrl, new HashMap<String, String>());
                                // extractMetadata returns the duration in milliseconds as text. A
                                // null or unparsable value lands in the catch and leaves
                                // durationMs at 0.
                                durationMs = Long.parseLong(m.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_DURATION));
                                m.release();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                if (m != null) {
                                    m.release();
                                }
                            }
                        } catch (Throwable aFinal) {
                            // Only non-Exception throwables get here, because the inner catch
                            // handles every Exception. In that case nothing is posted and the
                            // duration label stays empty.
                            aFinal.printStackTrace();
                            return;
                        }
                        try {
                            ((AppCompatActivity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: 125000 ms is 2 minutes, and 125 − 120 gives 5
                                    // seconds, so the label is "02:05". Minutes are not folded
                                    // into hours, so 3700000 ms shows "61:40".
                                    String s = String.format(Locale.US,
                                            "%02d:%02d",
                                            TimeUnit.MILLISECONDS.toMinutes(durationMs),
                                            TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                                                    TimeUnit.MINUTES.toSeconds(
                                                            TimeUnit.MILLISECONDS.toMinutes(
                                                                    durationMs)));
                                    file_duration.setText(" " + s + " ");
                                    progressBar.setVisibility(View.GONE);

                                }
                            });


                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                });
                f.start();

            }
            else {
                // no thumbnail link: take a frame from the video itself
                f = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Bitmap b = loadThumbnail(downloadUrl);
                            // With no frame, nothing is posted: the progress bar stays visible and
                            // the duration label stays empty.
                            if (b != null) {
                                ((AppCompatActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Here the thumbnail box is sized on the UI thread only
                                        // once a frame exists, whereas the other branch sizes it
                                        // before loading.
                                        final int[] z = ConnectivityState.getThumbnailSize(context);
                                        rlImageView.getLayoutParams().height = z[0];
                                        rlImageView.getLayoutParams().width = z[1];
                                        imageView.setImageBitmap(b);
                                        String s = String.format(Locale.US,
                                                "%02d:%02d",
                                                TimeUnit.MILLISECONDS.toMinutes(durationMs),
                                                TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                                                        TimeUnit.MINUTES.toSeconds(
                                                                TimeUnit.MILLISECONDS.toMinutes(
                                                                        durationMs)));
                                        file_duration.setText(" " + s + " ");
                                        progressBar.setVisibility(View.GONE);

                                    }
                                });

                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }


                    }
                });
                f.start();

            }

            try {

                // The HD row is shown only for a non-empty hdUrl. Its size label fills in later
                // from the thread below.
                if (videoInfo != null && videoInfo.hdUrl != null && !videoInfo.hdUrl.equalsIgnoreCase("")) {
                    llFirstHD.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                URL url = new URL(videoInfo.hdUrl);
                                URLConnection urlConnection = url.openConnection();
                                // connect() blocks on the network, and getContentLength then reads
                                // the Content-Length header as an int.
                                urlConnection.connect();
                                int length = urlConnection.getContentLength();
                                // Only the length is read, so the connection is let go
                                // here. An unknown length (-1, also given above 2 GB)
                                // leaves the size blank.
                                if (urlConnection instanceof HttpURLConnection) ((HttpURLConnection) urlConnection).disconnect();
                                if (length < 0) return;
                                // Example: 5242880 bytes gives 5120 KB and f = 5.0, and since 5120
                                // > 1024 the label is "5.00MB". 512000 bytes gives 500 KB, so the
                                // label is "500.00KB" while f is 0.48828125.
                                float file_size = length / 1024.0f;
                                float f = file_size / 1024.0f;
                                // The stored size is always in megabytes, even when the label
                                // shows kilobytes.
                                firstSize = Float.toString(f);
                                final String s;
                                if (file_size > 1024.0f) {
                                    s = "%sMB";
                                    file_size = f;
                                } else {
                                    s = "%sKB";
                                }


                                Log.i("FacebookExtractor", "file_size = " + f);

                                final float f1 = file_size;
                                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The inner format with Locale.US fixes two decimals with
                                        // a dot, and the outer format puts that text in front of
                                        // the unit.
                                        size1.setText(String.format(s, String.format(Locale.US, "%.2f", f1)));
                                    }
                                });


                            } catch (IOException e) {
                                e.printStackTrace();

                            }

                        }
                    }).start();

                }

                // llMediumQuality
                try {
                    // mediumQualityUrl may already equal videoUrl from the step above, so this row
                    // can show the default link's size.
                    if (videoInfo != null && videoInfo.mediumQualityUrl != null && !videoInfo.mediumQualityUrl.equalsIgnoreCase("")) {
                        llMedium.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    URL url = new URL(videoInfo.mediumQualityUrl);
                                    URLConnection urlConnection = url.openConnection();
                                    urlConnection.connect();
                                    int length = urlConnection.getContentLength();
                                    // Only the length is read, so the connection is let go
                                    // here. An unknown length (-1, also given above 2 GB)
                                    // leaves the size blank.
                                    if (urlConnection instanceof HttpURLConnection) ((HttpURLConnection) urlConnection).disconnect();
                                    if (length < 0) return;
                                    float file_size = length / 1024.0f;
                                    float f = file_size / 1024.0f;
                                    // Megabytes as text, the same scheme as firstSize. It is
                                    // passed by both the medium row and the more-resolution row.
                                    mediumSize = Float.toString(f);
                                    final String s;
                                    if (file_size > 1024.0f) {
                                        s = "%sMB";
                                        file_size = f;
                                    } else {
                                        s = "%sKB";
                                    }
                                    Log.i("FacebookExtractor", "file_size = " + f);
                                    final float f1 = file_size;
                                    ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            size2.setText(String.format(s, String.format(Locale.US, "%.2f", f1)));
                                        }
                                    });


                                } catch (IOException e) {
                                    e.printStackTrace();

                                }


                            }
                        }).start();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // llAudio
                try {
                    if (videoInfo != null && videoInfo.audioUrl != null && !videoInfo.audioUrl.equalsIgnoreCase("")) {
                        // The audio row is shown only when an audio link exists. The size thread
                        // below replaces the initial "0" in audioSize.
                        llAudio.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    URL url = new URL(videoInfo.audioUrl);
                                    URLConnection urlConnection = url.openConnection();
                                    urlConnection.connect();
                                    int length = urlConnection.getContentLength();
                                    // Only the length is read, so the connection is let go
                                    // here. An unknown length (-1, also given above 2 GB)
                                    // leaves the size blank.
                                    if (urlConnection instanceof HttpURLConnection) ((HttpURLConnection) urlConnection).disconnect();
                                    if (length < 0) return;
                                    float file_size = length / 1024.0f;
                                    float f = file_size / 1024.0f;
                                    // Replaces the initial "0" with megabytes as text, once the
                                    // length is known.
                                    audioSize = Float.toString(f);
                                    final String s;
                                    if (file_size > 1024.0f) {
                                        s = "%sMB";
                                        file_size = f;
                                    } else {
                                        s = "%sKB";
                                    }
                                    Log.i("FacebookExtractor", "file_size = " + f);
                                    final float f1 = file_size;
                                    ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            sizeAudio.setText(String.format(s, String.format(Locale.US, "%.2f", f1)));
                                        }
                                    });


                                } catch (IOException e) {
                                    e.printStackTrace();

                                }


                            }
                        }).start();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                // If setting up the size rows throws, the selected link is reported straight away
                // and dismiss() is called without waiting for a choice.
                e.printStackTrace();
                callback.onQualitySelected(0, downloadUrl, mediumSize, durationMs, false, false);
                dismiss();


            }

            llFirstHD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing link skips the callback, but the sheet is still dismissed, so the
                    // user gets no result.
                    if (videoInfo != null && videoInfo.hdUrl!=null) {
                        callback.onQualitySelected(0, videoInfo.hdUrl, firstSize, durationMs, false, false);
                    }
                    dismiss();
                }
            });
            llMedium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoInfo != null && videoInfo.mediumQualityUrl!=null) {
                        // Medium is reported with quality index 1 and its own size text, or null
                        // if the length thread has not finished.
                        callback.onQualitySelected(1, videoInfo.mediumQualityUrl, mediumSize, durationMs, false, false);
                    }
                    dismiss();
                }
            });
            // The audio choice passes true as the fifth argument.
            llAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoInfo != null && videoInfo.audioUrl!=null) {
                        // Uses the same quality index 1 as the medium row.
                        callback.onQualitySelected(1, videoInfo.audioUrl, audioSize, durationMs, true, false);
                    }
                    dismiss();
                }
            });




            // The watch row appears only when a non-empty link was chosen. The tap handler checks
            // again before starting the player.
            if (videoInfo!=null&&downloadUrl!=null&&!downloadUrl.equalsIgnoreCase("")){
                llWatch.setVisibility(View.VISIBLE);
            }
            llWatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (downloadUrl != null && !downloadUrl.equalsIgnoreCase("")) {
                            Intent intent=new Intent(getActivity(),VideoPlayerActivityNew.class);
                            // The player receives the remote link itself under the "videofilename"
                            // extra, not a local file path.
                            intent.putExtra("videofilename",downloadUrl);
                            startActivity(intent);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    dismiss();

                }
            });
        }else {
            // Without video details no row is wired up, but the loading dialog below is still
            // closed.
            dismiss();
        }

        try {
            // The loading dialog is closed only when the host is a MainActivity or
            // DownloadingActivity that is not destroyed, so no window of a finished activity is
            // touched.
            if ((context instanceof MainActivity && !((MainActivity) context).isDestroyed()) || (context instanceof DownloadingActivity && !((DownloadingActivity) context).isDestroyed())) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;


    }


    /**
     * Blocks the calling thread on the network, so it must not run on the UI thread. It returns a
     * frame near the start of the video, or null if reading fails, and sets durationMs as a side
     * effect. Although it declares IOException, every Exception is caught inside.
     */
    public Bitmap loadThumbnail(String url) throws IOException {

        MediaMetadataRetriever m = null;
        Bitmap bmp = null;
        try
        {
            m = new MediaMetadataRetriever();
            m.setDataSource(url, new HashMap<String, String>());
            // getFrameAtTime takes microseconds, so 2 asks for a frame at the very start. The
            // default option returns the nearest sync frame.
            bmp = m.getFrameAtTime(2);
            // If parsing the duration fails after a frame was read, the frame is still returned
            // and durationMs keeps its earlier value.
            durationMs= Long.parseLong(m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            m.release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (m!= null) {
                m.release();
            }
        }
        return bmp;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Kept for Glide, resource lookups and runOnUiThread. It is non-null from this point on,
        // and onCreateView depends on that.
        this.context=context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called here because setStyle only takes effect before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener sets the sheet expanded after the first layout and registers a callback
        // that forces it back to expanded whenever a drag starts.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onGlobalLayout() {
                // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog,
                // and design_bottom_sheet is the view that carries the sheet's behavior.
                BottomSheetDialog d = (BottomSheetDialog) getDialog();
                BottomSheetBehavior behaviour = BottomSheetBehavior.from(
                        (FrameLayout) (d.findViewById(R.id.design_bottom_sheet)));
                behaviour .setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // keep the sheet expanded when the user drags it
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            // Switching to expanded as soon as a drag starts keeps the user from
                            // dragging the sheet down to close it.
                            behaviour .setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                };
                behaviour.addBottomSheetCallback(bottomSheetCallback);
                // A zero peek height leaves no partly visible collapsed state.
                behaviour .setPeekHeight(0);
                // Once is enough: later layout passes would add a callback each.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
