/*
 * Starts and tracks the expansion file download from an Android activity. onCreate asks the
 * library whether a download is needed and, if it is, builds a client stub. onResume connects that
 * stub and onStop disconnects it; once the service connects, onServiceConnected wraps it in a
 * proxy and registers the stub's messenger. Each state change is logged and forwarded to the AIR
 * side as a "state_changed" status event. Fatal states set the shared static flag, which stops
 * later instances from starting or connecting.
 */
package com.ff0000.expansionFiles;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

public class ExpansionFilesDownloaderActivity extends Activity implements IDownloaderClient {
    /**
     * This flag is static, so it outlives this activity. Once set, later instances skip starting
     * and connecting until the process ends.
     */
    private static boolean mDisabled = false;//most of these are fatal errors, no need to try again.
    /**
     * Created only when a download is required and null otherwise, which is why onResume and
     * onStop check it before use.
     */
    private IStub mDownloaderClientStub;
    private IDownloaderService mRemoteService;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        if(mDisabled == false){
            Intent intent = new Intent(ExpansionFilesDownloaderActivity.this, ExpansionFilesDownloaderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Gives the download service an intent that reopens this activity in a new task and
            // clears activities above it; FLAG_UPDATE_CURRENT refreshes any existing pending
            // intent with request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(ExpansionFilesDownloaderActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            int startResult;
            try {
                startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(ExpansionFilesDownloaderActivity.this, pendingIntent, ExpansionFilesDownloaderService.class);
            } catch(PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Without the package info no stub is created, so nothing connects later.
                return;
            }
            if(startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED){
                Log.d("[ExpansionFilesANE]", "Starting Download");
                mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, ExpansionFilesDownloaderService.class);
            }
            else{
                Log.d("[ExpansionFilesANE]", "NOT Starting Download: NO DOWNLOAD REQUIRED");
            }
        }
    }

    @Override
    public void onServiceConnected(Messenger m) {
        if(mDisabled == false){
            Log.d("[ExpansionFilesANE]", "onServiceConnected");
            mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
            // Registers the client messenger with the service so that progress and state updates
            // are sent back to this activity.
            mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
        }
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo dp) {
    }

    @Override
    public void onDownloadStateChanged(int newState) {
        int stringId = Helpers.getDownloaderStringResourceIDFromState(newState);
        Log.d("[ExpansionFilesANE]", "State Changed to " + newState + ": " + getApplicationContext().getString(stringId) );
        switch (newState) {
            case IDownloaderClient.STATE_FAILED_UNLICENSED:
            case IDownloaderClient.STATE_FAILED_FETCHING_URL:
            case IDownloaderClient.STATE_FAILED_CANCELED:
            case IDownloaderClient.STATE_FAILED:
                // These four failures are treated as final. Other states leave the flag unchanged,
                // and every state, fatal or not, is still dispatched below.
                mDisabled = true;
                break;
            default:

                break;
        }
        // The state is sent as decimal text of its integer; ExpansionFilesGetStringFromState can
        // turn that value into readable text.
        ExpansionFilesExtension.dispatchStatusEvent("state_changed", Integer.toString(newState));
    }

    @Override
    protected void onResume(){
        if(ExpansionFilesDownloaderActivity.mDisabled == false){
            Log.d("[ExpansionFilesANE]", "onResume");
            if (null != mDownloaderClientStub)
                mDownloaderClientStub.connect(this);
        }
        super.onResume();
    }

    @Override
    protected void onStop(){
        // A fatal state may disable the activity while it is connected; it still disconnects.
        if(ExpansionFilesDownloaderActivity.mDisabled == false || null != mDownloaderClientStub){
            Log.d("[ExpansionFilesANE]", "onStop");
            if (null != mDownloaderClientStub)
                mDownloaderClientStub.disconnect(this);
        }
        super.onStop();
    }

}
