/*
 * Forwards a click on the add entry to the adapter's fragment listener.
 */
package room.emotion.adapter

import android.view.View

class EmotionAddClickListener(private val adapter: EmotionAddAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onEmotionAddClick()
    }
}
