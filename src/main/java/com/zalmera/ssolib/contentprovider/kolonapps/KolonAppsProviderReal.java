package com.zalmera.ssolib.contentprovider.kolonapps;

import android.content.Context;

import com.zalmera.ssolib.contentprovider.SSOProviderClient;

/** SSO values in the provider of the Kolon Apps production build. */
public class KolonAppsProviderReal {

    /**
     * A single package, so there is no fallback: a missing app gives "".
     */
    public static String getEx(Context context, String column) {
        return SSOProviderClient.get(context, column, "com.zalmera.kolonapps");
    }

    /**
     * Uses the same single package as getEx.
     */
    public static void putEx(Context context, String column, String value) {
        SSOProviderClient.put(context, column, value, "com.zalmera.kolonapps");
    }
}
