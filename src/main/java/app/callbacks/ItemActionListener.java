package app.callbacks;

import listener.ItemListener;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;

/**
 * Passes a download group id to delete() or retry() on the shared fetch instance; the activity
 * argument is ignored.
 */
public class ItemActionListener implements ItemListener {
    public ItemActionListener(DownloadingActivity downloadingActivity) {
    }

    @Override
    public void pauseDownload(int groupId) {
        MyApplication.getFetchInstance().delete(groupId);
    }

    @Override
    public void retryDownload(int groupId) {
        MyApplication.getFetchInstance().retry(groupId);
    }

    @Override
    public void removeDownload(int id) {
        MyApplication.getFetchInstance().remove(id);
    }

    @Override
    public void deleteDownload(int id) {
        MyApplication.getFetchInstance().delete(id);
    }

    @Override
    public void handleDownload(int id) {
        MyApplication.getFetchInstance().delete(id);
    }
}
