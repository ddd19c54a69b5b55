/*
 * Holds an entry's id, its text and that text's translation, typed as TranslateData.
 */
package com.lanlevio.language.utils.other

data class RightData(val id: Int, val text: String, val translateText: String) : TranslateData
