package app.cocos.data

/**
 * Unknown type dialog data.
 */
class UnknownDialogData : GameRoomState() {
    /**
     * Fixed text, since this class has no fields to print.
     */
    override fun toString(): String = "UnknownDialogData()"
}
