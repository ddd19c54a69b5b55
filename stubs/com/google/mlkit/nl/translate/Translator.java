// Stands in for ML Kit's on-device Translator: translates word by word from the stand-in glossary
// (com.lanlevio.language.stubs.Glossary), unknown words unchanged; the result is a completed gms Task.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanlevio.language.stubs.Glossary;

public class Translator {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<String> translate(String text) {
        try {
            return Tasks.forResult(Glossary.translate(text, options.getSourceLanguage(),
                    options.getTargetLanguage()).text);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Holds no model resources, so there is nothing to release. */
    public void close() {
    }
}
