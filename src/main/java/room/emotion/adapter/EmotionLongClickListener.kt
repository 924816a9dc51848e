/*
 * Forwards a long press to the fragment with the item's emotion info and the pressed view.
 * Returning true consumes the event.
 */
package room.emotion.adapter

import android.view.View
import com.lanlatix.weparty.room.emotion.data.EmotionInfoItemData

class EmotionLongClickListener(
    private val adapter: EmotionItemAdapter,
    private val item: EmotionInfoItemData
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.listener.onEmotionLongClick(item.emotionInfo, v)
        return true
    }
}
