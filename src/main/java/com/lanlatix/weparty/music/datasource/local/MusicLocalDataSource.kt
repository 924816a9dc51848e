/*
 * Extends the music DAO with loading device music as a Result2 and a dismissible show-guide flag.
 */
package com.lanlatix.weparty.music.datasource.local

import app.common.base.Result2
import app.music.db.MusicDao
import app.music.model.MusicItem

interface MusicLocalDataSource : MusicDao {

    suspend fun loadLocalMusic(): Result2<ArrayList<MusicItem>>

    fun isShowMusicGuide(): Boolean

    fun dismissMusicGuide()
}
