package com.lanlatix.weparty.backpack

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.backpack.BackpackSteps.allItems
import com.lanlatix.weparty.backpack.BackpackSteps.clearBackpacks
import com.lanlatix.weparty.backpack.BackpackSteps.fragments
import com.lanlatix.weparty.backpack.BackpackSteps.openBackpack
import com.lanlatix.weparty.backpack.fragment.BackpackItemsTypeFragment
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackpackApi

/**
 * The backpack ("/backpack", the me tab's entry): its first page lists what the user's package
 * holds on the server stand-in, and using an item (after the confirm dialog) grants and wears
 * the good it holds and takes it out of the package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class BackpackPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The stand-in serves the whole run: each test starts from an empty backpack. */
    @Before
    fun emptyBackpacks() = clearBackpacks()

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun backpackListsWhatThePackageHolds() {
        val self = ProfileModule.getSelfUid()
        val b = BackpackApi.of(app.server.state)
        synchronized(b) {
            b.give(self, BackpackApi.GOOD, linkId = 101, value = 7 * 86_400L, num = 2, goodsType = 1)
            b.give(self, BackpackApi.GIFT, linkId = 7, value = 0L, num = 5)
        }

        val page = openBackpack()

        waitFor("both items in the list", { allItems(page)?.adapter?.itemCount }) { allItems(page)?.adapter?.itemCount == 2 }
        waitFor("their counts", { texts(allItems(page)) }) { texts(allItems(page)).containsAll(listOf("x2", "x5")) }
    }

    @Test
    fun usingAFrameWearsItAndTakesItOutOfThePackage() {
        val self = ProfileModule.getSelfUid()
        val b = BackpackApi.of(app.server.state)
        synchronized(b) { b.give(self, BackpackApi.GOOD, linkId = 101, value = 7 * 86_400L, num = 1, goodsType = 1) }

        val page = openBackpack()
        waitFor("the frame in the list", { allItems(page)?.let { it.adapter?.itemCount to it.childCount } }) { allItems(page)?.adapter?.itemCount == 1 && allItems(page)?.getChildAt(0) != null }
        val row = allItems(page)!!.getChildAt(0)
        assertTrue(texts(row).contains("x1"))
        row.findViewById<View>(R.id.btn_use).performClick()

        val fragment = fragments(page.supportFragmentManager).filterIsInstance<BackpackItemsTypeFragment>().first { it.index == 0 && it.type == 0 }
        val confirm = { fragment.childFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull { it.view != null } }
        waitFor("the confirm dialog") { confirm() != null }
        LayoutCommonDialogBinding.bind(confirm()!!.requireView()).tvConfirm.performClick()

        val now = System.currentTimeMillis()
        waitFor("the frame owned and worn", { synchronized(b) { b.goodsOf(self, now).map { it.goodsId to it.inUse } } }) {
            synchronized(b) { b.goodsOf(self, now).any { it.goodsId == 101L && it.goodsType == 1 && it.inUse } }
        }
        assertTrue(synchronized(b) { b.packageOf(self).isEmpty() })
        // The page reloads the package after a use: the list falls back to its empty state.
        waitFor("the empty list", { texts(allItems(page)) }) { texts(allItems(page)).none { it == "x1" } }
    }

    @Test
    fun theFramesTabListsOnlyFrames() {
        val self = ProfileModule.getSelfUid()
        val b = BackpackApi.of(app.server.state)
        synchronized(b) {
            b.give(self, BackpackApi.GOOD, linkId = 101, value = 7 * 86_400L, num = 3, goodsType = 1) // a frame
            b.give(self, BackpackApi.GOOD, linkId = 202, value = -1L, num = 4, goodsType = 2) // a car
            b.give(self, BackpackApi.GIFT, linkId = 7, value = 0L, num = 5)
        }

        val page = openBackpack()
        waitFor("all three in the first tab") { allItems(page)?.adapter?.itemCount == 3 }
        val first = fragments(page.supportFragmentManager).filterIsInstance<com.lanlatix.weparty.backpack.fragment.BackpackPageFragment>().first { it.index == 0 }
        first.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).setCurrentItem(1, false)

        val frames = {
            fragments(page.supportFragmentManager).filterIsInstance<BackpackItemsTypeFragment>()
                .firstOrNull { it.index == 0 && it.type == com.lanlatix.weparty.module.backpack.BackpackItemsType.FRAMES.type && it.view != null }
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        }
        waitFor("the frames tab", { (frames()?.adapter as? com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter<*>)?.currentList.toString() + texts(frames()) }) { frames()?.adapter?.itemCount == 1 && texts(frames()).contains("x3") }
        assertTrue(texts(frames()).none { it == "x4" || it == "x5" })
    }

    @Test
    fun theInUsePageShowsTheWornFrame() {
        val self = ProfileModule.getSelfUid()
        val b = BackpackApi.of(app.server.state)
        val now = System.currentTimeMillis()
        synchronized(b) {
            b.wear(b.grant(self, goodsId = 101L, goodsType = 1, seconds = 3 * 86_400L, url = "", now = now), now)
            b.grant(self, goodsId = 102L, goodsType = 1, seconds = -1L, url = "", now = now)
        }

        val page = openBackpack()
        page.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).setCurrentItem(1, false)

        val frames = {
            fragments(page.supportFragmentManager).filterIsInstance<BackpackItemsTypeFragment>()
                .firstOrNull { it.index == 1 && it.type == com.lanlatix.weparty.module.backpack.BackpackItemsType.FRAMES.type && it.view != null }
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        }
        waitFor("both frames on the in-use page", { texts(frames()) }) { frames()?.adapter?.itemCount == 2 && frames()?.getChildAt(1) != null }
        val rows = (0 until 2).map { texts(frames()!!.getChildAt(it)) }
        // The worn frame offers "In use", the other "Use"; the permanent one says so.
        assertTrue(rows.toString(), rows.any { it.contains("In use") })
        assertTrue(rows.toString(), rows.any { it.contains("Use") && it.contains("Permanent") })
    }
}

/** What the backpack tests share: the server's backpacks emptied, the page opened as the me tab routes to it, its lists. */
object BackpackSteps {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    fun clearBackpacks() {
        val b = BackpackApi.of(app.server.state)
        synchronized(b) {
            b.items.clear()
            b.goods.clear()
            b.offers.clear()
        }
    }

    fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Opens "/backpack" the way the me tab routes to it and returns the page it starts. */
    fun openBackpack(): BackpackActivity {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/backpack").route()
        val started: Intent = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(BackpackActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(BackpackActivity::class.java, started).setup().visible().get()
    }

    /** The list of the first page's first tab (all the items the user has). */
    fun allItems(page: FragmentActivity): RecyclerView? =
        fragments(page.supportFragmentManager).filterIsInstance<BackpackItemsTypeFragment>()
            .firstOrNull { it.index == 0 && it.type == 0 && it.view != null }
            ?.view?.findViewById(R.id.recycler_view)
}
