/*
 * Holds a language name and its language code as a mutable pair, read and written only through
 * plain getters and setters.
 */
package com.lanlevio.language.model;

public class LangData {
    String mLang,mLangCode;

    public LangData() {
        this.mLang = mLang;
        this.mLangCode = mLangCode;
    }

    public String getmLang() {
        return mLang;
    }

    public String getmLangCode() {
        return mLangCode;
    }

    public void setmLang(String mLang) {
        this.mLang = mLang;
    }

    public void setmLangCode(String mLangCode) {
        this.mLangCode = mLangCode;
    }
}
