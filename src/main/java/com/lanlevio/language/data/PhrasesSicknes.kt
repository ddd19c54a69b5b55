/*
 * Pairs a string list with langCode as a PhInt value; copy() and equality use both fields.
 */
package com.lanlevio.language.data

data class PhrasesSicknes(
    override val data: List<String> = listOf(),
    override val langCode: String = ""
) : PhInt
