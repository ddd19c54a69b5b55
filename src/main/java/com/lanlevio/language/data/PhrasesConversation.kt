/*
 * Conversation phrase set for PhInt; defaults allow construction with no arguments.
 */
package com.lanlevio.language.data

data class PhrasesConversation(override val data: List<String> = emptyList(), override val langCode: String = "") : PhInt
