/*
 * Car phrase set for PhInt; both parameters default, allowing no-argument construction.
 */
package com.lanlevio.language.data

data class PhrasesCar(override val data: List<String> = emptyList(), override val langCode: String = "") : PhInt
