/*
 * Month phrase set for PhInt; both parameters default, allowing no-argument construction.
 */
package com.lanlevio.language.data

data class PhrasesMonth(override val data: List<String> = emptyList(), override val langCode: String = "") : PhInt
