/*
 * Pairs a string list with langCode as a PhInt value, equal when both fields match.
 */
package com.lanlevio.language.data

data class PhrasesNumber(
    override val data: List<String> = listOf(),
    override val langCode: String = ""
) : PhInt
