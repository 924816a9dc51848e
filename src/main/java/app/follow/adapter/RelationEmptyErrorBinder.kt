/*
 * Binds a placeholder row for the relationship lists, where the item's type picks what
 * emptyErrorView shows through showState. All three handled types, FollowEmpty, FansEmpty and
 * NetError, pass the same drawable, a null second argument and the same list-empty string, so they
 * look identical on screen.
 */
package app.follow.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.follow.model.RelationEmptyErrorItem
import databinding.ItemRelationshipEmptyErrorBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.follow.data.RelationEmptyErrorType

class RelationEmptyErrorBinder :
    ItemViewBinder<RelationEmptyErrorItem, BindingViewHolder<ItemRelationshipEmptyErrorBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemRelationshipEmptyErrorBinding> {
        val binding = ItemRelationshipEmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder<ItemRelationshipEmptyErrorBinding>(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRelationshipEmptyErrorBinding>,
        item: RelationEmptyErrorItem
    ) {
        val binding = holder.binding
        // A type that is not listed hits the empty else branch, so showState is not called and a
        // recycled holder keeps whatever state it was last given.
        when (item.type) {
            RelationEmptyErrorType.FollowEmpty -> {
                binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_people_empty_ic,
                    null,
                    com.lanlatix.frame.commonui.R.string.commonui_list_empty
                )
            }

            RelationEmptyErrorType.FansEmpty -> {
                binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_people_empty_ic,
                    null,
                    com.lanlatix.frame.commonui.R.string.commonui_list_empty
                )
            }

            // NetError uses the same empty-list drawable and string as the other branches, but
            // each branch passes its own arguments, so changing one branch's resources does not
            // change the others.
            RelationEmptyErrorType.NetError -> {
                binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_people_empty_ic,
                    null,
                    com.lanlatix.frame.commonui.R.string.commonui_list_empty
                )
            }

            else -> {}
        }
    }
}
