package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.os.Looper
import android.view.View
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.storage.AppPref
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On the edit-profile page a tap on the avatar opens the image picker for the avatar (source "1",
 * which the page's pick handler takes as the new avatar); a user below SVIP 5 may not pick a GIF.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class EditProfileAvatarTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theAvatarOpensTheAvatarPicker() {
        GlobalScope.launch { ProfileModule.fetchUserInfo(AppPref.uid, false, null) }
        waitFor("the self info") { ProfileModule.getSelfInfo()?.uid == AppPref.uid }
        val page = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()

        page.findViewById<View>(R.id.cl_avatar_cover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(ImageSelectActivity::class.java.name, picker.component?.className)
        assertEquals("1", picker.getStringExtra("source"))
        assertEquals(false, picker.extras?.get("key_gif_option"))
    }
}
