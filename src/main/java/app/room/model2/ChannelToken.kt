/*
 * Holds a single token string that only Gson can fill, since its setter is private; equality and
 * hashing use that string alone.
 */
package app.room.model2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ChannelToken {
  @Must
  @SerializedName("token") lateinit var token: String
    private set

  override fun toString(): String {
    return "ChannelToken(token=$token)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelToken) return false
    if (token != other.token) return false
    return true
  }

  override fun hashCode(): Int {
    var result = token.hashCode()
    return result
  }
}
