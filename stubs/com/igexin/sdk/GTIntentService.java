// Stand-in for the Getui push SDK's GTIntentService: turns the Intent it is started with into one callback.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    /** "message" (taskId, messageId, payload bytes), "clientId" (clientId), "click" (content) or "online" (online). */
    public static final String EXTRA_EVENT = "gt_event";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
        switch (String.valueOf(bundle.getString(EXTRA_EVENT))) {
            case "message":
                onReceiveMessageData(this, new GTTransmitMessage(bundle.getString("taskId", ""), bundle.getString("messageId", ""), bundle.getByteArray("payload")));
                break;
            case "clientId":
                onReceiveClientId(this, bundle.getString("clientId", ""));
                break;
            case "click":
                onNotificationMessageClicked(this, new GTNotificationMessage(bundle.getString("content")));
                break;
            case "online":
                onReceiveOnlineState(this, bundle.getBoolean("online"));
                break;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);
}
