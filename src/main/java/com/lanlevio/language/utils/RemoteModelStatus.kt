/*
 * Enumerates four model states with no data or behaviour attached.
 */
package com.lanlevio.language.utils

enum class RemoteModelStatus {
    ABSENT, LOADING, DOWNLOADED, NONE
}
