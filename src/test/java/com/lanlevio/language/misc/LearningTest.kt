/*
 * Walks the learning screen's five-item menu in one pass. Item 0 starts the phrasebook activity,
 * and items 1 and 4 navigate inside the nav host to preview fragments, with the back view
 * returning to the home fragment. Item 2 opens a coming-soon dialog that closes on its close view,
 * and the ad switch starts the premium screen. The order matters: tapping item 4 after coming back
 * checks that the menu still works on the home fragment's recreated view.
 */
package com.lanlevio.language.misc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.R
import com.lanlevio.language.activity.ActivityPhraseBook
import com.lanlevio.language.activity.PremActivity
import com.lanlevio.language.learning.LearningActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(qualifiers = "w400dp-h2000dp")
class LearningTest : MiscTest() {
    @Test
    fun learningMenuOpensPhrasesPreviewsAndComingSoonDialogs() {
        val screen = start<LearningActivity>()
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.learningNavHost) as NavHostFragment).navController
        // Each tap idles the looper, so navigation or the dialog has happened before the asserts.
        fun tap(pos: Int) = screen.findViewById<RecyclerView>(R.id.menu).row(pos).performClick().also { idle() }
        fun back() = screen.findViewById<View>(R.id.back).performClick().also { idle() }
        assertEquals(5, screen.findViewById<RecyclerView>(R.id.menu).adapter!!.itemCount)

        tap(0)
        // nextStarted() consumes the started intent, so each later check sees only newer starts.
        assertEquals(ActivityPhraseBook::class.java.name, nextStarted()!!.component!!.className)
        tap(1)
        assertEquals(R.id.levelPreviewFragment, nav.currentDestination!!.id)
        back()
        assertEquals(R.id.learningHomeFragment, nav.currentDestination!!.id)
        tap(4) // the menu works again on the home fragment's new view
        assertEquals(R.id.byCardPreviewFragment, nav.currentDestination!!.id)
        back()

        tap(2)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(screen.getString(R.string.learning_audiobooks), dialog.findViewById<TextView>(R.id.title).text)
        // The coming-soon text is looked for among the title's sibling text views, not by an id of
        // its own.
        val texts = (dialog.findViewById<View>(R.id.title).parent as ViewGroup).children.filterIsInstance<TextView>()
        assertTrue(texts.any { it.text == screen.getString(R.string.learning_coming_soon) })
        dialog.findViewById<View>(R.id.close).performClick()
        // The close view dismisses the dialog.
        assertFalse(dialog.isShowing)

        screen.findViewById<View>(R.id.adSwitch).performClick()
        assertEquals(PremActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
