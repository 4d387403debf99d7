// Stand-in for Fetch2's DownloadBlock (a type in the listener's signatures only).
package com.tonyodev.fetch2core;

/**
 * Empty, unlike Fetch2's DownloadBlock, which has getters.
 */
public interface DownloadBlock {
}
