package com.lanlatix.weparty.ui.tab

import androidx.fragment.app.Fragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R

/**
 * A page fragment is made from its route; a route that resolves to no fragment gives null.
 */
private fun routeFragment(path: String): Fragment? = Router.getService(path) as? Fragment

val roomListTab = HomeTabConfig(HomeTab.ROOM_LIST, R.drawable.app_roomlist_sel) { routeFragment("/room_list") }

val partyTab = HomeTabConfig(HomeTab.PARTY, R.drawable.app_party_sel) { routeFragment("/party/party_home") }

val messageTab = HomeTabConfig(HomeTab.MESSAGE, R.drawable.app_message_sel) { routeFragment("/message") }

val meTab = HomeTabConfig(HomeTab.ME, R.drawable.app_me_sel) { routeFragment("/me") }

/**
 * Indexed by tab position, so the order here is the order of the home tabs.
 */
val allTabs: List<HomeTabConfig> = listOf(roomListTab, partyTab, messageTab, meTab)
