/*
 * Builds the fixed learning-menu contents, one entry per LearningItem.
 */
package com.lanlevio.language.learning.common

import com.lanlevio.language.R

object LearningMenuHelper {
    /**
     * List order is the on-screen order, and a new list is built on every call.
     */
    fun generateMenuItems() = listOf(
        LearningMenu(LearningItem.PHRASES, R.drawable.ic_learning_phrases, R.string.learning_phrase),
        LearningMenu(LearningItem.LEVEL_OF_ENGLISH, R.drawable.ic_learning_level_of_eng, R.string.learning_level_of_english),
        LearningMenu(LearningItem.AUDIOBOOKS, R.drawable.ic_learning_audiobook, R.string.learning_audiobooks),
        LearningMenu(LearningItem.TEACHERS_METHOD, R.drawable.ic_learning_teachers_method, R.string.learning_teachers_method),
        LearningMenu(LearningItem.STUDY_BY_CARDS, R.drawable.ic_learning_cards, R.string.learning_cards),
    )
}
