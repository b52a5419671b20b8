package com.adobe.fre;

import java.util.Map;
import java.util.function.BiConsumer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AIR runtime's Java API, which can't be had here: the context through which
 * ActionScript calls the extension's functions and receives its status events.
 */
public abstract class FREContext {
    private Activity activity;
    private BiConsumer<String, String> statusListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /**
     * The host hands over the app's activity and what receives status events, as the runtime does.
     */
    public void attach(Activity activity, BiConsumer<String, String> statusListener) {
        this.activity = activity;
        this.statusListener = statusListener;
    }

    public Activity getActivity() {
        return activity;
    }

    public void dispatchStatusEventAsync(final String code, final String level) {
        new Handler(Looper.getMainLooper()).post(() -> statusListener.accept(code, level));
    }

    /**
     * Resolves a name of the form type.name, such as string.state_idle, in the app's resources.
     */
    public int getResourceId(String name) {
        int dot = name.indexOf('.');
        return activity.getResources().getIdentifier(name.substring(dot + 1), name.substring(0, dot), activity.getPackageName());
    }
}
