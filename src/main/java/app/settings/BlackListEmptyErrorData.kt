/*
 * Blacklist list item that carries only an error type. Two instances are equal whenever their
 * types are equal, and the hash is that type's hash.
 */
package app.settings

import com.lanlatix.weparty.setting.data.BlackListEmptyErrorType

class BlackListEmptyErrorData(
    val type: BlackListEmptyErrorType
) : BaseItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlackListEmptyErrorData) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "BlackListEmptyErrorData(type=$type)"
    }
}
