// Stand-in for Google's push service (Firebase Cloud Messaging registration), which can't be
// reached here. firebase-messaging asks a FirebaseInstanceIdInternal, when one is registered, for
// the push token (FirebaseMessaging.getToken() delegates to getTokenTask()); this one hands out a
// token made on the device and kept in SharedPreferences until deleteToken. Registered by
// LocalInstanceIdRegistrar through the manifest's ComponentDiscoveryService meta-data.
package stubs.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalInstanceId implements FirebaseInstanceIdInternal {
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences prefs;
    private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();

    LocalInstanceId(Context context, String appName) {
        prefs = context.getSharedPreferences("stub_fcm_" + appName, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized String getId() {
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** The current token; a new one (announced to the listeners) when there is none. */
    @Override
    public String getToken() {
        String token;
        synchronized (this) {
            token = prefs.getString(KEY_TOKEN, null);
            if (token != null) return token;
            token = getId() + ":APA91b" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        for (NewTokenListener l : listeners) l.onNewToken(token);
        return token;
    }

    @Override
    public Task<String> getTokenTask() {
        return Tasks.forResult(getToken());
    }

    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        prefs.edit().remove(KEY_TOKEN).apply();
    }

    @Override
    public void addNewTokenListener(NewTokenListener listener) {
        listeners.add(listener);
    }
}
