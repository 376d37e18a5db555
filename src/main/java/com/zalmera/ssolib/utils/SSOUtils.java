/*
 * Reads one named value from the first of several related apps that is installed and can supply
 * it, and writes a value to every one of them that is installed. Each app has a fixed package
 * name, and each app has two provider classes, one of which is chosen by real. The find methods
 * test whether an app is installed through PackageManager. getKolonProviderValue checks the apps
 * one at a time in a fixed order and stops at the first non-empty answer. putKolonProviderValue
 * checks all of them first and then writes to each installed app on its own.
 */
package com.zalmera.ssolib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class SSOUtils {

    // Asks the provider of each installed app in turn and returns the first non-empty value.
    public static String getKolonProviderValue(Context context, String column, String dev, String real) {

        // Starts empty so each later block can test isEmpty(): a missing app or a failed read
        // leaves it empty, and the next app is tried.
        String strReturn = "";

        try {
            // real picks both the package to look for and the provider class to read. "dev" in any
            // letter case, for example "DEV", selects the class without the Real suffix, and any
            // other string selects the Real one.
            if(findKolonApps(context, real)) {
                if(real.equalsIgnoreCase("dev")) {
                    strReturn = com.zalmera.ssolib.contentprovider.kolonapps.KolonAppsProvider.getEx(context, column);
                } else {
                    strReturn = com.zalmera.ssolib.contentprovider.kolonapps.KolonAppsProviderReal.getEx(context, column);
                }
            }
        } catch (Exception e) {
            // Keeps the result empty after a failure in this provider so the next block still
            // runs; the exception is logged and not rethrown.
            strReturn = "";
            Log.w("SSOUtils", "isFindKolonApps getKolonProviderValue = " + e.toString());
        }

        // Example: if the first app is installed and returns "abc", this block and every later one
        // are skipped and "abc" is returned. If it returns "" or is not installed, this app is
        // asked next.
        if(strReturn.isEmpty()) {
            try {
                if(findIkenApp(context, real)) {
                    if(real.equalsIgnoreCase("dev")) {
                        strReturn = com.zalmera.ssolib.contentprovider.iken.KolonProvider.getEx(context, column);
                    } else {
                        strReturn = com.zalmera.ssolib.contentprovider.iken.KolonProviderReal.getEx(context, column);
                    }
                }
            } catch (Exception e) {
                strReturn = "";
                Log.w("SSOUtils", "isFindIkenApp getKolonProviderValue = " + e.toString());
            }
        }

        // The third app in the fallback order; it is tried only when both earlier apps gave
        // nothing.
        if(strReturn.isEmpty()) {
            try {
                if(findKolonMail(context, real)) {
                    if(real.equalsIgnoreCase("dev")) {
                        strReturn = com.zalmera.ssolib.contentprovider.mail.MailProvider.getEx(context, column);
                    } else {
                        strReturn = com.zalmera.ssolib.contentprovider.mail.MailProviderReal.getEx(context, column);
                    }
                }
            } catch (Exception e) {
                strReturn = "";
                Log.w("SSOUtils", "isFindKolonMail getKolonProviderValue = " + e.toString());
            }
        }

        if(strReturn.isEmpty()) {
            try {
                if(findKolonTalk(context, real)) {
                    if(real.equalsIgnoreCase("dev")) {
                        strReturn = com.zalmera.ssolib.contentprovider.kolontalk.KolonTalkProvider.getEx(context, column);
                    } else {
                        strReturn = com.zalmera.ssolib.contentprovider.kolontalk.KolonTalkProviderReal.getEx(context, column);
                    }
                }
            } catch (Exception e) {
                strReturn = "";
                Log.w("SSOUtils", "isFindKolonTalk getKolonProviderValue = " + e.toString());
            }
        }

        if(strReturn.isEmpty()) {
            try {
                if(findKolonSign(context, real)) {
                    if(real.equalsIgnoreCase("dev")) {
                        strReturn = com.zalmera.ssolib.contentprovider.sign.SignProvider.getEx(context, column);
                    } else {
                        strReturn = com.zalmera.ssolib.contentprovider.sign.SignProviderReal.getEx(context, column);
                    }
                }
            } catch (Exception e) {
                strReturn = "";
                Log.w("SSOUtils", "isFindKolonSign getKolonProviderValue = " + e.toString());
            }
        }

        // Last fallback. If it also gives nothing, the method returns "", so a caller cannot tell
        // "no app installed" from "value is empty".
        if(strReturn.isEmpty()) {
            try {
                if(findKolonOneHR(context, real)) {
                    if(real.equalsIgnoreCase("dev")) {
                        strReturn = com.zalmera.ssolib.contentprovider.onehr.OneHRProvider.getEx(context, column);
                    } else {
                        strReturn = com.zalmera.ssolib.contentprovider.onehr.OneHRProviderReal.getEx(context, column);
                    }
                }
            } catch (Exception e) {
                strReturn = "";
                Log.w("SSOUtils", "isFindOmneHR getKolonProviderValue = " + e.toString());
            }
        }

        return strReturn;
    }

    // Writes the value into the provider of every installed app.
    public static void putKolonProviderValue(Context context, String column, String setValue, String real) {

        // All six installation checks run before any write and outside any try. A null real
        // therefore throws a NullPointerException here, before anything is written. Each check
        // also logs a warning when its package is missing.
        boolean bAppsCheck = findKolonApps(context, real);
        boolean bIkenCheck = findIkenApp(context, real);
        boolean bMailCheck = findKolonMail(context, real);
        boolean bTalkCheck = findKolonTalk(context, real);
        boolean bSignCheck = findKolonSign(context, real);
        boolean bOneHRCheck = findKolonOneHR(context, real);

        // Each write has its own try, so a failure in one provider is logged and the other apps
        // are still written. Nothing is rolled back, so after a partial failure the apps may hold
        // different values.
        if(bAppsCheck == true) {
            try {
                // Uses the same choice as the reader: "dev" in any letter case writes through the
                // class without the Real suffix, and anything else writes through the Real class.
                if (real.equalsIgnoreCase("dev") == false) {
                    com.zalmera.ssolib.contentprovider.kolonapps.KolonAppsProviderReal.putEx(context, column, setValue);

                } else {
                    com.zalmera.ssolib.contentprovider.kolonapps.KolonAppsProvider.putEx(context, column, setValue);

                }
            } catch (Exception e) {
                Log.w("SSOUtils", "isFindKolonApps putKolonProviderValue = " + e.toString());
            }
        }

        if(bIkenCheck == true) {
            try {
                if (real.equalsIgnoreCase("dev") == false) {
                    com.zalmera.ssolib.contentprovider.iken.KolonProviderReal.putEx(context, column, setValue);

                } else {
                    com.zalmera.ssolib.contentprovider.iken.KolonProvider.putEx(context, column, setValue);
                }
            } catch (Exception e) {
                Log.w("SSOUtils", "isFindIkenApp putKolonProviderValue = " + e.toString());
            }
        }

        if(bMailCheck == true) {
            try {
                if(real.equalsIgnoreCase("dev") == false) {
                    com.zalmera.ssolib.contentprovider.mail.MailProviderReal.putEx(context, column, setValue);
                } else {
                    com.zalmera.ssolib.contentprovider.mail.MailProvider.putEx(context, column, setValue);
                }
            } catch (Exception e) {
                Log.w("SSOUtils", "isFindIkenMail putKolonProviderValue = " + e.toString());
            }
        }

        if(bTalkCheck == true) {
            try {
                if (real.equalsIgnoreCase("dev") == false) {
                    com.zalmera.ssolib.contentprovider.kolontalk.KolonTalkProviderReal.putEx(context, column, setValue);

                } else {
                    com.zalmera.ssolib.contentprovider.kolontalk.KolonTalkProvider.putEx(context, column, setValue);
                }
            } catch (Exception e) {
                Log.w("SSOUtils", "isFindKolonTalk putKolonProviderValue = " + e.toString());
            }
        }

        if(bSignCheck == true) {
            try {
                if (real.equalsIgnoreCase("dev") == false) {
                    com.zalmera.ssolib.contentprovider.sign.SignProviderReal.putEx(context, column, setValue);
                } else {
                    com.zalmera.ssolib.contentprovider.sign.SignProvider.putEx(context, column, setValue);
                }
            } catch (Exception e) {
                Log.w("SSOUtils", "isFindKolonSign putKolonProviderValue = " + e.toString());
            }
        }

        // Last write. The method returns nothing, so a caller learns about failed or skipped
        // writes only from the log.
        if(bOneHRCheck == true) {
            try {
                if (real.equalsIgnoreCase("dev") == false) {
                    com.zalmera.ssolib.contentprovider.onehr.OneHRProviderReal.putEx(context, column, setValue);
                } else {
                    com.zalmera.ssolib.contentprovider.onehr.OneHRProvider.putEx(context, column, setValue);
                }
            } catch (Exception e) {
                Log.w("SSOUtils", "isFindOneHR putKolonProviderValue = " + e.toString());
            }
        }
    }

    // Falls back to the global package when the regular one is not installed.
    public static Boolean findIkenApp(Context context, String real) {
        // Boxed Boolean, but the method only ever sets it to true or false, never null.
        Boolean isInstall = false;

        PackageManager packageManager = context.getPackageManager();
        // Two names can be tried here, and this is the first. When real is "dev" in any letter
        // case, its dev form is used instead.
        String packageName = "com.zalmera.ikenapp2";
        if(real.equalsIgnoreCase("dev")) {
            packageName = "com.zalmera.ikenapp2dev";
        }

        try {
            // Used only to test whether the package exists. The returned info is ignored; a
            // NameNotFoundException for an unknown package is what signals that it is absent.
            packageManager.getApplicationInfo(packageName, 0);
            isInstall = true;

        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // Reached only when the first name is not installed. The second name is picked from
            // real in the same way. A miss on the first name is not logged; only a miss on both
            // names is.
            packageName = "com.zalmera.ikenapp2g";
            if(real.equalsIgnoreCase("dev")) {
                packageName = "com.zalmera.ikenapp2gdev";
            }

            try {
                packageManager.getApplicationInfo(packageName, 0);
                isInstall = true;

            } catch (PackageManager.NameNotFoundException nameNotFoundException2) {
                Log.w("SSOUtils", "findGlobalIKENApp nameNotFoundException = " + nameNotFoundException2.toString());
            }
        }

        return isInstall;
    }

    /**
     * Uses the same test as the other find methods but has one package name and no fallback. It
     * returns true only when the chosen name resolves, and otherwise logs a warning and returns
     * false.
     */
    public static Boolean findKolonApps(Context context, String real) {
        Boolean isInstall = false;

        PackageManager packageManager = context.getPackageManager();
        String packageName = "com.zalmera.kolonapps";
        if(real.equalsIgnoreCase("dev")) {
            packageName = "com.zalmera.kolonappsdev";
        }

        try {
            // On newer Android versions the target package must be visible to the calling app, for
            // example through a queries entry in the manifest. Otherwise this throws as if the app
            // were not installed.
            packageManager.getApplicationInfo(packageName, 0);
            isInstall = true;

        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.w("SSOUtils", "findKolonApps nameNotFoundException = " + nameNotFoundException.toString());
        }

        return isInstall;
    }

    /**
     * Same single-name test, applied to the app that getKolonProviderValue tries fourth and
     * putKolonProviderValue writes fourth.
     */
    public static Boolean findKolonTalk(Context context, String real) {
        Boolean isInstall = false;

        PackageManager packageManager = context.getPackageManager();
        String packageName = "com.zalmera.ikentalk";
        if(real.equalsIgnoreCase("dev")) {
            packageName = "com.zalmera.ikentalkdev";
        }

        try {
            packageManager.getApplicationInfo(packageName, 0);
            isInstall = true;

        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.w("SSOUtils", "findKolonTalk nameNotFoundException = " + nameNotFoundException.toString());
        }

        return isInstall;
    }

    /**
     * Same single-name test, for the fifth app in the order used by getKolonProviderValue and
     * putKolonProviderValue.
     */
    public static Boolean findKolonSign(Context context, String real) {
        Boolean isInstall = false;

        PackageManager packageManager = context.getPackageManager();
        String packageName = "com.zalmera.sign2";
        if(real.equalsIgnoreCase("dev")) {
            packageName = "com.zalmera.sign2dev";
        }

        try {
            packageManager.getApplicationInfo(packageName, 0);
            isInstall = true;

        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.w("SSOUtils", "findKolonSign nameNotFoundException = " + nameNotFoundException.toString());
        }

        return isInstall;
    }

    /**
     * Same single-name test, for the app that is read and written third, after the two earlier
     * ones.
     */
    public static Boolean findKolonMail(Context context, String real) {
        Boolean isInstall = false;

        PackageManager packageManager = context.getPackageManager();
        String packageName = "com.zalmera.mail2a";
        if(real.equalsIgnoreCase("dev")) {
            packageName = "com.zalmera.mail2adev";
        }

        try {
            packageManager.getApplicationInfo(packageName, 0);
            isInstall = true;

        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.w("SSOUtils", "findKolonMail nameNotFoundException = " + nameNotFoundException.toString());
        }

        return isInstall;
    }

    /**
     * Same single-name test, for the app that getKolonProviderValue asks last, so its value is
     * used only when every earlier app gave "".
     */
    public static Boolean findKolonOneHR(Context context, String real) {
        Boolean isInstall = false;

        PackageManager packageManager = context.getPackageManager();
        String packageName = "com.zalmera.onehr";
        if(real.equalsIgnoreCase("dev")) {
            packageName = "com.zalmera.onehrdev";
        }

        try {
            packageManager.getApplicationInfo(packageName, 0);
            isInstall = true;

        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.w("SSOUtils", "findKolonOneHR nameNotFoundException = " + nameNotFoundException.toString());
        }

        return isInstall;
    }
}
