/*
 * Declares a callback with a single no-argument method, showInter.
 */
package com.lanlevio.language

interface JavAction {
    fun showInter()
}
