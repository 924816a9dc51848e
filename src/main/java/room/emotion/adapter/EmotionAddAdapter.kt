/*
 * Renders the fixed add entry of the emotion grid. It reuses the ordinary emotion item layout,
 * showing the add icon with the name hidden and no background. A tap goes to the fragment's
 * onEmotionAddClick through EmotionAddClickListener.
 */
package room.emotion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.EmotionItemBinding
import app.ui.visibility.hide
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.emotion.RoomEmotionPackageFragment
import com.lanlatix.weparty.room.emotion.data.EmotionAddItemData

class EmotionAddAdapter(val listener: RoomEmotionPackageFragment) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder<EmotionItemBinding>(
            EmotionItemBinding.inflate(inflater, parent)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The item's contents are unused; the cast only checks that it is an EmotionAddItemData.
        val data = item as EmotionAddItemData
        val binding = (holder as BindingViewHolder<*>).binding as EmotionItemBinding
        binding.ivEmotion.setImageResource(R.drawable.common_emotion_add_image)
        binding.tvEmotion.hide()
        // Resource 0 removes any background, unlike the drawable that normal emotion items use.
        binding.root.setBackgroundResource(0)
        binding.root.setOnClickListener(EmotionAddClickListener(this))
    }

}
