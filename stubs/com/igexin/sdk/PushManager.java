// Stand-in for the Getui push SDK's PushManager: starts the app's push service and keeps where pushes go and the feedback sent.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    volatile Class<? extends GTIntentService> intentService;
    /** Feedback sent, as "taskId/messageId/actionId". */
    public final List<String> feedback = new CopyOnWriteArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    // Starts the PushService subclass that the app's manifest declares.
    public void initialize(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                if (PushService.class.isAssignableFrom(Class.forName(service.name))) {
                    context.startService(new Intent().setClassName(context, service.name));
                }
            }
        } catch (Exception e) {
            Log.w("PushManager", "no push service", e);
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedback.add(taskId + "/" + messageId + "/" + actionId);
        Log.i("PushManager", "feedback " + taskId + "/" + messageId + "/" + actionId);
        // Always reports success; the real SDK's return value says whether the feedback could be
        // sent.
        return true;
    }
}
