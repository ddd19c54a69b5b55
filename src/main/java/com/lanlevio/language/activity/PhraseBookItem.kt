/*
 * A phrase-book entry holding phrase lists keyed by language code.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.data.PhInt

data class PhraseBookItem(val id:Int,val resId:Int,val text:Int, val map: List<PhInt>,val firebaseEvent:String):PhraseItem
