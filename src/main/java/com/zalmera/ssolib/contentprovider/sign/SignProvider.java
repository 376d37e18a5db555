package com.zalmera.ssolib.contentprovider.sign;

import android.content.Context;

import com.zalmera.ssolib.contentprovider.SSOProviderClient;

/** SSO values in the provider of the sign app dev build. */
public class SignProvider {

    /**
     * A single package, so there is no fallback: a missing app gives "".
     */
    public static String getEx(Context context, String column) {
        return SSOProviderClient.get(context, column, "com.zalmera.sign2dev");
    }

    /**
     * Uses the same single package as getEx.
     */
    public static void putEx(Context context, String column, String value) {
        SSOProviderClient.put(context, column, value, "com.zalmera.sign2dev");
    }
}
