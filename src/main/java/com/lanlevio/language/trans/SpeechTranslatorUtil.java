/*
 * Reads text aloud with Android's TextToSpeech engine. The constructor starts the engine, and its
 * callback later chooses the device language or US English, sets pitch and rate, and records
 * whether setup succeeded. pickFirstLang and pickSecondLang switch to a language code stored in
 * FastSave, returning false if the language is unsupported or any error occurs. speak interrupts
 * current speech and uses the speech call that matches the Android version.
 */
package com.lanlevio.language.trans;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.lanlevio.language.R;
import com.lanlevio.language.share.MyApplication;
import com.appizona.yehiahd.fastsave.FastSave;

import java.util.HashMap;
import java.util.Locale;

public class SpeechTranslatorUtil {

    private TextToSpeech TTS;
    /**
     * Null until the init callback runs; speak unboxes it, so an early call throws inside its try
     * and is silently skipped.
     */
    private Boolean ttsEnabled;

    public SpeechTranslatorUtil(Context context) {
         /*TTS Implementation*/
         TTS = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                // Only the language part of the device locale is tested; a result of
                // LANG_AVAILABLE or higher counts as supported.
                if (TTS.isLanguageAvailable(new Locale(Locale.getDefault().getLanguage())) >= TextToSpeech.LANG_AVAILABLE)
                    TTS.setLanguage(new Locale(Locale.getDefault().getLanguage()));
                else
                    TTS.setLanguage(Locale.US);
                TTS.setPitch(1.3f);
                TTS.setSpeechRate(0.7f);
                ttsEnabled = true;
            } else if (status == TextToSpeech.ERROR) {
                Toast.makeText(context, R.string.tts_error, Toast.LENGTH_LONG).show();
                ttsEnabled = false;
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH discards any queued or playing speech before saying the new text.
        TTS.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // Uses this object's hash code, so every utterance from one instance gets the same id.
        String utteranceId = hashCode() + "";
        TTS.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    public boolean pickSecondLang() {
        try {
            // Falls back to English when no second-language code is saved.
            Locale locale = new Locale(FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en"));
            if (TTS.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE) {
                TTS.setLanguage(locale);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public boolean pickFirstLang() {
        try {
            // Same as pickSecondLang, but uses the first-language code and defaults to the device
            // language.
            Locale locale = new Locale(FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, Locale.getDefault().getLanguage()));
            if (TTS.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE) {
                TTS.setLanguage(locale);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public void speak(String text) {
        try {
            if (!ttsEnabled)
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ttsGreater21(text);
            } else {
                ttsUnder20(text);
            }
        } catch (Throwable ignored) {
        }
    }
}
