// Stand-in for the device's package installer, for tests and the start command. The app hands an
// APK to the installer with an ACTION_VIEW intent (Robolectric only records the started intent);
// this reads the package through the intent's URI (a FileProvider content: URI, or a file: URI)
// as the installer would, takes its package name and version from the archive's
// AndroidManifest.xml, installs it on the Robolectric device and, when the app replaced itself,
// sends it ACTION_MY_PACKAGE_REPLACED.
package stubs.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class PackageInstallerStandIn {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern VERSION_NAME = Pattern.compile("\\bandroid:versionName\\s*=\\s*\"([^\"]*)\"");

    private PackageInstallerStandIn() {
    }

    /**
     * Installs the APK an install intent offers; returns its package name, or null when the intent
     * is not an APK install or the file cannot be read or parsed (the installer's "problem parsing
     * the package").
     */
    public static String install(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null
                || !APK_MIME_TYPE.equals(intent.getType())) {
            return null;
        }
        String manifest;
        try (InputStream in = context.getContentResolver().openInputStream(intent.getData())) {
            manifest = in == null ? null : manifestOf(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (manifest == null) return null;
        // The manifest is read as UTF-8 text, so only an archive with a plain-text
        // AndroidManifest.xml gives a package; the device's installer parses the compiled binary
        // manifest.
        Matcher pkg = PACKAGE.matcher(manifest);
        if (!pkg.find()) return null;
        String packageName = pkg.group(1);
        Matcher version = VERSION_NAME.matcher(manifest);
        String versionName = version.find() ? version.group(1) : null;

        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
                    | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            info.applicationInfo.enabled = true;
        }
        info.versionName = versionName;
        // Installs at once, with no user confirmation and no signature check, both of which the
        // device's installer requires.
        Shadows.shadowOf(pm).installPackage(info);
        if (packageName.equals(context.getPackageName())) {
            context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(packageName));
        }
        return packageName;
    }

    /** The text of the archive's AndroidManifest.xml, or null when it is not a ZIP with one. */
    private static String manifestOf(InputStream apk) throws IOException {
        ZipInputStream zip = new ZipInputStream(apk);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            if (entry.getName().equals("AndroidManifest.xml")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                zip.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
