// Stand-in for Fetch2's Status, in the real order.
package com.tonyodev.fetch2;

/**
 * No int value or valueOf(int) here, unlike Fetch2's Status.
 */
public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
