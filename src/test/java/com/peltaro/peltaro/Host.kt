package com.peltaro.peltaro

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import station.Station

/** Width of the image an ImageView shows: 64 for the stand-in's covers, 1024 for the logo. */
fun ImageView.imageWidth() = (drawable as? BitmapDrawable)?.bitmap?.width

/**
 * Does under Robolectric what Android does for the app: starts the station stand-in, creates
 * Picasso's provider, launches the manifest's launcher activity, creates AudioPlayerService and
 * hands its binder to bindService, starts it on startForegroundService and destroys it on
 * stopService; an exception that no thread catches ends the app, and runUntil throws it. Used by the
 * tests and by the start command (Start).
 */
class Host {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<AudioPlayerService>
    private var crash: Throwable? = null
    val activity: MainActivity

    init {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        Station.start()
        Robolectric.setupContentProvider(
            PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso"
        )
        createService()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(app).clearStartedServices() // the radio screen's binding, no start
    }

    val audioService: AudioPlayerService get() = service.get()

    /** Clicks the view with this id name, then does for the service what Android would. */
    fun tap(name: String) {
        val shadow = shadowOf(app)
        val bound = shadow.boundServiceConnections.toMutableList()
        val id = activity.resources.getIdentifier(name, "id", app.packageName)
        activity.findViewById<View>(id).performClick()
        // Robolectric lists each bindService among the started services too: the entries of the
        // bindings that the tap made are no starts.
        val binds = shadow.boundServiceConnections.count { !bound.remove(it) }
        val started = generateSequence { shadow.nextStartedService }.toList()
        started.take(started.size - binds).forEach { service.withIntent(it).startCommand(0, 1) }
        if (shadow.nextStoppedService != null) {
            service.destroy()
            createService()
        }
    }

    /** Runs the main looper until done() holds or the seconds pass; tells whether done() held. */
    fun runUntil(seconds: Long, done: () -> Boolean = { false }): Boolean {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (System.nanoTime() < end) {
            crash?.let { throw AssertionError("the app crashed", it) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** What the screen shows: visible texts, a line for each Recent row, and the player state. */
    fun screen(): String {
        val lines = mutableListOf<String>()
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun walk(view: View) {
            if (!view.isShown) return
            when {
                view.parent is RecyclerView -> lines += "row: " + texts(view).joinToString(" | ")
                view is ProgressBar -> lines += "(progress bar)"
                view is TextView -> lines += texts(view)
                view is ViewGroup -> (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
            }
        }
        walk(activity.window.decorView)
        lines += "player playing: " + SingletonMedia3Player.getInstance(app).isPlaying
        return lines.joinToString("\n")
    }

    companion object {
        /** Serves a copy of the stand-in's data from this folder, so that a test may edit it. */
        fun serveCopy(folder: File) {
            File("stubs/station/data").copyRecursively(folder, overwrite = true)
            System.setProperty("station.data", folder.path)
        }
    }

    private fun createService() {
        service = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.get().onBind(Intent())
        )
    }
}
