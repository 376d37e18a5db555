package stubs.companyapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zalmera.ssolib.contentprovider.SSOProviderClient;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Stand-in for installing one of the company's other apps, which are not part of this project, on
 * the Robolectric device: its package, a launcher activity that also answers its deep-link scheme,
 * and its SSO provider ({@link SSOProviderStandIn}) at the authority the ssolib clients address.
 */
public final class CompanyApps {

    private CompanyApps() {
    }

    /** Installs the app; scheme is the deep-link scheme without ':' (e.g. "kolonappsdev"), or null. */
    public static void install(Context context, String packageName, String scheme) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.enabled = true;
        ShadowPackageManager packageManager = Shadows.shadowOf(context.getPackageManager());
        packageManager.installPackage(packageInfo);

        ComponentName activity = new ComponentName(packageName, packageName + ".MainActivity");
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(activity, launcher);
        if (scheme != null) {
            IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
            view.addCategory(Intent.CATEGORY_DEFAULT);
            view.addCategory(Intent.CATEGORY_BROWSABLE);
            view.addDataScheme(scheme);
            packageManager.addIntentFilterForActivity(activity, view);
        }
        Robolectric.setupContentProvider(SSOProviderStandIn.class, SSOProviderClient.contentUri(packageName).getAuthority());
    }
}
