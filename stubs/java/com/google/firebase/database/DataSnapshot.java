// Stand-in for Firebase Realtime Database (firebase-database, not served here): only the members
// this project calls. A snapshot holds the node's JSON as the server sent it.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The node's value as the type the indicator names, or null when the node does not exist. */
    public <T> T getValue(GenericTypeIndicator<T> t) {
        if (value == null || value.isJsonNull()) return null;
        Type superclass = t.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Not a direct subclass of GenericTypeIndicator: " + superclass);
        }
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        // Gson maps by field name, unlike Firebase, which maps through getters, setters and
        // @PropertyName.
        return GSON.fromJson(value, type);
    }
}
