/*
 * Builds a fixed table that maps path strings to party screen classes, both activities and
 * fragments, and hands it out through getRoutes. The table is filled once, in init, when an
 * instance is created, so every instance carries the same seven entries.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.party.detail.PartyDetailActivity
import com.lanlatix.weparty.party.eidt.EditPartyActivity
import com.lanlatix.weparty.party.eidt.PartyBannerPreviewActivity
import com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity
import com.lanlatix.weparty.party.square.FamilyPartySquareFragment
import com.lanlatix.weparty.party.square.PartyHomeFragment
import com.lanlatix.weparty.party.square.PartySquareActivity

class RouterInit_module_party : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/party/banner_preview"] = PartyBannerPreviewActivity::class.java
    routeMap["/party/party_square"] = PartySquareActivity::class.java
    routeMap["/party/party_detail"] = PartyDetailActivity::class.java
    routeMap["/party/select_party_cover"] = SelectPartyCoverActivity::class.java
    routeMap["/party/party_home"] = PartyHomeFragment::class.java
    routeMap["/party/edit_party"] = EditPartyActivity::class.java
    routeMap["/party/family_party_square"] = FamilyPartySquareFragment::class.java
  }
  /**
   * Returns the backing HashMap itself rather than a copy, so any later write to routeMap is seen
   * by callers.
   */
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
