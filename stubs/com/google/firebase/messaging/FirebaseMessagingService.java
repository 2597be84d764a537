// Stand-in for firebase-messaging's com.google.firebase.messaging.FirebaseMessagingService (served
// by no reachable registry). A message arrives as the real one does, by an Intent with action
// "com.google.firebase.MESSAGING_EVENT" whose extras are the message (data keys, and
// "gcm.notification.title"/"gcm.notification.body" for the notification part); onStartCommand hands
// it to onMessageReceived. Unlike the real service (a worker thread), it is handled on the thread
// that starts the service, the main thread. Only the members the project calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
