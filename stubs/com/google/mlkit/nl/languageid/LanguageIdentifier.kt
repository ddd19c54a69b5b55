// Stands in for ML Kit's LanguageIdentifier (com.google.mlkit.nl.languageid): identifies the
// language of a text for real, handing on to the optimaize language-detector, off the main thread.
// Answers the language code through a gms Task, or "und" when no language reaches a confidence of
// 0.5 (ML Kit's default threshold) or the text is empty.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.optimaize.langdetect.LanguageDetector
import com.optimaize.langdetect.LanguageDetectorBuilder
import com.optimaize.langdetect.ngram.NgramExtractors
import com.optimaize.langdetect.profiles.LanguageProfileReader
import com.optimaize.langdetect.text.CommonTextObjectFactories
import java.io.Closeable
import java.util.concurrent.Executors

class LanguageIdentifier internal constructor() : Closeable {

    fun identifyLanguage(text: String): Task<String> = Tasks.call(executor) {
        val best = detector.getProbabilities(textFactory.forText(text)).maxByOrNull { it.probability }
        if (best == null || best.probability < 0.5) UNDETERMINED else best.locale.language
    }

    override fun close() {}

    private companion object {
        const val UNDETERMINED = "und"
        val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "language-id").apply { isDaemon = true } }
        val textFactory = CommonTextObjectFactories.forDetectingShortCleanText()
        val detector: LanguageDetector by lazy {
            LanguageDetectorBuilder.create(NgramExtractors.standard())
                .withProfiles(LanguageProfileReader().readAllBuiltIn()).build()
        }
    }
}
