package com.zalmera.ssolib.contentprovider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * The query and update code the provider clients share. Each company app keeps the SSO values
 * (AUTOLOGIN, SAVEID, APPLINK, ID, PW, PARAM) as the columns of one row at
 * content://&lt;package&gt;.provider/sso.
 */
public final class SSOProviderClient {

    public static final String AUTHORITY_SUFFIX = ".provider";
    public static final String PATH = "sso";

    private SSOProviderClient() {
    }

    public static Uri contentUri(String packageName) {
        return Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + packageName + AUTHORITY_SUFFIX + "/" + PATH);
    }

    // The first installed package of the list, otherwise the first one. Only the iken app gives
    // two, its regular and its global package, in the order SSOUtils.findIkenApp checks them.
    private static String target(Context context, String... packageNames) {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : packageNames) {
            try {
                packageManager.getApplicationInfo(packageName, 0);
                return packageName;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next one
            }
        }
        // At least one name is required. When none is installed, the first is used anyway, and get
        // returns "" if no provider answers the query.
        return packageNames[0];
    }

    // Never null: SSOUtils tests the result with isEmpty(). A missing row or column gives "".
    public static String get(Context context, String column, String... packageNames) {
        Cursor cursor = context.getContentResolver().query(
                contentUri(target(context, packageNames)), new String[]{column}, null, null, null);
        if (cursor == null) {
            return "";
        }
        try {
            int index = cursor.getColumnIndex(column);
            // A missing column, an empty cursor and a SQL NULL all give "", the same as a stored
            // empty value.
            if (index < 0 || !cursor.moveToFirst() || cursor.isNull(index)) {
                return "";
            }
            return cursor.getString(index);
        } finally {
            // Also runs on the early returns inside the try.
            cursor.close();
        }
    }

    // The row is created on the first write, when the update finds nothing to change.
    public static void put(Context context, String column, String value, String... packageNames) {
        Uri uri = contentUri(target(context, packageNames));
        ContentValues values = new ContentValues();
        values.put(column, value);
        // With no selection the update covers the single row; a count of 0 means that row is not
        // there yet.
        if (context.getContentResolver().update(uri, values, null, null) == 0) {
            context.getContentResolver().insert(uri, values);
        }
    }
}
