// Stands in for ML Kit's on-device translation entry point (com.google.mlkit.nl.translate.Translation):
// hands out a Translator that translates from the stand-in glossary.
package com.google.mlkit.nl.translate;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
