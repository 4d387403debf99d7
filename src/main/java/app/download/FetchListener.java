package app.download;

import android.util.Log;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.adapter.DownloadListAdapter;
import com.tallatia.fbvideodownloader.app.MyApplication;

import java.util.List;

import pb.m_2;

public class FetchListener implements m_2 {
    /**
     * Each callback updates whichever screen MyApplication.currentActivity holds. Other screens
     * and a null activity get nothing. Exceptions are printed and swallowed, so a callback never
     * throws to its caller.
     */
    @Override
    public void a(pb.c_2 download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    DownloadListAdapter adapter=activity.adapter;
                    // Every item with a matching id is updated; the loop does not stop at the
                    // first match.
                    for (int i = 0; i < adapter.items.size(); i++) {
                        // Rows that are not download items are skipped.
                        if (adapter.items.get(i) instanceof DownloadListAdapter.DownloadItem) {
                            DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) adapter.items.get(i);
                            if (item.id == download.l()) {
                                item.download = download;
                                // Stores the downloadedBytesPerSecond argument.
                                item.downloadedBytes = downloadedBytesPerSecond;
                                adapter.notifyItemRangeChanged(i, 1, item);
                            }
                        }

                    }

                }
                else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    // Only the download the main screen is tracking updates its buttons.
                    if (mainActivity.currentDownloadId == download.l()) {
                        mainActivity.updateButtons(download);
                    }
                }
                else if (MyApplication.currentActivity instanceof FullScreenShow) {
                    FullScreenShow activity = ((FullScreenShow) MyApplication.currentActivity);
                    // Matched by file path, ignoring case.
                    if (activity.pendingFile.path.equalsIgnoreCase(download.J())) {
                        int progress = download.D();
                        // A reported -1 is shown as 0, so the bar never gets a negative value.
                        if (progress == -1)
                            progress = 0;
                        activity.progressBar.setProgress(progress);
                    }

                }
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Block-level callbacks are ignored.
     */
    @Override
    public void b(pb.c_2 download, List<? extends zb.b_2> downloadBlocks, int totalBlocks) {

    }

    @Override
    public void c(pb.c_2 download, zb.b_2 downloadBlock, int blockPosition) {

    }

    @Override
    public void d(pb.c_2 download, pb.f_2 error, Throwable throwable) {

        // Same dispatch as a(), but each screen is updated through its own state method.
        try {
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    // Passes -1, 0 and an empty message, like the other state callbacks. Only x
                    // supplies a real message.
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

    @Override
    public void j(pb.c_2 download) {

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

    @Override
    public void k(pb.c_2 download) {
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

    @Override
    public void l(pb.c_2 download) {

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

    @Override
    public void p(pb.c_2 download) {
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
     * Ignored.
     */
    @Override
    public void q(pb.c_2 download) {

    }

    @Override
    public void s(pb.c_2 download) {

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

    @Override
    public void t(pb.c_2 download) {
        // Logged before the null check, so it appears even when no activity is current.
        Log.i("CustomFetchListener", "onAdded called");
        try {
            if (MyApplication.currentActivity != null) {
                // Set only when an activity is current, and nothing in this class resets it.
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

    @Override
    public void w(pb.c_2 download, boolean waitingOnNetwork) {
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

    @Override
    public void x(pb.c_2 download) {

        try {
            // The message is built from the download object before the download is removed.
            String message = ConnectivityState.downloadMessage(download);
            // Both removals run even when no screen is showing.
            MyApplication.fetchInstanceProvider.removeDownload(download.l());
            MyApplication.getFetchInstance().remove(download.l());
            if (MyApplication.currentActivity != null) {
                if (MyApplication.currentActivity instanceof DownloadingActivity) {
                    DownloadingActivity activity = ((DownloadingActivity) MyApplication.currentActivity);
                    // The ConnectivityState message is passed here in place of an empty one.
                    activity.adapter.updateDownloadProgress(download, -1, 0, message);
                } else if (MyApplication.currentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) MyApplication.currentActivity;
                    mainActivity.onDownloadStateChanged(download, -1, 0, message);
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

}
