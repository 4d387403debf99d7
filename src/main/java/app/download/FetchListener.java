/*
 * Receives each Fetch download event and forwards it to whichever screen
 * MyApplication.currentActivity holds at that moment: the DownloadingActivity's list adapter,
 * MainActivity, or FullScreenShow. Each handler tests the activity's type with instanceof, so an
 * event that arrives while no activity, or another kind, is current is dropped and not kept for
 * later. Every forwarding handler wraps its work in a try block that prints and swallows any
 * exception, so a failing screen update does not propagate back into the download library.
 * onCompleted also cancels the download's notification and removes it from the Fetch instance
 * before updating the screen.
 */
package app.download;

import android.util.Log;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.adapter.DownloadListAdapter;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public class FetchListener implements com.tonyodev.fetch2.FetchListener {
    /**
     * For the download list, scans every adapter row, because rows are matched by download id and
     * the list may hold rows that are not DownloadItem. The loop does not stop at the first match,
     * so every row with that id is refreshed.
     */
    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    DownloadListAdapter adapter=activity.adapter;
                    for (int i = 0; i < adapter.items.size(); i++) {
                        if (adapter.items.get(i) instanceof DownloadListAdapter.DownloadItem) {
                            DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) adapter.items.get(i);
                            if (item.id == download.getId()) {
                                item.download = download;
                                item.bytesPerSecond = downloadedBytesPerSecond;
                                // Passing the item as payload marks this as a partial change,
                                // which RecyclerView hands to the adapter's payload-aware bind
                                // rather than a plain full rebind.
                                adapter.notifyItemRangeChanged(i, 1, item);
                            }
                        }

                    }

                }
                else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    // MainActivity follows a single download, so progress for any other id is
                    // ignored there.
                    if (mainActivity.currentDownloadId == download.getId()) {
                        mainActivity.updateButtons(download);
                    }
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    // FullScreenShow matches its pending file by URL, compared ignoring case,
                    // rather than by download id.
                    if (activity.pendingFile.path.equalsIgnoreCase(download.getUrl())) {
                        int progress = download.getProgress();
                        // A progress of -1 is shown as 0 so the bar never receives a negative
                        // value; e.g. -1 gives 0 and 45 stays 45.
                        if (progress == -1)
                            progress = 0;
                        activity.progressBar.setProgress(progress);
                    }

                }
            }

        }
        catch (Exception ex) {
            // Any exception, such as a null adapter or pendingFile on a screen not yet set up, is
            // printed and dropped.
            ex.printStackTrace();
        }
    }

    /**
     * Start events are not forwarded; a screen first sees a running download through onProgress.
     */
    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {

    }

    /**
     * Per-block updates are not forwarded either, so progress reaches screens only as
     * whole-download values in onProgress.
     */
    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int blockPosition) {

    }

    /**
     * The error and throwable are not passed on. Screens get only the Download, and any details
     * must be read from it.
     */
    @Override
    public void onError(Download download, Error error, Throwable throwable) {

        // Same dispatch as onProgress(), but each screen is updated through its own state method.
        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    // Passes -1, 0 and an empty message, like the other state callbacks. Only
                    // onCompleted supplies a real message.
                    activity.adapter.updateDownloadProgress(download, -1, 0, "");
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    // Unlike onProgress, no id check is made here, so MainActivity receives the
                    // state change of every download.
                    mainActivity.onDownloadStateChanged(download, -1, 0, "");
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    // updateProgressView gets every download, with no URL match as in onProgress.
                    activity.updateProgressView(download);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This body is repeated unchanged in onResumed, onCancelled, onRemoved, onDeleted and
     * onQueued. A change to how state events reach the screens must be made in each of them.
     */
    @Override
    public void onPaused(Download download) {

        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    activity.adapter.updateDownloadProgress(download, -1, 0, "");
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    mainActivity.onDownloadStateChanged(download, -1, 0, "");
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    activity.updateProgressView(download);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Resuming is forwarded like pausing; the new state reaches each screen only through the
     * Download object.
     */
    @Override
    public void onResumed(Download download) {
        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    activity.adapter.updateDownloadProgress(download, -1, 0, "");
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    mainActivity.onDownloadStateChanged(download, -1, 0, "");
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    activity.updateProgressView(download);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancellation neither removes the row nor touches AppConstants.downloading; the screens get
     * only the Download to decide what to show.
     */
    @Override
    public void onCancelled(Download download) {

        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    activity.adapter.updateDownloadProgress(download, -1, 0, "");
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    mainActivity.onDownloadStateChanged(download, -1, 0, "");
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    activity.updateProgressView(download);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Removal makes the same three calls as deletion below, so a screen receives nothing that says
     * which of the two happened.
     */
    @Override
    public void onRemoved(Download download) {
        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    activity.adapter.updateDownloadProgress(download, -1, 0, "");
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    mainActivity.onDownloadStateChanged(download, -1, 0, "");
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    activity.updateProgressView(download);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Waiting for a network is not forwarded, so screens keep their last state until another event
     * arrives.
     */
    @Override
    public void onWaitingNetwork(Download download) {

    }

    @Override
    public void onDeleted(Download download) {

        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    activity.adapter.updateDownloadProgress(download, -1, 0, "");
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    mainActivity.onDownloadStateChanged(download, -1, 0, "");
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    activity.updateProgressView(download);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adding is the one event that inserts a new row into the list through addDownload rather than
     * updating an existing row. MainActivity gets updateView here instead of
     * onDownloadStateChanged.
     */
    @Override
    public void onAdded(Download download) {
        Log.i("CustomFetchListener", "onAdded called");
        try {
            if (MyApplication.currentActivity != null) {
                // The shared downloading flag is set only when some activity is current, whatever
                // its type; with no current activity it keeps its old value.
                AppConstants.downloading = true;
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    activity.adapter.addDownload(download);
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = ((MainActivity) MyApplication.currentActivity);
                    mainActivity.updateView(download);
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    // Nothing to update on this screen.
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The waitingOnNetwork argument is not used; queued downloads are forwarded exactly like
     * paused ones.
     */
    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    activity.adapter.updateDownloadProgress(download, -1, 0, "");
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    mainActivity.onDownloadStateChanged(download, -1, 0, "");
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    activity.updateProgressView(download);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Computes the message while the download is still in hand, then cancels its notification and
     * removes it from the Fetch instance before the screen update. All three steps share the try
     * block, so if any of them throws, no screen is told of the completion.
     */
    @Override
    public void onCompleted(Download download) {

        try {
            String message = ConnectivityState.downloadMessage(download);
            MyApplication.fetchInstanceProvider.cancelNotification(download.getId());
            // The download leaves the Fetch instance before the screens are updated, yet they
            // still receive this same Download object.
            MyApplication.getFetchInstance().remove(download.getId());
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    activity.adapter.updateDownloadProgress(download, -1, 0, message);
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    mainActivity.onDownloadStateChanged(download, -1, 0, message);
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    // FullScreenShow gets no message, only the Download, as in the other state
                    // events.
                    activity.updateProgressView(download);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
