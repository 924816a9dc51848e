/*
 * Gson response holding the total count returned after a send; only deserialization sets it.
 */
package app.brironix.model

import com.google.gson.annotations.SerializedName

class SendBriroNixRes {
    @SerializedName("totalNum")
    var totalNum:Int = 0
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendBriroNixRes) return false
        if (totalNum != other.totalNum) return false
        return true
    }

    /**
     * The count itself is the hash, which matches equals comparing only that field.
     */
    override fun hashCode(): Int {
        return totalNum
    }

    override fun toString(): String {
        return "SendBriroNixRes(totalNum=$totalNum)"
    }


}
