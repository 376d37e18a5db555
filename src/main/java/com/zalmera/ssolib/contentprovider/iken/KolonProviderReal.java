package com.zalmera.ssolib.contentprovider.iken;

import android.content.Context;

import com.zalmera.ssolib.contentprovider.SSOProviderClient;

/** SSO values in the provider of the iken app production build (the global package when the regular one is not installed). */
public class KolonProviderReal {

    /**
     * Reads from the regular production package if installed, otherwise from the global one.
     */
    public static String getEx(Context context, String column) {
        return SSOProviderClient.get(context, column, "com.zalmera.ikenapp2", "com.zalmera.ikenapp2g");
    }

    /**
     * Writes go to the same package getEx would read from.
     */
    public static void putEx(Context context, String column, String value) {
        SSOProviderClient.put(context, column, value, "com.zalmera.ikenapp2", "com.zalmera.ikenapp2g");
    }
}
