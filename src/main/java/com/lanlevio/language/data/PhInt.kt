/*
 * Common shape of phrase sets: a list of phrase strings with its language code.
 */
package com.lanlevio.language.data

interface PhInt {
    val data: List<String>
    val langCode: String
}
