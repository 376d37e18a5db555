// Stand-in for Firebase Realtime Database (firebase-database, not served here): only the members
// this project calls. Subclassed as object : GenericTypeIndicator<T>() {} to name T at run time.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
