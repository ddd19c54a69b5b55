/*
 * Tests TranslatorActivity with TranslateServer started and English then Spanish saved as the
 * pair. The translate helper types text, presses convert and waits for the expected output. Each
 * successful translation is expected in the history the activity saves as JSON under "History" in
 * mPref. Further tests cover copying, swapping and pasting, long-input chunking, the dictionary
 * list for one word, the error toast, offline mode and voice input.
 */
package com.lanlevio.language.translate

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.recyclerview.widget.RecyclerView
import com.appizona.yehiahd.fastsave.FastSave
import com.google.gson.Gson
import com.lanlevio.language.R
import com.lanlevio.language.activity.ItemListDialogFragment
import com.lanlevio.language.activity.LanguageActivity
import com.lanlevio.language.activity.PremActivity
import com.lanlevio.language.activity.SearchDataListToken
import com.lanlevio.language.activity.TranslatorActivity
import com.lanlevio.language.model.SearchData
import com.lanlevio.language.premium.PremTest
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.stubs.TranslateServer
import com.lanlevio.language.trans.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

class TranslatorTest : PremTest() {

    @Before
    fun languages() {
        TranslateServer.start()
        FastSave.getInstance().saveString(MyApplication.FIRST_LANG_CODE, "en")
        FastSave.getInstance().saveString(MyApplication.SEC_LANG_CODE, "es")
    }

    /**
     * Parses the saved history back into SearchData, or gives an empty list when Gson yields null.
     */
    private fun history(): List<SearchData> = Gson().fromJson<ArrayList<SearchData>>(
        app.getSharedPreferences("mPref", Context.MODE_PRIVATE).getString("History", ""), SearchDataListToken().type) ?: emptyList()

    /**
     * Types text, presses convert and polls until the output equals expected, so a wrong
     * translation ends in a timeout.
     */
    private fun TranslatorActivity.translate(text: String, expected: String) {
        binding!!.etInput.setText(text)
        binding!!.ivConvert.performClick()
        waitUntil { binding!!.etOutput.text.toString() == expected }
    }

