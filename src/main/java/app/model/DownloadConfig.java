/*
 * Holds the download settings in final fields: a timeout in milliseconds, an exit-dialog spec, a
 * payload and an action. The payload and action are exposed through DownloadInfo.
 */
package app.model;

import data.Payload;

public class DownloadConfig implements DownloadInfo{
    public final long timeoutMs;
    public final ExitDialogSpec exitDialog;
    public final Payload payload;
    public final DownloadAction action;

    @Override
    public Payload getPayload() {
        return payload;
    }

    @Override
    public DownloadAction getAction() {
        return action;
    }

    public DownloadConfig(long timeoutMs, ExitDialogSpec exitDialog, Payload payload,DownloadAction action, int version,int id) {
        this.timeoutMs = timeoutMs;
        this.exitDialog = exitDialog;
        this.payload = payload;
        this.action=action;
    }
}
