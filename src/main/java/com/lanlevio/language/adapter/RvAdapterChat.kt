/*
 * Shows translated chat entries in a RecyclerView, choosing the left or right item layout by
 * whether an entry is LeftData, and reads a translation aloud when its sound icon is tapped.
 * Callers fill the public items list directly, so they must send the RecyclerView change
 * notifications themselves. The speech helper is created when the adapter is attached to a
 * RecyclerView, and each tap first picks a language on it and then speaks.
 */
package com.lanlevio.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanlevio.language.R
import com.lanlevio.language.trans.SpeechTranslatorUtil
import com.lanlevio.language.utils.other.LeftData
import com.lanlevio.language.utils.other.RightData
import com.lanlevio.language.utils.other.TranslateData

class RvAdapterChat() : RecyclerView.Adapter<RvAdapterChat.Holder>() {

    val items: MutableList<TranslateData> = mutableListOf()
    private val LEFT = R.layout.rv_item_chat
    private val RIGHT = R.layout.rv_item_chat_right
    lateinit var translator:SpeechTranslatorUtil

    fun getItem(): List<TranslateData> = items

    override fun getItemCount(): Int = items.size


    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate viewType
     * directly without a separate lookup.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is LeftData) LEFT else RIGHT

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This is the only place the lateinit translator is set, and a new one is made on each
        // attach. Views are bound only after attachment, so it exists before any icon can be
        // tapped.
        translator = SpeechTranslatorUtil(recyclerView.context)
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        return Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }


    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val trText: TextView = view.findViewById(R.id.text)
        val sound: ImageView = view.findViewById(R.id.soundIcon)

        fun bind(item:TranslateData){
            if (item is LeftData) {
                title.text = item.text
                trText.text = item.translateText
                // Left entries speak with the second language and right entries with the first.
                // The language is picked before speak so the voice matches the translated text.
                sound.setOnClickListener {
                    translator.pickSecondLang()
                    translator.speak(item.translateText)
                }
            } else if (item is RightData) {
                title.text = item.text
                trText.text = item.translateText
                sound.setOnClickListener {
                    translator.pickFirstLang()
                    translator.speak(item.translateText)
                }
            }

        }
    }

}
