package com.google.android.vending.expansion.downloader;

import java.io.File;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * Stand-in for Google's APK expansion downloader library, which no registry here serves: starts
 * the download service when the app's main expansion file is missing, and connects a client to it.
 */
public class DownloaderClientMarshaller {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;
    /** The service's state message to a client; arg1 is the state. */
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    /** The pending intent that reopens the client, handed on to the service and its alarm. */
    public static final String EXTRA_PENDING_INTENT = "EPI";

    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass) throws NameNotFoundException {
        String packageName = context.getPackageName();
        int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        if (new File(context.getObbDir(), "main." + versionCode + "." + packageName + ".obb").exists()) {
            return NO_DOWNLOAD_REQUIRED;
        }
        context.startService(new Intent(context, serviceClass).putExtra(EXTRA_PENDING_INTENT, notificationClient));
        return DOWNLOAD_REQUIRED;
    }

    /**
     * The form for the service's alarm, whose intent carries the client's pending intent.
     */
    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass) throws NameNotFoundException {
        PendingIntent pendingIntent = notificationClient.getParcelableExtra(EXTRA_PENDING_INTENT);
        return startDownloadServiceIfRequired(context, pendingIntent, serviceClass);
    }

    public static IStub CreateStub(final IDownloaderClient client, final Class<?> serviceClass) {
        return new IStub() {
            private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_ONDOWNLOADSTATE_CHANGED) {
                        client.onDownloadStateChanged(msg.arg1);
                    }
                }
            });
            private final ServiceConnection mConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    client.onServiceConnected(new Messenger(service));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };

            private boolean mBound;

            @Override
            public void connect(Context context) {
                mBound = context.bindService(new Intent(context, serviceClass), mConnection, Context.BIND_AUTO_CREATE);
            }

            @Override
            public void disconnect(Context context) {
                if (mBound) {
                    context.unbindService(mConnection);
                }
                mBound = false;
            }

            @Override
            public Messenger getMessenger() {
                return mMessenger;
            }
        };
    }
}
