/*
 * Exercises ChatActivity's two-sided conversation. Each side's microphone starts a speech request,
 * which the test answers by hand. The recognized text is translated and then spoken through the
 * activity's TextToSpeech. Items land in rvAdapterChat as LeftData or RightData. The swap button
 * exchanges the saved codes and labels, and the select buttons set MyApplication.selected_lang_pos
 * before opening LanguageActivity.
 */
package com.lanlevio.language.translate

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import com.appizona.yehiahd.fastsave.FastSave
import com.lanlevio.language.AppTest
import com.lanlevio.language.R
import com.lanlevio.language.activity.ChatActivity
import com.lanlevio.language.activity.LanguageActivity
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.stubs.TranslateServer
import com.lanlevio.language.trans.SpeechTranslatorUtil
import com.lanlevio.language.utils.other.LeftData
import com.lanlevio.language.utils.other.RightData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChatTest : AppTest() {

    @Before
    fun languages() {
        // Before each test, TranslateServer is started and the pair is saved as English first,
        // Spanish second.
        TranslateServer.start()
        FastSave.getInstance().saveString(MyApplication.FIRST_LANG_CODE, "en")
        FastSave.getInstance().saveString(MyApplication.SEC_LANG_CODE, "es")
    }

    /**
     * Clicks the given microphone, takes the activity it started for a result, and answers it with
     * RESULT_OK and one phrase in EXTRA_RESULTS.
     */
    private fun ChatActivity.say(mic: Int, text: String) {
        findViewById<android.view.View>(mic).performClick()
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(text)))
    }

    @Test
    fun bothSidesTranslateAndSpeak() {
        val a = start<ChatActivity>()
        // The TextToSpeech is read by reflection from the translator's TTS field, so its shadow
        // can report what was spoken.
        val tts = SpeechTranslatorUtil::class.java.getDeclaredField("TTS").apply { isAccessible = true }
            .get(a.translator) as TextToSpeech
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS) // the speech engine is ready
        a.say(R.id.leftMic, "good morning")
        waitUntil { shadowOf(tts).lastSpokenText == "buenos días" }
        // A left-side phrase is translated en to es and stored as one LeftData with the heard text
        // and its translation.
        assertEquals(listOf(LeftData(0, "good morning", "buenos días")), a.rvAdapterChat.items)

        a.say(R.id.rightMic, "buenos días")
        waitUntil { shadowOf(tts).lastSpokenText == "good morning" }
        // The right side runs the other way, es to en, and adds a RightData as the second item.
        assertEquals(RightData(0, "buenos días", "good morning"), a.rvAdapterChat.items[1])

        a.binding.imgChangeLang.performClick()
        // Swapping writes the former second code as the first and exchanges the two labels.
        assertEquals("es", FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, ""))
        assertEquals("Spanish" to "English", a.binding.firstLang.text.toString() to a.binding.secondLand1.text.toString())

        a.binding.clearIcon.performClick()
        assertEquals(0, a.rvAdapterChat.itemCount)

        a.binding.leftSelect.performClick()
        assertEquals(LanguageActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The left selector stores 1 and the right one stores 2 in the shared selected_lang_pos.
        assertEquals(1, MyApplication.selected_lang_pos)
        a.binding.rightSelect.performClick()
        assertEquals(2, MyApplication.selected_lang_pos)
    }

    @Test
    fun autoSpeakOffStopsMicrophones() {
        val a = start<ChatActivity>()
        a.binding.authSp.performClick()
        // Turning auto speak off writes false under "autoSpeak" and shows the off icon. While it
        // is off, a mic click starts no recognizer. A second click turns it back on.
        assertEquals(false, a.mSharedPreferences.getBoolean("autoSpeak", true))
        assertEquals(R.drawable.off, shadowOf(a.binding.authSp.drawable).createdFromResId)
        a.binding.leftMic.performClick()
        assertNull(shadowOf(a).nextStartedActivityForResult)
        a.binding.authSp.performClick()
        assertEquals(R.drawable.on, shadowOf(a.binding.authSp.drawable).createdFromResId)
    }

    @Test
    fun getTextFromVoiceDropsDictionary() {
        val a = start<ChatActivity>()
        // Everything from the blank line and the "###dict" marker on is dropped. Text without the
        // marker, and empty text, come back unchanged.
        assertEquals("bueno", a.getTextFromVoice("bueno\n\n###dict\ngood: bueno, buen"))
        assertEquals("hola", a.getTextFromVoice("hola"))
        assertEquals("", a.getTextFromVoice(""))
    }
}
