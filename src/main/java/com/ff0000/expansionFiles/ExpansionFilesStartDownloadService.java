/*
 * AIR function that opens ExpansionFilesDownloaderActivity, whose onCreate decides whether a
 * download is needed. The call returns before that check runs.
 */
package com.ff0000.expansionFiles;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Launches the expansion files downloader activity. Returns no value.
 */
public class ExpansionFilesStartDownloadService implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args){

        Intent intent = new Intent(context.getActivity().getApplicationContext(), ExpansionFilesDownloaderActivity.class);
        context.getActivity().startActivity(intent);

        return null;
    }

}
