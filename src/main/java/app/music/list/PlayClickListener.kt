/*
 * Asks the fragment to play the row's item on tap. It ignores unbound holders and items that are
 * already playing.
 */
package app.music.list

import android.view.View

/**
 * 播放点击事件监听
 */
class PlayClickListener(
    val viewHolder: MusicItemBinder.MusicViewHolder,
    val adapter: MusicItemBinder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewHolder.item?.let {
            if (!it.playing) {
                adapter.fragment.onPlayClick(it)
            }
        }
    }
}
