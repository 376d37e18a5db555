package stubs.companyapps;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the SSO content provider of the company's other apps (Kolon Apps, iken, mail, talk,
 * sign, OneHR), which are not part of this project. Like them it keeps one row of login values,
 * column by column, here in memory for as long as the app is installed on the Robolectric device.
 */
public class SSOProviderStandIn extends ContentProvider {

    private final Map<String, String> row = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : row.keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!row.isEmpty()) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (row.isEmpty()) {
            return 0;
        }
        store(values);
        return 1;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        store(values);
        return uri;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = row.isEmpty() ? 0 : 1;
        row.clear();
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void store(ContentValues values) {
        for (String key : values.keySet()) {
            row.put(key, values.getAsString(key));
        }
    }
}
