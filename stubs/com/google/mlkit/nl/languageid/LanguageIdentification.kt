// Stands in for ML Kit language identification (com.google.mlkit.nl.languageid): getClient hands
// out an identifier (see LanguageIdentifier).
package com.google.mlkit.nl.languageid

object LanguageIdentification {
    @JvmStatic
    fun getClient() = LanguageIdentifier()
}
