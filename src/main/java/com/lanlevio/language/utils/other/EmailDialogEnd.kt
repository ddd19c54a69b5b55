/*
 * Callback interface with one end() method for implementers.
 */
package com.lanlevio.language.utils.other

interface EmailDialogEnd {
    fun end()
}
