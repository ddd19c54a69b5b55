/*
 * Checks the history screen against the "History" JSON list in the "mPref" preferences. save
 * writes input and result pairs oldest first before the screen starts, so the screen reads them
 * when it is created. The screen shows them newest first, and a row's popup copies the result,
 * shares it or deletes the entry. Deleting writes the list back in stored order, and rows that
 * only hold ads are not stored. The tall screen qualifier lays out every row, so row() finds a
 * holder at each position used.
 */
package com.lanlevio.language.misc

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanlevio.language.R
import com.lanlevio.language.activity.HistoryActivity
import com.lanlevio.language.model.SearchData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h2000dp")
class HistoryTest : MiscTest() {
    private val prefs get() = app.getSharedPreferences("mPref", Context.MODE_PRIVATE)

    /** Stores the history as the translation screen does: pairs of input and result, oldest first. */
    private fun save(vararg texts: String) = prefs.edit().putString("History", Gson().toJson(
        texts.toList().chunked(2).map { SearchData().apply { searchText = it[0]; resultText = it[1] } })).commit()

    /**
     * Reads back only each entry's input, in stored order.
     */
    private fun stored() =
        Gson().fromJson(prefs.getString("History", ""), Array<SearchData>::class.java).map { it.searchText }

    private fun HistoryActivity.list() = findViewById<RecyclerView>(R.id.rv_historylist)

    /** Opens the popup of the row at [pos] and taps its entry [item]. */
    private fun HistoryActivity.popup(pos: Int, item: Int) {
        // The row's delete icon opens a popup window, and the entry is tapped in the latest popup
        // shown.
        list().row(pos).findViewById<View>(R.id.deleteIcon).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
        idle()
    }

    @Test
    fun historyShowsNewestFirstAndItsPopupCopiesSharesAndDeletes() {
        // With nothing stored, the empty-list text is shown.
        assertEquals(View.VISIBLE, start<HistoryActivity>().findViewById<View>(R.id.txt_empty).visibility)

        // "cat" is stored last, so it is shown first.
        save("hello", "hola", "cat", "gato")
        val screen = start<HistoryActivity>()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.txt_empty).visibility)
        val row = screen.list().row(0)
        assertEquals("cat" to "gato", row.findViewById<TextView>(R.id.item_input).text.toString() to
            row.findViewById<TextView>(R.id.item_result).text.toString())

        // Entry 1 copies the row's result to the clipboard.
        screen.popup(0, R.id.clickItem1)
        assertEquals("gato", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // Entry 2 starts a chooser that wraps a send intent carrying the result text.
        screen.popup(0, R.id.clickItem2)
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("gato", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Entry 3 deletes row 0 ("cat"), leaving only "hello" stored and shown.
        screen.popup(0, R.id.clickItem3)
        assertEquals(listOf("hello"), stored())
        assertEquals("hello", screen.list().row(0).findViewById<TextView>(R.id.item_input).text.toString())
    }

    @Test
    fun deletingBelowAnAdRowRemovesThatEntryAndStoresNoAd() {
        save("a", "1", "b", "2", "c", "3", "d", "4", "e", "5")
        val screen = start<HistoryActivity>()
        // Five entries and one ad row make six items; shown order is e d c, then the ad at
        // position 3, then b a.
        waitUntil { screen.list().adapter!!.itemCount == 6 } // e d c [ad] b a
        // View type 2 marks the ad row.
        assertEquals(2, screen.list().adapter!!.getItemViewType(3))
        // Position 4 is "b", one place past the ad, so the delete must map the adapter position
        // back to b's stored index. The stored list keeps a c d e and holds no ad.
        screen.popup(4, R.id.clickItem3)
        assertEquals(listOf("a", "c", "d", "e"), stored())
    }
}
