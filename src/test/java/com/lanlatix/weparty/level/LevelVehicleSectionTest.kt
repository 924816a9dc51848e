package com.lanlatix.weparty.level

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.level.NamedTextItem
import app.level.VehicleListWrapper
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.level.fragment.LevelPageFragment
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LevelApi

/**
 * The level page's vehicles section lists the vehicles the levels give; with fewer than the six
 * it previews, it shows them all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LevelVehicleSectionTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun twoLevelVehiclesShowInTheVehiclesSection() {
        val uid = AppPref.uid
        val levels = LevelApi.levelsOf(app.server.state)
        synchronized(levels) {
            levels.addReward(2, 4, name = "Comet")
            levels.addReward(5, 4, name = "Rocket")
        }
        val page = Robolectric.buildActivity(LevelDetailActivity::class.java, Intent().putExtra("extra_uid", uid)).setup().get()
        fun levelTab() = page.supportFragmentManager.fragments.filterIsInstance<LevelPageFragment>()
            .firstOrNull { it.type == LevelPageFragment.TYPE_LEVEL && it.view != null }
        waitFor("the level tab") { levelTab() != null }
        val list = levelTab()!!.requireView().findViewById<RecyclerView>(R.id.rv_content)
        val adapter = list.adapter as MultiTypeListAdapter<*>
        waitFor("the vehicles section", { adapter.currentList }) { adapter.currentList.any { it is VehicleListWrapper } }
        list.scrollToPosition(adapter.currentList.indexOfFirst { it is VehicleListWrapper })

        fun vehicles(view: View): RecyclerView? = if (view.id == R.id.rv_vehicles) view as RecyclerView
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { vehicles(g.getChildAt(it)) } }
        waitFor("the vehicles row") { vehicles(list) != null }
        assertEquals(2, vehicles(list)!!.adapter!!.itemCount)
    }

    @Test
    fun eachLevelTabRowMapsToTheTabOfItsOwnSection() {
        val levels = LevelApi.levelsOf(app.server.state)
        // A deluxe mic (ProductTypeConstant.SUPER_MIC, 107) gives the level tab its deluxe mic section.
        synchronized(levels) { levels.addReward(30, 107, url = "mic.png") }
        val page = Robolectric.buildActivity(LevelDetailActivity::class.java, Intent().putExtra("extra_uid", AppPref.uid)).setup().get()
        val model = ViewModelProvider(page, LevelViewModelFactory())[LevelViewModel::class.java]
        waitFor("the deluxe mic section", { model.detailItems.value }) {
            model.detailItems.value.orEmpty().any { it is NamedTextItem } && model.levelIds.value != null && model.menuItems.value != null
        }
        val rows = model.detailItems.value!!
        val tabs = model.menuItems.value!!
        // The tab the page highlights while a row is at the top is the section holding that row:
        // the last tab whose title row is at or above it.
        val expected = rows.indices.map { row -> tabs.indexOfLast { it.position <= row } }
        assertEquals(expected, model.levelIds.value)
    }
}
