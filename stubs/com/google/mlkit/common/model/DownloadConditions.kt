// Stands in for ML Kit's DownloadConditions (com.google.mlkit.common.model): when a model may be
// downloaded; the app sets none and the stand-in model manager needs no network.
package com.google.mlkit.common.model

class DownloadConditions private constructor() {
    class Builder {
        fun build() = DownloadConditions()
    }
}
