/*
 * Copies the text of the shared output view to the system clipboard as plain text under the label
 * "label", then confirms with a short toast; et_output must be set, or the !! throws.
 */
package com.lanlevio.language.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import com.lanlevio.language.JavAction

class CopyOutputAction(private val activity: TranslatorActivity) : JavAction {
    override fun showInter() {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("label", TranslatorActivity.et_output!!.text
            )
        )
        Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }

}
