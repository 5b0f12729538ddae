// Stand-in for com.google.firebase.appindexing.FirebaseAppIndex (firebase-appindexing), which no
// registry serves. Nothing is indexed on the device; each call completes at once.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseAppIndex {
    private static final FirebaseAppIndex instance = new FirebaseAppIndex() {
    };

    public static synchronized FirebaseAppIndex getInstance() {
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        return Tasks.forResult(null);
    }

    public Task<Void> removeAll() {
        return Tasks.forResult(null);
    }
}
