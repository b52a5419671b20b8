/*
 * Gives the AIR runtime the function table for this context: getFunctions builds a new map from
 * each of the four ActionScript names to a new function object on every call, and dispose has no
 * state of its own to release.
 */
package com.ff0000.expansionFiles;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

/**
 * The functions that ActionScript calls by name.
 */
public class ExpansionFilesExtensionContext extends FREContext {
    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("startDownloadService", new ExpansionFilesStartDownloadService());
        functions.put("getExternalStorageDirectory", new ExpansionFilesGetExternalStorageDirectory());
        functions.put("getExternalFilesDir", new ExpansionFilesGetExternalFilesDir());
        functions.put("getStringFromState", new ExpansionFilesGetStringFromState());
        return functions;
    }

    /**
     * Left empty because the context holds no fields; the extension's own dispose is what stops
     * status events from reaching ActionScript.
     */
    @Override
    public void dispose() {
    }

}
