/*
 * Carries whether the user with a given uid, at a given index, is speaking, and compares instances
 * by value rather than by identity.
 */
package room.notify

class MemberSpeaking(
    @JvmField val index: Int,
    @JvmField val speaking: Boolean,
    @JvmField val uid: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberSpeaking) return false
        if (index != other.index) return false
        if (uid != other.uid) return false
        return speaking == other.speaking
    }

    /**
     * Folds index, uid and speaking with the usual multiply-by-31 scheme, so instances that equals
     * matches on all three fields hash alike.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + uid.hashCode()
        result = 31 * result + speaking.hashCode()
        return result
    }

    override fun toString(): String {
        return "MemberSpeaking(index=$index, uid=$uid, speaking=$speaking)"
    }
}
