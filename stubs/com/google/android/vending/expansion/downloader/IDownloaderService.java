package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/**
 * Stand-in for Google's APK expansion downloader library, which no registry here serves: what a
 * client asks of the download service.
 */
public interface IDownloaderService {
    void onClientUpdated(Messenger clientMessenger);
}
