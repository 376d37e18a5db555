package so.rework.app.data

import android.content.Intent
import android.net.Uri

import so.rework.app.data.model.KolonEnv

/**
 * Two environment presets; EnvironmentManagerImpl picks kolonDevEnv when AppInfo.devMode is true,
 * otherwise kolonEnv.
 */
object KolonDefs {
    /**
     * The setting kolon.server (a base URL such as http://127.0.0.1:8080/) points the API, notice and
     * hosting URLs of both presets at another server; without it the URLs below stay.
     */
    private val server: String? = System.getProperty("kolon.server")

    val kolonDevEnv = KolonEnv(
        commonUrl = server?.let { "${it}common/v2/api/" } ?: "https://appdev.example/common/v2/api/",
        fbRealtimeDbUrl = server ?: "https://notice-db.example/",
        fbHostingUrl = server ?: "https://hosting.example/",
        packageName = "com.zalmera.mail2adev",
        appSchema = "mail2dev", // Deeplink to open app ex) mail2dev://todo
        mailAppIntent = Intent().apply {
            data = Uri.parse("kolonappsdev://?appid=45")
            action = Intent.ACTION_VIEW
            // NEW_TASK lets this intent be started from a non-Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        },
        kolonAppIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("https://appdev.example")
        }
    )

    /**
     * Shares the notice and hosting URLs with the dev preset; only the API, package, schema and
     * intents differ.
     */
    val kolonEnv = KolonEnv(
        commonUrl = server?.let { "${it}common/v2/api/" } ?: "https://apps.example/common/v2/api/",
        fbRealtimeDbUrl = server ?: "https://notice-db.example/",
        fbHostingUrl = server ?: "https://hosting.example/",
        packageName = "com.zalmera.mail2a",
        appSchema = "mail2",
        mailAppIntent = Intent().apply {
            data = Uri.parse("kolonapps://?appid=45")
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        },
        kolonAppIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("https://webapp.example")
        }
    )

}
