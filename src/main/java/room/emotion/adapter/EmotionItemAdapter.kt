/*
 * Binds EmotionInfoItemData into emotion grid cells that show an icon and an optional name. It
 * also wires tap and long-press listeners that forward to the fragment. Items under review get a
 * review mask, and long press is wired only for custom emotions that are not under review.
 */
package room.emotion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.EmotionItemBinding
import app.ui.visibility.setVisible
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.emotion.RoomEmotionPackageFragment
import com.lanlatix.weparty.room.emotion.data.EmotionInfoItemData

class EmotionItemAdapter(val listener: RoomEmotionPackageFragment) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    /**
     * Always true here, so the name shows whenever it is non-empty.
     */
    val nameVisible = true

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(EmotionItemBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val data = item as EmotionInfoItemData
        val binding = (holder as BindingViewHolder<*>).binding as EmotionItemBinding
        val onReview = data.emotionInfo.isUnderReview()
        binding.flReviewMask.setVisible(onReview)
        binding.ivEmotion.setImageUrl(data.emotionInfo.iconUrl)
        binding.tvEmotion.text = data.emotionInfo.name
        binding.tvEmotion.setVisible(nameVisible && data.emotionInfo.name.isNotEmpty())
        // Emotions under review are shown masked and do not react to clicks
        binding.root.setBackgroundResource(if (onReview) 0 else R.drawable.bg_emotion_item)
        // Listeners are set or cleared on every bind, so a recycled holder never keeps the
        // previous item's listeners.
        binding.root.setOnClickListener(if (onReview) null else EmotionClickListener(this, data))
        // Preset emotions get no long-press action.
        binding.root.setOnLongClickListener(if (!onReview && data.emotionInfo.isCustomEmotion) EmotionLongClickListener(this, data) else null)
    }

}
