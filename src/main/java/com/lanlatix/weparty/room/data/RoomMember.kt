/*
 * Holds one room member's profile, read from JSON through the reflective adapter factory, and lets
 * it be passed in a Parcel and compared in diff lists. The secondary constructor reads values in
 * exactly the order writeToParcel writes them, so the two must change together. The companion
 * object supplies the Parcelable creator and two factories that fill only the required fields.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.profile.data.Gender
import com.lanlatix.weparty.profile.data.GoodIdInfo
import com.lanlatix.weparty.profile.data.UserFamilyInfo
import com.lanlatix.weparty.profile.data.UserRole
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.ArrayList
import java.util.LinkedHashMap
import diffutil.DiffableItem

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMember(
    @Must @SerializedName("uid") val uid: Long,
    @SerializedName("avatar_url") val avatarUrl: String,
    @SerializedName("name") var name: String,
    @SerializedName("short_id") val shortId: Long,
    @SerializedName("sex") val sex: Int,
    @SerializedName("role") val role: Int,
    @SerializedName("level") val level: Int,
    @SerializedName("vipLevel") val vipLevel: Int,
    @GsonNullable @SerializedName("goodIdInfo") var goodIdInfo: GoodIdInfo? = null,
    @SerializedName("showNewTag") var showNewTag: Boolean = false,
    @SerializedName("highPotential") var highPotential: Boolean = false,
    @SerializedName("country") val country: String = "",
    @SerializedName("currencySeller") val currencySeller: Boolean = false,
    @SerializedName("familyInfo") var familyInfo: UserFamilyInfo? = null,
    @SerializedName("isBanned") var isBanned: Boolean = false,
    @SerializedName("medals") var medals: List<Long>? = null,
    @SerializedName("medalLevels") var medalLevels: Map<Long, Int>? = null
) : DiffableItem, Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The cast is unchecked, so any other DiffableItem type throws ClassCastException. Only the
   * listed fields count: shortId, role, isBanned, medals and medalLevels are not compared.
   * goodIdInfo and familyInfo are matched only by the fields named here, so two nulls also match.
   */
  override fun areContentsTheSame(newItem: DiffableItem): Boolean {
    newItem as RoomMember
    return uid == newItem.uid &&
        avatarUrl == newItem.avatarUrl &&
        name == newItem.name &&
        sex == newItem.sex &&
        level == newItem.level &&
        vipLevel == newItem.vipLevel &&
        goodIdInfo?.uid == newItem.goodIdInfo?.uid &&
        goodIdInfo?.goodId == newItem.goodIdInfo?.goodId &&
        goodIdInfo?.expire == newItem.goodIdInfo?.expire &&
        showNewTag == newItem.showNewTag &&
        highPotential == newItem.highPotential &&
        country == newItem.country &&
        currencySeller == newItem.currencySeller &&
        familyInfo?.id == newItem.familyInfo?.id
  }

  /**
   * True only once a positive short id is known; members built by createWithUid or createOfficial
   * have shortId 0, so this is false for them.
   */
  val isFull: Boolean
    get() = shortId > 0

  val isOfficial: Boolean
    get() = role == UserRole.OFFICIAL.role

  /**
   * The !! on each string throws if a null string was stored; the flags come back true for any
   * non-zero int.
   */
  constructor(p: Parcel) : this(
      p.readLong(),
      p.readString()!!,
      p.readString()!!,
      p.readLong(),
      p.readInt(),
      p.readInt(),
      p.readInt(),
      p.readInt(),
      p.readParcelable(RoomMember::class.java.classLoader),
      p.readInt() != 0,
      p.readInt() != 0,
      p.readString()!!,
      p.readInt() != 0,
      p.readParcelable(RoomMember::class.java.classLoader),
      p.readInt() != 0,
      if (p.readInt() == 0) null else p.readInt().let { size ->
        ArrayList<Long>(size).apply {
          repeat(size) {
            add(p.readLong())
          }
        }
      },
      if (p.readInt() == 0) null else p.readInt().let { size ->
        LinkedHashMap<Long, Int>(size).apply {
          for (i in 0 until size) {
            put(p.readLong(), p.readInt())
          }
        }
      }
  )

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(uid)
    out.writeString(avatarUrl)
    out.writeString(name)
    out.writeLong(shortId)
    out.writeInt(sex)
    out.writeInt(role)
    out.writeInt(level)
    out.writeInt(vipLevel)
    out.writeParcelable(goodIdInfo, flags)
    out.writeInt(if (showNewTag) 1 else 0)
    out.writeInt(if (highPotential) 1 else 0)
    out.writeString(country)
    out.writeInt(if (currencySeller) 1 else 0)
    out.writeParcelable(familyInfo, flags)
    out.writeInt(if (isBanned) 1 else 0)
    // Each nullable collection is written as a presence flag, then its size, then its entries. For
    // example, medals of [5, 9] becomes 1, 2, 5, 9, and null becomes a single 0, which the
    // constructor reads first to tell the two apart.
    val local = medals
    if (local == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(local.size)
      local.forEach { out.writeLong(it) }
    }
    val localLevels = medalLevels
    if (localLevels == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(localLevels.size)
      // Each entry is written key first, then value; the constructor rebuilds a LinkedHashMap, so
      // entries keep this write order.
      localLevels.forEach { (k: Long, v: Int) ->
        out.writeLong(k)
        out.writeInt(v)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<RoomMember> {
      override fun createFromParcel(parcel: Parcel): RoomMember {
        return RoomMember(parcel)
      }

      override fun newArray(size: Int): Array<RoomMember?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Builds a placeholder member known only by uid, with empty strings, zero short id and levels,
     * and the female and normal-role constants.
     */
    fun createWithUid(uid: Long): RoomMember {
      return RoomMember(
          uid = uid,
          avatarUrl = "",
          name = "",
          shortId = 0,
          sex = Gender.FEMALE.gender,
          role = UserRole.NORMAL.role,
          level = 0,
          vipLevel = 0
      )
    }

    /**
     * Uses uid 0, the fixed display name and the official role, so isOfficial is true for this
     * member.
     */
    fun createOfficial(): RoomMember {
      return RoomMember(
          uid = 0,
          avatarUrl = "",
          name = "WeParty",
          shortId = 0,
          sex = Gender.FEMALE.gender,
          role = UserRole.OFFICIAL.role,
          level = 0,
          vipLevel = 0
      )
    }
  }
}
