/*
 * Holds one family's profile as parsed from JSON by Gson, with @SerializedName mapping keys to
 * fields, and carries it between Android components as a Parcelable. The role checks compare the
 * stored owner uid and admin list with the current user's uid from ProfileModule. writeToParcel
 * and CREATOR.createFromParcel form a pair and must read and write the same fields in the same
 * order. Lists are written as a count followed by their items, and each nullable object is
 * preceded by a 0/1 presence flag. toUserFamilyInfo copies a subset of the fields into the smaller
 * UserFamilyInfo type.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class FamilyInfo(
    // 家族id
    @Must @SerializedName("id") val id: Long,
    // 族长uid
    @Must @SerializedName("uid") val uid: Long,
    // 家族名称
    @SerializedName("name") val name: String,
    // 封面
    @SerializedName("coverUrl") val coverUrl: String,
    // 家族宣言
    @SerializedName("declaration") val declaration: String,
    // 加入方式 0=自由加入；1族长审核加入
    @SerializedName("joinMode") val joinMode: Int,
    // 等级限制
    @SerializedName("levelLimit") val levelLimit: Int,
    // 成员数
    @SerializedName("memberNum") val memberNum: Int,
    // 成员上限
    @SerializedName("memberNumLimit") val memberNumLimit: Int,
    // 是否加入过 0代表没有 1代表加入了
    @SerializedName("joined") val joined: Int,
    // 族徽
    @SerializedName("medals") val medals: List<FamilyMedal>,
    // 亲友团
    @SerializedName("friends") val friends: List<FriendInfo>,
    // 上期排行
    @SerializedName("lastSeasonRanking") val rank: Int,
    // 家族标签
    @SerializedName("tag") val tag: String,
    // 家族等级
    @SerializedName("familyLevel") val familyLevel: Int,
    // 家族等级信息
    @GsonNullable
    @SerializedName("familyLevelInfo") val familyLevelInfo: FamilyLevelInfo? = null,
    // 装扮
    @GsonNullable
    @SerializedName("extraConfig") val extraConfig: AvatarFrame? = null,
    // 家族公告
    @GsonNullable
    @SerializedName("announcement") val announcement: AnnouncementInfo? = null,
    // 管理员uid
    @SerializedName("adminList") val adminList: List<Long> = emptyList(),
) : Parcelable {

    /**
     * Returns true only if the current uid is in adminList, so the default empty list always gives
     * false.
     */
    fun isAdmin() : Boolean {
        return adminList.contains(ProfileModule.getSelfUid())
    }

    /**
     * Only the value 1 counts as joined, so 0 or any unexpected value returns false.
     */
    fun isJoined() : Boolean {
        return joined == 1
    }

    /**
     * Compares the current user with the owner uid, which is kept apart from adminList.
     */
    fun isOwner() : Boolean {
        return uid == ProfileModule.getSelfUid()
    }

    /**
     * Arguments are positional, so their order must follow UserFamilyInfo's constructor. rank is
     * the lastSeasonRanking value; declaration, medals, friends, admins and the announcement are
     * dropped.
     */
    fun toUserFamilyInfo() = UserFamilyInfo(id, uid, rank, tag, coverUrl, name, memberNum, memberNumLimit, familyLevel, extraConfig)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeLong(uid)
        writeString(name)
        writeString(coverUrl)
        writeString(declaration)
        writeInt(joinMode)
        writeInt(levelLimit)
        writeInt(memberNum)
        writeInt(memberNumLimit)
        writeInt(joined)
        // lists are written as their size followed by each element
        writeInt(medals.size)
        medals.forEach { it.writeToParcel(parcel, flags) }
        writeInt(friends.size)
        friends.forEach { it.writeToParcel(parcel, flags) }
        writeInt(rank)
        writeString(tag)
        writeInt(familyLevel)
        // Writes 0 for null; otherwise writes 1 followed by the object's own fields. The reader
        // treats any non-zero flag as "object follows".
        if (familyLevelInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            familyLevelInfo.writeToParcel(parcel, flags)
        }
        if (extraConfig == null) {
            writeInt(0)
        } else {
            writeInt(1)
            extraConfig.writeToParcel(parcel, flags)
        }
        if (announcement == null) {
            writeInt(0)
        } else {
            writeInt(1)
            announcement.writeToParcel(parcel, flags)
        }
        // The admin ids come after the three optional objects. createFromParcel reads them at that
        // same position, after reading the last presence flag.
        writeInt(adminList.size)
        adminList.forEach { writeLong(it) }
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FamilyInfo> {
            override fun createFromParcel(parcel: Parcel): FamilyInfo = parcel.run {
                val id = readLong()
                val uid = readLong()
                // The !! throws if the parcel holds a null string here. This cannot come from
                // writeToParcel, because name, cover, declaration and tag are non-null.
                val name = readString()!!
                val cover = readString()!!
                val declaration = readString()!!
                val joinMode = readInt()
                val levelLimit = readInt()
                val memberNum = readInt()
                val memberNumLimit = readInt()
                val joined = readInt()
                val medalCount = readInt()
                // Reads the count written just before the items. For example, 2 means two
                // FamilyMedal records follow, and then the friend count comes next.
                val medals = ArrayList<FamilyMedal>(medalCount)
                for (i in 0 until medalCount) {
                    medals.add(FamilyMedal.CREATOR.createFromParcel(this))
                }
                val friendCount = readInt()
                val friends = ArrayList<FriendInfo>(friendCount)
                for (i in 0 until friendCount) {
                    friends.add(FriendInfo.CREATOR.createFromParcel(this))
                }
                val rank = readInt()
                val tag = readString()!!
                val familyLevel = readInt()
                // Each flag is read inline, so the object is parsed only when the flag is
                // non-zero, keeping the stream position in step with writeToParcel.
                val familyLevelInfo = if (readInt() == 0) null else FamilyLevelInfo.CREATOR.createFromParcel(this)
                val extraConfig = if (readInt() == 0) null else AvatarFrame.CREATOR.createFromParcel(this)
                val announcement = if (readInt() == 0) null else AnnouncementInfo.CREATOR.createFromParcel(this)
                val adminCount = readInt()
                val adminList = ArrayList<Long>(adminCount)
                for (i in 0 until adminCount) {
                    adminList.add(readLong())
                }
                // Arguments are passed positionally in constructor order. cover fills coverUrl and
                // rank fills the lastSeasonRanking field.
                return FamilyInfo(
                    id,
                    uid,
                    name,
                    cover,
                    declaration,
                    joinMode,
                    levelLimit,
                    memberNum,
                    memberNumLimit,
                    joined,
                    medals,
                    friends,
                    rank,
                    tag,
                    familyLevel,
                    familyLevelInfo,
                    extraConfig,
                    announcement,
                    adminList
                )
            }

            override fun newArray(size: Int): Array<FamilyInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
