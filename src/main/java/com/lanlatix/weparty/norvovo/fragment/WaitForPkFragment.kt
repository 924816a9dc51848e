package com.lanlatix.weparty.norvovo.fragment

import betting.pk.item.WaitingItemAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.norvovo.data.NorvoVoStatus
import com.lanlatix.weparty.norvovo.data.PKInfoData
import tormeren.DisplayItem
import tormeren.WaitForPKItemData

/** The waiting tab: team PKs set up and waiting for a challenger. */
class WaitForPkFragment : PkListFragment(NorvoVoStatus.WAIT.status) {

    override fun registerItems(adapter: MultiTypeListAdapter<DisplayItem>) {
        adapter.register(WaitForPKItemData::class.java, WaitingItemAdapter(null))
    }

    override fun toItem(data: PKInfoData): DisplayItem = WaitForPKItemData(data)
}
