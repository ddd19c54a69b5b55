package com.lanlevio.language.utils

import android.annotation.SuppressLint
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Publishes the language codes of DownloadManager downloads that are currently running.
 */
class OfflineLanguagesViewModel(private val mApplication: Application) : AndroidViewModel(mApplication) {

    val loadingLanguagesList = MutableLiveData<List<String>>()

    @SuppressLint("Range")
    fun checkForDownloadingLanguages () {
        // The query and cursor reads run on IO, and only the LiveData assignment switches to Main.
        viewModelScope.launch(Dispatchers.IO) {

            val loadingLanguagesList = mutableListOf<String>()

            val downloadManager = mApplication.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val cursor: Cursor = downloadManager.query(DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_RUNNING))
            while (cursor.moveToNext()) {
                // Example: "en_fr.zip" splits into ["en", "fr", "zip"], giving "fr". A title with no
                // such part, as "en.zip", is skipped.
                val title: String =
                    cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                // The language code is the first title part that is neither "en" nor the "zip" extension
                val langCode = title.split(".", "_").firstOrNull { it != "en" && it != "zip" } ?: continue
                loadingLanguagesList.add(langCode)
            }
            cursor.close()

            withContext(Dispatchers.Main) {
                this@OfflineLanguagesViewModel.loadingLanguagesList.value = loadingLanguagesList
            }
        }
    }
}
