/*
 * Binds FlagUserInfo rows of a RecyclerView list to the OperationItemFlagUserBinding layout.
 * onCreateViewHolder wraps a freshly inflated binding in a BindingViewHolder. onBindViewHolder
 * first styles the avatar by list position and then fills in the row's data. The position styling
 * is written on every bind, so a recycled holder never keeps the frame or border from its earlier
 * position.
 */
package app.rank.ui

import resource.ResourceUtils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.OperationItemFlagUserBinding

import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder

import room.notify.FlagUserInfo

/**
 * Pairs with a multitype adapter; onBindViewHolder relies on every holder coming from
 * onCreateViewHolder here.
 */
class FlagUserViewBinder : ItemViewBinder<FlagUserInfo, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(
            OperationItemFlagUserBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FlagUserInfo) {
        // The cast throws ClassCastException for any other holder type; after it, holder.binding
        // is visible in the code below.
        holder as BindingViewHolder<*>

        // 第一名显示头像框，其余名次按位置使用不同的头像描边颜色
        when (holder.adapterPosition) {
            // The first row shows the avatar frame and gives the avatar border the transparent
            // color.
            0 -> {
                val binding = holder.binding as OperationItemFlagUserBinding
                binding.avatarFrameIv.isVisible = true
                // When roundingParams is null, null is passed back to setRoundingParams unchanged.
                binding.avatarIv.hierarchy.setRoundingParams(
                    binding.avatarIv.hierarchy.roundingParams?.apply {
                        borderColor = ResourceUtils.getColor(R.color.transparent)
                    }
                )
            }
            // The second row hides the frame and uses its own fixed border color.
            1 -> {
                val binding = holder.binding as OperationItemFlagUserBinding
                binding.avatarFrameIv.isVisible = false
                binding.avatarIv.hierarchy.setRoundingParams(
                    binding.avatarIv.hierarchy.roundingParams?.apply {
                        borderColor = "#e0e3ea".toColorInt()
                    }
                )
            }
            else -> {
                // Every later row, and RecyclerView.NO_POSITION (-1), lands here with the frame
                // hidden and a third border color.
                val binding = holder.binding as OperationItemFlagUserBinding
                binding.avatarFrameIv.isVisible = false
                binding.avatarIv.hierarchy.setRoundingParams(
                    binding.avatarIv.hierarchy.roundingParams?.apply {
                        borderColor = "#eec2a8".toColorInt()
                    }
                )
            }
        }

        // holder.binding is typed through the star projection, so these members resolve only if
        // that type exposes them.
        holder.binding.apply {
            avatarIv.setImageUrl(item.avatar)
            nameTv.text = item.name
            flagIv.setImageUrl(item.flagImg)
            // The count is formatted through the commonui_count string resource; for example, num
            // 12 is passed as the argument "12".
            flagNumTv.text =
                ResourceUtils.getString(R.string.commonui_count, item.num.toString())

            // A new listener is set on every bind, so a recycled row opens the profile of its
            // current item.
            avatarIv.setOnClickListener(FlagUserClickListener(item))
        }
    }
}
