/*
 * Passes a delete tap to the list's fragment for the long-pressed item, then closes the popup that
 * offered it.
 */
package app.music.list

import android.view.View
import app.music.model.MusicItem
import popup.PopupBuilder

class DeleteClickListener(
    val adapter: MusicItemBinder,
    val item: MusicItem,
    val popup: PopupBuilder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.onRemoveClick(item)
        popup.dismiss()
    }
}
