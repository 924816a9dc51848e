package com.lanlatix.weparty.profile.tags

import android.content.Intent
import android.view.View
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.setting.SettingPageHost.allViews
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.UserLabelApi

/**
 * The user's interest tags: the own profile shows its tags section (config/getUserLabelConfig),
 * tapping it opens the tag editor with the server's tag groups, and the tag picked there is saved
 * (config/setUserLabel) and then shows in the profile's tags section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UserTagsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aTagPickedInTheEditorShowsOnTheProfile() {
        val self = ProfileModule.getSelfUid()
        val labels = UserLabelApi.of(app.server.state)
        synchronized(labels) { labels.addGroup(7L, "Music", listOf(71L to "Jazz", 72L to "Rock")) }
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", self)
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()

        val section = awaitValue("the tags section") { page.binding.root.findViewById<TagsLayout>(R.id.tags_layout)?.parent as View? }
        section.performClick()
        val editor = awaitValue("the tag editor") {
            allFragments(page.supportFragmentManager).firstOrNull { it is UserTagsEditFragment && it.view != null }?.requireView()
        }
        val jazz = awaitValue("the tag Jazz") { allViews(editor).firstOrNull { it.parent is TagsLayout && texts(it) == listOf("Jazz") } }
        jazz.performClick()
        editor.findViewById<View>(R.id.confirm_btn).performClick()

        waitFor("the saved tag in the profile's tags section", { texts(section) }) {
            allFragments(page.supportFragmentManager).none { it is UserTagsEditFragment } &&
                page.binding.root.findViewById<TagsLayout>(R.id.tags_layout)?.let { "Jazz" in texts(it) && it.isShown } == true
        }
        assertEquals(listOf(71L), synchronized(labels) { labels.picks[self]?.get(7L) })
    }
}
