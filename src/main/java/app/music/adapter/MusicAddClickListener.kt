/*
 * Forwards a row click to the fragment's onAddClick only when the item is not yet added, so clicks
 * on added items do nothing.
 */
package app.music.adapter

import android.view.View
import app.music.model.MusicItem

class MusicAddClickListener(val item: MusicItem, val owner: LocalMusicAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!item.added) owner.fragment.onAddClick(item)
    }
}
