/*
 * Pairs a language with a text, both set only by the constructor, and is Serializable so it can
 * travel as serialized data.
 */
package com.lanlevio.language.trans;

import java.io.Serializable;

public class ListData implements Serializable {
    private String lang, text;

    public ListData(String lang, String text) {
        this.lang = lang;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getLang() {
        return lang;
    }
}
