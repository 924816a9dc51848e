package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.image.data.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tap on the avatar of another user's profile opens the full-screen preview on that avatar, as
 * the user's image (ProfileUserBasisInfoComp's AvatarClickListener).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ProfileAvatarPreviewTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun avatarTapPreviewsTheAvatar() {
        val other = synchronized(app.server.state) {
            app.server.state.createAccount().also {
                it.profile.addProperty("name", "Mia Lund")
                it.profile.addProperty("url", "https://cdn.example.org/mia.jpg")
            }
        }
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", other.uid)
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, intent).create().start().resume().get()
        waitFor("the user's name") { texts(page.binding.root).contains("Mia Lund") }
        while (shadowOf(page).nextStartedActivity != null) Unit

        page.binding.layoutProfileInfo.ivAvatar.performClick()
        val preview = shadowOf(page).nextStartedActivity
        assertEquals("com.lanlatix.weparty.image.preview.ImagePreviewActivity", preview.component?.className)
        @Suppress("UNCHECKED_CAST")
        val images = preview.getSerializableExtra("key_image_list") as ArrayList<ImageItem>
        assertEquals(listOf("https://cdn.example.org/mia.jpg"), images.map { it.url })
        assertEquals(other.uid, preview.getLongExtra("key_owner_uid", 0L))
    }
}
