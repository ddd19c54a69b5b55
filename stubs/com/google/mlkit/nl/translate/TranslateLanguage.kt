// Stands in for ML Kit's TranslateLanguage (com.google.mlkit.nl.translate): the language codes the
// on-device translator takes, and fromLanguageTag mapping a BCP-47 tag to one of them.
package com.google.mlkit.nl.translate

import java.util.Locale

object TranslateLanguage {
    private val codes = setOf(
        "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
        "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
        "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
        "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"
    )

    /** The code for [languageTag] ("de", "de-AT", "zh-CN"), or null when it is not taken. */
    @JvmStatic
    fun fromLanguageTag(languageTag: String): String? {
        val language = languageTag.trim().split('-', '_').first().lowercase(Locale.ROOT)
        return language.takeIf { it in codes }
    }
}
