/*
 * Shows a thank-you dialog on the main thread, dismisses it two seconds later and then runs the
 * activity's back action. The coroutine scope has its own Job and is not tied to the activity's
 * lifecycle.
 */
package com.lanlevio.language.utils.other

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lanlevio.language.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object EmailDialog {

    fun show(activity: Activity) {
        CoroutineScope(Dispatchers.Main + Job()).launch {
            val builder = AlertDialog.Builder(activity).apply {
                setMessage(activity.getString(R.string.tnx_f_ur_ms))
            }
            val alertDialog = builder.create()
            alertDialog.show()
            // After 2000 ms the dialog is dismissed and the activity's back action runs.
            delay(2000)
            alertDialog.dismiss()
            activity.onBackPressed()
        }
    }

}
