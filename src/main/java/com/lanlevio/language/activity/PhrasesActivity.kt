/*
 * Shows the phrases of one phrase-book entry in the first language beside their translations in
 * the second language, with native ad slots mixed in. onCreate reads the two language codes from
 * saved preferences and the entry id and title from the intent. It then builds the item list once
 * and hands it to an inline RecyclerView adapter. The adapter gives NativeAd entries view type 2
 * and all other entries type 1, which chooses between an ad holder and a phrase row holder.
 * Tapping a row's mic speaks its translation through the activity's translator.
 */
package com.lanlevio.language.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.R
import com.lanlevio.language.databinding.ActivityPhraseItemsBinding
import com.lanlevio.language.databinding.PhraseItemBinding
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.trans.SpeechTranslatorUtil
import com.lanlevio.language.utils.other.DarkLightTheme
import com.appizona.yehiahd.fastsave.FastSave
import kotlinx.coroutines.launch
import java.util.Locale

class PhrasesActivity : BaseActivity() {
    lateinit var binding: ActivityPhraseItemsBinding
    lateinit var translator: SpeechTranslatorUtil
    lateinit var firstLang: String
    lateinit var secondLang: String
    var title: String = ""
    var id: Int = 0
    /**
     * Pairs phrases by index: the translation at position i of the second language's list goes
     * with phrase i of the first language. If the second language has no list, the translation is
     * an empty string.
     */
    private fun createItemList(): MutableList<PhraseItem> {
        val list: List<PhraseItem> = MyApplication.instance.itemData
        val newList = mutableListOf<PhraseItem>()
        // find returns null when no entry has this id, and the cast then throws, so the id from
        // the intent must exist in itemData.
        val item = list.find { it is PhraseBookItem && it.id == id } as PhraseBookItem
        // If the first language has no phrase list, nothing is added and the list stays empty.
        val firstPhrases = item.map.firstOrNull { it.langCode == firstLang }
        val secondPhrases = item.map.firstOrNull { it.langCode == secondLang }
        // Worked example: with 12 phrases, ads go before indices 5 and 10, which gives 14 items.
        firstPhrases?.data?.forEachIndexed { i, s ->
            // a native ad slot goes before every fifth phrase
            if (i > 0 && i % 5 == 0)
                newList.add(NativeAd())
            // The PhItem id is the phrase's index, not its position in the adapter list.
            newList.add(PhItem(i, s, secondPhrases?.data?.get(i) ?: ""))
        }
        return newList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DarkLightTheme.statusBarColor(this)
        binding = ActivityPhraseItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebaseTag = "phrase_prem2"
        initAd()
        translator = SpeechTranslatorUtil(this)

        // With no saved choice, the first language is the device language and the second is "en".
        firstLang = FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, Locale.getDefault().language)
        secondLang = FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")
        id = intent.getIntExtra("id", 0)
        // The title extra is required, and the !! throws when it is absent.
        title = intent.getStringExtra("title")!!
        binding.textView62.text = title

        binding.back.setOnClickListener {
            firebaseAnalytics.logEvent("phrase_back", null)
            onBackPressed()
        }
        // This runs after firstLang, secondLang and id are set, because createItemList reads all
        // three.
        val list: MutableList<PhraseItem> = createItemList()
        binding.rv.layoutManager = LinearLayoutManager(this@PhrasesActivity)
        binding.rv.adapter = object : RecyclerView.Adapter<BaseHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
                return if (viewType == 1) {
                    Holder(
                        PhraseItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                } else {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_item, parent, false)
                    NativeHolder(view)
                }

            }

            override fun getItemCount(): Int = list.size
            override fun getItemViewType(position: Int): Int {
                return if (list[position] is NativeAd) 2 else 1
            }

            // Ad holders are not bound here, because their ad is requested once in their init
            // block.
            override fun onBindViewHolder(holder: BaseHolder, position: Int) {
                if (holder is Holder)
                    holder.bind(list[position])
            }

        }

    }

    open inner class BaseHolder(view: View):RecyclerView.ViewHolder(view)
    inner class NativeHolder(val view: View):BaseHolder(view){
        init {

            // This runs on the activity's lifecycleScope, so the ad request is tied to the
            // activity and not to the holder. A recycled holder does not request a new ad.
            lifecycleScope.launch {
                adHelper.showNative(this@PhrasesActivity, view, adType = true)
            }

        }
    }
    
    
    inner class Holder(val binding: PhraseItemBinding) : BaseHolder(binding.root) {
        fun bind(item: PhraseItem) {
            // Entries that are not a PhItem leave the row unchanged.
            if (item is PhItem) {
                binding.mic.setOnClickListener {
                    firebaseAnalytics.logEvent("phrase_speak", null)
                    // Each tap calls pickSecondLang before speaking the translation.
                    translator.pickSecondLang()
                    translator.speak(item.translate)

                }
                binding.text.text = item.text
                binding.translate.text = item.translate
            }
        }

    }

}
