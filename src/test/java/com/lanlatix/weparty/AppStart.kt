package com.lanlatix.weparty

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.frame.router.Router
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as its host runs it: the application class from the manifest, then the launcher
 * activity (or a route or link, as a notification tap would open it), following each activity that
 * one starts, and the last screen saved as a PNG. Not part of the test run: README's start command
 * runs it with -Dtest=AppStart.
 *
 *   -Dstart.route=/path   open a route instead of the launcher
 *   -Dstart.link=uri      open a link (ACTION_VIEW) instead of the launcher
 *   -Dstart.out=file.png  where the screen goes (default target/screen.png)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val route = System.getProperty("start.route")
        val link = System.getProperty("start.link")
        var intent: Intent? = when {
            // The system picks the activity whose filter takes the link.
            !link.isNullOrEmpty() -> Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(app.packageName).let { it.setClassName(app, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name) }
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)
        }
        var shown: Activity? = null
        if (!route.isNullOrEmpty()) {
            // From outside an activity, as a notification's pending intent starts it: in a new task.
            Router.createRequest(app, route).apply { this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }.route()
            intent = shadowOf(app).nextStartedActivity
        }
        for (hop in 0 until 10) {
            val next = intent ?: break
            val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("start: ${activity.javaClass.name}" + if (activity.isFinishing) " (finished)" else "")
            if (!activity.isFinishing) shown = activity
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        val screen = shown ?: error("no activity stayed on screen")
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.out") ?: "target/screen.png").absoluteFile
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${screen.javaClass.name} saved to $out")
    }
}
