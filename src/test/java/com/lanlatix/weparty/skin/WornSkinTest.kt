package com.lanlatix.weparty.skin

import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.backpack.BackpackSteps.allItems
import com.lanlatix.weparty.backpack.BackpackSteps.fragments
import com.lanlatix.weparty.backpack.BackpackSteps.openBackpack
import com.lanlatix.weparty.backpack.fragment.BackpackItemsTypeFragment
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.skin.manager.SkinManager
import com.lanlatix.weparty.skin.manager.skinManager
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import skinframe.SkinFrameState
import stubs.server.BackpackApi
import stubs.server.SkinApi

/**
 * A skin item used from the backpack is the skin the app wears: the skin manager asks the server
 * for the worn skin then, and again at each start of the app, so a new start keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class WornSkinTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aSkinUsedFromTheBackpackIsKeptByTheNextStart() {
        // The skin's resources as the app unpacks them (the good's url names them).
        val resources = File(app.filesDir, "skin901.zip").apply {
            ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("app_home_bg.png")); it.write(ByteArray(8)); it.closeEntry() }
        }
        val b = BackpackApi.of(app.server.state)
        synchronized(b) {
            b.give(ProfileModule.getSelfUid(), BackpackApi.GOOD, linkId = 901, value = 7 * 86_400L, num = 1, img = resources.absolutePath, goodsType = SkinApi.APP_SKIN)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        startWithSocket(app)
        val manager = skinManager as SkinManager

        val page = openBackpack()
        waitFor("the skin in the backpack") { allItems(page)?.getChildAt(0) != null }
        allItems(page)!!.getChildAt(0).findViewById<View>(com.lanlatix.weparty.backpack.R.id.btn_use).performClick()
        val list = fragments(page.supportFragmentManager).filterIsInstance<BackpackItemsTypeFragment>().first { it.index == 0 && it.type == 0 }
        val confirm = { list.childFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull { it.view != null } }
        waitFor("the confirm dialog") { confirm() != null }
        confirm()!!.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
        awaitValue("the skin worn") { manager.localSkin?.takeIf { it.skinId == 901L } }

        // The app starts again: its start's later work (three seconds on) asks for the worn skin.
        val changes = AtomicInteger()
        manager.addListener(object : SkinFrameState { override fun onSkinChanged() { changes.incrementAndGet() } })
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        awaitValue("the start's skin", Duration.ofMillis(200)) { changes.get().takeIf { it > 0 } }
        assertEquals(901L, manager.localSkin?.skinId)
    }
}
