/*
 * Runs the translation screen. Input comes from typing, the speech recognizer, a cropped camera
 * image or the launching intent, and convert sends it to the offline translator or, through
 * TranslatorExecution, to LangJsonParser. The two language codes are stored in FastSave under
 * FIRST_LANG_CODE and SEC_LANG_CODE. setLanguages copies them into speechLang1, speechLang2 and
 * the labels on each resume, while convert reads the stored values itself. An online result goes
 * through showTranslation, which moves the dictionary words into wordArray for the pick dialog and
 * appends the pair to the history in shared preferences. Most buttons run their action behind an
 * AdJavHelper call.
 */
package com.lanlevio.language.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.lanlevio.language.AdJavHelper
import com.lanlevio.language.R
import com.lanlevio.language.databinding.ActivityTranslatorBinding
import com.lanlevio.language.model.SearchData
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.trans.LangJsonParser
import com.lanlevio.language.trans.Language
import com.lanlevio.language.trans.SpeechTranslatorUtil
import com.lanlevio.language.utils.ImageRecognitionUtil.createCropper
import com.lanlevio.language.utils.OfflineTranslate
import com.lanlevio.language.utils.other.DarkLightTheme
import com.appizona.yehiahd.fastsave.FastSave
import com.canhub.cropper.CropImageContractOptions
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Text translation between FIRST_LANG_CODE and SEC_LANG_CODE: online through LangJsonParser, or
 * offline through the downloaded ML Kit models when the "offline" flag is set.
 */
class TranslatorActivity : BaseActivity(), ItemListDialogFragment.ItemClickListener {
    /**
     * Set in onCreate; the other methods dereference it with !!, so they may run only after
     * onCreate.
     */
    var binding: ActivityTranslatorBinding? = null
    var translator: SpeechTranslatorUtil? = null
    var inputManager: InputMethodManager? = null
    /**
     * langList and langCodeList are parallel arrays: setLanguages reads the name at the index
     * where the code matched, so both must keep the same order and length.
     */
    lateinit var langList: Array<String>
    lateinit var langCodeList: Array<String>
    /**
     * Cached copies of the stored codes. They hold "en" until setLanguages first runs in onResume,
     * and voiceInput uses speechLang1 as the recognition language.
     */
    var speechLang1 = "en"
    var speechLang2 = "en"
    var mCurrRotation = 0
    lateinit var cropImage: ActivityResultLauncher<CropImageContractOptions>

    /** Dictionary words of the last online translation, offered when the output is tapped. */
    @JvmField
    var wordArray: MutableList<String> = ArrayList()
    var convertCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The crop callback fills the input only when both the recognised text and its language
        // code are non-empty; otherwise it shows a toast.
        cropImage = createCropper(lifecycleScope) { resultText, isoCode ->
            if (resultText != "" && isoCode != "") fillInput(resultText, isoCode)
            else Toast.makeText(this, "Unknown language", Toast.LENGTH_SHORT).show()
        }
        // Assigned before super.onCreate, so it is already set while BaseActivity's onCreate runs.
        firebaseTag = "trans_prem"
        super.onCreate(savedInstanceState)
        DarkLightTheme.statusBarColor(this)
        val b = ActivityTranslatorBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        // Publishes the output view through the static companion field; each onCreate overwrites
        // it with the newest activity's view.
        et_output = b.etOutput
        translator = SpeechTranslatorUtil(this)
        inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        langList = resources.getStringArray(R.array.language_name)
        langCodeList = resources.getStringArray(R.array.language_code)
        initAd()
        // Copy and share stay hidden until a translation succeeds.
        setTranslateVisibility(false)

