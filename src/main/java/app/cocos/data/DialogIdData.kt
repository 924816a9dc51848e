/*
 * Carries a dialog id for Gson; the no-arg constructor uses 0.
 */
package app.cocos.data

import com.google.gson.annotations.SerializedName

/**
 * Dialog id data.
 */
data class DialogIdData(@SerializedName("id") var id: Long) {
    constructor() : this(0)
}
