package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for Google's APK expansion downloader library, which no registry here serves: the
 * progress a client is told of. This replacement downloads nothing, so it holds no figures.
 */
public class DownloadProgressInfo {
}
