/*
 * Checks the phrasebook and its phrase lists for the language pair stored in FastSave. The book
 * lists categories with ad rows among them, and a category tap opens PhrasesActivity with a
 * "title" and an "id". Each phrase row shows the phrase in the first language beside its
 * translation in the second, and the mic speaks the translation through TextToSpeech. Language
 * codes must be saved before an activity starts; the book rereads them on resume.
 */
package com.lanlevio.language.misc

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.appizona.yehiahd.fastsave.FastSave
import com.lanlevio.language.R
import com.lanlevio.language.activity.ActivityPhraseBook
import com.lanlevio.language.activity.LanguageActivity
import com.lanlevio.language.activity.PhraseBookItem
import com.lanlevio.language.activity.PhrasesActivity
import com.lanlevio.language.data.PhrasesHotel
import com.lanlevio.language.share.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@Config(qualifiers = "w400dp-h2000dp")
class PhraseBookTest : MiscTest() {
    /**
     * Writes the same keys LanguageActivity stores when a language is picked.
     */
    private fun langs(first: String, second: String) {
        FastSave.getInstance().saveString(MyApplication.FIRST_LANG_CODE, first)
        FastSave.getInstance().saveString(MyApplication.SEC_LANG_CODE, second)
    }

    /**
     * The "id" extra selects the phrase item, as the second test shows by adding item 20.
     */
    private fun phrases(id: Int) = start<PhrasesActivity>(
        Intent(app, PhrasesActivity::class.java).putExtra("title", "Hotel").putExtra("id", id))

    private fun PhrasesActivity.rowText(pos: Int, id: Int) =
        binding.rv.row(pos).findViewById<TextView>(id).text.toString()

    @Test
    fun hotelPhrasesOpenFromTheBookInBothLanguagesAndSpeak() {
        langs("en", "es")
        val controller = Robolectric.buildActivity(ActivityPhraseBook::class.java).setup()
        val book = controller.get().also { idle() }
        val rv = book.binding.rv
        assertEquals(18, rv.adapter!!.itemCount)
        // Eighteen rows, with ads at 5, 11 and 17: five categories come before each ad, so row 6
        // is the first category after the first ad.
        assertEquals(listOf(5, 11, 17), (0 until 18).filter { rv.adapter!!.getItemViewType(it) == 2 })
        assertEquals("English" to "Spanish", book.binding.txtFirstLang2.text to book.binding.txtSecondLang2.text)

        // Row 6 is the hotel category, as the opened title confirms.
        rv.row(6).performClick()
        val opened = start<PhrasesActivity>(nextStarted()!!)
        assertEquals("Hotel", opened.binding.textView62.text)
        assertEquals(3, opened.binding.rv.adapter!!.itemCount)
        assertEquals("Room" to "Habitación", opened.rowText(1, R.id.text) to opened.rowText(1, R.id.translate))
        // The spoken text is read from the same shadowed instance the phrase screen created.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS) // the speech engine is ready
        opened.binding.rv.row(1).findViewById<View>(R.id.mic).performClick()
        assertEquals("Habitación", tts.lastSpokenText)

        book.binding.relSecondLang2.performClick()
        assertEquals(LanguageActivity::class.java.name, nextStarted()!!.component!!.className)
        // The second-language button tells the picker to fill slot 2.
        assertEquals(2, MyApplication.selected_lang_pos)
        langs("en", "fr") // the pick LanguageActivity stores
        // The picker is not actually run, so the test stores the pick itself; pause and resume
        // make the book show the new name.
        controller.pause().resume()
        assertEquals("French", book.binding.txtSecondLang2.text)
    }

    @Test
    fun phraseListHasAnAdBeforeEveryFifthPhraseAndEmptyMissingTranslations() {
        val app = MyApplication.instance
        // Adds item 20 holding twelve phrases, p1 to p12, only in "en".
        app.itemData = app.itemData + PhraseBookItem(
            20, R.drawable.ph6, R.string.ht_text, listOf(PhrasesHotel((1..12).map { "p$it" }, "en")), "t")
        langs("en", "es")
        val list = phrases(20)
        val adapter = list.binding.rv.adapter!!
        // Twelve phrases plus ads at 5 and 11 make 14 rows; position 12 holds p11, after the
        // second ad.
        assertEquals(14, adapter.itemCount)
        assertEquals(listOf(5, 11), (0 until 14).filter { adapter.getItemViewType(it) == 2 })
        // With no Spanish list for this item, the translation is empty.
        assertEquals("p11" to "", list.rowText(12, R.id.text) to list.rowText(12, R.id.translate))

        langs("xx", "es") // no phrases in the first language: no rows
        assertEquals(0, phrases(20).binding.rv.adapter!!.itemCount)
    }
}
