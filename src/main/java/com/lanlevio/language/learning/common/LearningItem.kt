/*
 * Identifies each learning-menu entry; LearningHomeFragment branches on it for clicks.
 */
package com.lanlevio.language.learning.common

enum class LearningItem {
    PHRASES,
    LEVEL_OF_ENGLISH,
    AUDIOBOOKS,
    TEACHERS_METHOD,
    STUDY_BY_CARDS
}
