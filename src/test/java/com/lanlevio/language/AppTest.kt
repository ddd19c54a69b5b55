package com.lanlevio.language

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.lanlevio.language.share.MyApplication
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Base of the Robolectric tests: MyApplication starts Koin for each test, so it is stopped after. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @After
    fun stopApp() {
        stopKoin()
        // Activities of a test are never destroyed; AppCompat would still recreate them on a later
        // test's night-mode change.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Runs what is queued on the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until [done] holds (Room's and the IO threads post back to it), for up to
     * a minute of wall time, which a slow or busy machine meets.
     */
    fun waitUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 60_000_000_000L
        while (System.nanoTime() < end) { idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    inline fun <reified T : Activity> start(intent: Intent = Intent(app, T::class.java)): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
}
