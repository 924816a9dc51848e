package com.lanlatix.weparty.setting.blacklist

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding7.UserAvatarItemBinding
import com.google.gson.JsonParser
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingPageHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.FollowApi

/**
 * The settings page's blacklist row opens the blacklist (route /blacklist) with the users the server
 * holds; a tap on a row's avatar and one on its remove button are reported as two different buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class BlackListStatTest {

    @Test
    fun avatarAndRemoveTapsAreReportedAsDifferentButtons() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val state = app.server.state
        val other = synchronized(state) { state.createAccount().uid }
        val relations = FollowApi.relationsOf(state)
        synchronized(relations) { relations.blacklist.getOrPut(app.account.uid) { LinkedHashSet() } += other }

        val settings = SettingPageHost.openSettings(app)
        SettingPageHost.tapRow(settings, settings.getString(R.string.setting_black_list))
        val intent = SessionHost.awaitStarted(app, settings, BlackListActivity::class.java.name)
        val page = Robolectric.buildActivity(BlackListActivity::class.java, Intent(intent)).setup().visible().get()
        val list = SettingPageHost.views<RecyclerView>(page.window.decorView).single()
        var row: UserAvatarItemBinding? = null
        SessionHost.awaitTrue("the blacklisted user's row") {
            SettingPageHost.layout(page.window.decorView)
            row = ((list.findViewHolderForAdapterPosition(0) as? BindingViewHolder<*>)?.binding as? UserAvatarItemBinding)
            row != null
        }

        row!!.rootView.performClick()
        row!!.badgeImage.performClick()

        fun buttons() = synchronized(state) {
            state.reports.filter { it.path == "stat/report_events" && it.body.get("event_id")?.asString == "blacklist" }
                .map { JsonParser.parseString(it.body.get("event_value").asString).asJsonObject.get("btn")?.asString }
        }
        SessionHost.awaitTrue("both taps' reports", 60_000) { buttons().size >= 2 }
        assertEquals("buttons reported: ${buttons()}", 2, buttons().toSet().size)
    }
}
