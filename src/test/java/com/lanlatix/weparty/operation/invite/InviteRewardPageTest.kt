package com.lanlatix.weparty.operation.invite

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.datasource.local.BigSupportInviteLocalService
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BigRichInvite
import stubs.server.InviteReward
import stubs.server.OperationApi
import java.io.File

/**
 * The invite-reward page ("/operation/inviteReward", the me tab's invite row, through the
 * operation route table): for a big supporter it has the big-supporter tab besides the invite
 * tab, and that tab shows the rewards of the user's gift package and how many packages are left,
 * as the server holds them; the tab's share image is a shot of its page, saved on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class InviteRewardPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBigSupporterSeesTheRewardsAndPackagesLeft() {
        val self = ProfileModule.getSelfUid()
        val ops = OperationApi.operationsOf(app.server.state)
        synchronized(ops) {
            ops.bigRichInvites[self] = BigRichInvite(
                rewards = listOf(InviteReward(id = 11, resourceType = 1, name = "Frame", num = 1), InviteReward(id = 12, resourceType = 2, name = "Car", num = 2)),
                packageNum = 5,
                remainingPackageNum = 3,
            )
        }

        // The page asks the share feature whether the user is a big supporter and keeps a yes on
        // the device; the share feature's service is not in the build yet, so this user's earlier
        // yes is what the device holds.
        BigSupportInviteLocalService.isBigSupportPref = true

        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/operation/inviteReward").route()
        val started: Intent = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(InviteRewardActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(InviteRewardActivity::class.java, started).setup().visible().get()

        val tabs = page.findViewById<TabLayout>(R.id.tab_layout)
        waitFor("the big-supporter tab", { tabs.tabCount }) { tabs.tabCount == 2 }
        page.findViewById<ViewPager2>(R.id.vp_content).setCurrentItem(1, false)
        val tab = { fragments(page.supportFragmentManager).filterIsInstance<BigSupportInviteFragment>().firstOrNull { it.view != null } }
        waitFor("the big-supporter tab's page") { tab() != null }

        val rewards = { tab()!!.requireView().findViewById<RecyclerView>(R.id.rv_rewards) }
        waitFor("the package's two rewards", { rewards().adapter?.itemCount }) { rewards().adapter?.itemCount == 2 }
        val count = tab()!!.requireView().findViewById<TextView>(R.id.tv_record).text.toString()
        assertTrue("packages left of all: $count", count.contains("3/5"))
        waitFor("the reward cells", { texts(rewards()) }) { texts(rewards()).containsAll(listOf("x1", "x2")) }

        // The share image: the tab's page shot, saved and compressed as a file.
        val vm = ViewModelProvider(tab()!!)[BigSupportInviteViewModel::class.java]
        var shot: String? = null
        vm.viewModelScope.launch { shot = vm.shotViewAndSave(tab()!!.requireView()) }
        waitFor("the share image", { shot }) { shot != null }
        assertTrue("share image: $shot", File(shot!!).length() > 0)
    }
}
