package com.lanlevio.language.lang

import android.app.DownloadManager
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.appizona.yehiahd.fastsave.FastSave
import com.google.gson.Gson
import com.lanlevio.language.R
import com.lanlevio.language.activity.HomeActivity
import com.lanlevio.language.activity.LanguageActivity
import com.lanlevio.language.activity.LanguagesOffline
import com.lanlevio.language.activity.PremActivity
import com.lanlevio.language.activity.TranslatorActivity
import com.lanlevio.language.model.LanguageItem
import com.lanlevio.language.premium.PremTest
import com.lanlevio.language.share.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class LanguageTest : PremTest() {
    private val names get() = app.resources.getStringArray(R.array.language_name).toList()

    private fun picker(slot: Int): LanguageActivity {
        MyApplication.selected_lang_pos = slot
        return start<LanguageActivity>()
    }

    private val LanguageActivity.all get() = findViewById<RecyclerView>(R.id.rvAll)
    private val LanguageActivity.recentRows get() = findViewById<RecyclerView>(R.id.rvLast).rows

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

    /** Downloads the models of [languages] through the picker's cloud icons, as a premium user. */
    private fun download(vararg languages: String) = picker(1).run {
        languages.forEach { name -> all.rows.first { it.label == name }.cloud.performClick() }
        waitUntil { downloaded().size == languages.size + 1 }
    }

    /** Slot 1 lists every language; "ger" leaves German, whose tap stores "de" and closes. */
    @Test
    fun pickerFiltersAndStoresFirstLanguage() {
        val picker = picker(1)
        assertEquals(listOf("English") + (names - "English"), picker.all.rows.labels) // English's model is built in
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
        assertEquals(listOf("English", "Bengali"), picker.all.rows.labels)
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

    /** Downloaded models (English is built in) lead the list; offline mode lists only them. */
    @Test
    fun downloadedLanguagesFirstAndOnlyThemOffline() {
        becomePremium()
        download("Russian", "German")
        val models = setOf("English", "German", "Russian")
        val rows = picker(1).all.rows
        assertEquals(models, rows.take(3).labels.toSet())
        assertEquals(names - models, rows.drop(3).labels)

        val translator = start<TranslatorActivity>()
        translator.binding!!.offline.performClick()
        waitUntil { translator.isOfflineTranslate() }
        assertEquals(models, picker(1).all.rows.labels.toSet())
    }

    /** The picker's cloud icons: a free user gets the premium screen, a premium one the model. */
    @Test
    fun pickerCloudIconDownloadsAndDeletesForPremiumOnly() {
        picker(1).all.rows.first { it.label == "Danish" }.cloud.performClick()
        waitUntil { nextStarted<PremActivity>() != null }
        assertEquals(listOf("en"), downloaded())

        becomePremium()
        val picker = picker(1)
        picker.all.rows.first { it.label == "Danish" }.cloud.performClick()
        waitUntil { downloaded().toSet() == setOf("en", "da") }
        picker.all.rows.first { it.label == "Danish" }.cloud.performClick()
        waitUntil { downloaded() == listOf("en") }
    }

    /** Drawer item11 lists the offline languages, downloaded first; premium taps download/delete. */
    @Test
    fun offlineDialogDownloadsAndDeletesModels() {
        val list = offlineList()
        assertEquals(app.resources.getStringArray(R.array.offline_language_code).size, list.rows.size)

        list.rows[1].performClick()
        waitUntil { nextStarted<PremActivity>() != null }
        becomePremium()
        assertEquals("Afrikaans", list.rows[1].label)
        list.rows[1].performClick()
        waitUntil { "af" in downloaded() }

        list.rows[0].performClick()
        list.rows[1].performClick()
        waitUntil { "af" !in downloaded() }
        assertTrue("en" in downloaded())
    }

    /**
     * Running model downloads (titled en_<code>.zip; "en.zip" names none) show as loading rows that
     * take no tap, also after scrolling; the dialog outlives a recreated screen.
     */
    @Test
    fun offlineDialogShowsRunningDownloadsAndOutlivesRecreation() {
        val downloads = app.getSystemService(DownloadManager::class.java)
        listOf("en.zip", "en_fr.zip").forEach { downloads.enqueue(DownloadManager.Request(Uri.parse("http://127.0.0.1/$it")).setTitle(it)) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val list = offlineList(home.get())
        val french = { list.rows.first { it.label == "French" } }
        waitUntil { french().findViewById<View>(R.id.progressBar_download).visibility == View.VISIBLE }
        // scrolling away and back binds the loading row to a holder that showed another row
        val exactly = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        listOf(list.adapter!!.itemCount - 1, 0).forEach { list.scrollToPosition(it); list.measure(exactly, exactly); list.layout(0, 0, 600, 600) }
        assertFalse(french().hasOnClickListeners())

        home.recreate()
        val dialog = home.get().supportFragmentManager.findFragmentByTag("OfflineDialog") as LanguagesOffline
        assertEquals(list.rows.size, dialog.requireView().findViewById<RecyclerView>(R.id.list).rows.size)
    }
}
