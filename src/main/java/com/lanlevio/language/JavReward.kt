/*
 * Declares a callback whose showReward method receives a Boolean status.
 */
package com.lanlevio.language

interface JavReward {
    fun showReward(statusOk: Boolean)
}
