/*
 * Binds one entry of a medal selection list. A selected entry shows the divider and the selected
 * background, and is drawn scaled up; that scale-up is animated only when the item is flagged as
 * highlighted. An unselected entry has its scale reset and uses the unselected background. Every
 * bind sets the medal image and level text, and installs a click listener built from this binder,
 * the holder and the item.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.medal.MedalDetailActivity
import com.lanlatix.weparty.medal.R
import app.medal.binding.MedalImageItemBinding
import app.medal.item.MedalSelectionState
import app.ui.visibility.hide
import app.ui.visibility.show

class MedalDetailViewBinder(
    @JvmField val listener: MedalDetailActivity
) : ItemViewBinder<MedalSelectionState, BindingViewHolder<MedalImageItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MedalImageItemBinding> =
        BindingViewHolder(MedalImageItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<MedalImageItemBinding>, item: MedalSelectionState) {
        val binding = holder.binding
        val itemView = binding.rootView
        val width = ITEM_WIDTH
        if (item.selected) {
            binding.divider.show()

            // The cast assumes the item view is a direct RecyclerView child and throws otherwise.
            // Both branches set the same width.
            val layoutParam = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParam.width = width
            itemView.layoutParams = layoutParam

            // Scaling does not change the layout size. The 80dp slot is drawn at about 110dp,
            // overlapping its neighbours rather than pushing them aside.
            val scale = 1.375f
            // Animate the enlargement only once, afterwards the item is drawn already scaled
            if (item.highlighted) {
                itemView.animate().scaleY(scale).scaleX(scale).setDuration(300).start()
                // This changes the shared item object, so later binds of the same item see false.
                item.highlighted = false
            } else {
                itemView.scaleX = scale
                itemView.scaleY = scale
            }

            binding.ivIcon.setImageResource(R.drawable.bg_medal_detail_selected)
        } else {
            binding.divider.hide()

            // The reset is needed because holders are recycled. A holder last bound to a selected
            // item would otherwise stay enlarged.
            itemView.scaleX = 1f
            itemView.scaleY = 1f

            val layoutParam = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParam.width = width
            itemView.layoutParams = layoutParam

            binding.ivIcon.setImageResource(R.drawable.bg_medal_detail_unselected)
        }

        val medalItem = item.medal
        binding.ivMedal.setMedal(medalItem.url, medalItem.level, medalItem.userSubLevel)
        binding.tvName.text = medalItem.levelStr

        // A new listener is set on every bind, so it always refers to the item currently bound.
        itemView.setOnClickListener(MedalDetailClickListener(this, holder, item))
    }

    companion object {
        /**
         * The pixel value from dpToPx(80f) is computed once, when the companion is initialised.
         */
        @JvmField
        val ITEM_WIDTH = dpToPx(80f)
    }
}
