// Stand-in for Firebase Realtime Database (firebase-database, not served here): only the members
// this project calls. A value listener is a background thread that reads GET <url>/<path>.json,
// then long-polls GET <url>/<path>.json?since=<X-Version> for changes, and tells the listener the
// first value and every changed value on the main looper, until the listener is removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DatabaseReference {
    private static final List<Watch> WATCHES = new CopyOnWriteArrayList<>();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The node at a path below this one ("a/b" or "a"). */
    public DatabaseReference child(String pathString) {
        // This accepts any path, unlike Firebase, which throws DatabaseException for a path
        // holding '.', '#', '$', '[' or ']'.
        String sub = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? sub : path + "/" + sub);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Watch watch = new Watch(this, listener);
        WATCHES.add(watch);
        watch.thread.start();
        return listener;
    }

    /** Stops every watch of this listener on this node; nothing is delivered to it afterwards. */
    public void removeEventListener(ValueEventListener listener) {
        for (Watch watch : WATCHES) {
            if (watch.listener == listener && watch.ref.database == database && watch.ref.path.equals(path)) {
                watch.stop();
                WATCHES.remove(watch);
            }
        }
    }

    private static final class Watch implements Runnable {
        final DatabaseReference ref;
        final ValueEventListener listener;
        final Thread thread;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean stopped;
        private volatile HttpURLConnection connection;

        Watch(DatabaseReference ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
            this.thread = new Thread(this, "firebase-database " + ref.path);
            this.thread.setDaemon(true);
        }

        void stop() {
            stopped = true;
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
            thread.interrupt();
        }

        @Override
        public void run() {
            String version = null;
            JsonElement last = null;
            boolean delivered = false;
            long retry = 500;
            while (!stopped) {
                try {
                    String url = ref.database.getUrl() + "/" + ref.path + ".json"
                            + (version == null ? "" : "?since=" + version);
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    connection = c;
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(30000);
                    int code = c.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        // Like a rule refusing the read: the listener is cancelled and removed.
                        c.disconnect();
                        cancel(new DatabaseError("HTTP " + code + " for " + ref.path));
                        return;
                    }
                    String body;
                    try (InputStream in = c.getInputStream()) {
                        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    String next = c.getHeaderField("X-Version");
                    c.disconnect();
                    JsonElement value = JsonParser.parseString(body);
                    if (!delivered || !value.equals(last)) {
                        delivered = true;
                        last = value;
                        deliver(value);
                    }
                    // A server without versions is polled again after a pause.
                    if (next == null) Thread.sleep(1000);
                    version = next;
                    retry = 500;
                } catch (IOException | RuntimeException e) {
                    // Offline: keeps trying, as the real client does.
                    if (stopped) return;
                    try {
                        Thread.sleep(retry);
                    } catch (InterruptedException ie) {
                        return;
                    }
                    retry = Math.min(retry * 2, 5000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private void deliver(JsonElement value) {
            DataSnapshot snapshot = new DataSnapshot(value);
            main.post(() -> {
                if (!stopped) listener.onDataChange(snapshot);
            });
        }

        private void cancel(DatabaseError error) {
            WATCHES.remove(this);
            main.post(() -> {
                if (!stopped) {
                    stopped = true;
                    listener.onCancelled(error);
                }
            });
        }
    }
}
