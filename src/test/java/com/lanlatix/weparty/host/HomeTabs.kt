package com.lanlatix.weparty.host

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.HomeTabConfig

/** Taps home's [tab] in [main], as the user does, and gives the tab's page [T] once it is shown. */
inline fun <reified T : Fragment> tapHomeTab(main: MainActivity, tab: HomeTabConfig): T {
    val home = { main.supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment }
    waitFor("home's tabs") { home()?.let { it.view != null && it.tlTab.tabCount > it.getTabIndex(tab) } == true }
    home()!!.run { tlTab.getTabAt(getTabIndex(tab))!!.select() }
    val page = { home()!!.childFragmentManager.fragments.firstOrNull { it is T && it.isResumed } as T? }
    waitFor("home's tab ${T::class.simpleName}") { page() != null }
    return page()!!
}
