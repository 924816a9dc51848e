package com.lanlatix.weparty.profile.manager

import app.note.dao.NoteNameDao
import notes.entity.NoteName

// Note names are stored under the key "<mUid>_<uid>"; an empty note removes the entry.
internal fun ProfileManager.updateUserNoteNameBody(
    note: String,
    mUid: Long,
    uid: Long
) {
    // For example, mUid 5 and uid 9 give the key "5_9", so each owner keeps a separate note per
    // user.
    if (note.isNotEmpty()) {
        noteNameDao.value.insertNoteName(NoteName("${mUid}_${uid}", note, mUid, uid))
    } else {
        noteNameDao.value.deleteNoteName("${mUid}_${uid}")
    }
}
