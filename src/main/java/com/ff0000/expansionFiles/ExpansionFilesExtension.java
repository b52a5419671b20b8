/*
 * Registers the native extension with AIR and keeps the current context in a static field. The
 * rest of the extension uses that field to send status events and look up resources. createContext
 * replaces the field and dispose clears it. While it is null, dispatching and logging to AIR do
 * nothing, and resource lookups return 0.
 */
package com.ff0000.expansionFiles;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * This is how the AIR ANE framework knows how to init our plugin.
 */
public class ExpansionFilesExtension implements FREExtension {
    public static FREContext context;
    /**
     * Tag for debug log messages.
     */
    public static String TAG = "ExpansionFilesANE";

    public static void dispatchStatusEvent(String eventType, String statusMessage)
    {
        if (context != null)
        {
            context.dispatchStatusEventAsync(eventType, statusMessage);
        }
    }

    public static int getResourceID(String name){
        int result = 0;
        if(ExpansionFilesExtension.context != null && name != null){
            result = ExpansionFilesExtension.context.getResourceId(name);
        }

        return result;
    }

    private static Boolean PRINT_LOG = true;
    
    public static void log(String message){
        if(PRINT_LOG){
            Log.d(ExpansionFilesExtension.TAG, message);
        }
        // Besides the logcat line, each non-null message is also sent to AIR as a "LOGGING" status
        // event.
        if(ExpansionFilesExtension.context != null && message != null){
            ExpansionFilesExtension.context.dispatchStatusEventAsync("LOGGING", message);
        }
    }
    public void initialize() {
    }

    public FREContext createContext(String contextType) {
        ExpansionFilesExtension.context = new ExpansionFilesExtensionContext();
        return ExpansionFilesExtension.context;
    }

    public void dispose() {
        ExpansionFilesExtension.context = null;
    }

}
