/*
 * Handles a tap on a member row by updating the selector component's shared selectedUids set. The
 * holder supplies the bound item, and the binder supplies the component. In modes other than 1 and
 * 2 the tap toggles one uid and redraws only matching rows. Otherwise the selection is replaced
 * and the whole adapter is refreshed.
 */
package com.lanlatix.weparty.room.micseat.view.select.adapter

import android.view.View
import com.lanlatix.weparty.room.micseat.view.select.HMicOnMembersSelectorComp

class MemberSelectClickListener(
    val viewHolder: MemberSelectItemViewBinder.MemberSelectViewHolder,
    val adapter: MemberSelectItemViewBinder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A holder that has not been bound yet has no item, so the tap is ignored.
        val item = viewHolder.selectItem ?: return
        val selectorComp = adapter.memberSelectListener
        val uid = item.uid
        val selectMode = selectorComp.selectMode
        // Any mode besides 1 and 2, including 0 or negative values, toggles membership, so several
        // uids can be chosen.
        if (selectMode != 2 && selectMode != 1) {
            val selectedUids = selectorComp.selectedUids
            if (selectedUids.contains(uid)) {
                selectedUids.remove(uid)
                updateItemSelected(selectorComp, uid, false)
                selectorComp.updateSelectAllState()
            } else {
                selectedUids.add(uid)
                updateItemSelected(selectorComp, uid, true)
                selectorComp.updateSelectAllState()
            }
        } else {
            // Modes 1 and 2 keep only a single member selected
            val selectedUids = selectorComp.selectedUids
            selectedUids.clear()
            selectedUids.add(uid)
            selectorComp.refreshAdapterSelection()
            selectorComp.updateSelectAllState()
        }
    }

    /**
     * Flags every row in the current list whose uid matches, collecting the positions first and
     * notifying each one afterwards. If no row matches, nothing is notified.
     */
    private fun updateItemSelected(selectorComp: HMicOnMembersSelectorComp, uid: Long, selected: Boolean) {
        val listAdapter = selectorComp.adapter
        val changedPositions = ArrayList<Int>()
        listAdapter.currentList.forEachIndexed { position, any ->
            if (any != null && any.uid == uid) {
                any.isSelected = selected
                changedPositions.add(position)
            }
        }
        changedPositions.forEach { listAdapter.notifyItemChanged(it) }
    }
}
