package stubs.companyapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zalmera.ssolib.contentprovider.SSOProviderClient;

import java.lang.reflect.Method;

/**
 * Stand-in for installing one of the company's other apps, which are not part of this project, on
 * the Robolectric device: its package, a launcher activity that also answers its deep-link scheme,
 * and its SSO provider ({@link SSOProviderStandIn}) at the authority the ssolib clients address.
 * Robolectric is on the classpath only when the run or the tests start the app, so it is reached
 * by reflection here.
 */
public final class CompanyApps {

    private CompanyApps() {
    }

    /** Installs the app; scheme is the deep-link scheme without ':' (e.g. "kolonappsdev"), or null. */
    public static void install(Context context, String packageName, String scheme) {
        try {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = packageName;
            packageInfo.applicationInfo = new ApplicationInfo();
            packageInfo.applicationInfo.packageName = packageName;
            packageInfo.applicationInfo.enabled = true;

            Object shadowPackageManager = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, context.getPackageManager());
            call(shadowPackageManager, "installPackage", new Class<?>[]{PackageInfo.class}, packageInfo);

            ComponentName activity = new ComponentName(packageName, packageName + ".MainActivity");
            call(shadowPackageManager, "addActivityIfNotPresent", new Class<?>[]{ComponentName.class}, activity);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            addIntentFilter(shadowPackageManager, activity, launcher);
            if (scheme != null) {
                IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
                view.addCategory(Intent.CATEGORY_DEFAULT);
                view.addCategory(Intent.CATEGORY_BROWSABLE);
                view.addDataScheme(scheme);
                addIntentFilter(shadowPackageManager, activity, view);
            }

            Class.forName("org.robolectric.Robolectric")
                    .getMethod("setupContentProvider", Class.class, String.class)
                    .invoke(null, SSOProviderStandIn.class, SSOProviderClient.contentUri(packageName).getAuthority());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("installing " + packageName + " needs Robolectric", e);
        }
    }

    private static void addIntentFilter(Object shadowPackageManager, ComponentName activity, IntentFilter filter)
            throws ReflectiveOperationException {
        call(shadowPackageManager, "addIntentFilterForActivity", new Class<?>[]{ComponentName.class, IntentFilter.class}, activity, filter);
    }

    private static void call(Object target, String name, Class<?>[] types, Object... arguments) throws ReflectiveOperationException {
        target.getClass().getMethod(name, types).invoke(target, arguments);
    }
}
