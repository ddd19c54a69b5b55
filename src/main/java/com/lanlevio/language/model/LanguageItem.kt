/*
 * Pairs a language name and code with a changeable remote model status, initially NONE.
 */
package com.lanlevio.language.model

import com.lanlevio.language.utils.RemoteModelStatus

data class LanguageItem(
    val mLang: String = "",
    val mLangCode: String = "",
    var status: RemoteModelStatus = RemoteModelStatus.NONE
)
