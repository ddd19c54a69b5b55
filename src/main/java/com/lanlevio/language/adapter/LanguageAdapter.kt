/*
 * Shows a searchable list of languages, marks the current language, and lets the user download or
 * delete an offline translation model for each one. A master copy of the items is made at
 * construction, and filter rebuilds the displayed list from it. Both lists hold the same item
 * objects, so a status set through either one is seen by both. setAvailableOfflineLanguages and
 * setItemStatus set statuses in the master copy. onBindViewHolder turns each status into an icon
 * or a progress bar, with the matching tap action.
 */
package com.lanlevio.language.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.R
import com.lanlevio.language.activity.LanguageActivity
import com.lanlevio.language.activity.PremActivity
import com.lanlevio.language.data.MapLoader
import com.lanlevio.language.model.LanguageItem
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.utils.OfflineTranslate
import com.lanlevio.language.utils.RemoteModelStatus
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale
import kotlinx.coroutines.launch

class LanguageAdapter internal constructor(
    context2: Context,
    private val list: MutableList<LanguageItem>,
    var listener: (LanguageItem) -> Unit,
    private val currentLang: String,
    private val languageActivity: LanguageActivity,
) : RecyclerView.Adapter<LanguageAdapter.ItemViewHolder>() {

    var context: Context = languageActivity
    /**
     * Master copy of every item, and the display order when no filter is applied; filter only
     * reads it, while setAvailableOfflineLanguages reorders it and can shrink it.
     */
    private var mRecyclerViewItems: MutableList<LanguageItem>

    init {
        // A new ArrayList, so clearing the displayed list in filter leaves this copy intact.
        this.mRecyclerViewItems = ArrayList(list)
    }

    /**
     * Setting LOADING shows the row's progress bar and hides its icon. The callback marks the item
     * DOWNLOADED and refreshes its row wherever the current filter shows it.
     */
    fun startLoading(pos: Int, langCode: String) {
        val item = list[pos]
        item.status = RemoteModelStatus.LOADING
        notifyItemChanged(pos)
        OfflineTranslate().downloadLanguageModel(context, langCode) {
            item.status = RemoteModelStatus.DOWNLOADED
            notifyItemChanged(list.indexOf(item))
        }
    }

    fun filter(text: String) {
        // Spaces are removed before matching, so "Eng lish" becomes "english" and still matches
        // the name "English"; an item is kept if its name or its code contains the text.
        val filterText = text.replace(" ", "").lowercase(Locale.getDefault())
        list.clear()
        // Empty text restores every master item, in master order.
        if (filterText.isEmpty()) {
            list.addAll(mRecyclerViewItems)
        } else {
            for (item in mRecyclerViewItems) {
                if (item.mLang.lowercase(Locale.getDefault()).contains(filterText)
                    || item.mLangCode.lowercase(Locale.getDefault()).contains(filterText)
                ) {
                    list.add(item)
                }
            }
        }
        // The whole displayed list was rebuilt, so no single-item change can be reported.
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(itemViewHolder: ItemViewHolder, position: Int) {
        val item = list[position]
        // Trimming with it <= ' ' drops leading and trailing spaces and control characters; the
        // trimmed code is the one passed to the flag loader and to the model calls.
        val textItem = item.mLang.trim { it <= ' ' }
        val langCode = item.mLangCode.trim { it <= ' ' }
        itemViewHolder.itemInput.text = textItem
        itemViewHolder.itemView.setOnClickListener {
            listener(item)
        }
        // Rows are recycled, so the progress bar is hidden on every bind and shown again only for
        // LOADING.
        itemViewHolder.progress.visibility = View.GONE

        if (item.mLangCode == currentLang) {
            itemViewHolder.langBgrd.setBackgroundResource(R.drawable.send_btn)
            itemViewHolder.itemInput.typeface = Typeface.DEFAULT_BOLD

        } else {
            itemViewHolder.langBgrd.setBackgroundResource(R.drawable.drop_down_back)
            itemViewHolder.itemInput.typeface = Typeface.SANS_SERIF

        }

        // NONE and every other unlisted status give null, which hides the icon below; a hidden
        // icon cannot be tapped, so a listener left over from an earlier bind of this view cannot
        // fire.
        @DrawableRes val checkIcon = when (item.status) {
            RemoteModelStatus.DOWNLOADED -> {
                itemViewHolder.langCheck.setOnClickListener {
                    OfflineTranslate().deleteLanguageModel(it.context, langCode) {
                        item.status = RemoteModelStatus.ABSENT
                        notifyItemChanged(position)
                    }
                }
                R.drawable.ic_cloud_undownload
            }

            RemoteModelStatus.LOADING -> {
                itemViewHolder.progress.visibility = View.VISIBLE
                null
            }

            RemoteModelStatus.ABSENT -> {
                itemViewHolder.langCheck.setOnClickListener {
                    // The check runs in the activity's lifecycle scope; when the premium screen is
                    // needed, it opens that screen and the download does not start.
                    languageActivity.lifecycleScope.launch {
                        val prHelper = MyApplication.instance.prHelper

                        if (prHelper.prIsNeeded()) {
                          PremActivity.start(context)
                        } else {
                            startLoading(position, langCode)
                        }
                    }
                }
                R.drawable.ic_cloud_download
            }


            else -> null
        }
        // Resource 0 clears any image left from an earlier bind before the view is hidden.
        itemViewHolder.langCheck.setImageResource(checkIcon ?: 0)
        itemViewHolder.langCheck.isVisible = checkIcon != null
        MapLoader.loadIntoImg(context, itemViewHolder.langFlagImage, langCode)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.lang_item, viewGroup, false)
        return ItemViewHolder(view)
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind reuses them.
     */
    inner class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val langBgrd: LinearLayout = itemView.findViewById(R.id.card_item)
        var itemInput: TextView = itemView.findViewById(R.id.text)
        var langCheck: AppCompatImageView = itemView.findViewById(R.id.langCheck)
        val langFlagImage: CircleImageView = itemView.findViewById(R.id.img_flag)
        val progress: ProgressBar = itemView.findViewById(R.id.progressBar_download)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setAvailableOfflineLanguages(
        offlineList: List<String>,
        isOfflineTranslate: Boolean = false
    ) {
        // Reversed because each code that is found is moved to the front in turn: for offlineList
        // [a, b], b moves first and then a, leaving a, b at the top in the given order.
        val languages = offlineList.reversed().toMutableList()


        // When no master item has the current language's code, that code is dropped from the codes
        // to promote.
        mRecyclerViewItems.find { it.mLangCode == currentLang } ?: run {
            languages.remove(currentLang)
        }

        languages.forEach { langCode ->
            val index =  mRecyclerViewItems.indexOfFirst { it.mLangCode == langCode }
            if (index >= 0) {
                val item = mRecyclerViewItems[index]
                item.status = RemoteModelStatus.DOWNLOADED

                // Подниматем выше элементы
                mRecyclerViewItems.add(0, mRecyclerViewItems.removeAt(index))

            }

        }

        // Offline mode keeps only DOWNLOADED items and sets them to NONE, so their rows show no
        // download or delete icon; the removed items are gone from the master copy, so later
        // filters cannot bring them back.
        if (isOfflineTranslate) {
            mRecyclerViewItems.removeAll { it.status != RemoteModelStatus.DOWNLOADED }
            mRecyclerViewItems.forEach { it.status = RemoteModelStatus.NONE }
        }
        // Copies the reordered master into the displayed list and refreshes every row.
        filter("")
    }

    fun setItemStatus(languages: List<String>?, status: RemoteModelStatus) {
        // A null list changes nothing, and codes with no master item are skipped; the row
        // refreshed is at the item's position in the displayed list.
        languages?.forEach { langCode ->
            val index = mRecyclerViewItems.indexOfFirst { it.mLangCode == langCode }
            if (index >= 0) {
                val item = mRecyclerViewItems[index]
                item.status = status

                notifyItemChanged(list.indexOf(item))
            }
        }
    }


}
