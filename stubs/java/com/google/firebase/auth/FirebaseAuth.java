// Stand-in for Firebase Auth: keeps this process's signed-in user in memory; a credential signs in a user made from it; listeners hear each change.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Application app = ActivityThread.currentApplication();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser user;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    // One per process, that is per Application (each Robolectric test starts a new one).
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null || instance.app != ActivityThread.currentApplication()) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // Sign-in finishes and listeners run before the task is returned, whereas Firebase
            // signs in asynchronously after its server checks the credential.
            user = userOf(credential);
        } catch (JSONException | RuntimeException e) {
            return new Task<>(null, new FirebaseException("The supplied auth credential is malformed: " + e.getMessage()));
        }
        changed();
        return new Task<>(new AuthResult() { }, null);
    }

    // A Google id token carries the account's claims (name, e-mail); a Facebook access token carries none.
    private static FirebaseUser userOf(AuthCredential credential) throws JSONException {
        JSONObject claims = credential.provider.equals("google.com")
                ? new JSONObject(credential.token) : new JSONObject().put("sub", credential.token);
        String subject = credential.provider + ":" + claims.getString("sub");
        // The uid is a dash-free name UUID of provider and subject, so one account always gets the
        // same uid, whereas Firebase assigns uids itself.
        return new FirebaseUser(UUID.nameUUIDFromBytes(subject.getBytes()).toString().replace("-", ""),
                claims.optString("email"), claims.optString("name", null));
    }

    public void signOut() {
        if (user != null) {
            user = null;
            changed();
        }
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void changed() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
