/*
 * Declares NativeAd as a subtype of PhraseItem that adds no members.
 */
package com.lanlevio.language.activity

class NativeAd : PhraseItem
