/*
 * Glide target for a saved-file row that rounds a loaded bitmap into the holder's thumbnail. If
 * the image load fails, it uses a frame grabbed from the video file instead. Unlike the simpler
 * target, it chooses the file source by API level and catches any error from the frame grab. Both
 * success paths share the same 12-pixel rounding and transparent background. When no frame is
 * available, the background becomes colorPrimary.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import facebook.video.downloader.facebook.saver.R;

import app.download.DownloadRecord;

public class ThumbnailFallbackTarget extends CustomTarget<Bitmap> {
        public final DownloadListAdapter adapter;
        public final DownloadListAdapter.FileHolder holder;
        public final DownloadRecord record;
        /**
         * Source for the fallback frame on API 29 and above. Below that, the record's fileName is
         * used and this value is ignored.
         */
        public final String path;

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
            RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
            // The corner radius is 12 pixels and is not scaled for density.
            create.setCornerRadius(12.0f);
            holder.thumbnail.setImageDrawable(create);
        }

        public ThumbnailFallbackTarget(DownloadListAdapter adapter, DownloadListAdapter.FileHolder holder, DownloadRecord record, String path) {
            this.adapter = adapter;
            this.holder = holder;
            this.record = record;
            this.path = path;
        }

        /**
         * Clearing leaves the view as it is.
         */
        @Override
        public void onLoadCleared(Drawable drawable) {
        }

        // image failed to load: fall back to a frame of the video file
        @Override
        public void onLoadFailed(Drawable drawable) {
            Bitmap createVideoThumbnail;
            try {
                // Below API 29 (Android 10), the frame is read from record.fileName. From 29 on,
                // it is read from the path passed in. Any exception counts as no frame.
                createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(Build.VERSION.SDK_INT < 29 ? this.record.fileName : this.path, MediaStore.Images.Thumbnails.MINI_KIND);
            } catch (Exception e) {
                e.printStackTrace();
                // Setting null sends every failed grab into the colorPrimary branch below.
                createVideoThumbnail = null;
            }
            if (createVideoThumbnail != null) {
                holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
                RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.adapter.context.getResources(), createVideoThumbnail);
                create.setCornerRadius(12.0f);
                holder.thumbnail.setImageDrawable(create);
                return;
            }
            // Only the background changes, and any drawable already on the view stays.
            this.holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        }
    }
