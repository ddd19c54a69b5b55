/*
 * Wraps a string list and langCode as a PhInt value; the no-argument constructor gives an empty
 * list.
 */
package com.lanlevio.language.data

data class PhrasesRestaurant(
    override val data: List<String> = listOf(),
    override val langCode: String = ""
) : PhInt
