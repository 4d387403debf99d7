/*
 * Checks that a DownloadConfig, used through its DownloadInfo interface, hands back the exact
 * payload and action objects it was built with.
 */
package app.model;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import data.Payload;

public class DownloadConfigTest {
    @Test
    public void answersAsDownloadInfo() {
        Payload payload = new Payload();
        DownloadAction action = new DownloadAction();
        DownloadInfo info = new DownloadConfig(5000L, new ExitDialogSpec(), payload, action, 1, 7);

        assertSame(payload, info.getPayload());
        assertSame(action, info.getAction());
    }
}
