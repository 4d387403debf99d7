/*
 * Read-only view of a download's action and its payload.
 */
package app.model;

import data.Payload;

public interface DownloadInfo {
    DownloadAction getAction();
    Payload getPayload();

}
