/*
 * A single phrase row holding its index, text and translation.
 */
package com.lanlevio.language.activity

data class PhItem(val id: Int, val text: String, val translate: String) :PhraseItem
