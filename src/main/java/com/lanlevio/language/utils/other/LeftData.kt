/*
 * Holds an id, a text and its translation as TranslateData.
 */
package com.lanlevio.language.utils.other

data class LeftData(val id: Int, val text: String, val translateText: String): TranslateData
