/*
 * Loads the extension the way the runtime does (initialize, createContext, then attach) and calls
 * each function by name through the context's table. Status events are posted to the main looper,
 * so receivedEvents idles the looper before the list is read. The tests also show that dispose
 * cuts off events and resource lookups, and that a wrong argument type turns into a LOGGING event
 * rather than an exception.
 */
package com.ff0000.expansionFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import air.com.aenetworks.duckred.google.R;

/**
 * The extension as the AIR runtime loads it, its functions called by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpansionFilesExtensionTest {
    private final List<String> events = new ArrayList<String>();
    private Activity airActivity;
    private ExpansionFilesExtension extension;
    private FREContext context;

    @Before
    public void load() {
        airActivity = ExpansionFilesHostExample.startAirApp();
        extension = new ExpansionFilesExtension();
        extension.initialize();
        context = extension.createContext("");
        context.attach(airActivity, (code, level) -> events.add(code + " " + level));
    }

    /**
     * A name missing from the table makes get return null, so the call fails with a
     * NullPointerException.
     */
    private FREObject call(String name, FREObject... args) {
        return context.getFunctions().get(name).call(context, args);
    }

    private List<String> receivedEvents() {
        // Events are posted to the main looper, so without idling the ones dispatched so far would
        // not be in the list yet.
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void contextOffersTheFunctionsAndEventsStopAfterDispose() {
        assertTrue(context instanceof ExpansionFilesExtensionContext);
        assertEquals(Set.of("startDownloadService", "getExternalStorageDirectory", "getExternalFilesDir", "getStringFromState"),
                context.getFunctions().keySet());
        ExpansionFilesExtension.dispatchStatusEvent("state_changed", "5");
        extension.dispose();
        // Event 5 is still delivered after dispose, because it was already posted. Event 6 never
        // arrives, so dispatch is checked at send time, not at delivery.
        ExpansionFilesExtension.dispatchStatusEvent("state_changed", "6");
        assertEquals(List.of("state_changed 5"), receivedEvents());
    }

    @Test
    public void startDownloadServiceOpensTheDownloaderActivity() {
        // The function returns null to ActionScript and opens the downloader activity from the AIR
        // activity.
        assertNull(call("startDownloadService"));
        assertEquals(ExpansionFilesDownloaderActivity.class.getName(), shadowOf(airActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void directoryFunctionsGiveAndroidsPaths() {
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), call("getExternalStorageDirectory").getAsString());
        assertEquals(airActivity.getExternalFilesDir(null).getAbsolutePath(), call("getExternalFilesDir").getAsString());
    }

    @Test
    public void getStringFromStateGivesTheStatesTextOrNull() {
        assertEquals("Download failed: this copy of the app is not licensed", call("getStringFromState", FREObject.newObject(15)).getAsString());
        // A call with no argument gives null and logs nothing.
        assertNull(call("getStringFromState"));
        assertTrue(receivedEvents().isEmpty());
        // The string "15" is not read as a number; the call returns null and reports the problem
        // through a LOGGING event instead of throwing.
        assertNull(call("getStringFromState", FREObject.newObject("15")));
        assertTrue(receivedEvents().get(0).startsWith("LOGGING "));
    }

    @Test
    public void helpersResolveResourcesAndLog() {
        assertEquals(R.string.state_idle, ExpansionFilesExtension.getResourceID("string.state_idle"));
        // A null name gives 0 rather than an exception.
        assertEquals(0, ExpansionFilesExtension.getResourceID(null));
        ExpansionFilesExtension.log("checking");
        assertEquals(List.of("LOGGING checking"), receivedEvents());
        // log also writes the message to Android's log under TAG.
        assertEquals("checking", ShadowLog.getLogsForTag(ExpansionFilesExtension.TAG).get(0).msg);
        extension.dispose();
        // After dispose, lookups give 0, the same as for a null name.
        assertEquals(0, ExpansionFilesExtension.getResourceID("string.state_idle"));
    }
}
