/*
 * Holds one bound item and forwards a click to the fragment with that item's emotion info.
 */
package room.emotion.adapter

import android.view.View
import com.lanlatix.weparty.room.emotion.data.EmotionInfoItemData

class EmotionClickListener(
    private val adapter: EmotionItemAdapter,
    private val item: EmotionInfoItemData
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onEmotionClick(item.emotionInfo)
    }
}
