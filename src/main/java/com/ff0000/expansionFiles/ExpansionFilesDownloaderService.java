package com.ff0000.expansionFiles;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class ExpansionFilesDownloaderService extends DownloaderService {

    // You must use the public key belonging to your publisher account
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    // You should also modify this salt
    public static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    @Override
    public String getPublicKey() {
        return BASE64_PUBLIC_KEY;
    }

    @Override
    public byte[] getSALT() {
        return SALT;
    }

    /**
     * The downloader schedules its retry alarm with this class name, so the alarm reaches the
     * receiver that restarts this service.
     */
    @Override
    public String getAlarmReceiverClassName() {
        return ExpansionFilesAlarmReceiver.class.getName();
    }
}