        // These buttons pass an action object to AdJavHelper.showInter. The photo button uses
        // showReward instead, and the convert and offline buttons start coroutines in
        // lifecycleScope.
        b.imgBack.setOnClickListener { AdJavHelper.showInter(80, this, BackPressAction(this)) }
        b.btnRemovePaste.setOnClickListener { AdJavHelper.showInter(80, this, ClipboardPasteAction(this)) }
        b.bufferButton.setOnClickListener { AdJavHelper.showInter(80, this, CopyOutputAction(this)) }
        b.speachIcon.setOnClickListener { AdJavHelper.showInter(80, this, SpeakOutputAction(this)) }
        b.relFirstLang.setOnClickListener { AdJavHelper.showInter(80, this, FirstLanguageInterAction(this)) }
        b.relSecondLang.setOnClickListener { AdJavHelper.showInter(80, this, SecondLanguageInterAction(this)) }
        b.imgChangeLang.setOnClickListener { AdJavHelper.showInter(80, this, SetupLanguagesAction(this)) }
        b.btnVoice.setOnClickListener { AdJavHelper.showInter(80, this, ClearInputAction(this)) }
        b.photoButton.setOnClickListener { AdJavHelper.showReward(this, CameraRewardListener(this)) }
        b.ivConvert.setOnClickListener { lifecycleScope.launch { convertWithAd() } }
        b.offline.setOnClickListener { lifecycleScope.launch { toggleOfflineMode() } }
        b.shareIcon.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, b.etOutput.text.toString())
            startActivity(Intent.createChooser(send, getString(R.string.share_translation)))
        }
        // The picker opens only when the last online translation produced dictionary words;
        // onItemClick then replaces the output with the chosen word.
        b.etOutput.setOnClickListener {
            if (wordArray.isNotEmpty()) {
                ItemListDialogFragment.newInstance(wordArray.size).show(supportFragmentManager, "dialog")
            }
        }
        // Text and language found by the camera flow.
        intent.getStringExtra("TextRez")?.let { fillInput(it, intent.getStringExtra("langCode") ?: speechLang1) }
    }

    /**
     * Re-reads the stored languages on every resume, so choices saved by other screens appear
     * here. It also sets the offline icon from isOfflineTranslate.
     */
    override fun onResume() {
        super.onResume()
        setLanguages()
        binding!!.offline.setImageResource(if (isOfflineTranslate()) R.drawable.on else R.drawable.off)
    }

    /** Shows the saved languages in the language fields. */
    private fun setLanguages() {
        // Defaults: the device language for the first code and "en" for the second.
        speechLang1 = FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, Locale.getDefault().language)
        speechLang2 = FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")
        // A code missing from langCodeList leaves its labels unchanged, and a code listed twice
        // takes the later index. Each match sets two labels; for example, the first code found at
        // index 5 puts langList[5] into txtFirstLang and txtflang.
        for (i in langCodeList.indices) {
            if (langCodeList[i] == speechLang1) {
                binding!!.txtFirstLang.text = langList[i]
                binding!!.txtflang.text = langList[i]
            }
            if (langCodeList[i] == speechLang2) {
                binding!!.txtSecondLang.text = langList[i]
                binding!!.slang.text = langList[i]
            }
        }
        // The speaker button is shown only when translator.pickSecondLang() returns true.
        binding!!.speachIcon.visibility = if (translator!!.pickSecondLang()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Called by the crop callback and for the intent's TextRez extra. When that extra comes
     * without langCode, speechLang1 is still "en" at that point, because setLanguages has not run
     * yet. The code is saved before setLanguages so that the labels and speechLang1 pick it up.
     */
    private fun fillInput(text: String, langCode: String) {
        FastSave.getInstance().saveString(MyApplication.FIRST_LANG_CODE, langCode)
        binding!!.etInput.setText(text)
        setLanguages()
    }

    /**
     * Starts the system recognizer for speechLang1, and the result arrives in onActivityResult
     * under REQ_CODE_SPEECH_INPUT. On a device without a recognizer a toast appears instead.
     */
    fun voiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLang1)
            putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now...")
        }
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.speech_not_supported, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the top recognition result is used, and the cursor moves to its end; a cancelled or
        // empty result leaves the input as it was.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK) {
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!result.isNullOrEmpty()) {
                binding!!.etInput.setText(result[0])
                binding!!.etInput.setSelection(binding!!.etInput.length())
            }
        }
    }

    /** Translates the input; an empty input does nothing. */
    fun convert() {
        val text = binding!!.etInput.text.toString()
        // The check is isEmpty, not isBlank, so whitespace-only input is still sent. An empty
        // input returns before wordArray is cleared, so the previous dictionary words stay.
        if (text.isEmpty()) return
        wordArray.clear()
        // Reads the codes from FastSave rather than from speechLang1 and speechLang2, so a code
        // saved since the last setLanguages still applies.
        val first = FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, Locale.getDefault().language)
        val second = FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, "en")
        inputManager?.hideSoftInputFromWindow(binding!!.etInput.windowToken, 0)
        if (isOfflineTranslate()) {
            OfflineTranslate().getDownloadedLanguagesList(TranslateOfflineListener(first, second, text, this))
        } else {
            // setTranslateVisibility hides the progress bar, so it must run before the bar is
            // shown.
            setTranslateVisibility(false)
            binding!!.progressBar.visibility = View.VISIBLE
            TranslatorExecution(this, text, first, second).execute()
        }
    }

    /** Shows or hides the buttons that act on the output (copy, share) and ends the progress. */
    fun setTranslateVisibility(visible: Boolean) {
        // Always hides the progress bar, so any call marks the request as finished, whatever the
        // value of visible.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding!!.bufferButton.visibility = visibility
        binding!!.shareIcon.visibility = visibility
        binding!!.progressBar.visibility = View.GONE
    }

    /** Shows an online result: the translation without its "###dict" section, whose words fill wordArray. */
    private fun showTranslation(input: String, result: String) {
        // An empty result means a failed request: the buttons stay hidden, a toast appears and
        // nothing is stored.
        setTranslateVisibility(result.isNotEmpty())
        if (result.isEmpty()) {
            Toast.makeText(this, R.string.translate_error, Toast.LENGTH_SHORT).show()
            return
        }
        // Example: "Hallo\n\n###dict\nnoun: hello, hi" shows "Hallo" and fills wordArray with
        // [hello, hi]. Only lines holding ": " count, and text after a second delimiter is
        // ignored. Without the delimiter, wordArray stays empty.
        val parts = result.split("\n\n###dict")
        wordArray.clear()
        parts.getOrNull(1)?.lines()?.filter { it.contains(": ") }?.forEach {
            wordArray.addAll(it.substringAfter(": ").split(", "))
        }
        binding!!.etOutput.text = parts[0]
        // The history stores the translation without its dictionary section.
        addHistory(input, parts[0])
    }

    /** Appends the pair to the history list in prefs "mPref" key "History". */
    private fun addHistory(input: String, output: String) {
        // Reads, extends and rewrites the whole JSON list on each call, and an absent or empty
        // entry parses to null, so the list starts empty. This method neither limits nor
        // de-duplicates the entries.
        val prefs = getSharedPreferences("mPref", MODE_PRIVATE)
        val gson = Gson()
        val list: ArrayList<SearchData> =
            gson.fromJson(prefs.getString("History", ""), SearchDataListToken().type) ?: ArrayList()
        list.add(SearchData().apply {
            searchText = input
            resultText = output
        })
        // apply writes to disk in the background, while the in-memory preferences already hold the
        // new list.
        prefs.edit().putString("History", gson.toJson(list)).apply()
    }

    /**
     * Shows the picked dictionary word as the output; the history keeps the full translation.
     */
    override fun onItemClick(value: String) {
        binding!!.etOutput.text = value
    }

    /** One online translation, run off the main thread; its result is shown on the main thread. */
    class TranslatorExecution(
        private val activity: TranslatorActivity,
        private val text: String,
        private val from: String,
        private val to: String
    ) {
        /**
         * The coroutine belongs to the activity's lifecycleScope and is cancelled with the
         * activity. translate runs on the IO dispatcher, and showTranslation runs back on the
         * scope's main dispatcher.
         */
        fun execute(): Job = activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { translate(text, from, to) }
            activity.showTranslation(text, result)
        }

        companion object {
            /** Longest text sent in one request. */
            const val CHUNK_LENGTH = 500

            /** Text longer than one request goes in chunks whose translations are joined; "" if one fails. */
            fun translate(text: String, from: String, to: String): String {
                // Blank chunks are dropped before they are counted.
                val chunks = Language.splitIntoLines(text, CHUNK_LENGTH).filter { it.isNotBlank() }
                // With zero or one chunk, the whole original text goes in a single request and
                // keeps its dictionary section.
                if (chunks.size < 2) return LangJsonParser.translate(text, from, to)
                // Each chunk is trimmed, translated on its own and cut before its dictionary
                // section, so a long text yields no dictionary words. For example, three chunks
                // make three requests, joined as "A B C".
                val parts = chunks.map { LangJsonParser.translate(it.trim(), from, to).split("\n\n###dict")[0].trim() }
                // One empty chunk result empties the whole result, which showTranslation then
                // reports as an error.
                return if (parts.any { it.isEmpty() }) "" else parts.joinToString(" ")
            }
        }
    }

    companion object {
        /**
         * Compared in onActivityResult to recognise the speech result.
         */
        const val REQ_CODE_SPEECH_INPUT = 100
        var et_output: TextView? = null
    }
}
