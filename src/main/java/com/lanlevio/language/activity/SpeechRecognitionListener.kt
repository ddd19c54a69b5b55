/*
 * Receives speech recognizer callbacks and ignores all but the final results, which are only
 * written to the debug log under the tag SPEECH RESULTS.
 */
package com.lanlevio.language.activity

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.util.Log

class SpeechRecognitionListener : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle) {}
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray) {}
    override fun onEndOfSpeech(){}
    override fun onError(error: Int) {}
    override fun onResults(results: Bundle) {
        // Because of the !!, a bundle without the RESULTS_RECOGNITION list throws a
        // NullPointerException here.
        val res: ArrayList<String> = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
        Log.d("SPEECH RESULTS", ">>> onResults$res")
    }
    override fun onPartialResults(partialResults: Bundle) {}
    override fun onEvent(eventType: Int, params: Bundle) {}
}
