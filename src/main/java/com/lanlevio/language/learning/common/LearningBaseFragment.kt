/*
 * Base fragment that hands its layout to the Fragment constructor and wraps navigation by action
 * ID.
 */
package com.lanlevio.language.learning.common

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

open class LearningBaseFragment(@LayoutRes layoutRes: Int): Fragment(layoutRes) {
    fun navigateTo(actionId: Int) {
        findNavController().navigate(actionId)
    }
}
