// Stand-in for Firebase Realtime Database (firebase-database, not served here): only the members
// this project calls.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
