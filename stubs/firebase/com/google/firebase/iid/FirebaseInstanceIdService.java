// Stand-in for the old Firebase Instance ID service (com.google.firebase:firebase-iid), which no
// registry serves: the service the app's FCM registration service extends; it reaches no server.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
