package listener

import app.music.model.MusicItem

/**
 * A music list page's answer to its rows' actions (the list binders call it with the row's song):
 * add the song to "my music", play it, or remove it from "my music".
 */
interface IntSource {

    fun onAddClick(item: MusicItem)

    fun onPlayClick(item: MusicItem)

    fun onRemoveClick(item: MusicItem)
}
