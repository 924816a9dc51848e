package com.lanlatix.weparty.norvovo.fragment

import betting.pk.item.PkingItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.norvovo.data.NorvoVoStatus
import com.lanlatix.weparty.norvovo.data.PKInfoData
import tormeren.DisplayItem
import tormeren.InPKItemData

/** The in-PK tab: team PKs in play, with their scores and time left. */
class InPkFragment : PkListFragment(NorvoVoStatus.IN_PK.status) {

    override fun registerItems(adapter: MultiTypeListAdapter<DisplayItem>) {
        adapter.register(InPKItemData::class.java, PkingItemBinder(null))
    }

    override fun toItem(data: PKInfoData): DisplayItem = InPKItemData(data)
}
