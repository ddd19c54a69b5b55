/*
 * Wraps ML Kit's RemoteModelManager to download, delete and list on-device translation models,
 * reporting results through Toasts and caller-supplied callbacks. Locale codes are converted with
 * TranslateLanguage.fromLanguageTag. An unrecognised code makes delete do nothing and download
 * show a Toast. Downloads are refused when the data partition has 110 MB or less free. All model
 * calls are asynchronous, and the callbacks run only on success.
 */
package com.lanlevio.language.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.widget.Toast
import com.lanlevio.language.R
import com.google.android.gms.tasks.Task
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel

class OfflineTranslate {

    // Free space of the data partition in megabytes
    private fun getAvailableMemory(): Int  {
        val dataPath = Environment.getDataDirectory().path
        val statFs = StatFs(dataPath)
        val availableBlocks = statFs.availableBlocksLong
        val blockSize = statFs.blockSizeLong
        // Example: 1,000,000 free blocks of 4096 bytes give 4,096,000,000 / 1,048,576 = 3906 MB,
        // with the fraction dropped.
        return (availableBlocks * blockSize / (1024 * 1024)).toInt()
    }

    /**
     * The check is strict, so exactly 110 MB free counts as too little.
     */
    private fun isAvailableMemory() = getAvailableMemory() > 110

    fun deleteLanguageModel(context: Context, newLocaleCode: String, function: () -> Unit) {
        val languageTag = TranslateLanguage.fromLanguageTag(newLocaleCode)
        // An unrecognised code gives null, so no delete runs and neither callback nor Toast
        // follows.
        languageTag?.let {
            val model = TranslateRemoteModel.Builder(it).build()
            RemoteModelManager.getInstance().deleteDownloadedModel(model).addOnSuccessListener {
                // The caller's callback runs before the success Toast is shown.
                function.invoke()
                Toast.makeText(context,context.getString(R.string.lng_model_delete), Toast.LENGTH_SHORT).show()
            }.addOnFailureListener {
                Toast.makeText(context,context.getString(R.string.lng_model_not_delete), Toast.LENGTH_SHORT).show()
            }
        }
    }

     fun downloadLanguageModel(context: Context, newLocaleCode: String, function: () -> Unit) {
        if (!isAvailableMemory()) {
            Toast.makeText(context, "No available memory", Toast.LENGTH_SHORT).show()
        } else {

            val languageTag = TranslateLanguage.fromLanguageTag(newLocaleCode)
            val task: Task<Void>? = languageTag?.let { lang ->
                val model = TranslateRemoteModel.Builder(lang).build()
                // No conditions are set on the builder, so the download does not wait for Wi-Fi or
                // charging.
                val conditions = DownloadConditions.Builder().build()
                RemoteModelManager.getInstance().download(model, conditions).addOnSuccessListener {
                    // The callback runs only on success; on failure only the Toast appears.
                    function.invoke()
                }.addOnFailureListener {
                    Toast.makeText(context, "Language pack not downloaded", Toast.LENGTH_SHORT)
                        .show()

                }
            }
            // task is null only when fromLanguageTag did not recognise newLocaleCode.
            if (task == null) {
                Toast.makeText(context, "Language don`t support", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Gives the listener each downloaded model's language code; on failure the listener is never
     * called and only a stack trace is printed.
     */
    fun getDownloadedLanguagesList(listener: OnDownloadedLanguagesListListener) {
        val modelManager = RemoteModelManager.getInstance()

        modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
            .addOnSuccessListener { models ->
                val downloadedLanguages = mutableListOf<String>()
                models.forEach {
                    downloadedLanguages.add(it.language)
                }
                listener.onSuccess(downloadedLanguages)
            }
            .addOnFailureListener { exception ->
                println("getDownloadedModels() failed")
                exception.printStackTrace()
            }
    }

    interface OnDownloadedLanguagesListListener {
        fun onSuccess(downloadedLanguages: List<String>)
    }
}
