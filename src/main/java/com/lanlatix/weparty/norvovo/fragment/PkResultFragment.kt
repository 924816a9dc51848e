package com.lanlatix.weparty.norvovo.fragment

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.norvovo.data.NorvoVoStatus
import com.lanlatix.weparty.norvovo.data.PKInfoData
import tormeren.DisplayItem
import tormeren.PKResultItemData
import viewbinder.PKResultAdapter

/** The result tab: ended team PKs and who won them. */
class PkResultFragment : PkListFragment(NorvoVoStatus.OVER.status) {

    override fun registerItems(adapter: MultiTypeListAdapter<DisplayItem>) {
        adapter.register(PKResultItemData::class.java, PKResultAdapter(null))
    }

    override fun toItem(data: PKInfoData): DisplayItem = PKResultItemData(data)
}
