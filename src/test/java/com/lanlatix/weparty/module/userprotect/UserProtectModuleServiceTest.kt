package com.lanlatix.weparty.module.userprotect

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.userprotect.data.UserReqHelpNotify
import com.lanlatix.weparty.userprotect.UserProtectServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.jsonOf

/** A signed-in user's device without the userprotect split yet. */
class UserProtectLaterApp : SplitLaterApp("userprotect")

/**
 * UserProtectModule has no help-call holder until the userprotect split is installed; then it
 * reaches UserProtectServiceImpl, whose holder gets the calls for help the server pushes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserProtectLaterApp::class)
class UserProtectModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as UserProtectLaterApp

    @Test
    fun theServersHelpCallsReachTheModuleOnceTheSplitIsInstalled() {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        awaitAppSocket(app, uid)

        assertFalse(UserProtectModule.isInstalled())
        assertNull(UserProtectModule.createDialog(owner))

        SplitInstallHost.install(app, SplitInstallHost.builtSplits())
        UserProtectModule.setSessionId(52)
        UserProtectModule.onStateUpdate(
            SplitInstallSessionState.create(52, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("userprotect"), emptyList())
        )
        assertTrue(UserProtectModule.isInstalled())
        assertTrue("service: ${UserProtectModule.getService()}", UserProtectModule.getService() is UserProtectServiceImpl)

        val holder = UserProtectModule.createDialog(owner)!!
        val calls = mutableListOf<UserReqHelpNotify>()
        @Suppress("UNCHECKED_CAST")
        (holder.getLiveData() as androidx.lifecycle.LiveData<UserReqHelpNotify>).observeForever { calls.add(it) }

        app.server.state.notifier!!.notify(uid, "USER_FOR_HELP_NOTIFY", jsonOf(
            "id" to 31L, "name" to "Lina", "reasonType" to 1, "reportType" to 11,
            "reportedName" to "Loud Room Owner", "reportedUid" to 777L, "reportedUrl" to "",
            "reportedRoomCover" to "", "reportedRoomId" to 9001L, "reportedRoomName" to "Loud Room",
        ))
        waitFor("the call for help") { calls.isNotEmpty() }
        val call = calls.single()
        assertEquals("Lina", call.name)
        assertEquals(9001L, call.reportedRoomId)
        assertEquals("Loud Room", call.reportedRoomName)
    }
}
