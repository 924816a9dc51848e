/*
 * Holds a note name with its id and two user ids, copying the constructor arguments into read-only
 * properties. Equality and hashing compare all four values in the same order, so equal objects
 * hash alike and can serve as map keys or set members.
 */
package notes.entity

class NoteName(
    noteNameId: String,
    noteName: String,
    mUid: Long,
    peerUid: Long
) {
    val noteNameId: String = noteNameId
    val mUid: Long = mUid
    val peerUid: Long = peerUid
    val noteName: String = noteName

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is NoteName -> return false
            noteNameId != other.noteNameId -> return false
            mUid != other.mUid -> return false
            peerUid != other.peerUid -> return false
            noteName != other.noteName -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = noteNameId.hashCode()
        result = 31 * result + mUid.hashCode()
        result = 31 * result + peerUid.hashCode()
        result = 31 * result + noteName.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoteNameEntity(noteNameId=$noteNameId, mUid=$mUid, peerUid=$peerUid, noteName=$noteName)"
    }
}
