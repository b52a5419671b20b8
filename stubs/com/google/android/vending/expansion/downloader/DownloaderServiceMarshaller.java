package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Stand-in for Google's APK expansion downloader library, which no registry here serves: a
 * client's messages to the download service.
 */
public class DownloaderServiceMarshaller {
    /** A client's registration; replyTo is the client's messenger. */
    public static final int MSG_REQUEST_CLIENT_UPDATE = 1;

    public static IDownloaderService CreateProxy(final Messenger service) {
        return new IDownloaderService() {
            @Override
            public void onClientUpdated(Messenger clientMessenger) {
                Message msg = Message.obtain(null, MSG_REQUEST_CLIENT_UPDATE);
                msg.replyTo = clientMessenger;
                try {
                    service.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
