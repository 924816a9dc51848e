/*
 * Binds play-center title items into a single-text cell and shows each item's title unchanged. It
 * holds no state and sets no click handling or sizing.
 */
package app.room.listener

import app.ui.binding3.SingleTextBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import room.playcenter.item.RoomPlayCenterTitle

/**
 * 房间游乐场标题item绑定
 * PlayCenterTitleBinder
 */

class PlayCenterTitleBinder : ItemViewBinder<RoomPlayCenterTitle, PlayCenterTitleBinder.TitleHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleHolder {
        val binding = SingleTextBinding.inflate(inflater, parent, false)
        return TitleHolder(binding)
    }

    override fun onBindViewHolder(holder: TitleHolder, item: RoomPlayCenterTitle) {
        val binding = holder.binding
        binding.textView.text = item.title
    }

    /**
     * The holder only carries the inflated SingleTextBinding, whose textView onBindViewHolder
     * fills.
     */
    inner class TitleHolder(binding: SingleTextBinding) : BindingViewHolder<SingleTextBinding>(binding)
}
