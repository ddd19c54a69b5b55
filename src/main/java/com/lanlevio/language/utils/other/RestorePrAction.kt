/*
 * Callback interface with one restore() method for implementers.
 */
package com.lanlevio.language.utils.other

interface RestorePrAction {
    fun restore()
}
