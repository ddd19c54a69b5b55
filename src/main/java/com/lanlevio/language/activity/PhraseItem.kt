/*
 * A marker type that lets phrase rows and other entries share one list.
 */
package com.lanlevio.language.activity

interface PhraseItem
