package com.lanlevio.language.lang

import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.appizona.yehiahd.fastsave.FastSave
import com.google.gson.Gson
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.lanlevio.language.R
import com.lanlevio.language.activity.HomeActivity
import com.lanlevio.language.activity.LanguageActivity
import com.lanlevio.language.activity.LanguagesOffline
import com.lanlevio.language.activity.PremActivity
import com.lanlevio.language.model.LanguageItem
import com.lanlevio.language.premium.PremTest
import com.lanlevio.language.share.MyApplication
import com.lanlevio.language.utils.OfflineTranslate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowStatFs

class LanguageTest : PremTest() {
    private val names get() = app.resources.getStringArray(R.array.language_name).toList()

    @Before
    fun freeSpace() = ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000)

    private fun picker(slot: Int): LanguageActivity {
        MyApplication.selected_lang_pos = slot
        return start<LanguageActivity>()
    }

    private val LanguageActivity.all get() = findViewById<RecyclerView>(R.id.rvAll)
    private val LanguageActivity.recentRows get() = findViewById<RecyclerView>(R.id.rvLast).rows

    /** The rows of the list, laid out tall enough that every row is bound. */
    private val RecyclerView.rows: List<View>
        get() {
            val exactly = View.MeasureSpec.EXACTLY
            measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(100_000, exactly))
            layout(0, 0, 1000, 100_000)
            return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
        }
    private val View.label get() = findViewById<TextView>(R.id.text).text.toString()
    private val List<View>.labels get() = map { it.label }
    private val View.cloud get() = findViewById<View>(R.id.langCheck)

    private fun LanguageActivity.search(query: String) = findViewById<SearchView>(R.id.etSearch).setQuery(query, false)

    private fun pick(slot: Int, name: String) = picker(slot).run {
        search(name)
        all.rows.first { it.label == name }.performClick()
        assertTrue(isFinishing)
    }

    private fun recent() = Gson().fromJson(app.getSharedPreferences("shared_prefs", 0)
        .getString("last_list", "[]"), Array<LanguageItem>::class.java).map { it.mLangCode }

    private fun download(vararg codes: String) = codes.forEach {
        RemoteModelManager.getInstance().download(TranslateRemoteModel.Builder(it).build(), DownloadConditions.Builder().build())
    }

    private fun downloaded(): List<String> {
        var list: List<String>? = null
        OfflineTranslate().getDownloadedLanguagesList(object : OfflineTranslate.OnDownloadedLanguagesListListener {
            override fun onSuccess(downloadedLanguages: List<String>) { list = downloadedLanguages }
        })
        waitUntil { list != null }
        return list!!
    }

    /** J4: slot 1 lists every language; "ger" leaves German, whose tap stores "de" and closes. */
    @Test
    fun pickerFiltersAndStoresFirstLanguage() {
        val picker = picker(1)
        assertEquals(names, picker.all.rows.labels)
        picker.search("ger")
        assertEquals(listOf("German"), picker.all.rows.labels)
        picker.all.rows[0].performClick()
        assertEquals("de", FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, ""))
        assertTrue(picker.isFinishing)
    }

    /** The filter drops spaces, ignores case, matches names or codes; empty text shows all. */
    @Test
    fun filterRules() {
        val picker = picker(1)
        picker.search(" EN g")
        assertEquals(listOf("Bengali", "English"), picker.all.rows.labels)
        picker.search("zh-")
        assertEquals(listOf("Chinese (Simplified)", "Chinese (Traditional)"), picker.all.rows.labels)
        picker.search("")
        assertEquals(names.size, picker.all.rows.size)
    }

    /** Slot 2 stores the second language; the recent list keeps the two latest distinct picks. */
    @Test
    fun secondSlotAndRecentList() {
        pick(2, "French")
        assertEquals("fr", FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, ""))
        pick(1, "German")
        pick(2, "French")
        assertEquals(listOf("fr", "de"), recent())
        pick(2, "Spanish")
        assertEquals(listOf("de", "es"), recent())
        assertEquals("es", FastSave.getInstance().getString(MyApplication.SEC_LANG_CODE, ""))
        assertEquals("de", FastSave.getInstance().getString(MyApplication.FIRST_LANG_CODE, ""))
        assertEquals(listOf("German", "Spanish"), picker(1).recentRows.labels)
    }

    /** Downloaded models lead the list; offline mode lists only them. */
    @Test
    fun downloadedLanguagesFirstAndOnlyThemOffline() {
        download("ru", "de")
        val rows = picker(1).all.rows
        assertEquals(setOf("German", "Russian"), rows.take(2).labels.toSet())
        assertEquals(names - setOf("German", "Russian"), rows.drop(2).labels)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("offline", true).commit()
        val offline = picker(1).all.rows
        assertEquals(setOf("German", "Russian"), offline.labels.toSet())
    }

    /** The picker's cloud icons: a free user gets the premium screen, a premium one the model. */
    @Test
    fun pickerCloudIconDownloadsAndDeletesForPremiumOnly() {
        picker(1).all.rows.first { it.label == "Danish" }.cloud.performClick()
        waitUntil { nextStarted<PremActivity>() != null }
        assertEquals(emptyList<String>(), downloaded())

        becomePremium()
        val picker = picker(1)
        picker.all.rows.first { it.label == "Danish" }.cloud.performClick()
        waitUntil { downloaded() == listOf("da") }
        picker.all.rows.first { it.label == "Danish" }.cloud.performClick()
        waitUntil { downloaded().isEmpty() }
    }

    /** J5: drawer item11 lists the offline languages, downloaded first; premium taps download/delete. */
    @Test
    fun offlineDialogDownloadsAndDeletesModels() {
        download("ru", "en")
        val home = start<HomeActivity>()
        home.binding.navView.getHeaderView(0).findViewById<View>(R.id.item11).performClick()
        var dialog: LanguagesOffline? = null
        waitUntil { dialog = home.supportFragmentManager.findFragmentByTag("OfflineDialog") as LanguagesOffline?; dialog?.view != null }
        val list = dialog!!.requireView().findViewById<RecyclerView>(R.id.list)
        val offline = app.resources.getStringArray(R.array.offline_language_code).size
        waitUntil { list.rows.take(2).labels == listOf("English", "Russian") }
        assertEquals(offline, list.rows.size)

        list.rows[2].performClick()
        waitUntil { nextStarted<PremActivity>() != null }
        becomePremium()
        assertEquals("Afrikaans", list.rows[2].label)
        list.rows[2].performClick()
        waitUntil { "af" in downloaded() }

        list.rows[0].performClick()
        list.rows[1].performClick()
        waitUntil { "ru" !in downloaded() }
        assertTrue("en" in downloaded())
    }
}
