package com.lanlevio.language.misc

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.AppTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the phrasebook, history, contact, learning and document tests. */
abstract class MiscTest : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds (work on Room's and the IO threads posts back). */
    fun waitUntil(done: () -> Boolean) {
        repeat(500) { idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    inline fun <reified T : Activity> start(intent: Intent = Intent(app, T::class.java)): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

    /** The row view at [pos] of a laid-out list. */
    fun RecyclerView.row(pos: Int) = findViewHolderForAdapterPosition(pos)!!.itemView

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
