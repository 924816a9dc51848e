package com.lanlatix.weparty.setting.language

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingPageHost
import com.lanlatix.weparty.storage.AppPref
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Me tab's Language row opens the language page (route /language); picking a language there and
 * saving switches the app's locale (kept for the next start) and restarts the app at its main page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class ChooseLanguageTest {

    /** Lays the page out so its list shows its rows, then gives the view showing [text]. */
    private fun viewWithText(page: ChooseLanguageActivity, text: String): View {
        val root = page.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return SettingPageHost.views<TextView>(root).singleOrNull { it.text?.toString() == text }
            ?: throw AssertionError("no '$text' on the page")
    }

    @Test
    fun savingAnotherLanguageSwitchesTheAppLocaleAndRestartsAtMain() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val page = SettingPageHost.openFromMeTab(app, com.lanlatix.weparty.profile.R.string.profile_language,
            ChooseLanguageActivity::class.java)
        val before = App.instance.languageManager.currentLanguage
        assertEquals(before, page.currentLang)

        // The user picks Español: the page holds it, nothing is applied before Save.
        (viewWithText(page, page.getString(R.string.setting_language_es)).parent as View).performClick()
        assertEquals(Language.ES, page.currentLang)
        assertEquals(before, App.instance.languageManager.currentLanguage)
        assertTrue(page.binding.titleText.isEnabled)

        page.binding.titleText.performClick()

        assertEquals(Language.ES, App.instance.languageManager.currentLanguage)
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", app.resources.configuration.locales[0].language)
        assertEquals("es", AppPref.languageCode)
        val restart = SessionHost.awaitStarted(app, page, MainActivity::class.java.name)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
