/*
 * Runs the download check end to end under Robolectric. Each test starts the AIR host activity and
 * attaches a context whose status events go into a list. It then opens the downloader activity and
 * reads the service starts, bindings and alarms that Android recorded. Three things choose the
 * path: whether the obb file exists, the network, and the activity's static disabled flag.
 */
package com.ff0000.expansionFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The download check, from the downloader activity through the download service and its alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpansionFilesDownloaderTest {
    /**
     * Each status event as "code level", in the order the listener received them.
     */
    private final List<String> events = new ArrayList<String>();
    private Activity airActivity;
    private Application app;
    private File obb;

    @Before
    public void newProcess() throws Exception {
        // each test stands for a new process, in which the activity is not yet disabled
        Field disabled = ExpansionFilesDownloaderActivity.class.getDeclaredField("mDisabled");
        disabled.setAccessible(true);
        // The target is null because mDisabled is static, so without this reset a true value set
        // by an earlier test would carry over and block the service start.
        disabled.setBoolean(null, false);
        airActivity = ExpansionFilesHostExample.startAirApp();
        app = airActivity.getApplication();
        new ExpansionFilesExtension().createContext("").attach(airActivity, (code, level) -> events.add(code + " " + level));
        // startDownloadServiceIfRequired looks for main.<versionCode>.<package>.obb in the obb
        // dir, so 1004018 must match the app's versionCode or the file is never seen.
        obb = new File(app.getObbDir(), "main.1004018.air.com.aenetworks.duckred.google.obb");
        // Robolectric keeps the first test's external storage for the later ones
        obb.delete();
    }

    private ActivityController<ExpansionFilesDownloaderActivity> openDownloader() {
        // The start request is recorded on the AIR activity, and openDownloader then takes it as
        // the next started activity, so it has to be queued first.
        airActivity.startActivity(new Intent(airActivity, ExpansionFilesDownloaderActivity.class));
        return ExpansionFilesHostExample.openDownloader(airActivity);
    }

    @Test
    public void noDownloadWithTheExpansionFileInPlace() throws Exception {
        assertTrue(obb.createNewFile());
        openDownloader();
        // With the obb in place the check returns NO_DOWNLOAD_REQUIRED, so no service is started
        // or bound.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void unlicensedDownloadReachesAirAndDisablesTheActivity() {
        ActivityController<ExpansionFilesDownloaderActivity> downloader = openDownloader();
        // 15 is STATE_FAILED_UNLICENSED. The network counts as connected by default, so the
        // service reaches the licence check, which refuses.
        assertEquals(List.of("state_changed 15"), events);
        // After a full stop, restart and stop cycle no binding may remain, so connect and
        // disconnect have to stay paired.
        downloader.stop().restart().resume().pause().stop();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        int started = shadowOf(app).getAllStartedServices().size();
        // A new downloader activity in the same process starts no service, because the static
        // disabled flag is now set.
        Robolectric.buildActivity(ExpansionFilesDownloaderActivity.class).setup();
        assertEquals(started, shadowOf(app).getAllStartedServices().size());
    }

    @Test
    public void withoutNetworkTheServicePausesAndItsAlarmRestartsIt() throws Exception {
        // With no active network, onStartCommand takes its paused branch and sets the retry alarm.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<ExpansionFilesDownloaderActivity> downloader = openDownloader();
        // 6 is STATE_PAUSED_NETWORK_UNAVAILABLE. There is one binding while the activity is
        // started, and stopping must drop it.
        assertEquals(List.of("state_changed 6"), events);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        downloader.stop();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // The alarm's saved intent carries the extras of the service start, including the client's
        // pending intent, which the receiver passes on.
        Intent alarm = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ExpansionFilesAlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        // Cleared so that the next check sees only the start made by the receiver.
        shadowOf(app).clearStartedServices();
        new ExpansionFilesAlarmReceiver().onReceive(app, alarm);
        assertNotNull(shadowOf(app).getNextStartedService());
        obb.createNewFile();
        // Once the obb exists, the same alarm starts nothing.
        new ExpansionFilesAlarmReceiver().onReceive(app, alarm);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
