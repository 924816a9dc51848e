/*
 * Gson payload for a dialog, compared only by its numeric type; it extends GameRoomState so it can
 * sit in GameDialog.data.
 */
package app.cocos.data

import com.google.gson.annotations.SerializedName

class CurrencyInsufficientDialogData : GameRoomState() {
    @SerializedName("type")
    private var type: Int = 0

    /**
     * Equality ignores the inherited id and players, so two instances with type 1 are equal even
     * when their rooms differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyInsufficientDialogData) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "CurrencyInsufficientDialogData(type=$type)"
    }
}
