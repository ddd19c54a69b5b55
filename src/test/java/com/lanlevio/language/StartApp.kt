/*
 * Follows the app's launch chain: each activity is built from the intent the previous one started,
 * given five seconds of main-looper time, drawn and saved as a numbered PNG. The walk ends when no
 * activity was started or after five screens.
 */
package com.lanlevio.language

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start under Robolectric (README: mvn -B test -Dtest=StartApp): launches the launcher
 * activity as Android does, follows every activity it starts, and writes a PNG of each screen to
 * target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        // TranslateServer is started before the first screen opens.
        com.lanlevio.language.stubs.TranslateServer.start()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val dir = File("target/screens").apply { mkdirs() }
        var n = 0
        while (intent != null && n < 5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // 10 × 500 ms = 5 s of looper time, so posts delayed by up to 5 s run before the
            // screen is drawn.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }
            val root = activity.window.decorView
            // createBitmap rejects a zero size, which a decor view that was never laid out would
            // give.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            root.draw(Canvas(bitmap))
            val file = File(dir, "${++n}-${cls.simpleName}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: $file")
            // Only one started intent is taken per screen; null ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
    }
}
