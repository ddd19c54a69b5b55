// Stands in for ML Kit's RemoteModelManager (com.google.mlkit.common.model), a model server that
// can't be had: keeps the set of downloaded translation models for real in the app's
// SharedPreferences "mlkit_models" (download adds, delete removes, getDownloadedModels lists), so
// the set lasts across restarts of the app. English is built in, as in ML Kit: always listed, never
// downloaded or deleted. Answers through gms Tasks.
package com.google.mlkit.common.model

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel

class RemoteModelManager private constructor() {

    // Like ML Kit, which finds the app through its own start-up provider, the manager takes the
    // running application.
    private val prefs
        get() = (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null) as Application).getSharedPreferences("mlkit_models", Context.MODE_PRIVATE)

    private fun names(): Set<String> = prefs.getStringSet(KEY, emptySet())!! + BUILT_IN

    @Synchronized
    private fun store(names: Set<String>) {
        prefs.edit().putStringSet(KEY, names - BUILT_IN).commit()
    }

    /** Fails for a model of a language the translator does not take. */
    fun download(model: RemoteModel, conditions: DownloadConditions): Task<Void> {
        if (model is TranslateRemoteModel && TranslateLanguage.fromLanguageTag(model.language) != model.language) {
            return Tasks.forException(IllegalArgumentException("No model for language ${model.modelName}"))
        }
        store(names() + model.modelName)
        return Tasks.forResult(null)
    }

    fun deleteDownloadedModel(model: RemoteModel): Task<Void> {
        if (model.modelName !in names()) {
            return Tasks.forException(IllegalStateException("Model ${model.modelName} is not downloaded"))
        }
        store(names() - model.modelName)
        return Tasks.forResult(null)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : RemoteModel> getDownloadedModels(type: Class<T>): Task<Set<T>> {
        val models: Set<RemoteModel> = if (type == TranslateRemoteModel::class.java) {
            names().map { TranslateRemoteModel.Builder(it).build() }.toSet()
        } else emptySet()
        return Tasks.forResult(models as Set<T>)
    }

    companion object {
        private const val KEY = "downloaded"
        private const val BUILT_IN = "en"
        private val instance = RemoteModelManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
