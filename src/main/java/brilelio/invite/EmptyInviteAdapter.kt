/*
 * Shows the row that appears in the invite member list when there are no members to offer. Its
 * only interactive part is an add button, which calls the dialog's onAddCpFriendsClick. Binding
 * does nothing because the row carries no item data.
 */
package brilelio.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.brilelio.BrileLioInviteMemberDialog
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberEmptyItem
import com.lanlatix.weparty.room.databinding.ItemGuardTreasureInviteEmptyBinding

/**
 * Uses the dialog it is given as the target for the add-button tap.
 */
class EmptyInviteAdapter(
    private val dialog: BrileLioInviteMemberDialog
) : ItemViewBinder<InviteMemberEmptyItem, EmptyInviteAdapter.EmptyViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        val view = inflater.inflate(R.layout.item_guard_treasure_invite_empty, parent, false)
        val binding = ItemGuardTreasureInviteEmptyBinding.bind(view)

        // The click listener is attached once, when the holder is created, because the row's
        // action does not depend on any bound item.
        return EmptyViewHolder(binding).apply {
            binding.btnAdd.setOnClickListener {
                dialog.onAddCpFriendsClick()
            }
        }
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: InviteMemberEmptyItem) = Unit

    inner class EmptyViewHolder(binding: ItemGuardTreasureInviteEmptyBinding): BindingViewHolder<ItemGuardTreasureInviteEmptyBinding>(binding)
}
