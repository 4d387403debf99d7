/*
 * Shows downloads in one RecyclerView list that mixes four kinds of rows: active Fetch downloads,
 * saved files kept in a database, text section labels and native ads. The class of each object in
 * items decides its row type. Fetch updates arrive through addDownload and updateDownloadProgress,
 * which change items first and then notify the matching rows. Binding reads Fetch extras for
 * active rows and a JSON description array for saved rows. Sharing, deleting and renaming act on
 * saved records and keep the file, its media entry, the database row and items in step.
 * Interstitial and native ads are loaded into shared fields and shown around shares.
 */
package com.tallatia.fbvideodownloader.adapter;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ListUpdateCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Extras;

import database.DatabaseHelper;

import facebook.video.downloader.facebook.saver.R;

import app.download.ConnectivityState;
import app.download.DownloadRecord;
import app.download.PreferenceStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import listener.ItemListener;

import org.json.JSONArray;
import org.json.JSONException;

import paths.PathUtils;

import strings.FileNameUtils;

public final class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Log tag used by the interstitial callbacks in this class.
     */
    private static final String TAG = "SplashActivity";
    /**
     * Every row's data in display order: DownloadItem for an active download, DownloadRecord for a
     * saved file, String for a section label and NativeAd for an ad. An index here is the adapter
     * position, so each change to this list must be followed by the matching notify call, or the
     * RecyclerView and the list drift apart.
     */
    public final List<Object> items = new ArrayList<>();
    public Context context;
    public LinearLayoutManager layoutManager;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    /**
     * Writes to the saved_recordings table go through this helper, in deleteFile and in the rename
     * dialog.
     */
    public DatabaseHelper database;
    public final ItemListener listener;
    /**
     * The loaded interstitial, or null when none has loaded, the load failed or the last one was
     * shown. Each share path checks it for null before use and starts a new load when it is null.
     */
    public InterstitialAd interstitialAd;

    public DownloadListAdapter(Context context, RecyclerView recyclerView, LinearLayout emptyView, LinearLayoutManager layoutManager, ItemListener listener) {
        this.listener = listener;
        // Built on the application context, so the helper does not hold on to the screen's
        // context.
        this.database = new DatabaseHelper(MyApplication.appContext);
        this.layoutManager = layoutManager;
        this.context = context;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        // An interstitial load is started at once, so one may be ready by the first share; whether
        // it really loads depends on the delete-ad counter checked in loadInterstitialAd.
        loadInterstitialAd();
    }

    /**
     * Applies one Fetch update to the row whose DownloadItem id matches the download id. A
     * download with no row is ignored here, because addDownload is the way to add one. The loop
     * stops at the first match, since the removals below shift every later index.
     */
    public void updateDownloadProgress(final Download download, long etaInMilliSeconds, long downloadedBytesPerSecond, String videoPath) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DownloadItem && ((DownloadItem) items.get(i)).id == download.getId()) {
                switch (download.getStatus()) {
                    // A removed or deleted download loses its row, and the group's downloads are
                    // queried again through ListUpdateCallback.
                    case REMOVED:
                    case DELETED:
                        items.remove(i);
                        notifyItemRemoved(i);
                        MyApplication.getFetchInstance().getDownloadsInGroup(ConnectivityState.GROUP_ID, new ListUpdateCallback(this));
                        break;
                    // A finished download leaves the active section. Its row is dropped, Fetch is
                    // reopened if it was closed so the next calls have an instance to act on, the
                    // entry is removed from Fetch, and the group is queried again with
                    // CompletedListCallback, which gets videoPath and the download. An exception
                    // here is printed and the row stays removed.
                    case COMPLETED:
                        try {
                            items.remove(i);
                            notifyItemRemoved(i);

                            if (MyApplication.getFetchInstance().isClosed())
                                MyApplication.initFetch();
                            MyApplication.getFetchInstance().remove(download.getId());
                            MyApplication.getFetchInstance().getDownloadsInGroup(ConnectivityState.GROUP_ID, new CompletedListCallback(this, videoPath, download));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                    // Any other status stores the new snapshot and rate, then rebinds the row
                    // through notifyItemChanged without a payload, which runs the full
                    // onBindViewHolder.
                    default:
                        ((DownloadItem) items.get(i)).download = download;
                        ((DownloadItem) items.get(i)).bytesPerSecond = downloadedBytesPerSecond;
                        notifyItemChanged(i);
                        break;
                }
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 0: active download, 1: saved file, 2: section label, 3: native ad
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof DownloadItem) {
            return 0;
        } else if (items.get(position) instanceof DownloadRecord) {
            return 1;
        } else if (items.get(position) instanceof String) {
            return 2;
        } else if (items.get(position) instanceof NativeAd) {
            return 3;
        }
        return -1;
    }

    /**
     * Each type has its own layout and holder. The holders size their thumbnails in their
     * constructors, so a bound row already has its final image size.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.m_download_item_view, parent, false);
                viewHolder = new DownloadHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.m_card_view, parent, false);
                viewHolder = new FileHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.m_label_view, parent, false);
                viewHolder = new LabelHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.m_native_ads_small_view_item, parent, false);
                viewHolder = new NativeAdHolder(view);
        }
        return viewHolder;
    }

    /**
     * Full bind. Holders are reused across positions, so every view that a row type touches is set
     * again here, listeners and visibility included.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0: {

                DownloadHolder downloadHolder = (DownloadHolder) holder;

                // A recycled holder may still carry a listener for another download, so the
                // listener is cleared and the button re-enabled before this row's state is read.
                downloadHolder.actionButton.setOnClickListener(null);
                downloadHolder.actionButton.setEnabled(true);

                DownloadItem download = (DownloadItem) items.get(position);
                // A row added before its first Fetch snapshot has nothing to show yet, so the
                // holder keeps whatever it displayed before.
                if (download.download == null)
                    break;

                // The local file path from Fetch, parsed here only to take its last segment as the
                // fallback title.
                Uri videoUri = Uri.parse(download.download.getFile());
                Status status = download.download.getStatus();

                Extras metadata = download.download.getExtras();

                // Display data comes from the Fetch extras stored with the download. Each key has
                // a default, such as the file's last path segment for the title and the download
                // URL for the cover, so a download without extras still binds.
                String title = metadata.getString("filename", videoUri.getLastPathSegment());
                String speed = metadata.getString("fileSize", "0");
                String videoCoverSrc = metadata.getString("videoCoverSrc", download.download.getUrl());
                boolean isAudio = metadata.getBoolean("isAudio", false);
                boolean isPicture = metadata.getBoolean("isImage", false);


                downloadHolder.titleText.setText(title);
                setStatusText(status, downloadHolder.statusText);

                // The audio flag wins over the picture flag, and neither flag gives the video
                // icon.
                downloadHolder.downloadTypeIcon.setImageResource(isAudio ? R.drawable.ic_volume_download : isPicture ? R.drawable.ic_picture_download : R.drawable.ic_resume_download);

                // wh holds the height at index 0 and the width at index 1, as the holders use it,
                // so override receives them swapped into Glide's width, height order.
                int[] wh = ConnectivityState.getThumbnailSize(context);

                // ThumbnailTarget receives the holder and the row, so the loaded bitmap is placed
                // into this row's thumbnail.
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(videoCoverSrc);
                RequestBuilder<Bitmap> requestBuilder = builder.apply(new RequestOptions().override(wh[1], wh[0]).centerCrop());
                requestBuilder.into(new ThumbnailTarget(this, downloadHolder, download));


                int progress = download.download.getProgress();
                // A progress of -1 is shown as an empty bar rather than passed to the ProgressBar.
                if (progress == -1) {
                    progress = 0;
                }

                downloadHolder.progressBar.setProgress(progress);

                try {

                    // remainingText is built as the downloaded size, then a slash and the total
                    // size. Downloaded bytes show in KB up to 1024 KB and in MB above that.
                    // Example: 3,145,728 bytes is 3072 KB, which is above 1024, so the prefix
                    // becomes %sMB with 3.00.
                    float remainingInKiloBytes = download.download.getDownloaded() / 1024.0f;
                    float remainingInMegaByte = remainingInKiloBytes / 1024;
                    String prefix = "%sKB";
                    if (remainingInKiloBytes > 1024) {
                        prefix = "%sMB";
                        remainingInKiloBytes = remainingInMegaByte;
                    }

                    String suffix = "%sKB";
                    // The fileSize extra is given in MB
                    if (!speed.equalsIgnoreCase("0") && !speed.equalsIgnoreCase("")) {
                        // Example: a fileSize of "0.5" gives speedKB 512, below 1024, so the total
                        // shows as 512.00KB; a fileSize of "2" gives 2048 KB and shows 2.00MB.
                        // From here on speed holds the total size as text, in the unit given by
                        // suffix.
                        float speedKB = (Float.parseFloat(speed) * 1024);
                        float speedMB = speedKB / 1024;
                        if (speedKB >= 1024) {
                            speed = String.valueOf(speedMB);
                            suffix = "%sMB";
                        } else {
                            speed = String.valueOf(speedKB);
                            suffix = "%sKB";
                        }
                    } else {
                        // With no fileSize extra, the total comes from Fetch's byte count and is
                        // scaled to KB or MB in the same way as the downloaded size.
                        float speedInKiloBytes = download.download.getTotal() / 1024.0f;
                        float speedInMegaByte = speedInKiloBytes / 1024;
                        if (speedInKiloBytes > 1024) {
                            suffix = "%sMB";
                            speedInKiloBytes = speedInMegaByte;
                        }
                        speed = String.valueOf(speedInKiloBytes);
                    }

                    String remainingText;
                    // With no usable total only the downloaded part is shown, such as "3.00MB";
                    // otherwise both parts appear, as in "3.00MB/512.00KB".
                    if (speed.equalsIgnoreCase("0") || speed.equalsIgnoreCase("-1") || speed.equalsIgnoreCase("")) {
                        remainingText = String.format(prefix,
                                String.format(Locale.US, "%.2f", remainingInKiloBytes));

                    } else {
                        if (speed.equalsIgnoreCase("")) {
                            speed = "0";
                        }
                        remainingText = String.format(prefix + "/" + suffix,
                                String.format(Locale.US, "%.2f", remainingInKiloBytes),
                                String.format(Locale.US, "%.2f", Float.parseFloat(speed)));
                    }
                    downloadHolder.remainingText.setText(remainingText);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A rate of 0, which is also the DownloadItem default, hides the speed text rather
                // than showing a zero speed.
                if (download.bytesPerSecond == 0) {
                    downloadHolder.speedText.setText("");
                    downloadHolder.speedText.setVisibility(View.GONE);
                } else {
                    downloadHolder.speedText.setVisibility(View.VISIBLE);
                    downloadHolder.speedText.setText(ConnectivityState.formatDownloadSpeed(context, download.bytesPerSecond));

                }

                // The action button's icon and the mode passed to DownloadMenuClickListener follow
                // the status: 2 for a running or queued download, 1 for a paused or added one and
                // 0 for a cancelled one. A failed download gets PostLinkClickListener with the
                // extras instead, and a completed one keeps the cleared listener from the start of
                // the bind.
                switch (status) {
                    case DOWNLOADING:
                    case QUEUED:
                        downloadHolder.actionButton.setImageResource(R.drawable.ic_pause_download);
                        downloadHolder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, downloadHolder, download, 2));
                        break;
                    case PAUSED:
                        downloadHolder.actionButton.setImageResource(R.drawable.ic_added_download);
                        downloadHolder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, downloadHolder, download, 1));
                        break;
                    case COMPLETED:

                        break;
                    case CANCELLED:
                        downloadHolder.actionButton.setImageResource(R.drawable.ic_retry_download);
                        downloadHolder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, downloadHolder, download, 0));
                        break;
                    case FAILED:
                        downloadHolder.actionButton.setImageResource(R.drawable.ic_retry_download);
                        downloadHolder.actionButton.setOnClickListener(new PostLinkClickListener(this, downloadHolder, metadata, download));
                        break;
                    case ADDED:
                        downloadHolder.actionButton.setImageResource(R.drawable.ic_added_download);
                        downloadHolder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, downloadHolder, download, 1));
                        break;
                }
                // Long press, tap and the more button are set on every bind so they refer to this
                // row's DownloadItem and not to a recycled one; the more button always passes mode
                // 3.
                downloadHolder.itemView.setOnLongClickListener(new DeleteVideoLongClickListener(this, download));

                downloadHolder.itemView.setOnClickListener(new VideoItemClickListener(this, download, isPicture, isAudio, metadata));

                downloadHolder.moreButton.setOnClickListener(new DownloadMenuClickListener(this, downloadHolder, download, 3));


                break;
            }
            case 1: {

                FileHolder fileHolder = (FileHolder) holder;

                DownloadRecord item = (DownloadRecord) items.get(position);
                DownloadRecord item2 = item;
                float kbSize = 0;
                // The stored size in bytes; the try below turns it into KB.
                float size = item.length;
                try {

                    // description is a JSON array read by position: 0 text, 1 thumbnail source, 2
                    // audio flag, 3 picture flag (optional, so its length is checked), 4 content
                    // uri string. The uri at 4 is also used for deleting, renaming and, from API
                    // 29, thumbnails and duration.
                    JSONArray enclosure = new JSONArray(item2.description);
                    // A stored size of 0 or less is read from disk instead. If description does
                    // not parse, kbSize stays 0 and the row shows "0.00KB".
                    if (size <= 0)
                        size = new File((Build.VERSION.SDK_INT < 29) ? item2.filePath : enclosure.get(4).toString()).length();

                    kbSize = size / 1024;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same KB or MB step as for downloads. Example: 5,242,880 bytes is 5120 KB, above
                // 1024, so the row shows 5.00MB; 300,000 bytes is about 292.97 KB and shows
                // 292.97KB.
                float mbSize = kbSize / 1024;
                String sizeText;
                if (kbSize > 1024) {
                    sizeText = "%sMB";
                    kbSize = mbSize;
                } else {
                    sizeText = "%sKB";
                }

                fileHolder.fileLengthText.setText(String.format(sizeText,
                        String.format(Locale.US, "%.2f", kbSize)));

                // The display name comes from the stored file name split on underscores. The third
                // part is used unless it is a plain number, in which case the full name is kept;
                // an empty third part falls back to the first part if that is not a number.
                // Example: "123_456_Cats.mp4" shows "Cats" and "a_b__c" shows "a". A name with
                // fewer than three parts throws on split[2] and keeps the full name.
                String filename;
                try {
                    String[] split = item2.fileName.split("_");
                    filename = split[2];
                    if (filename.equalsIgnoreCase("")) {
                        if (!split[0].matches("\\d+(?:\\.\\d+)?")) {
                            filename = split[0];
                        } else {
                            filename = item2.fileName;
                        }
                    } else {
                        if (filename.matches("\\d+(?:\\.\\d+)?"))
                            filename = item2.fileName;
                    }
                } catch (Exception e) {
                    filename = item2.fileName;
                }

                // Each known extension is removed wherever it occurs in the name, not only at its
                // end.
                filename = filename.replace(".mp3", "");
                filename = filename.replace(".mp4", "");
                filename = filename.replace(".jpg", "");

                fileHolder.fileNameText.setText(filename);

                try {
                    JSONArray enclosure = new JSONArray(item2.description);

                    // Index 0 is shown as the description line unless it is empty or equal to the
                    // fixed default text, in which case the line is hidden.
                    if (enclosure.get(0) != null && !enclosure.get(0).toString().equalsIgnoreCase("") && !enclosure.get(0).toString().equalsIgnoreCase("Video Downloader for facebook")) {
                        fileHolder.fileDescText.setVisibility(View.VISIBLE);
                        fileHolder.fileDescText.setText(enclosure.get(0).toString());
                    } else {
                        fileHolder.fileDescText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Index 2 is read without a length check, so a shorter array throws here and the
                // exception is printed; index 3 is checked first because older records may not
                // have it.
                try {
                    JSONArray enclosure = new JSONArray(item2.description);
                    if (enclosure.get(2).toString().equalsIgnoreCase("true")) {
                        fileHolder.downloadTypeIcon.setImageResource(R.drawable.ic_volume_download);
                    } else if (enclosure.length() > 3 && enclosure.get(3).toString().equalsIgnoreCase("true"))
                        fileHolder.downloadTypeIcon.setImageResource(R.drawable.ic_picture_download);
                    else {
                        fileHolder.downloadTypeIcon.setImageResource(R.drawable.ic_resume_download);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // uriString is filled only when the content uri replaces a missing thumbnail.
                // ThumbnailFallbackTarget receives it as it is.
                String uriString = "";
                // enclosure is declared outside the try so that the duration step below can read
                // the picture flag and content uri from it. It stays an empty array when
                // description does not parse.
                int[] wh = ConnectivityState.getThumbnailSize(context);
                JSONArray enclosure = new JSONArray();
                try {
                    enclosure = new JSONArray(item2.description);
                    String thumbnailSrc = enclosure.get(1).toString();

                    // A missing thumbnail source, stored as the text "null" or as an empty string,
                    // is replaced by the file itself: its content uri from API 29, its path before
                    // that.
                    if (thumbnailSrc.equalsIgnoreCase("null") || thumbnailSrc.equalsIgnoreCase("")) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            uriString = enclosure.get(4).toString();
                            thumbnailSrc = uriString;
                        } else {
                            thumbnailSrc = item2.filePath;
                        }
                    }

                    // ThumbnailFallbackTarget also gets the record and uriString, so it can act on
                    // this row if the load fails.
                    RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(thumbnailSrc);
                    RequestBuilder<Bitmap> requestBuilder = builder.apply(new RequestOptions().override(wh[1], wh[0]).centerCrop());
                    requestBuilder.into(new ThumbnailFallbackTarget(this, fileHolder, item2, uriString));

                } catch (JSONException e) {
                    e.printStackTrace();
                    RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(item2.filePath);
                    RequestBuilder<Bitmap> requestBuilder = builder.apply(new RequestOptions().override(wh[1], wh[0]).centerCrop());
                    requestBuilder.into(new SimpleThumbnailTarget(this, fileHolder, item2));
                }

                // Time added is formatted with the US locale, day first and on a 12-hour clock
                // with an AM/PM marker.
                SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyy hh:mm a", Locale.US);
                String formatted = timeFormat.format(item2.timeAdded);
                fileHolder.fileDateText.setText(formatted);


                try {
                    // Pictures have no duration, so their duration text is hidden; every other
                    // file shows minutes and seconds.
                    boolean isPicture = false;
                    try {
                        if (enclosure.length() > 3 && enclosure.get(3).toString().equalsIgnoreCase("true")) {
                            isPicture = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!isPicture) {
                        int duration = item2.duration;
                        // A stored duration of 0 is read from the file's metadata instead. The
                        // retriever is released in finally even when setDataSource or the parsing
                        // throws.
                        if (item2.duration == 0) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                // from Android 10 the file is read through its content uri, at description index 4
                                retriever.setDataSource(context, (Build.VERSION.SDK_INT < 29) ? Uri.fromFile(new File(item2.filePath)) : Uri.parse(enclosure.get(4).toString()));
                                duration = Integer.parseInt(retriever
                                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            } finally {
                                retriever.release();
                            }
                        }
                        // Whole minutes, then the seconds left over. Example: 125,000 ms is 2
                        // minutes and 125 - 120 = 5 seconds, giving "02:05". Minutes are not
                        // capped at 59, so 3,725,000 ms gives "62:05".
                        String duration_formatted = String.format(Locale.US, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

                        fileHolder.durationText.setText(duration_formatted);
                        fileHolder.durationText.setVisibility(View.VISIBLE);

                    } else {
                        fileHolder.durationText.setText("");
                        fileHolder.durationText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Listeners are replaced on every bind so that each holds this row's record and
                // holder.
                fileHolder.cardView.setOnClickListener(new OpenVideoClickListener(this, item2));
                fileHolder.cardView.setOnLongClickListener(new VideoItemLongClickListener(this, item2, fileHolder));
                fileHolder.moreButton.setOnClickListener(new FileMoreButtonListener(this, fileHolder, item2));
                break;
            }
            case 2: {
                try {
                    // A label row is the String itself in items, such as the downloading label
                    // that addDownload inserts.
                    String text = (String) items.get(position);
                    LabelHolder labelHolder = (LabelHolder) holder;
                    labelHolder.labelText.setText(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 3: {
                // The NativeAd object stored in items is handed straight to the template view.
                NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;
                nativeAdHolder.adView.setNativeAd((NativeAd) items.get(position));
                break;
            }
        }
    }

    /**
     * Partial bind. When the first payload is a DownloadItem, only progress, sizes, speed,
     * thumbnail, status and action button are refreshed, from that payload rather than from items;
     * title, type icon and the tap, long-press and more listeners stay as bound before. A
     * non-empty payload list of any other type changes nothing, and an empty list falls back to
     * the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            if (payloads.get(0) instanceof DownloadItem) {
                DownloadItem data = (DownloadItem) payloads.get(0);
                DownloadHolder holder = (DownloadHolder) vh;
                // The payload must carry a snapshot, since its extras are read at once with no
                // null check.
                Extras metadata = data.download.getExtras();

                String speed = metadata.getString("fileSize", "0");
                String videoCoverSrc = metadata.getString("videoCoverSrc", data.download.getUrl());

                int progress = data.download.getProgress();
                if (progress == -1) {
                    progress = 0;

                }
                holder.progressBar.setProgress(progress);
                try {

                    float remainingInKiloBytes = data.download.getDownloaded() / 1024.0f;
                    float remainingInMegaByte = remainingInKiloBytes / 1024;
                    String prefix = "%sKB";
                    if (remainingInKiloBytes > 1024) {
                        prefix = "%sMB";
                        remainingInKiloBytes = remainingInMegaByte;
                    }

                    // The total's unit starts as MB here and is switched to KB when the total is
                    // at most 1024 KB, which gives the same units as the full bind.
                    String suffix = "%sMB";
                    // The fileSize extra is given in MB
                    if (!speed.equalsIgnoreCase("0") && !speed.equalsIgnoreCase("")) {
                        float speedKB = (Float.parseFloat(speed) * 1024);
                        float speedMB = speedKB / 1024;
                        if (speedKB >= 1024) {
                            speed = String.valueOf(speedMB);
                            suffix = "%sMB";
                        } else {
                            speed = String.valueOf(speedKB);
                            suffix = "%sKB";
                        }
                    } else {
                        float speedInKiloBytes = data.download.getTotal() / 1024.0f;
                        float speedInMegaByte = speedInKiloBytes / 1024;
                        if (speedInKiloBytes > 1024) {
                            speedInKiloBytes = speedInMegaByte;
                        } else {
                            suffix = "%sKB";
                        }
                        speed = String.valueOf(speedInKiloBytes);
                    }


                    String remainingText;
                    if (speed.equalsIgnoreCase("0") || speed.equalsIgnoreCase("-1") || speed.equalsIgnoreCase("")) {
                        remainingText = String.format(
                                prefix,
                                String.format(Locale.US, "%.2f", remainingInKiloBytes)
                        );
                    } else {
                        if (speed.equalsIgnoreCase("")) {
                            speed = "0";
                        }
                        remainingText = String.format(
                                prefix + "/" + suffix,
                                String.format(Locale.US, "%.2f", remainingInKiloBytes),
                                String.format(Locale.US, "%.2f", Float.parseFloat(speed))
                        );
                    }
                    holder.remainingText.setText(remainingText);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (data.bytesPerSecond == 0) {
                    holder.speedText.setText("");
                    holder.speedText.setVisibility(View.GONE);
                } else {
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.speedText.setText(ConnectivityState.formatDownloadSpeed(context, data.bytesPerSecond));

                }

                DownloadItem item = data;
                int[] wh = ConnectivityState.getThumbnailSize(context);

                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(videoCoverSrc);
                RequestBuilder<Bitmap> requestBuilder = builder.apply(new RequestOptions().override(wh[1], wh[0]).centerCrop());
                // The thumbnail target is written inline here. On success the bitmap gets rounded
                // corners of 12 pixels over a transparent background.
                requestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));

                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.setCornerRadius(12.0f);
                        holder.thumbnail.setImageDrawable(roundedBitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {

                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(item.download.getFile(), MediaStore.Images.Thumbnails.MINI_KIND);

                        if (thumb != null) {
                            holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));

                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), thumb);
                            roundedBitmapDrawable.setCornerRadius(12.0f);
                            holder.thumbnail.setImageDrawable(roundedBitmapDrawable);
                        } else {
                            holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });


                Status status = data.download.getStatus();

                setStatusText(status, holder.statusText);

                // Modes here are 7 for running or queued, 6 for paused or added, 5 for cancelled
                // and 4 for failed, unlike the full bind, which uses 2, 1, 0 and
                // PostLinkClickListener.
                switch (status) {
                    case DOWNLOADING:
                    case QUEUED:
                        holder.actionButton.setImageResource(R.drawable.ic_pause_download);
                        holder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, holder, item, 7));
                        break;
                    case PAUSED:
                        holder.actionButton.setImageResource(R.drawable.ic_added_download);
                        holder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, holder, item, 6));
                        break;
                    case COMPLETED:
                        break;
                    case CANCELLED:
                        holder.actionButton.setImageResource(R.drawable.ic_retry_download);
                        holder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, holder, item, 5));
                        break;
                    case FAILED:
                        holder.actionButton.setImageResource(R.drawable.ic_retry_download);
                        holder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, holder, item, 4));
                        break;
                    case ADDED:
                        holder.actionButton.setImageResource(R.drawable.ic_added_download);
                        holder.actionButton.setOnClickListener(new DownloadMenuClickListener(this, holder, item, 6));
                        break;

                }
                return;
            }

        } else {
            onBindViewHolder(vh, position);
            return;
        }
    }

    /**
     * Adds or refreshes the row for a Fetch download under the downloading label. The label is
     * found by its text and is added at index 0 only when the list has none. Example on an empty
     * list: the label lands at 0, the new item at 1, and notifyItemRangeInserted(0, 2) announces
     * both. A download whose id is already present only has its snapshot replaced and its row
     * rebound.
     */
    public void addDownload(Download download) {
        boolean isDownloadingFound = items.contains(context.getString(R.string.downloading_));
        boolean isAlreadyFound = false;

        int isDownloadingIndex = 0;
        if (!isDownloadingFound) {
            items.add(isDownloadingIndex, context.getString(R.string.downloading_));
        }

        int index = 0;
        DownloadItem foundDownloadItem = null;
        for (int i = 0; i < items.size(); i++) {
            // Matches by id, like updateDownloadProgress, so repeated calls for one download reuse
            // its row.
            if (items.get(i) instanceof DownloadItem && ((DownloadItem) items.get(i)).id == download.getId()) {
                isAlreadyFound = true;
                index = i;
                foundDownloadItem = (DownloadItem) items.get(i);
                break;
            }
        }
        if (!isAlreadyFound) {
            DownloadItem itemToBeAdded = new DownloadItem();
            itemToBeAdded.id = download.getId();
            itemToBeAdded.download = download;
            isDownloadingIndex = items.indexOf(context.getString(R.string.downloading_));
            // New downloads go directly under the label, so the newest sits at the top of the
            // section. Example: with the label at 3, the new item goes to 4.
            index = isDownloadingIndex + 1;
            items.add(index, itemToBeAdded);

            // The label row was added too, so two rows are new
            if (!isDownloadingFound)
                notifyItemRangeInserted(isDownloadingIndex, 2);
            else
                notifyItemInserted(index);
        } else {
            foundDownloadItem.download = download;
            notifyItemChanged(index);
        }
        // The list scrolls to the row, becomes visible, and the empty view is hidden, since the
        // list now has at least one entry.
        layoutManager.scrollToPosition(index);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Shares a saved record and shows an interstitial on every third call. The share counter
     * counts down: at 0 or below it is reset to 2 and an ad is due, otherwise it is decremented.
     * Starting from 0, calls 1 and 4 are due for an ad and calls 2 and 3 are not. When an ad is
     * due and loaded, sharing is left to ShareFileAdCallback; otherwise the file is shared at
     * once.
     */
    public static void shareFileWithAd(DownloadListAdapter adapter, DownloadRecord record) {
        try {
            int showAds = PreferenceStore.getShowAdsForShare(adapter.context);
            boolean showAd = false;

            if (showAds <= 0) {
                PreferenceStore.setShowAdsForShare(adapter.context, 2);
                showAd = true;
            } else {
                PreferenceStore.setShowAdsForShare(adapter.context, showAds - 1);
            }
            // A due turn with no loaded ad has still reset the counter, so that turn passes
            // without an ad and a new load starts below.
            if (showAd && adapter.interstitialAd != null) {
                adapter.interstitialAd.setFullScreenContentCallback(new ShareFileAdCallback(adapter, record));
                if (adapter.interstitialAd != null) {
                    adapter.interstitialAd.show(MyApplication.currentActivity);
                }
                return;
            }
            if (adapter.interstitialAd == null) {
                adapter.loadInterstitialAd();
            }
            adapter.shareFile(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before deleting. The yes button gets InterstitialDialogClickListener
     * with the position and record, and the no button CancelDialogClickListener. The dialog is
     * cancelable, so back or an outside touch closes it without either button.
     */
    public static void showDeleteDialog(DownloadListAdapter adapter, Context context, int position, DownloadRecord record) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_title_delete));
        builder.setMessage(context.getString(R.string.dialog_text_delete));
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.dialog_action_yes),
                new InterstitialDialogClickListener(adapter, context, position, record));
        builder.setNegativeButton(context.getString(R.string.dialog_action_no),
                new CancelDialogClickListener(adapter));
        builder.create().show();
    }

    /**
     * Removes a saved file everywhere it is held: on disk or through its media entry, in items,
     * and in the saved_recordings table by its _ID. The position must still point at the record's
     * row, because the row is notified after the record has been removed from items by equality.
     */
    public static void deleteFile(DownloadListAdapter adapter, Context context, int position, DownloadRecord record) {
        // Files that cannot be deleted directly are removed through their content uri
        if (!new File(record.filePath).delete()) {
            ContentResolver resolver = MyApplication.currentActivity.getContentResolver();
            String uriString;
            try {
                uriString = new JSONArray(record.description).get(4).toString();
            } catch (Exception e) {
                e.printStackTrace();
                uriString = "";
            }
            resolver.delete(Uri.parse(uriString), null, null);
        }
        // The toast, list and table updates run whichever delete path was taken above.
        Toast.makeText(context, String.format(context.getString(R.string.toast_file_delete), record.fileName),
                Toast.LENGTH_SHORT).show();
        adapter.items.remove(record);
        SQLiteOpenHelper helper = adapter.database;
        int id = record.id;
        helper.getWritableDatabase().delete("saved_recordings", "_ID=?", new String[]{String.valueOf(id)});
        // The row is notified only after items has changed, as RecyclerView expects.
        adapter.notifyItemRangeRemoved(position, 1);
    }

    /**
     * Share flow aimed at one app package. An .mp3 file is refused with a toast before the counter
     * is touched, and a path with no dot makes substring throw, which ends in the not_found toast.
     * The same countdown as in shareFileWithAd decides when an ad is due; when one is due and
     * loaded, startShareIntent runs after the ad is dismissed or fails to show, otherwise it runs
     * at once.
     */
    public void shareWithAd(final DownloadRecord record, final boolean isFbShare) {
        try {
            String selected = record.filePath;
            String fileType = selected.substring(selected.lastIndexOf("."));
            if (fileType.equalsIgnoreCase(".mp3")) {
                Toast.makeText(context, R.string.not_sharable, Toast.LENGTH_SHORT).show();
                return;
            }
            int showAds = PreferenceStore.getShowAdsForShare(context);
            boolean shareFile = true;

            if (showAds <= 0) {
                PreferenceStore.setShowAdsForShare(context, 2);
            } else {
                shareFile = false;
                PreferenceStore.setShowAdsForShare(context, showAds - 1);
            }
            // shareFile is true when the counter was due, so here it means an ad should be shown
            // before sharing.
            if (shareFile && interstitialAd != null) {

                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d(TAG, "The ad was dismissed.");
                            startShareIntent(record, isFbShare);

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d(TAG, "The ad failed to show.");
                            startShareIntent(record, isFbShare);

                        }

                        // A shown interstitial cannot be shown again, so the field is cleared and
                        // the next share without an ad starts a new load.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            interstitialAd = null;
                            Log.d(TAG, "The ad was shown.");

                        }

                    });
                }

                if (interstitialAd != null) {
                    interstitialAd.show(MyApplication.currentActivity);
                }

            } else {
                if (interstitialAd == null) {
                    loadInterstitialAd();
                }
                startShareIntent(record, isFbShare);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.not_found,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts a loaded native ad at the given position, but only when the list already holds at
     * least two rows; otherwise nothing is added. Any exception, such as a position past the end
     * of the list, is printed.
     */
    public void addNativeAd(NativeAd item, int position) {
        try{
            if(items.size() >=2) {
                items.add(position, item);
                notifyItemRangeInserted(position, 1);
                layoutManager.scrollToPosition(items.size());
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public final void startShareIntent(final DownloadRecord record, final boolean isFbShare) {
        if (record.filePath.endsWith(".jpg")) {
            Intent share = new Intent();
            share.setAction("android.intent.action.SEND");

            share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(record.filePath)));
            share.setType("image/*");
            // The read permission lets the receiving app read the stream.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isFbShare)
                share.setPackage("com.facebook.katana");
            else
                share.setPackage("com.instagram.android");

            try {

                context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.not_found, Toast.LENGTH_LONG).show();
            }
        } else if (record.filePath.endsWith(".mp4")) {

            Intent share = new Intent();
            share.setAction("android.intent.action.SEND");

            share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(record.filePath)));
            share.setType("video/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isFbShare)
                share.setPackage("com.facebook.katana");
            else
                share.setPackage("com.instagram.android");
            try {
                Intent chooser = Intent.createChooser(share, context.getString(R.string.share));

                context.startActivity(chooser);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.not_found, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void shareFile(final DownloadRecord record) {
        if (record.filePath.endsWith(".jpg")) {
            Intent share = new Intent();
            share.setAction("android.intent.action.SEND");

            share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(record.filePath)));
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.not_found, Toast.LENGTH_LONG).show();
            }
        } else if (record.filePath.endsWith(".mp4") || record.filePath.endsWith(".mp3")) {

            Intent share = new Intent();
            share.setAction("android.intent.action.SEND");

            share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(record.filePath)));
            share.setType(record.filePath.endsWith(".mp3") ? "audio/*" : "video/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {

                context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.not_found, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Maps each Fetch status to a label and a color: green for downloading and done, orange for
     * waiting and paused, red for error, and gray for removed, cancelled, not queued and any other
     * status.
     */
    public final void setStatusText(Status status, TextView statusTextView) {
        switch (status) {
            case REMOVED:
                statusTextView.setTextColor(context.getResources().getColor(R.color.color_gray));
                statusTextView.setText(context.getString(R.string.removed));
                break;
            case DOWNLOADING:
                statusTextView.setTextColor(context.getResources().getColor(R.color.color_green));
                statusTextView.setText(context.getString(R.string.downloading_));
                break;
            case QUEUED:
                statusTextView.setTextColor(context.getResources().getColor(R.color.color_orange));
                statusTextView.setText(context.getString(R.string.waiting));
                break;
            case COMPLETED:
                statusTextView.setTextColor(context.getResources().getColor(R.color.color_green));
                statusTextView.setText(context.getString(R.string.done));
                break;
            case CANCELLED:
                statusTextView.setTextColor(context.getResources().getColor(R.color.color_gray));
                statusTextView.setText(context.getString(R.string.cancelled));
                break;
            case FAILED:
                statusTextView.setTextColor(context.getResources().getColor(R.color.colorRed));
                statusTextView.setText(context.getString(R.string.error));
                break;
            case PAUSED:
                statusTextView.setTextColor(context.getResources().getColor(R.color.color_orange));
                statusTextView.setText(context.getString(R.string.paused));
                break;
            case NONE:
                statusTextView.setTextColor(context.getResources().getColor(R.color.color_gray));
                statusTextView.setText(context.getString(R.string.not_queued));
                break;
            default:
                statusTextView.setTextColor(context.getResources().getColor(R.color.color_gray));
                statusTextView.setText(context.getString(R.string.unknown));
                break;

        }

    }

    /**
     * Loads an interstitial only when the delete-ad counter is 0 or below; this method reads that
     * counter but never changes it. The result arrives later: the field holds the ad on success
     * and becomes null on failure, so a caller that checks the field right after this call still
     * sees the old value.
     */
    public final void loadInterstitialAd() {
        int showAd = PreferenceStore.getShowAdsForDelete(context);
        if (showAd <= 0) {
            AdRequest.Builder b = new AdRequest.Builder();
            AdRequest adRequest = b.build();

            // The load is tied to the current activity held by MyApplication rather than to the
            // adapter's context.
            InterstitialAd.load(MyApplication.currentActivity, MyApplication.appContext.getResources().getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    DownloadListAdapter.this.interstitialAd = ad;
                    Log.i(TAG, "onAdLoaded");

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i(TAG, loadAdError.getMessage());

                    interstitialAd = null;


                }
            });

        }
    }

    /**
     * Requests one native ad and inserts it at position through addNativeAd when it arrives. The
     * AdChoices icon goes top left when the default language is Arabic and top right otherwise;
     * the later setAdChoicesPlacement call overrides the earlier one. A failed load does nothing,
     * so no row is added.
     */
    public final void loadNativeAd(final int position) {
        boolean isEnglish = !Locale.getDefault().getLanguage().equalsIgnoreCase("ar");
        AdLoader.Builder builder = new AdLoader.Builder(MyApplication.currentActivity, context.getResources().getString(R.string.admob_native));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                try {
                    // An ad arriving after the host is gone is destroyed instead of being added. A
                    // context that is not an AppCompatActivity throws and is handled the same way.
                    if (((AppCompatActivity) context).isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    nativeAd.destroy();
                    return;
                }
                addNativeAd(nativeAd, position);

            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        };


        builder.withAdListener(adListener);

        // Image URLs are not requested and only one image is asked for, so the ad arrives with a
        // single image asset.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).setReturnUrlsForImageAssets(false).setRequestMultipleImages(false).setAdChoicesPlacement(isEnglish ? NativeAdOptions.ADCHOICES_TOP_RIGHT : NativeAdOptions.ADCHOICES_TOP_LEFT).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();
        AdRequest.Builder b = new AdRequest.Builder();
        b.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = b.build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Opens a dialog prefilled with the row's display name and, on confirm, renames the file or
     * its media entry, then updates the record, its row and its database entry.
     */
    public void showRenameDialog(final DownloadRecord record, final FileHolder holder) {

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(32, 32, 32, 32);
        layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParams);


        final EditText input = new EditText(context);


        input
                .setLayoutParams(layoutParams);
        layout.addView(input);

        // Same name derivation as the saved-file row, so the text shown for editing matches the
        // row.
        String filename;
        try {
            String[] split = record.fileName.split("_");
            filename = split[2];
            if (!filename.equalsIgnoreCase("")) {
                if (filename.matches("\\d+(?:\\.\\d+)?"))
                    filename = record.fileName;

            } else {
                if (!split[0].matches("\\d+(?:\\.\\d+)?")) {
                    filename = split[0];
                } else {
                    filename = record.fileName;
                }
            }

        } catch (Exception e) {
            filename = record.fileName;
        }

        filename = filename.replace(".mp3", "");
        filename = filename.replace(".mp4", "");
        filename = filename.replace(".jpg", "");

        input.setText(filename);


        // The dialog holds the horizontal layout with the single EditText built above.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.rename));
        builder.setView(layout);
        builder.setPositiveButton(context.getString(R.string.rename), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Colons and vertical bars are removed from the entered name before it is used in
                // a path.
                String entered = input.getText().toString();
                String enclosureString = "";
                entered = entered.replace(":", "");
                entered = entered.replace("|", "");

                String filename;
                String directoryName;

                // The current extension picks the new extension and public folder: .mp3 goes to
                // Music, .jpg to Pictures, and anything else is named .mp4 under Movies.
                String selected = record.filePath;
                String fileType = selected.substring(selected.lastIndexOf("."));
                if (fileType.equalsIgnoreCase(".mp3")) {
                    filename = FileNameUtils.concat(entered, ".mp3");
                    directoryName = Environment.DIRECTORY_MUSIC;
                } else if (record.filePath.substring(record.filePath.lastIndexOf(".")).equalsIgnoreCase(".jpg")) {
                    filename = FileNameUtils.concat(entered, ".jpg");
                    directoryName = Environment.DIRECTORY_PICTURES;
                } else {
                    filename = FileNameUtils.concat(entered, ".mp4");
                    directoryName = Environment.DIRECTORY_MOVIES;
                }
                // The new path is built under that public folder and a fixed subfolder, so a
                // successful rename also moves a file that was stored elsewhere.
                String renamed = PathUtils.join(Environment.getExternalStoragePublicDirectory(directoryName).getAbsolutePath(), "/FacebookVideos/", filename);
                File newFile = new File(renamed);
                // An existing file at the new path is never overwritten; a toast naming it is
                // shown instead.
                if (!newFile.exists()) {
                    try {

                        // Files that cannot be renamed directly are renamed through their content uri
                        if (!new File(record.filePath).renameTo(newFile)) {
                            try {
                                enclosureString = new JSONArray(record.description).get(4).toString();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                ContentResolver resolver = MyApplication.currentActivity.getContentResolver();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_display_name", filename);
                                contentValues.put("title", filename);
                                // The media entry gets the new name as both its display name and
                                // its title, addressed by the content uri at description index 4.
                                resolver.update(Uri.parse(enclosureString), contentValues, null, null);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        // The record, the list and the database take the new name and path even
                        // when only the media entry at description index 4 was updated.
                        record.fileName = filename;
                        record.filePath = renamed;
                        // The row is found by the holder's current adapter position, so the holder
                        // must still be bound to this record when the dialog is confirmed.
                        items.set(holder.getAdapterPosition(), record);
                        database.renameRecording(record, filename, renamed);


                        notifyItemChanged(holder.getAdapterPosition());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, String.format(context.getString(R.string.toast_file_exists), filename), Toast.LENGTH_LONG).show();

                    ConnectivityState.hideKeyboard(holder.fileNameText);
                }
                // The keyboard is hidden on every outcome of the confirm button.
                ConnectivityState.hideKeyboard(holder.fileNameText);
            }
        });

        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ConnectivityState.hideKeyboard(holder.fileNameText);
            }
        });
        // The dialog is shown without keeping a reference, so it cannot be dismissed from this
        // adapter.
        builder.show();
    }

    /**
     * One active download row. id is the download id used for lookups, and download may be null
     * until the first update. bytesPerSecond holds the latest download rate, and 0 hides the
     * speed text.
     */
    public static class DownloadItem {
        public int id;
        public long bytesPerSecond = 0;
        public Download download;

        public DownloadItem() {
        }

        /**
         * Two items are equal when their ids match, whatever their snapshots, and hashCode returns
         * the id to agree with that, so list lookups such as contains or indexOf find a row by
         * download id.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DownloadItem) {
                return ((DownloadItem) o).id == this.id;
            }
            return false;
        }

        public int hashCode() {
            return this.id;
        }

        /**
         * Empty text until the first snapshot is set.
         */
        public String toString() {
            return (this.download == null) ? "" : this.download.toString();
        }
    }

    /**
     * Holds the template view that renders a NativeAd row.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {


        public TemplateView adView;

        public NativeAdHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.my_template);

        }
    }

    public class LabelHolder extends RecyclerView.ViewHolder {

        public TextView labelText;

        public LabelHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.textLabel);

        }
    }

    /**
     * An inner class rather than a static one, because it reads the adapter's context to size the
     * thumbnail container when it is created.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        public TextView fileNameText;
        public TextView fileDescText;
        public TextView fileLengthText;
        public TextView fileDateText;
        public ImageView thumbnail;
        public View cardView;
        public ImageView downloadTypeIcon;
        public ImageView moreButton;
        public RelativeLayout thumbnailContainer;
        public TextView durationText;

        public FileHolder(View itemView) {
            super(itemView);
            fileNameText = itemView.findViewById(R.id.file_name_text);

            fileDescText = itemView.findViewById(R.id.file_desc_text);
            fileLengthText = itemView.findViewById(R.id.file_length_text);
            fileDateText = itemView.findViewById(R.id.file_date_added_text);
            thumbnail = itemView.findViewById(R.id.imageView);
            cardView = itemView.findViewById(R.id.card_view);
            downloadTypeIcon = itemView.findViewById(R.id.image_download_type);
            moreButton = itemView.findViewById(R.id.imageViewMore);
            thumbnailContainer = itemView.findViewById(R.id.rlImageView);
            durationText = itemView.findViewById(R.id.file_duration);

            // Height from index 0 and width from index 1, matching the Glide override in the bind.
            int[] wh = ConnectivityState.getThumbnailSize(context);
            thumbnailContainer.getLayoutParams().height = wh[0];
            thumbnailContainer.getLayoutParams().width = wh[1];

        }
    }


    /**
     * Views of one active-download row; the adapter replaces its listeners on each bind.
     */
    public class DownloadHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView statusText;
        public final ProgressBar progressBar;
        public final ImageView actionButton;
        public final TextView remainingText;
        public final TextView speedText;
        public final ImageView downloadTypeIcon;
        public final ImageView moreButton;
        public final ImageView thumbnail;

        public DownloadHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleTextView);
            statusText = itemView.findViewById(R.id.status_TextView);
            progressBar = itemView.findViewById(R.id.progressBar);
            actionButton = itemView.findViewById(R.id.actionButton);
            downloadTypeIcon = itemView.findViewById(R.id.image_download_type);
            moreButton = itemView.findViewById(R.id.imageViewMore);
            thumbnail = itemView.findViewById(R.id.imageView);
            remainingText = itemView.findViewById(R.id.remaining_TextView);
            speedText = itemView.findViewById(R.id.downloadSpeedTextView);

            // The image view itself is sized here, while FileHolder sizes its container.
            int[] wh = ConnectivityState.getThumbnailSize(context);
            thumbnail.getLayoutParams().height = wh[0];
            thumbnail.getLayoutParams().width = wh[1];



        }
    }
    
}
