/*
 * Pairs a menu entry's identifier with the icon and title resources it shows.
 */
package com.lanlevio.language.learning.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LearningMenu(
    val id: LearningItem,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
)
