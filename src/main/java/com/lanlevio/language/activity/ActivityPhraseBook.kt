/*
 * Shows a list that mixes phrase-book entries and native ad slots, all read from the shared
 * MyApplication.instance.itemData list, and shows the names of two chosen languages. onCreate
 * inflates the layout, sets the analytics tag, starts ads, wires the language buttons and builds
 * the adapter. The adapter picks a holder for each item: NativeAd items get an ad view, and the
 * others get a row that opens PhrasesActivity. onResume re-reads the saved language codes and maps
 * them to display names, so a choice made in LanguageActivity shows on return.
 */
package com.lanlevio.language.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.R
import com.lanlevio.language.databinding.ActivityPhraseBookBinding
import com.lanlevio.language.databinding.PhraseBookItemBinding
import com.lanlevio.language.share.MyApplication
import com.appizona.yehiahd.fastsave.FastSave
import kotlinx.coroutines.launch
import java.util.Locale

class ActivityPhraseBook : BaseActivity() {
    lateinit var binding: ActivityPhraseBookBinding
    var firstLang = ""
    var secondLang = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhraseBookBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        firebaseTag = "phrase_prem1"
        initAd()
        binding.back.setOnClickListener {
            firebaseAnalytics.logEvent("phrase_back", null)
            onBackPressed()
        }
        binding.relFirstLang2.setOnClickListener {
            firebaseAnalytics.logEvent("phrase_lang1", null)
            // The Intent carries no extras, so the slot being changed (1 here, 2 for the second
            // button) is passed through this shared field.
            MyApplication.selected_lang_pos = 1
            startActivity(Intent(this@ActivityPhraseBook, LanguageActivity::class.java))
        }
        binding.relSecondLang2.setOnClickListener {
            firebaseAnalytics.logEvent("phrase_lang2", null)
            MyApplication.selected_lang_pos = 2
            startActivity(Intent(this@ActivityPhraseBook, LanguageActivity::class.java))
        }
        // With nothing saved, the first language falls back to the device's language code (for
        // example "de" on a German device) and the second to "en".
        firstLang = FastSave.getInstance().getString(
            MyApplication.FIRST_LANG_CODE,
            Locale.getDefault().language
        )
        secondLang = FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")
        binding.rv.layoutManager = LinearLayoutManager(this@ActivityPhraseBook)
        // The adapter reads MyApplication.instance.itemData on every call.
        binding.rv.adapter = object : RecyclerView.Adapter<BaseHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
                // viewType comes from getItemViewType: 1 inflates a phrase row, and any other
                // value (2 for ads) inflates the native ad layout.
                return when (viewType) {
                    1 -> Holder(
                        PhraseBookItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                    else -> NativeAdHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.native_ad_item, parent, false)
                    )
                }
            }

            override fun onBindViewHolder(holder: BaseHolder, position: Int) {
                // Each holder type decides what to do with the item; the ad holder ignores it.
                holder.bind(MyApplication.instance.itemData[position])
            }

            override fun getItemCount(): Int {
                return MyApplication.instance.itemData.size
            }

            // 1 = phrase book entry, 2 = native ad
            override fun getItemViewType(position: Int): Int {
                val item = MyApplication.instance.itemData[position]
                // For example, a list of [entry, entry, NativeAd] gives types 1, 1, 2.
                return if (item is NativeAd) 2 else 1
            }
        }
    }

    /**
     * Lets one adapter bind both row kinds through the same PhraseItem call.
     */
    abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: PhraseItem)
    }

    /**
     * Inner so it can reach the activity's startActivity, getString and firebaseAnalytics.
     */
    inner class Holder(val binding: PhraseBookItemBinding) : BaseHolder(binding.root) {
        override fun bind(item: PhraseItem) {
            // Only PhraseBookItem entries are drawn; other PhraseItem kinds leave the row's views
            // as they were.
            if (item is PhraseBookItem) {
                binding.root.setOnClickListener {
                    // item.text is a string resource id, resolved here so the title extra carries
                    // display text; item.id is passed as is.
                    startActivity(
                        Intent(this@ActivityPhraseBook, PhrasesActivity::class.java).putExtra(
                            "title",
                            getString(item.text)
                        ).putExtra("id", item.id)
                    )
                    firebaseAnalytics.logEvent(item.firebaseEvent, null)
                }
                binding.itemImage.setImageResource(item.resId)
                binding.itemText.text = getString(item.text)
            }
        }
    }

    inner class NativeAdHolder(view: View) : BaseHolder(view) {
        override fun bind(item: PhraseItem) {}

        init {
            // Runs once per created holder, not per bind, and uses the activity's lifecycleScope,
            // so it is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                adHelper.showNative(
                    this@ActivityPhraseBook,
                    view, null, false,
                )
            }
        }
    }

    private fun setLang() {
        firstLang = FastSave.getInstance().getString(
            MyApplication.FIRST_LANG_CODE,
            Locale.getDefault().language
        )
        secondLang = FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")
        val text: Array<String> = resources.getStringArray(R.array.language_name)
        val code: Array<String> = resources.getStringArray(R.array.language_code)
        var i1 = 0
        // language_code and language_name are parallel arrays: if code[3] equals firstLang,
        // text[3] is shown. With no match the label keeps its old text, and because the loop never
        // breaks, the last match wins.
        for (s in code) {
            if (s == firstLang) binding.txtFirstLang2.text = text[i1]
            i1++
        }
        i1 = 0
        for (s in code) {
            if (s == secondLang) binding.txtSecondLang2.text = text[i1]
            i1++
        }
    }

    /**
     * Refreshing here rather than only in onCreate updates the labels after LanguageActivity
     * returns.
     */
    override fun onResume() {
        super.onResume()
        setLang()
    }
}
