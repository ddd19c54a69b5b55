/*
 * Makes one action paste or clear depending on whether the input field is empty, working through
 * the activity's binding and the shared et_output view.
 */
package com.lanlevio.language.activity

import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import com.lanlevio.language.JavAction

class ClipboardPasteAction(private val activity: TranslatorActivity) : JavAction {
    override fun showInter() {
        if (activity.binding!!.etInput.text.isEmpty()) {
            val clipboard: ClipboardManager =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A clipboard with no text counts the same as an empty one, and in either case only a
            // toast is shown.
            if (!clipboard.text.isNullOrEmpty()) {
                activity.binding!!.etInput.setText(clipboard.text)
                // Moves the cursor to the end of the pasted text, for example to index 12 after
                // pasting 12 characters.
                activity.binding!!.etInput.setSelection(activity.binding!!.etInput.length())
            } else {
                Toast.makeText(activity.applicationContext, "Clipboard is Empty.", Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            activity.binding!!.etInput.setText("")
            TranslatorActivity.et_output!!.text = ""
            activity.wordArray.clear()
            activity.binding!!.etInput.requestFocus()
            activity.inputManager?.showSoftInput(activity.binding!!.etInput, 0)
        }
    }


}
