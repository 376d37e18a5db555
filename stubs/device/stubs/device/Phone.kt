// Stand-in for the phone and its launcher, for the start command: Robolectric (SDK 35) is the
// device. main() starts the API server replacement as a process on this machine, points the app at
// it (kolon.server), then boots the app from its manifest, taps its launcher icon, and prints what
// the app does: dialogs and their texts, activities and intents started, the server's requests.
// Options (-D): companion, kolonapp (true/false: which other apps are installed), update
// (none/web/app: what the server offers), button (ok/cancel: what is pressed on a dialog).
package stubs.device

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowProcess
import stubs.companyapps.CompanyApps
import stubs.system.DownloadManagerStandIn
import stubs.system.PackageInstallerStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Phone {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val button = System.getProperty("button", "ok")
    private val seenDialogs = HashSet<DialogFragment>()
    private var screenshotTaken = false

    @Test
    fun run() {
        if (System.getProperty("companion", "true").toBoolean()) install("com.zalmera.mail2adev", "mail2dev")
        if (System.getProperty("kolonapp", "false").toBoolean()) install("com.zalmera.kolonappsdev", "kolonappsdev")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        say("tap the launcher icon: ${launch.component!!.className}")
        var controller: ActivityController<Activity>? = start(launch)
        val deadline = System.currentTimeMillis() + 20_000
        while (controller != null && System.currentTimeMillis() < deadline) {
            val current = controller.get()
            step()
            handleDialogs(current)
            val started = shadowOf(app).nextStartedActivity
            if (started != null) {
                val target = started.component?.className
                if (started.component?.packageName == app.packageName && target != null) {
                    say("the app starts its own activity $target")
                    controller.pause()
                    controller = start(started)
                } else {
                    say("the app starts: $started${started.dataString?.let { " (data $it)" } ?: ""}")
                    PackageInstallerStandIn.install(app, started)?.let { say("the package installer installed $it") }
                }
            } else if (current.isFinishing) {
                say("${current.javaClass.simpleName} finished")
                controller = null
            }
        }
        if (!screenshotTaken) screenshot()
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) say("the app ended its process")
    }

    /** Puts a company app on the device that answers VIEW <scheme>://. */
    private fun install(pkg: String, scheme: String) {
        CompanyApps.install(app, pkg, scheme)
        say("installed $pkg (answers $scheme://)")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): ActivityController<Activity> {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper and lets background work (network, downloads) go on for a moment. */
    private fun step() {
        if (DownloadManagerStandIn.performEnqueued(app) > 0) say("the download manager fetched the enqueued downloads")
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    private fun handleDialogs(activity: Activity) {
        val fm = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        for (dialog in dialogsOf(fm)) {
            val view = dialog.dialog?.window?.decorView ?: continue
            if (!seenDialogs.add(dialog)) continue
            step()
            say("dialog ${dialog.javaClass.simpleName}: " + texts(view).joinToString(" | "))
            screenshot()
            val id = if (button == "ok") com.zalmera.kolonbase.R.id.tv_ok else com.zalmera.kolonbase.R.id.tv_close
            val target = view.findViewById<View>(id)
            if (target != null && target.visibility == View.VISIBLE) {
                say("press \"${(target as? TextView)?.text ?: button}\"")
                target.performClick()
            } else {
                say("press back")
                // On a real device a back press cancels a dialog only when it is cancelable,
                // whereas cancel() here closes it even when it is not.
                dialog.dialog?.cancel()
            }
        }
    }

    private fun dialogsOf(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap {
        (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogsOf(it.childFragmentManager)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws every window over a plain home screen, dialogs placed by their gravity, into target/screen.png. */
    private fun screenshot() {
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(0x2B, 0x3A, 0x4A)) // the home screen behind the app's windows
        val roots: List<View> = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")
        for (root in roots.filter { it.isAttachedToWindow || it.width > 0 }) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val frame = Rect()
            Gravity.apply(lp?.gravity ?: Gravity.CENTER, root.width, root.height, Rect(0, 0, bitmap.width, bitmap.height), frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("screen", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        screenshotTaken = true
        say("screen written to $file")
    }

    companion object {
        fun say(line: String) = println("phone: $line")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ProcessBuilder(
                File(System.getProperty("java.home"), "bin/java").path, "-cp", System.getProperty("java.class.path"),
                "stubs.server.ApiServer", "0", "update=" + System.getProperty("update", "none")
            ).redirectErrorStream(true).start()
            val lines = server.inputStream.bufferedReader()
            val base = lines.readLine()
            System.setProperty("kolon.server", base)
            say("API server replacement at $base")
            Thread { runCatching { lines.forEachLine { println("server: $it") } } }.apply { isDaemon = true }.start()
            val result = try {
                JUnitCore().run(Phone::class.java)
            } finally {
                Thread.sleep(300)
                server.destroy()
            }
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
