// Stand-in for the Getui push SDK's PushService: pushes arrive here and go on to the registered GTIntentService.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<?> target = PushManager.getInstance().intentService;
        if (intent != null && target != null && intent.hasExtra(GTIntentService.EXTRA_EVENT)) {
            startService(new Intent(intent).setClass(this, target));
        }
        return START_STICKY;
    }
}
