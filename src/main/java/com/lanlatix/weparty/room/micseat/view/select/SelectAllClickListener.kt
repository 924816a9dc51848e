/*
 * Toggles select-all: if the selected uid count equals the adapter's item count, the selection is
 * cleared and the views refreshed; otherwise selectAllUids runs.
 */
package com.lanlatix.weparty.room.micseat.view.select

import android.view.View

class SelectAllClickListener(
    private val selectorComp: HMicOnMembersSelectorComp,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (selectorComp.selectedUids.size == selectorComp.adapter.items.size) {
            selectorComp.selectedUids.clear()
            selectorComp.refreshAdapterSelection()
            selectorComp.updateSelectAllState()
            return
        }
        selectorComp.selectAllUids()
    }
}
