// Stand-in for the device's download service, for tests and the start command. Under Robolectric,
// DownloadManager.enqueue only records the request (ShadowDownloadManager); this does what the
// device would do next: fetches each recorded request's URI over HTTP into its destination file,
// records the outcome in the shadow (status, sizes: what DownloadManager.query reports), and
// announces it with DownloadManager.ACTION_DOWNLOAD_COMPLETE to the app. (Robolectric's cursor
// reports the status, but bytes-so-far only through getLong.)
package stubs.system;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class DownloadManagerStandIn {

    private DownloadManagerStandIn() {
    }

    /**
     * Performs every enqueued request that has not finished yet, one after the other, and returns
     * how many it performed. Each ends SUCCESSFUL or FAILED and is announced; the receivers run
     * when the main looper next runs.
     */
    public static int performEnqueued(Context context) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        List<Pending> pending = new ArrayList<>();
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) continue;
                pending.add(new Pending(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)),
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))));
            }
        }
        ShadowDownloadManager shadow = Shadow.extract(downloadManager);
        // Downloads run one at a time on the calling thread, which waits for each; the device's
        // service downloads in the background.
        for (Pending download : pending) {
            ShadowRequest request = Shadow.extract(shadow.getRequest(download.id));
            request.setStatus(DownloadManager.STATUS_RUNNING);
            boolean ok = fetch(download.uri, download.destination, request);
            request.setStatus(ok ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            done.setPackage(context.getPackageName());
            done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.id);
            context.sendBroadcast(done);
        }
        return pending.size();
    }

    private record Pending(long id, String uri, String destination) {
    }

    private static boolean fetch(String source, String destination, ShadowRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            // A failed download records only its status here; the download service also reports a
            // COLUMN_REASON.
            if (connection.getResponseCode() / 100 != 2) return false;
            request.setTotalSize(connection.getContentLengthLong());
            File file = new File(Uri.parse(destination).getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return false;
            long soFar = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    request.setBytesSoFar(soFar);
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
