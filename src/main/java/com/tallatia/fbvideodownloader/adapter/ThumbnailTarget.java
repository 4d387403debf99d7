/*
 * Glide target for a download row held by a DownloadHolder rather than a file holder. A loaded
 * bitmap becomes a 12-pixel rounded drawable on a transparent background. On failure a frame is
 * read from the download's local file, and if that also fails the thumbnail background becomes
 * colorPrimary.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import facebook.video.downloader.facebook.saver.R;

public class ThumbnailTarget extends CustomTarget<Bitmap> {

        public final DownloadListAdapter adapter;
        public final DownloadListAdapter.DownloadHolder holder;
        /**
         * The Fetch download in this item supplies the local file path for the fallback frame.
         */
        public final DownloadListAdapter.DownloadItem item;

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
            RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
            create.setCornerRadius(12.0f);
            holder.thumbnail.setImageDrawable(create);
        }

        public ThumbnailTarget(DownloadListAdapter adapter, DownloadListAdapter.DownloadHolder holder, DownloadListAdapter.DownloadItem item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        /**
         * Nothing is released on clear, and the view keeps its drawable.
         */
        @Override
        public void onLoadCleared(Drawable drawable) {
        }

        // image failed to load: fall back to a frame of the video file
        @Override
        public void onLoadFailed(Drawable drawable) {
            // Exceptions from this frame grab are not caught here, so they propagate to whatever
            // called onLoadFailed.
            Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(item.download.getFile(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (createVideoThumbnail != null) {
                holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
                RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), createVideoThumbnail);
                create.setCornerRadius(12.0f);
                holder.thumbnail.setImageDrawable(create);
                return;
            }
            // Only the background colour changes, and an existing drawable stays in place.
            holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        }
    }
