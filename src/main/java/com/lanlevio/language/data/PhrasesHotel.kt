/*
 * Hotel phrase set for PhInt; both parameters default, allowing no-argument construction.
 */
package com.lanlevio.language.data

data class PhrasesHotel(override val data: List<String> = emptyList(), override val langCode: String = "") : PhInt
