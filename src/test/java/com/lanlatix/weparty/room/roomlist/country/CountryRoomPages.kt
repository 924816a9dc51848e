package com.lanlatix.weparty.room.roomlist.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListItem
import com.lanlatix.weparty.room.roomlist.RoomListPages

/**
 * The room list's country row (CountryRoomListItemViewBinder: a tab and a room list per country,
 * and the add button that opens the country picker) in the signed-in app started from its
 * launcher. No page of the app registers that row yet, so a plain list page holds it, as a room
 * list page would: one row, with the country codes the server lists rooms under.
 */
internal object CountryRoomPages {

    fun openCountryRow(app: SignedInApp, countries: List<String>): Pair<MainActivity, CountryRowPage> {
        val (main, _) = RoomListPages.openRoomListTab(app)
        val page = CountryRowPage().apply {
            arguments = Bundle().apply { putStringArrayList("countries", ArrayList(countries)) }
        }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        RoomListPages.waitFor("the country row") { page.view != null }
        return main to page
    }

    /** The shown list of [countryCode] ("" : all countries), once its view exists. */
    fun countryList(main: MainActivity, countryCode: String): CountryRoomListFragment {
        RoomListPages.waitFor("the list of '$countryCode'") {
            RoomListPages.allFragments(main.supportFragmentManager)
                .any { it is CountryRoomListFragment && it.countryCode == countryCode && it.view != null }
        }
        return RoomListPages.allFragments(main.supportFragmentManager)
            .first { it is CountryRoomListFragment && it.countryCode == countryCode } as CountryRoomListFragment
    }
}

/** A list page holding the country row. */
class CountryRowPage : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun initViews() {
        val adapter = MultiTypeAdapter()
        adapter.register(RoomListItem::class.java, CountryRoomListItemViewBinder(this) { })
        adapter.items = listOf(RoomListItem(requireArguments().getStringArrayList("countries").orEmpty()))
        (requireView() as RecyclerView).adapter = adapter
    }
}
