/*
 * Shows a pickable list of all languages from string resources plus a short list of recently
 * picked ones, and stores the pick as the first or second translation language depending on
 * MyApplication.selected_lang_pos. onCreate builds two LanguageAdapter instances that share
 * clickHandler, which saves the recent list as JSON in shared preferences and then closes the
 * screen. Offline model state reaches the adapters from three sources: OfflineLanguagesViewModel
 * loading updates, the downloaded list from OfflineTranslate, and a direct ML Kit
 * RemoteModelManager query that updates only the full list. The search box filters only the full
 * list.
 */
package com.lanlevio.language.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlevio.language.R
import com.lanlevio.language.adapter.LanguageAdapter
import com.lanlevio.language.databinding.ActivityNativeLangBinding
import com.lanlevio.language.model.LanguageItem
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.utils.OfflineLanguagesViewModel
import com.lanlevio.language.utils.OfflineTranslate
import com.lanlevio.language.utils.RemoteModelStatus
import com.lanlevio.language.utils.other.DarkLightTheme
import com.appizona.yehiahd.fastsave.FastSave
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import java.util.Locale

class LanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityNativeLangBinding
    private lateinit var langCodeList: Array<String>
    /**
     * Every language from the resource arrays, in resource order; filled by addData and shown in
     * rvAll.
     */
    var dataClassArrayList: ArrayList<LanguageItem> = ArrayList()
    /**
     * Recently picked languages as loaded from preferences when the screen is created; it is not
     * reloaded after a pick because the screen finishes.
     */
    var dataList: ArrayList<LanguageItem> = ArrayList()
    var mRecyclerViewAdapter: LanguageAdapter? = null
    var mRecentAdapter: LanguageAdapter? = null
    private var langList: Array<String>? = null
    private lateinit var viewModel:OfflineLanguagesViewModel

    /**
     * A code already in the list is not added again or moved, so picking an older entry again does
     * not refresh its place; e.g. [fr, de] plus es becomes [fr, de, es] and then [de, es] after
     * dropping index 0.
     */
    private val clickHandler: (LanguageItem) -> kotlin.Unit = { langData ->
        // Keep only the two most recently chosen languages.
        val recentList = getArrayList()
        if (recentList.none { it.mLangCode == langData.mLangCode }) {
            recentList.add(langData)
        }
        if (recentList.size > 2) {
            recentList.removeAt(0)
        }
        saveArrayList(recentList)

        // Save the first and second translate language
        if (MyApplication.selected_lang_pos == 1) {
            // A position other than 1 or 2 saves no code here, but the recent list is still
            // updated and the screen still closes.
            FastSave.getInstance().saveString(MyApplication.FIRST_LANG_CODE, langData.mLangCode)
        }

        if (MyApplication.selected_lang_pos == 2) {
            FastSave.getInstance().saveString(MyApplication.SEC_LANG_CODE, langData.mLangCode)
        }

        finish()
    }

    /**
     *  Add data (Language name and Language Code) to the DataClass
     */
    private fun addData(langName: String, langCode: String) {
        val dataClass = LanguageItem(langName, langCode)
        dataClassArrayList.add(dataClass)

    }

    /**
     * Position 1 falls back to the device locale's language when nothing is saved; every other
     * position reads the second code with "en" as the fallback.
     */
    private fun currentLang(): String {
        val currentLang: String = if (MyApplication.selected_lang_pos == 1) {
            FastSave.getInstance().getString(
                MyApplication.FIRST_LANG_CODE,
                Locale.getDefault().language
            )
        } else {
            FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")

        }
        return currentLang
    }

    /**
     * Reads the list of recently chosen languages

     * saved earlier in the shared preferences

     */
    private fun getArrayList(): ArrayList<LanguageItem> {
        val sharedPrefs = getSharedPreferences(
            "shared_prefs", MODE_PRIVATE
        )
        val gson = Gson()
        val json = sharedPrefs.getString("last_list", "[]")
        val type = object :
            TypeToken<ArrayList<LanguageItem?>?>() {}.type
        // With nothing saved, the default "[]" parses to an empty list, so callers can add to it
        // directly.
        return gson.fromJson(json, type)

    }

    /**
     * Saves the updated list of recently chosen languages

     * to the shared preferences

     */
    private fun saveArrayList(recentList: ArrayList<LanguageItem>) {
        val sharedPrefs = getSharedPreferences(
            "shared_prefs", MODE_PRIVATE
        )
        val editor = sharedPrefs.edit()
        val gson = Gson()
        val json = gson.toJson(recentList)
        editor.putString("last_list", json)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getArrayList already sees the new list.
        editor.apply()
    }

    /**
     * finish() is called before delegating to the default back handling.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNativeLangBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initAd()
        DarkLightTheme.statusBarColor(this)
        viewModel = ViewModelProvider(this).get(OfflineLanguagesViewModel::class.java)

        binding.rvAll.hasFixedSize()
        binding.rvAll.layoutManager = LinearLayoutManager(this)
        binding.rvLast.hasFixedSize()
        binding.rvLast.layoutManager = LinearLayoutManager(this)

        binding.imgBack.setOnClickListener { onBackPressed() }
        // The four SearchView icons are tinted with the same gray using MULTIPLY, which scales
        // each pixel's color channels by the gray's channels.
        binding.etSearch.findViewById<ImageView>(R.id.search_button).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.gnt_gray
            ), PorterDuff.Mode.MULTIPLY
        )
        binding.etSearch.findViewById<ImageView>(R.id.search_close_btn).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.gnt_gray
            ), PorterDuff.Mode.MULTIPLY
        )
        binding.etSearch.findViewById<ImageView>(R.id.search_voice_btn).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.gnt_gray
            ), PorterDuff.Mode.MULTIPLY
        )
        binding.etSearch.findViewById<ImageView>(R.id.search_mag_icon).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.gnt_gray
            ), PorterDuff.Mode.MULTIPLY
        )
        // The query text field gets gray text and hint on a transparent background.
        val editText = binding.etSearch.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        editText.setHintTextColor(Color.GRAY)
        editText.setTextColor(Color.GRAY)
        editText.setBackgroundColor(this.resources.getColor(R.color.transparant))


        // Names and codes are paired by index, so language_code must have at least as many entries
        // as language_name; e.g. the name at index 3 gets the code at index 3.
        langList = this.resources.getStringArray(R.array.language_name)
        langCodeList = this.resources.getStringArray(R.array.language_code)

        if (langList != null) {
            dataClassArrayList.clear()
            for (i in langList!!.indices) {
                addData(langList!![i], langCodeList[i])
            }
        }

        // With no names, the full-list adapter stays null and rvAll gets no adapter.
        if (langList!!.isNotEmpty()) {
            mRecyclerViewAdapter = LanguageAdapter(
                this, dataClassArrayList, clickHandler,
                currentLang(), this
            )
        }
        binding.rvAll.adapter = mRecyclerViewAdapter

        // The recent list is built before the downloaded-list request, whose answer comes on a
        // later main-thread turn and so finds both adapters.
        dataList = getArrayList()
        mRecentAdapter = LanguageAdapter(
            this,
            dataList,
            clickHandler,
            currentLang(),
            this
        )
        binding.rvLast.adapter = mRecentAdapter
        mRecentAdapter?.notifyDataSetChanged()
        // Outside offline mode, codes in offline_language_code start as ABSENT, and codes from the
        // view model's loading list are marked LOADING whenever that LiveData changes while the
        // activity is at least started.
        if (!isOfflineTranslate()) {
            // set ABSENT status to the offline language items
            val offlineLangCodeList = resources.getStringArray(R.array.offline_language_code)
            mRecentAdapter?.setItemStatus(offlineLangCodeList.toList(), RemoteModelStatus.ABSENT)
            mRecyclerViewAdapter?.setItemStatus(offlineLangCodeList.toList(), RemoteModelStatus.ABSENT)
            viewModel.loadingLanguagesList.observe(this, Observer {
                mRecentAdapter?.setItemStatus(it, RemoteModelStatus.LOADING)
                mRecyclerViewAdapter?.setItemStatus(it, RemoteModelStatus.LOADING)
            })
        }
        OfflineTranslate().getDownloadedLanguagesList(object :
            OfflineTranslate.OnDownloadedLanguagesListListener {
            // The downloaded codes go to both adapters along with the current offline mode;
            // outside offline mode the view model is then asked to check for downloads in
            // progress.
            override fun onSuccess(downloadedLanguages: List<String>) {
                mRecyclerViewAdapter?.setAvailableOfflineLanguages(downloadedLanguages, isOfflineTranslate())
                mRecentAdapter?.setAvailableOfflineLanguages(downloadedLanguages, isOfflineTranslate())
                if (!isOfflineTranslate()){
                    viewModel.checkForDownloadingLanguages()
                }
            }
        })

        // A second query for downloaded models, this time straight through ML Kit, updating only
        // the full list through the one-argument overload.
        getDownloadedLanguagesList()
        // Returning false lets the SearchView run its default close handling after the header is
        // shown again.
        binding.etSearch.setOnCloseListener {
            binding.chooseLang.visibility = View.VISIBLE
            false
        }
        binding.etSearch.setOnSearchClickListener { binding.chooseLang.visibility = View.INVISIBLE }
        binding.etSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(str: String): Boolean {
                return false
            }

            // Each text change filters only the full list; the recent list is left as it is.
            override fun onQueryTextChange(str: String): Boolean {
                binding.chooseLang.visibility = View.INVISIBLE
                mRecyclerViewAdapter!!.filter(str)
                return false
            }


        })
    }

    private fun getDownloadedLanguagesList(){
        val modelManager: RemoteModelManager = RemoteModelManager.getInstance()
        modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
            .addOnSuccessListener { models ->
                val availableLanguages = ArrayList<String>()
                // Each downloaded TranslateRemoteModel contributes its language code.
                val availableLanguagesCode = models.map { it.language }
                availableLanguages.addAll(availableLanguagesCode)
                mRecyclerViewAdapter?.setAvailableOfflineLanguages(availableLanguages)
            }
            .addOnFailureListener {
                // A failure is only logged, so the adapter keeps whatever availability it already
                // had.
                println("getDownloadedModels() failed")
                it.printStackTrace()
            }
    }
}
