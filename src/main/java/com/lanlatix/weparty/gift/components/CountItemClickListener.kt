/*
 * Handles a pick in the count popup by storing the chosen count on the owner, showing it, and
 * closing the popup.
 */
package com.lanlatix.weparty.gift.components

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref
import popupwindow.PopupBuilder

class CountItemClickListener(
    private val owner: GiftPanelBottomOperateComp,
    private val popupRef: Ref.ObjectRef<PopupBuilder?>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val count = owner.countOptions[position]
        owner.selectedCount = count
        owner.binding.selectCount.text = count.toString()
        // The holder is read at click time because the popup is stored only after it is shown.
        popupRef.element?.dismiss()
    }

}
