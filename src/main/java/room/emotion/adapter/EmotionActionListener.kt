/*
 * Callbacks for tapping the add entry, tapping an emotion, and long-pressing one.
 */
package room.emotion.adapter

import android.view.View
import com.lanlatix.weparty.module.emotion.data.EmotionInfo

interface EmotionActionListener {
    fun onEmotionAddClick()

    fun onEmotionClick(emotionInfo: EmotionInfo)

    fun onEmotionLongClick(emotionInfo: EmotionInfo, view: View)
}
