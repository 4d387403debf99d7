/*
 * Serves two unrelated dialogs through one class. Kind 0, built from the adapter, retries a
 * download; kind 1, built from a rating dialog view and its fragment, reports the chosen rating.
 * owner and target are untyped and cast per kind, so each constructor fixes the kind that matches
 * the objects it stores.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.DialogInterface;

import app.callbacks.ItemActionListener;
import feedback.RatingListener;
import rating.RatingDialog;
import rating.RatingDialogFragment;
import rating.RatingDialogView;
import rating.RatingPrefs;

public final class RatingDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0: {
                DownloadListAdapter adapter = (DownloadListAdapter) this.owner;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.target;
                ((ItemActionListener) adapter.listener).retryDownload(item.download.getId());
                return;
            }
            default: {
                RatingDialogView dialogView = (RatingDialogView) this.owner;
                RatingDialogFragment fragment = (RatingDialogFragment) this.target;
                // The int cast truncates any fraction in the rate number. The preference not to
                // show the dialog again is saved before either branch runs, even when no
                // RatingListener is set.
                int rating = (int) dialogView.getRateNumber();
                RatingPrefs.setShowAgain(fragment.getContext(), false);
                RatingDialog.Builder.Data data = fragment.data;
                // Ratings up to the threshold ask for feedback, higher ones count as a plain rating.
                if (rating <= data.threshold) {
                    // For example, with a threshold of 3, a rating of 3 sends the comment to
                    // onFeedback, while a rating of 4 goes to onRate without it. A null listener
                    // drops the result.
                    String comment = dialogView.getComment();
                    RatingListener listener = fragment.getRatingListener();
                    if (listener != null) {
                        listener.onFeedback(rating, comment);
                    }
                } else {
                    RatingListener listener2 = fragment.getRatingListener();
                    if (listener2 != null) {
                        listener2.onRate(rating);
                    }
                }
                return;
            }
        }
    }

    public RatingDialogListener(DownloadListAdapter downloadListAdapter, DownloadListAdapter.DownloadItem downloadItem) {
        this.kind = 0;
        this.owner = downloadListAdapter;
        this.target = downloadItem;
    }

    public RatingDialogListener(RatingDialogView dialogView, RatingDialogFragment fragment) {
        this.kind = 1;
        this.owner = dialogView;
        this.target = fragment;
    }
}
