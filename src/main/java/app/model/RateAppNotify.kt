/*
 * Notification payload that carries a single uid as a Long.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RateAppNotify(@SerializedName("uid")
                         val uid: Long)
