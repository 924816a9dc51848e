/*
 * Hands out the note-name DAO from the NoteNameDatabase singleton each time it is invoked.
 */
package com.lanlatix.weparty.profile.manager

import app.note.dao.NoteNameDao
import com.lanlatix.weparty.profile.datasource.NoteNameDatabase

internal object ProfileManagerNoteNameDao2 : Function0<NoteNameDao> {
    override fun invoke(): NoteNameDao {
        return NoteNameDatabase.db.noteNameDao()
    }
}
