// Stands in for FlagKit (com.murgupluoglu.flagkit, not served): a flag drawable for an ISO 3166
// country code. The flag art is not had, so each known country gets a plain placeholder: one solid
// shape whose colour follows the code. An unknown code throws, as the library does.
package com.murgupluoglu.flagkit

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import java.util.Locale

object FlagKit {
    private val countries = Locale.getISOCountries().map { it.lowercase(Locale.ROOT) }.toSet()

    @JvmStatic
    fun getDrawable(context: Context, countryCode: String): Drawable {
        val code = countryCode.lowercase(Locale.ROOT)
        if (code !in countries) throw Resources.NotFoundException("No flag for country code $countryCode")
        val size = (32 * context.resources.displayMetrics.density).toInt()
        return GradientDrawable().apply {
            setColor(Color.HSVToColor(floatArrayOf((code.hashCode() and 0x7fffffff) % 360f, 0.6f, 0.85f)))
            setSize(size, size)
        }
    }
}
