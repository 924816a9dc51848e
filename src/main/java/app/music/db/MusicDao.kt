/*
 * Declares read, insert, update and delete operations on stored MusicItem records, singly and in
 * lists.
 */
package app.music.db

import app.music.model.MusicItem

interface MusicDao {

    fun getAllMusic(): List<MusicItem>

    fun insertMusic(music: MusicItem)

    fun insertAllMusic(musics: List<MusicItem>)

    fun updateMusic(music: MusicItem)

    fun updateAllMusic(musics: List<MusicItem>)

    fun deleteMusic(music: MusicItem)
}
