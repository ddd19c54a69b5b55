package com.lanlevio.language.misc

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.AppTest
import org.robolectric.Shadows.shadowOf

/** Shared steps of the phrasebook, history, contact, learning and document tests. */
abstract class MiscTest : AppTest() {
    /** The row view at [pos] of a laid-out list. */
    fun RecyclerView.row(pos: Int) = findViewHolderForAdapterPosition(pos)!!.itemView

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
