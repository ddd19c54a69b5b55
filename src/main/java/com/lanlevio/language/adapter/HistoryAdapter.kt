/*
 * Shows saved searches, each an input text and its result, in a RecyclerView with native ad slots
 * mixed into the same list. On construction the adapter asks AdJavHelper for an ad, and on success
 * it inserts NativeAdData entries into the list and refreshes the view. Each entry's class picks
 * its holder: a NativeAdData entry gets an AdHolder, and any other entry is cast to SearchData and
 * bound to an ItemViewHolder. Taps are reported through DeleteItem, and the icon opens a popup to
 * copy, share or delete the result.
 */
package com.lanlevio.language.adapter

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.AdJavHelper
import com.lanlevio.language.R
import com.lanlevio.language.databinding.PopItemBinding
import com.lanlevio.language.model.NativeAdData
import com.lanlevio.language.model.SearchData
import com.google.firebase.analytics.FirebaseAnalytics

class HistoryAdapter(
    var context: Activity,
    var mRecyclerViewItems: MutableList<Any>,
    var itemClickListener: DeleteItem,
    var firebaseAnalytics: FirebaseAnalytics
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in loadAd only when the list has more than four entries: size divided by four, then
     * lowered by one.
     */
    var addCount = 0

    interface DeleteItem {
        fun clickDelete(item: Int)
        fun itemClick(searchString: String, translateText: String)
    }

    init {
        loadAd()
    }

    private fun copyTo(copyText: String) {
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
        // The toast shows before the clip is set; if no clipboard service is returned, nothing is
        // copied.
        val clipboard: ClipboardManager? =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip: ClipData = ClipData.newPlainText("text", copyText)
        clipboard?.setPrimaryClip(clip)
    }

    private fun loadAd() {
        val tempList: MutableList<Any> = ArrayList()

        AdJavHelper.showAd(
            context
        ) { success ->
            if (success) {
                // With eight searches [a..h], addCount is 2 and length is 10, so ads go in at 0, 4
                // and 8, giving [X a b c X d e f X g h]. Removing index 0 then leaves ads at
                // positions 3 and 7.
                if (mRecyclerViewItems.size > 4) {
                    addCount = mRecyclerViewItems.size / 4
                    val length = mRecyclerViewItems.size + addCount
                    tempList.addAll(mRecyclerViewItems)

                    // Insert an ad slot at every fourth position
                    for (i in 0..length) {
                        if (i % 4 == 0) {
                            tempList.add(i, NativeAdData())
                        }
                    }
                    // Drops one from the count, matching the leading ad that removeAt(0) takes out
                    // next.
                    addCount--
                    tempList.removeAt(0)
                    // Replaces the list reference, so callers holding the list passed to the
                    // constructor no longer see the adapter's list.
                    mRecyclerViewItems = tempList
                } else {
                    // Four or fewer entries get a single ad at the end.
                    mRecyclerViewItems.add(NativeAdData())
                }
                // Needed because the list was replaced or grown after the RecyclerView may already
                // have laid out its rows.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from each entry's class, so every non-ad entry must be a SearchData
        // or the cast in onBindViewHolder fails.
        return when (mRecyclerViewItems[position]) {
            is NativeAdData -> NATIVE
            else -> MAIN
        }
    }

    override fun getItemCount(): Int = mRecyclerViewItems.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            NATIVE -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_ad, parent, false)
                AdHolder(view)
            }
            else -> ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.data_item, parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val currentSearchData: SearchData =
                mRecyclerViewItems[position] as SearchData

            // The predicate strips spaces and all control characters below the space character
            // from both ends.
            val inputText = currentSearchData.searchText.trim { it <= ' ' }
            val resultText = currentSearchData.resultText.trim { it <= ' ' }

            holder.item_input.text = inputText
            holder.item_result.text = resultText

            holder.cardView.setOnClickListener {
                itemClickListener.itemClick(inputText, resultText)
            }

            holder.deleteIcon.setOnClickListener {

                val inflater = LayoutInflater.from(context)
                val binding = PopItemBinding.inflate(inflater)

                // The popup is 100 by 120 dp, converted through toPx, and the final true makes it
                // focusable.
                val popupWindow: PopupWindow = PopupWindow(
                    binding.root,
                    toPx(100),
                    toPx(120),
                    true
                )

                binding.clickItem1.setOnClickListener {
                    popupWindow.dismiss()
                    copyTo(resultText)
                }

                binding.clickItem2.setOnClickListener {
                    popupWindow.dismiss()
                    shareText(textToShare = resultText)
                }

                binding.clickItem3.setOnClickListener {
                    popupWindow.dismiss()
                    // Passes the position captured at bind time, which is an index into the mixed
                    // list that counts ad slots.
                    itemClickListener.clickDelete(position)
                }

                popupWindow.showAsDropDown(holder.deleteIcon)
            }
        } else if (holder is AdHolder) {
        }
    }


    private fun shareText(textToShare: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, textToShare)
            type = "text/plain"
        }
        // A null title shows the system chooser without a heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        context.startActivity(shareIntent)
    }


    /**
     * Converts dp to pixels with the screen density and truncates the result, so 100 dp at density
     * 2.0 becomes 200 px.
     */
    private fun toPx(i: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i.toFloat(), context.resources.displayMetrics)
            .toInt()
    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var cardView: View
        var item_input: TextView
        var item_result: TextView
        var deleteIcon: ImageView

        init {
            // The whole row is found by this id and receives the item tap.
            cardView = view.findViewById(R.id.nativeHolder123)
            item_input = view.findViewById(R.id.item_input)
            item_result = view.findViewById(R.id.item_result)
            deleteIcon = view.findViewById(R.id.deleteIcon)
        }
    }

    inner class AdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The ad is filled once, when the holder is created, so onBindViewHolder does nothing
            // for AdHolder.
            AdJavHelper.showNative(context, itemView, true)
        }
    }

    companion object {

        private const val MAIN = 1
        private const val NATIVE = 2
    }
}
