// Stand-in for Firebase Realtime Database (firebase-database, not served here): only the members
// this project calls. It reads the database through its REST form (GET <url>/<path>.json), as the
// API server replacement (stubs.server.ApiServer) serves the notice tree.
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One database, named by its URL (e.g. http://127.0.0.1:PORT/); the same instance per URL. */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new ConcurrentHashMap<>();

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /** Like the real one, throws for a URL that is not http(s). */
    public static FirebaseDatabase getInstance(String url) {
        // This needs no initialized FirebaseApp, unlike Firebase, whose getInstance fails without
        // a default app.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new IllegalArgumentException("Invalid database URL: " + url);
        }
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return INSTANCES.computeIfAbsent(base, FirebaseDatabase::new);
    }

    /** The root node. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    String getUrl() {
        return url;
    }
}
