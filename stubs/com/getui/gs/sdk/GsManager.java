// Stand-in for the Getui analytics SDK's GsManager: once started, the profile and events are kept here and logged.
package com.getui.gs.sdk;

import android.content.Context;
import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();

    private volatile boolean started;
    public volatile JSONObject profile;
    /** Events tracked, as "eventId" or "eventId {properties}". */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        started = true;
    }

    public void setProfile(JSONObject profile) {
        if (record("profile " + profile)) this.profile = profile;
    }

    public void onEvent(String eventId) {
        if (record(eventId)) events.add(eventId);
    }

    public void onEvent(String eventId, JSONObject properties) {
        if (record(eventId + " " + properties)) events.add(eventId + " " + properties);
    }

    // Before init nothing is kept.
    private boolean record(String what) {
        Log.i("GsManager", (started ? "" : "dropped, not started: ") + what);
        return started;
    }
}
