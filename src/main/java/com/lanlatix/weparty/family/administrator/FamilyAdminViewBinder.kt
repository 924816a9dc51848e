/*
 * Binds each family-member row of a selectable admin list. A full bind sets the member view and
 * the check state, while a payload bind refreshes only the part named by its Bundle key. Row
 * clicks go either to selectMaxCallBack or to selectUser with the row's uid.
 */
package com.lanlatix.weparty.family.administrator

import app.family.model.FamilyAdminItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.SelectState
import databinding.ItemFamilyAdminListBinding

class FamilyAdminViewBinder(
    val selectMaxCallBack: () -> Unit,
    val selectUser: (Long) -> Unit
) : ItemViewBinder<FamilyAdminItem, BindingViewHolder<ItemFamilyAdminListBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyAdminListBinding> {
        return BindingViewHolder(ItemFamilyAdminListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFamilyAdminListBinding>,
        item: FamilyAdminItem
    ) {
        holder.binding.familyMemberView.setData(item.user)
        // refreshSelectState also reinstalls the click listener, so each full bind points the
        // row's click at the current item.
        refreshSelectState(holder, item)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFamilyAdminListBinding>,
        item: FamilyAdminItem,
        payloads: List<Any>
    ) {
        // Empty payloads fall back to the full bind; otherwise only the first payload is read, and
        // a Bundle holding both keys refreshes only the select state.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            // A non-empty payload list must start with a Bundle, or this cast throws.
            val bundle = payloads[0] as Bundle
            if (bundle.containsKey("KEY_SELECT_STATE")) {
                refreshSelectState(holder, item)
            } else if (bundle.containsKey("KEY_MEMBER_INFO_STATE")) {
                holder.binding.familyMemberView.setData(item.user)
            }
        }
    }

    fun refreshSelectState(
        holder: BindingViewHolder<ItemFamilyAdminListBinding>,
        item: FamilyAdminItem
    ) {
        // Any other state leaves the icon as it was.
        when (item.selectState) {
            SelectState.UnSelect -> holder.binding.ivCheck.setImageResource(R.drawable.family_unchecked_icon)
            SelectState.Selected -> holder.binding.ivCheck.setImageResource(R.drawable.family_checked_icon)
            SelectState.Disable -> holder.binding.ivCheck.setImageResource(R.drawable.family_check_disabled_icon)
            else -> {}
        }
        // A disabled item reports the selection limit instead of selecting the user
        ViewUtils.setSafeClickListener({
            // The lambda captures item, so the state is read when the row is clicked, not when it
            // is bound.
            if (item.selectState == SelectState.Disable) {
                selectMaxCallBack()
            } else {
                selectUser(item.user.uid)
            }
        }, holder.binding.root)
    }
}
