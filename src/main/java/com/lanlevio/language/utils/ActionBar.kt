/*
 * Declares an empty singleton object that has no members.
 */
package com.lanlevio.language.utils

object ActionBar
