/*
 * Runs a two-sided spoken conversation translator. Each side's mic button launches the system
 * speech recognizer with a request code. onActivityResult uses that code to pick the translation
 * direction, translates on the IO dispatcher, then switches to the main thread to add a left or
 * right chat item, speak the translation and scroll to the end. The language pair is read from
 * FastSave by setLang on create and on every resume, so picks made in LanguageActivity show here.
 * The swap button stores the pair reversed and rotates its icon.
 */
package com.lanlevio.language.activity

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlevio.language.R
import com.lanlevio.language.adapter.RvAdapterChat
import com.lanlevio.language.databinding.ActivityChatBinding
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.trans.LangJsonParser
import com.lanlevio.language.trans.SpeechTranslatorUtil
import com.lanlevio.language.utils.other.DarkLightTheme
import com.lanlevio.language.utils.other.LeftData
import com.lanlevio.language.utils.other.RightData
import com.appizona.yehiahd.fastsave.FastSave
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatActivity : BaseActivity() {

    lateinit var binding: ActivityChatBinding
    /**
     * Request codes that tell onActivityResult which side spoke, and so which way to translate and
     * which item type to add.
     */
    val LEFT_CODE = 10
    val RIGHT_CODE = 20


    lateinit var mSpeechRecognizer: SpeechRecognizer
    lateinit var translator: SpeechTranslatorUtil
    var count = 0
    /**
     * Cached copies of the stored language codes, refreshed by setLang and by the swap button;
     * both translation directions read these fields.
     */
    var firstLang = ""
    var secondLang = ""
    /**
     * The adapter's items list is changed in place, so every add or clear here is followed by
     * notifyDataSetChanged.
     */
    val rvAdapterChat = RvAdapterChat()

    // Keeps only the translation part, dropping any dictionary section appended after "###dict"
    fun getTextFromVoice(transReceivedText: String): String {
        var transReceivedText = transReceivedText
        var text = ""
        if (!transReceivedText.isEmpty()) {
            // For example "Hola\n\n###dict..." splits to ["Hola", ...] and keeps "Hola"; without
            // the marker the whole text is kept, and empty input returns "".
            var arr =
                transReceivedText.split("\n\n###dict".toRegex())
                    .toTypedArray()
            transReceivedText = arr[0]
            text = transReceivedText
        }
        return text
    }

    /**
     * Defaults are the device language for the first slot and "en" for the second. Each code is
     * looked up by position in language_code and labelled from the same position in language_name,
     * so the two arrays must stay aligned. An unmatched code leaves that side's labels unchanged.
     */
    private fun setLang() {
        firstLang = FastSave.getInstance()!!
            .getString(MyApplication.FIRST_LANG_CODE, Locale.getDefault().language)
        secondLang = FastSave.getInstance()!!.getString(MyApplication.SEC_LANG_CODE, "en")
        val arrLang = resources.getStringArray(R.array.language_name)
        val arrLangCode = resources.getStringArray(R.array.language_code)
        var i = 0
        for (lang in arrLangCode) {
            if (lang == firstLang) {
                binding.firstLang.text = arrLang[i]
                binding.firstLang1.text = arrLang[i]
            }
            i++
        }
        // The index is reset so the second scan counts from position 0 again.
        i = 0

        for (lang in arrLangCode) {
            if (lang == secondLang) {
                binding.secondLand.text = arrLang[i]
                binding.secondLand1.text = arrLang[i]
            }
            i++
        }
    }

    private fun voiceInput(code: Int, left: Boolean) {
        var speakLang = "en"
        // Recognition starts only while the "autoSpeak" preference is true; when it is false a mic
        // tap does nothing.
        if (mSharedPreferences.getBoolean("autoSpeak", true)) {
            if (left) {
                speakLang = FastSave.getInstance()!!
                    .getString(MyApplication.FIRST_LANG_CODE, Locale.getDefault().language)
            } else {
                speakLang = FastSave.getInstance()!!.getString(MyApplication.SEC_LANG_CODE, "en")
            }
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(applicationContext)
            val mSpeechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, speakLang)
                putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, javaClass.`package`?.name)
                putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now...")
            }
            try {
                // The result returns to onActivityResult with this same code. If no activity can
                // handle the intent, the exception is only logged.
                startActivityForResult(mSpeechRecognizerIntent, code)
            } catch (e: Exception) {
                Log.e("ChatActivity", e.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LEFT_CODE) {
            // Returns when the recognizer was cancelled or sent no results. Index 0 is the
            // recognizer's first hypothesis.
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) ?: return
            val rawText = result[0]
            lifecycleScope.launch(Dispatchers.IO) {
                // Left side speaks firstLang, so its text is translated from firstLang to
                // secondLang on the IO dispatcher.
                var translatedText = LangJsonParser.translate(rawText, firstLang, secondLang)
                // Adapter, speech and RecyclerView calls have to run on the main thread.
                withContext(Dispatchers.Main) {
                    rvAdapterChat.items.add(LeftData(0, rawText ?: "", getTextFromVoice(translatedText)))
                    rvAdapterChat.notifyDataSetChanged()
                    // pickSecondLang is called before speak, matching the language the text was
                    // translated into.
                    translator.pickSecondLang()
                    translator.speak(getTextFromVoice(translatedText))
                    // Scrolls to the index of the item just added, size - 1.
                    binding.rv.scrollToPosition(rvAdapterChat.items.size - 1)
                }
            }
        } else if (requestCode == RIGHT_CODE) {
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) ?: return
            val rawText = result[0]
            lifecycleScope.launch(Dispatchers.IO) {
                // Right side is the reverse direction, from secondLang to firstLang, and speech is
                // then set up with pickFirstLang.
                var translatedText = LangJsonParser.translate(rawText, secondLang, firstLang)
                withContext(Dispatchers.Main) {
                    rvAdapterChat.items.add(RightData(0, rawText ?: "", getTextFromVoice(translatedText)))
                    rvAdapterChat.notifyDataSetChanged()
                    translator.pickFirstLang()
                    translator.speak(getTextFromVoice(translatedText))
                    binding.rv.scrollToPosition(rvAdapterChat.items.size - 1)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DarkLightTheme.statusBarColor(this)
        // The binding must be inflated before setContentView and before any view listener below.
        // The translator is created before any mic result can arrive.
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        translator = SpeechTranslatorUtil(this)


        binding.backImage.setOnClickListener {
            firebaseAnalytics.logEvent("conv_back", null)
            onBackPressed()
        }
        binding.clearIcon.setOnClickListener {
            firebaseAnalytics.logEvent("conv_del", null)
            rvAdapterChat.items.clear()
            rvAdapterChat.notifyDataSetChanged()
        }
        initAd()

        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = rvAdapterChat
        binding.leftSelect.setOnClickListener {
            firebaseAnalytics.logEvent("conv_lang1", null)
            // The slot number tells LanguageActivity which language it is choosing. onResume
            // re-reads the stored codes when the user returns.
            MyApplication.selected_lang_pos = 1
            startActivity(Intent(this, LanguageActivity::class.java))
        }
        binding.rightSelect.setOnClickListener {
            firebaseAnalytics.logEvent("conv_lang2", null)

            MyApplication.selected_lang_pos = 2
            startActivity(Intent(this, LanguageActivity::class.java))
        }
        binding.leftMic.setOnClickListener {
            firebaseAnalytics.logEvent("conv_mic1", null)
            voiceInput(LEFT_CODE, true)
        }
        binding.rightMic.setOnClickListener {
            firebaseAnalytics.logEvent("conv_mic2", null)
            voiceInput(RIGHT_CODE, false)
        }
        // Sets the toggle icon from the stored preference, which counts as on until it is first
        // saved.
        if (mSharedPreferences.getBoolean("autoSpeak", true)) {
            binding.authSp.setImageResource(R.drawable.on)
        } else {
            binding.authSp.setImageResource(R.drawable.off)
        }
        binding.authSp.setOnClickListener {
            if (mSharedPreferences.getBoolean("autoSpeak", true)) {
                mSharedPreferences
                    .edit()
                    .putBoolean("autoSpeak", false)
                    .apply()
                binding.authSp.setImageResource(R.drawable.off)
            } else {
                mSharedPreferences
                    .edit()
                    .putBoolean("autoSpeak", true)
                    .apply()
                binding.authSp.setImageResource(R.drawable.on)
            }
        }
        // Local angle captured by the swap listener, so it lasts between taps while this activity
        // lives.
        var currentDegree = 0f
        setLang()
        binding.imgChangeLang.setOnClickListener {

            // Writes the two codes crosswise, then reads them back so the fields and the labels
            // follow the stored values.
            FastSave.getInstance()!!.saveString(MyApplication.FIRST_LANG_CODE, secondLang)
            FastSave.getInstance()!!.saveString(MyApplication.SEC_LANG_CODE, firstLang)
            firstLang = FastSave.getInstance()!!
                .getString(MyApplication.FIRST_LANG_CODE, Locale.getDefault().language)
            secondLang = FastSave.getInstance()!!.getString(MyApplication.SEC_LANG_CODE, "en")
            setLang()
            // The first tap animates from 0 to 180 degrees. currentDegree is then fixed at 180, so
            // later taps animate from 180 to 360. The pivot is the icon's centre, and fillAfter
            // keeps the final angle.
            currentDegree %= 360
            val from = currentDegree
            val to = currentDegree + 180f
            val rotateAnimation: Animation = RotateAnimation(
                from,
                to,
                (binding.imgChangeLang.width / 2).toFloat(),
                (binding.imgChangeLang.height / 2).toFloat()
            )
            currentDegree = 180f
            rotateAnimation.duration = 200
            rotateAnimation.fillAfter = true
            binding.imgChangeLang.startAnimation(rotateAnimation)



        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads the labels and fields in case LanguageActivity changed a stored code.
        setLang()
    }


}
