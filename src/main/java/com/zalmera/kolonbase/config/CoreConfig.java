package com.zalmera.kolonbase.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Library settings kept on the device (SharedPreferences), so they survive restarts: screenshot
 * blocking from the permission check, the last login user when "save ID" is on, and the recent
 * employee-search keywords. createInstance must run first (KolonCore.initKolonCore does it).
 */
public class CoreConfig {
    private static final String PREF_NAME = "kolonbase_core_config";
    private static final String KEY_BLOCK_SCREENSHOT = "block_screenshot";
    private static final String KEY_LAST_LOGIN_USER = "last_login_user";
    private static final String KEY_RECENT_KEYWORD = "recent_keyword";

    /** The instance made by createInstance; also read as getInstance(). */
    public static CoreConfig instance;

    private final SharedPreferences prefs;

    /**
     * The application context keeps this long-lived instance from holding on to an Activity.
     */
    private CoreConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Creates the instance once; later calls keep the first one. */
    public static synchronized CoreConfig createInstance(Context context) {
        // Synchronized so two first calls can't build two instances; getInstance is not, and it
        // returns null before createInstance.
        if (instance == null) {
            instance = new CoreConfig(context);
        }
        return instance;
    }

    public static CoreConfig getInstance() {
        // Null until createInstance has run.
        return instance;
    }

    public boolean isBlockScreenShot() {
        return prefs.getBoolean(KEY_BLOCK_SCREENSHOT, false);
    }

    public void setBlockScreenShot(boolean block) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        prefs.edit().putBoolean(KEY_BLOCK_SCREENSHOT, block).apply();
    }

    public String getLastLoginUser() {
        // Null when no user has been saved.
        return prefs.getString(KEY_LAST_LOGIN_USER, null);
    }

    public void setLastLoginUser(String userId) {
        prefs.edit().putString(KEY_LAST_LOGIN_USER, userId).apply();
    }

    public String getRecentKeywordString() {
        // Null when nothing was stored; the keywords are kept as one string, in whatever format
        // the caller writes.
        return prefs.getString(KEY_RECENT_KEYWORD, null);
    }

    public void setRecentKeywordString(String keywords) {
        prefs.edit().putString(KEY_RECENT_KEYWORD, keywords).apply();
    }
}