    @Test
    fun translatesCopiesSwapsAndPastes() {
        val a = start<TranslatorActivity>()
        val b = a.binding!!
        assertEquals("English", b.txtFirstLang.text.toString())
        waitUntil { !b.adBlockText.isShown } // no ad fills its slot
        a.translate("good morning", "buenos días")
        // Each successful translation is appended as one entry holding the input and the output.
        assertEquals(listOf("good morning" to "buenos días"), history().map { it.searchText to it.resultText })
        a.translate("the weather is good today", "el tiempo es bueno hoy")
        assertEquals(2, history().size)

        b.etInput.setText("")
        // Converting empty input changes nothing: the earlier output stays and no history entry is
        // added.
        a.convert()
        idle()
        assertEquals("el tiempo es bueno hoy", b.etOutput.text.toString())
        assertEquals(2, history().size)

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        b.bufferButton.performClick()
        // The copy button puts the output text on the system clipboard.
        waitUntil { clipboard.primaryClip?.getItemAt(0)?.text.toString() == "el tiempo es bueno hoy" }

        b.etInput.setText("good morning")
        // Swapping exchanges both saved codes and both fields. The old output becomes the input,
        // and the just-typed input becomes the output.
        b.imgChangeLang.performClick()
        waitUntil { b.etInput.text.toString() == "el tiempo es bueno hoy" }
        assertEquals("es", FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, ""))
        assertEquals("en", FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, ""))
        assertEquals("el tiempo es bueno hoy" to "good morning", b.etInput.text.toString() to b.etOutput.text.toString())
        assertEquals("Spanish", b.txtFirstLang.text.toString())

        // btnRemovePaste clears a non-empty input. Pressed again on the empty input, it pastes the
        // clipboard text.
        b.btnRemovePaste.performClick()
        waitUntil { b.etInput.text.isEmpty() }
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "hello"))
        b.btnRemovePaste.performClick()
        waitUntil { b.etInput.text.toString() == "hello" }
    }

    @Test
    fun longTextGoesInChunks() {
        val text = "Good morning. ".repeat(40)
        // "Good morning. " has 14 characters, so 40 copies make 560. splitIntoLines cuts these
        // into 2 chunks at CHUNK_LENGTH. translate joins the translated chunks, and the result is
        // compared trimmed.
        assertEquals(2, Language.splitIntoLines(text, TranslatorActivity.TranslatorExecution.CHUNK_LENGTH).size)
        assertEquals("Buenos días. ".repeat(40).trim(), TranslatorActivity.TranslatorExecution.translate(text, "en", "es"))
        // a word as long as the limit still goes out, as a chunk of its own
        val word = "字".repeat(600)
        // Empty pieces are filtered out, so the check is that the 600-character word comes back
        // whole and alone.
        assertEquals(listOf(word), Language.splitIntoLines(word, TranslatorActivity.TranslatorExecution.CHUNK_LENGTH).filter { it.isNotEmpty() })
    }

    @Test
    fun dictionaryWordsAreOfferedAndUnreachableServiceShowsError() {
        val a = start<TranslatorActivity>()
        a.translate("good", "bueno")
        // A one-word translation fills wordArray with the dictionary words, the translation itself
        // first.
        assertEquals(listOf("bueno", "buen", "buena"), a.wordArray)
        a.binding!!.etOutput.performClick()
        idle()
        // The dialog's view is the RecyclerView. It is measured and laid out by hand so its rows
        // exist, and child 1 is the second word, "buen".
        val list = (a.supportFragmentManager.findFragmentByTag("dialog") as ItemListDialogFragment).requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 500, 1000)
        list.getChildAt(1).performClick()
        idle()
        assertEquals("buen", a.binding!!.etOutput.text.toString())
        // the paste/clear button empties both fields and leaves no dictionary behind
        a.binding!!.btnRemovePaste.performClick()
        waitUntil { a.binding!!.etInput.text.isEmpty() && a.binding!!.etOutput.text.isEmpty() }
        a.binding!!.etOutput.performClick()
        idle()
        assertNull(a.supportFragmentManager.findFragmentByTag("dialog"))
        // A new translation works again after the clear.
        a.translate("good", "bueno")

        // translate.url now points at port 1 on the loopback address, so the next request fails
        // and translate_error is toasted.
        System.setProperty("translate.url", "http://127.0.0.1:1")
        a.binding!!.etInput.setText("good morning")
        a.binding!!.ivConvert.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.translate_error) }
        // The failed request adds no entry, so the two entries are the two successful "good"
        // translations.
        assertEquals(2, history().size)
        // the failed translation leaves no dictionary of the earlier one behind
        assertTrue(a.wordArray.isEmpty())
    }

    @Test
    fun offlineModeNeedsPremiumAndBothModels() {
        val a = start<TranslatorActivity>()
        a.binding!!.offline.performClick()
        // For a free user the offline toggle starts PremActivity, possibly after a delay, so the
        // start is polled for.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(PremActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        becomePremium()
        a.binding!!.offline.performClick()
        // Once the user is premium, the same toggle turns offline mode on.
        waitUntil { a.isOfflineTranslate() }
        // Spanish has no model: the second language falls back, and still has none
        a.binding!!.etInput.setText("good morning")
        a.convert()
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.lng_absent) }
        // English is built in; Spanish comes from the offline languages list, then from the picker
        offlineList().rows.first { it.label == "Spanish" }.performClick()
        waitUntil { "es" in downloaded() }
        // Position 2 is the value ChatActivity's right selector stores. Spanish is then picked
        // from LanguageActivity's full list.
        MyApplication.selected_lang_pos = 2
        start<LanguageActivity>().findViewById<RecyclerView>(R.id.rvAll).rows.first { it.label == "Spanish" }.performClick()
        a.convert()
        // With both models present, the offline conversion yields the Spanish text.
        waitUntil { a.binding!!.etOutput.text.toString() == "buenos días" }
    }

    @Test
    fun recognizedSpeechFillsInput() {
        val a = start<TranslatorActivity>()
        a.binding!!.btnVoice.performClick()
        var request: ShadowActivity.IntentForResult? = null
        // The recognizer request can start after a delay, so the started request is polled until
        // it is present.
        waitUntil { request = shadowOf(a).nextStartedActivityForResult; request != null }
        val intent = request!!.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.action)
        // The recognizer is asked for the first language's code, en.
        assertEquals("en", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("good morning")))
        // The recognized phrase reaches the input within receiveResult, with no waiting.
        assertEquals("good morning", a.binding!!.etInput.text.toString())
    }
}
