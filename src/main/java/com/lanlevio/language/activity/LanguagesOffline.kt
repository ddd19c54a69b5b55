/*
 * Shows a full-screen dialog listing the languages that can be used for offline translation, and
 * lets the user download or delete each language's translation model. onCreateView builds the
 * filtered language list and the view model, and onViewCreated shows that list first. When
 * OfflineTranslate reports which models are on the device, the list is replaced by one with
 * statuses, with downloaded rows sorted to the top. The view model's list of loading languages
 * then marks rows as LOADING. Row taps change each item's status in place and notify the adapter,
 * and the same premium check gates downloads and the premium switch.
 */
package com.lanlevio.language.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlevio.language.R
import com.lanlevio.language.data.MapLoader
import com.lanlevio.language.databinding.ItemOfflineTranslateBinding
import com.lanlevio.language.model.LanguageItem
import com.lanlevio.language.translator.free.speak.translate.purchase_module.PurchaseService
import com.lanlevio.language.utils.OfflineLanguagesViewModel
import com.lanlevio.language.utils.OfflineTranslate
import com.lanlevio.language.utils.RemoteModelStatus

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class LanguagesOffline : DialogFragment() {

    /**
     * Calls requireActivity on every access, so reading it while the fragment is detached throws.
     */
    private val baseActivity get() = requireActivity()

    private var _binding: ItemOfflineTranslateBinding? = null
    /**
     * Only valid between onCreateView and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: OfflineLanguagesViewModel
    private lateinit var recyclerAdapter: ItemAdapter
    val prHelper: PurchaseService by inject()

    /**
     * Compared with each row's mLangCode to pick the highlighted background and icon for the app's
     * own language.
     */
    private var currentLang: String? = null
    private var deviceLang: String? = null

    private var languageItemList: List<LanguageItem> = ArrayList()
    private val mRecyclerViewItems: MutableList<LanguageItem> = ArrayList()

    /**
     * Reads "current_locale" from the "Locale" preferences and falls back to "non" when nothing is
     * stored.
     */
    private fun currentLang(): String? {
        val prefs = requireActivity().getSharedPreferences("Locale", Context.MODE_PRIVATE)
        return prefs.getString("current_locale", "non")
    }

    /**
     * Must run before onViewCreated, because that method builds the adapter from languageItemList
     * and observes viewModel.
     */
    private fun getInitialLists() {
        languageItemList = getDefaultLanguageItemList()
        currentLang = currentLang()
        deviceLang = Locale.getDefault().language
        viewModel = ViewModelProvider(this)[OfflineLanguagesViewModel::class.java]
    }

    /**
     * Pairs names and codes by index, so the name array must be at least as long as the code
     * array. Only codes listed in offline_language_code are kept, in language_code order; for
     * codes [en, fr, de] and offline codes [fr, en], the result is [en, fr].
     */
    fun getDefaultLanguageItemList(): List<LanguageItem> {
        val languageList: MutableList<LanguageItem> = ArrayList()
        val names = resources.getStringArray(R.array.language_name)
        val langCodes = resources.getStringArray(R.array.language_code)
        val offlineLangCodes = resources.getStringArray(R.array.offline_language_code)


        val n = langCodes.size
        for (i in 0 until n) {
            val item = LanguageItem(names[i], langCodes[i])
            languageList.add(item)
        }

        val filteredItemList: MutableList<LanguageItem> = java.util.ArrayList()


        for (item in languageList) {
            // An exact, case-sensitive match against the offline code array.
            if (item.mLangCode in offlineLangCodes)
                filteredItemList.add(item)


        }
        return filteredItemList.toMutableList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.FullScreenDialog
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getInitialLists()

        // Inflate the layout for this fragment
        _binding = ItemOfflineTranslateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The switch is captured before the coroutine starts, but textView59 is still read through
        // binding inside it.
        val adSwitch = binding.adSwitch
        lifecycleScope.launch {
            // When premium is needed, the switch and its label are shown and a tap opens
            // PremActivity. Otherwise both are INVISIBLE, so they still take up layout space.
            if (prHelper.prIsNeeded()) {
                adSwitch.visibility = View.VISIBLE
                binding.textView59.visibility = View.VISIBLE
                adSwitch.setOnClickListener { PremActivity.start(baseActivity) }
            } else {
                adSwitch.visibility = View.INVISIBLE
                binding.textView59.visibility = View.INVISIBLE

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply translated strings where necessary
        binding.title.text = getString(R.string.offline_translate)

        // Don't allow dismiss clicking outside of dialog
        isCancelable = false

        // Set up OnClickListener for the back button
        binding.imgBack.setOnClickListener {
            dismiss()
        }

        // Set up RecyclerView
        recyclerAdapter = ItemAdapter(languageItemList)
        val recyclerView = binding.list
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = recyclerAdapter

        // The first list has default statuses until this callback replaces it; nothing here
        // handles a failure, so on error the default list stays.
        val offlineTranslate = OfflineTranslate()
        offlineTranslate.getDownloadedLanguagesList(object : OfflineTranslate.OnDownloadedLanguagesListListener {
            override fun onSuccess(downloadedLanguages: List<String>) {
                // A status comes from the lowercased code: "FR" is DOWNLOADED if "fr" is in
                // downloadedLanguages. sortedBy on a Boolean puts false first and keeps the
                // original order within each group, so [en ABSENT, fr DOWNLOADED] becomes [fr,
                // en].
                val languages = getDefaultLanguageItemList().map {
                    val status =
                        if (it.mLangCode.lowercase() in downloadedLanguages) RemoteModelStatus.DOWNLOADED else RemoteModelStatus.ABSENT
                    LanguageItem(it.mLang, it.mLangCode, status)
                }.sortedBy { it.status != RemoteModelStatus.DOWNLOADED }.toMutableList()
                recyclerAdapter.setItems(languages)
                // Called after setItems, so the LOADING marks land on the list now shown rather
                // than on the one just replaced.
                viewModel.checkForDownloadingLanguages()
            }
        })

        // Handle the adapter state according to the loading languages list
        viewModel.loadingLanguagesList.observe(viewLifecycleOwner) { loadingLanguages ->
            recyclerAdapter.setLoadingItems(loadingLanguages)
        }
    }

    /**
     * Inflates lang_item and caches its child views so that binding does not look them up again.
     */
    private inner class ViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.lang_item, parent, false)) {

        val text: TextView = itemView.findViewById(R.id.text)
        val imgView: CircleImageView = itemView.findViewById(R.id.img_flag)
        val mainView: LinearLayout = itemView.findViewById(R.id.card_item)
        var langCheck: AppCompatImageView = itemView.findViewById(R.id.langCheck)
        val progress: ProgressBar = itemView.findViewById(R.id.progressBar_download)

    }

    private inner class ItemAdapter internal constructor(recyclerList: List<LanguageItem>) :
        RecyclerView.Adapter<ViewHolder>() {

        var recyclerList: List<LanguageItem> = recyclerList


        /**
         * Copies the initial list into the fragment-level mRecyclerViewItems once, when the
         * adapter is built.
         */
        init {
            mRecyclerViewItems.addAll(this.recyclerList)
        }

        /**
         * Marks the row LOADING right away so it shows the progress bar and ignores taps. The
         * completion callback then sets DOWNLOADED at the same index.
         */
        fun startLoading(position: Int, newLocaleCode: String) {
            recyclerList[position].status = RemoteModelStatus.LOADING
            notifyItemChanged(position)
            val offlineTranslate = OfflineTranslate()
            offlineTranslate.downloadLanguageModel(requireContext(), newLocaleCode) {
                recyclerList[position].status = RemoteModelStatus.DOWNLOADED
                notifyItemChanged(position)
            }
        }

        override fun getItemCount() = recyclerList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = recyclerList[position]

            // The lowercased code is used for both the model download and delete calls and for the
            // flag lookup.
            val newLocaleCode = item.mLangCode.lowercase()
            // Update the downloading progress bar visibility
            holder.progress.visibility = View.GONE
            val isAppLanguage = currentLang == item.mLangCode
            // Update background and icons according to the current downloading status
            var translationStatusIconId = R.drawable.drop_down_back
            val checkedLanguageIconId:Int
            val rowBackgroundId:Int
            // The app's own language gets the send_btn background and the white cloud icon; every
            // other row gets drop_down_back and the download cloud.
            if (isAppLanguage) {
                checkedLanguageIconId = R.drawable.ic_cloud_white
                rowBackgroundId = R.drawable.send_btn
            }else{
                checkedLanguageIconId = R.drawable.ic_cloud_download
                rowBackgroundId = R.drawable.drop_down_back
            }

            when (item.status) {
                RemoteModelStatus.DOWNLOADED -> {
                    translationStatusIconId = if (currentLang == item.mLangCode) {
                        checkedLanguageIconId
                    }else{
                        R.drawable.ic_cloud_undownload
                    }
                    holder.itemView.setOnClickListener {
                        // Position 0 ignores the tap. Downloaded rows are sorted first, so the top
                        // downloaded model cannot be deleted here.
                        if (position > 0) {
                            val offlineTranslate = OfflineTranslate()
                            offlineTranslate.deleteLanguageModel(
                                requireContext(),
                                newLocaleCode
                            ) {
                                // After deletion the row returns to ABSENT, and its next bind
                                // gives it a download listener instead.
                                recyclerList[position].status = RemoteModelStatus.ABSENT
                                notifyItemChanged(position)
                            }
                        }
                    }
                }

                RemoteModelStatus.LOADING -> {
                    holder.progress.visibility = View.VISIBLE
                    // Clearing the listener stops repeat taps from starting a second download, and
                    // it also drops any listener left on a recycled holder.
                    holder.itemView.setOnClickListener(null)
                }

                else -> {
                    holder.itemView.setOnClickListener {
                        // The premium check runs in a coroutine on each tap; the download starts
                        // only when no premium is required.
                        lifecycleScope.launch {
                            if (prHelper.prIsNeeded()) {
                                PremActivity.start(baseActivity)
                            } else {
                                startLoading(position, newLocaleCode)

                            }
                        }
                    }
                    // Absent rows show the same icon chosen for app-language or other rows, so an
                    // undownloaded app language shows the white cloud.
                    translationStatusIconId = checkedLanguageIconId
                }
            }
            holder.langCheck.setImageResource(translationStatusIconId)
            holder.mainView.setBackgroundResource(rowBackgroundId)

            MapLoader.loadIntoImg(requireContext(), holder.imgView, newLocaleCode)

            holder.text.text = item.mLang

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        fun setItems(languageItemList: List<LanguageItem>) {
            this.recyclerList = languageItemList
            // Replaces the whole list and rebinds every row, which also reattaches listeners with
            // the new positions.
            notifyDataSetChanged()
        }

        /**
         * A null list is ignored, and codes are compared exactly with mLangCode, not lowercased. A
         * code with no matching row is skipped, and matching items are marked LOADING in place
         * before their row is redrawn.
         */
        fun setLoadingItems(languages: List<String>?) {
            languages?.forEach {
                val itemIndex = recyclerList.indexOfFirst { langItem -> langItem.mLangCode == it }
                if (itemIndex >= 0) {
                    recyclerList[itemIndex].status = RemoteModelStatus.LOADING
                    notifyItemChanged(itemIndex)
                }
            }
        }
    }
}
