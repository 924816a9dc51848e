package game

// Carries no state: every value is reported as zero.
class AddDefenseData : GameData() {

    /**
     * Any two instances are equal, since none holds state; hashCode stays 0 to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AddDefenseData
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "AddDefenseData(addUid=0, addDefense=0, defense=0)"
}
