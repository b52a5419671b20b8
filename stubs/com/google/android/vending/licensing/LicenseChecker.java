package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for Google's licensing library and its licence server, which can't be had here. It
 * always refuses: no key, salt, setting or date passes it.
 */
public class LicenseChecker {
    public static boolean checkAccess(Context context, String publicKey, byte[] salt) {
        return false;
    }
}
