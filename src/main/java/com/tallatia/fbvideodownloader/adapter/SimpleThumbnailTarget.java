/*
 * Glide target that draws a loaded bitmap into a saved-file row's thumbnail with rounded corners,
 * and on failure tries a video frame instead. It changes only the holder's thumbnail view and
 * takes resources and colors from the adapter. Both success paths set a transparent background.
 * When both fail, the background becomes colorPrimary.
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

import app.download.DownloadRecord;

/**
 * Same success handling as ThumbnailFallbackTarget. The fallback frame always comes from
 * record.fileName at every API level, and exceptions from the thumbnail call are not caught here.
 */
public class SimpleThumbnailTarget extends CustomTarget<Bitmap> {
        public final DownloadListAdapter adapter;
        public final DownloadListAdapter.FileHolder holder;
        public final DownloadRecord record;

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            // The background is made transparent first, so the areas cut away by the rounded
            // corners show what lies behind rather than a coloured square.
            holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
            RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
            // The radius of 12 is in pixels, so the visible rounding changes with screen density.
            create.setCornerRadius(12.0f);
            holder.thumbnail.setImageDrawable(create);
        }

        public SimpleThumbnailTarget(DownloadListAdapter adapter, DownloadListAdapter.FileHolder holder, DownloadRecord record) {
            this.adapter = adapter;
            this.holder = holder;
            this.record = record;
        }

        /**
         * Nothing happens on clear, so the last drawable set stays on the view.
         */
        @Override
        public void onLoadCleared(Drawable drawable) {
        }

        // image failed to load: fall back to a frame of the video file
        @Override
        public void onLoadFailed(Drawable drawable) {
            // A null result, for example when no frame can be read from the file, leads to the
            // colorPrimary branch.
            Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(this.record.fileName, MediaStore.Images.Thumbnails.MINI_KIND);
            if (createVideoThumbnail != null) {
                holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
                RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), createVideoThumbnail);
                create.setCornerRadius(12.0f);
                holder.thumbnail.setImageDrawable(create);
                return;
            }
            // Only the background colour changes here. The image drawable is not touched.
            holder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        }
    }
