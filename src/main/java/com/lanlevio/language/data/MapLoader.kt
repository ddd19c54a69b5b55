/*
 * Sets on an ImageView the flag of a country chosen for a language code, using FlagKit drawables.
 * The trimmed code is looked up in countryLangMap. Any failure falls back to the ic_no_flag
 * drawable: a missing key yields null and the !! throws, and FlagKit errors are caught the same
 * way. Belarusian ("be") is replaced afterwards by the bundled flag_by drawable.
 */
package com.lanlevio.language.data

import android.content.Context
import android.widget.ImageView

import com.lanlevio.language.R
import com.murgupluoglu.flagkit.FlagKit

object MapLoader {
    /**
     * Keys are case-sensitive language codes, such as "zh-CN", and values are lowercase country
     * codes for FlagKit. Several languages share one country, so "hi", "kn" and "te" all map to
     * "in". Keys listed twice, such as "hi" and "kn", keep the later pair under mapOf, and here
     * both pairs carry the same value.
     */
    private val countryLangMap = mapOf(
        "ru" to "ru", "en" to "us", "zu" to "za", "af" to "za", "sq" to "al",
        "am" to "et", "ar" to "sa", "hy" to "am", "az" to "az", "be" to "by",
        "bn" to "bd", "bs" to "ba", "bg" to "bg", "ceb" to "ph", "hr" to "hr",
        "cs" to "cz", "da" to "dk", "nl" to "nl", "fi" to "fi", "et" to "ee",
        "fr" to "fr", "ka" to "ge", "el" to "gr", "hi" to "in", "hu" to "hu",
        "is" to "is", "ig" to "ng", "id" to "id", "ga" to "ie", "it" to "it",
        "ja" to "jp", "kn" to "in", "jw" to "id", "kk" to "kz", "km" to "kh",
        "ko" to "kr", "lo" to "la", "la" to "va", "lv" to "lv", "lt" to "lt",
        "lb" to "lu", "mk" to "mk", "mg" to "mg", "ms" to "my", "mt" to "mt",
        "mi" to "nz", "mn" to "mn", "my" to "mm", "ne" to "np", "no" to "no",
        "ps" to "af", "fa" to "ir", "pl" to "pl", "pt" to "pt", "ro" to "ro",
        "sm" to "ws", "sr" to "rs", "st" to "za", "sn" to "zw", "sd" to "pk",
        "si" to "lk", "sk" to "sk", "sl" to "si", "es" to "es", "sw" to "ug",
        "sv" to "se", "tl" to "ph", "tg" to "tj", "te" to "in", "th" to "th",
        "tr" to "tr", "uk" to "ua", "uz" to "uz", "vi" to "vn", "xh" to "za",
        "yo" to "ng", "co" to "fr", "fy" to "de", "de" to "de", "hi" to "in",
        "kn" to "in", "ml" to "in", "mr" to "in", "pa" to "in", "zh-CN" to "cn",
        "zh-TW" to "cn", "gu" to "in", "ht" to "ht", "ha" to "ng", "he" to "il",
        "ny" to "zm", "so" to "so", "su" to "sd", "ur" to "pk"
    )

    fun loadIntoImg(context: Context, imageView: ImageView, code: String) {
        // Trimming lets " en " match the key "en".
        val languageCode = code.trim()

        // For example, "en" maps to "us" and gives the US flag. "xx" gives null, and the !! throws
        // a NullPointerException that is caught, so ic_no_flag is shown. Catching Throwable also
        // covers errors raised inside FlagKit.
        val flag = try {
            FlagKit.getDrawable(context, getCountryCodeByLanguage(languageCode)!!)
        } catch (e: Throwable) {
            context.getDrawable(R.drawable.ic_no_flag)
        }

        // Belarusian always uses the bundled flag drawable
        val flagToUse = if (languageCode == "be") {
            // "be" is in the map as "by", so the FlagKit lookup above still runs, and its result
            // is discarded here.
            imageView.context.getDrawable(R.drawable.flag_by)
        } else {
            flag
        }

        imageView.setImageDrawable(flagToUse)
    }

    /**
     * Returns null for any code missing from countryLangMap.
     */
    private fun getCountryCodeByLanguage(language: String): String? {
        return countryLangMap[language]
    }
}
