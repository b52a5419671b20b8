package com.ff0000.expansionFiles;

import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * The start: plays the AIR runtime, which can't be had here, while Robolectric plays Android.
 * It loads the extension, calls its functions by name and prints what comes back.
 * Run with: mvn -q test -Dtest=ExpansionFilesHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class ExpansionFilesHostExample {
    @Test
    public void run() throws Exception {
        Activity airActivity = startAirApp();
        FREExtension extension = (FREExtension) Class.forName("com.ff0000.expansionFiles.ExpansionFilesExtension").getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext("");
        context.attach(airActivity, (code, level) -> System.out.println("status event: " + code + " " + level));

        Map<String, FREFunction> functions = context.getFunctions();
        for (String name : new String[] { "getExternalStorageDirectory", "getExternalFilesDir" }) {
            System.out.println(name + ": " + asString(functions.get(name).call(context, new FREObject[0])));
        }
        FREObject text = functions.get("getStringFromState").call(context, new FREObject[] { FREObject.newObject(15) });
        System.out.println("getStringFromState 15: " + asString(text));
        functions.get("startDownloadService").call(context, new FREObject[0]);
        System.out.println("startDownloadService: called");
        openDownloader(airActivity);
        extension.dispose();
    }

    private static String asString(FREObject object) {
        return object == null ? null : object.getAsString();
    }

    /**
     * Android's part: the AIR app's activity, on a device whose external storage holds the app's
     * obb dir.
     */
    static Activity startAirApp() {
        ShadowEnvironment.addExternalDir("storage");
        return Robolectric.setupActivity(Activity.class);
    }

    /**
     * Android's part: opens the activity that was asked for, then starts the service that it
     * asked for and serves that service's binder when the activity binds it.
     */
    static ActivityController<ExpansionFilesDownloaderActivity> openDownloader(Activity airActivity) {
        Application app = airActivity.getApplication();
        Intent opened = shadowOf(airActivity).getNextStartedActivity();
        ActivityController<ExpansionFilesDownloaderActivity> downloader = Robolectric.buildActivity(ExpansionFilesDownloaderActivity.class, opened).create();
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            ExpansionFilesDownloaderService service = Robolectric.buildService(ExpansionFilesDownloaderService.class, started).create().startCommand(0, 1).get();
            shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), service.onBind(started));
        }
        downloader.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return downloader;
    }
}
