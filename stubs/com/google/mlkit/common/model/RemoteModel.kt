// Stands in for ML Kit's RemoteModel (com.google.mlkit.common.model): a model the model manager
// can download, named by modelName.
package com.google.mlkit.common.model

abstract class RemoteModel protected constructor(val modelName: String) {
    override fun equals(other: Any?) =
        other is RemoteModel && other.javaClass == javaClass && other.modelName == modelName

    override fun hashCode() = modelName.hashCode()
}
