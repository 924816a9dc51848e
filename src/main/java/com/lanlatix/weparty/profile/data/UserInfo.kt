/*
 * Holds one user's profile, mapped from JSON by the Gson field names, and passes it between
 * Android components through a Parcel. Fields fall into groups keyed by UserAttr. attrSet records
 * which groups this instance holds, isCacheValid compares that record with a requested set, and
 * updateWithUserAttr copies only the requested groups from another instance and widens the record.
 * writeToParcel and UserInfoCreator.createFromParcel must handle fields in the same order, with an
 * int presence flag written before each nullable number, object or collection.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, toString and copy use every constructor parameter, including
 * the var fields and attrSet, so any in-place update by updateWithUserAttr changes equality and
 * hash.
 */
data class UserInfo(
    // 用户uid
    @SerializedName("uid")
    val uid: Long,
    // 用户sid
    @SerializedName("sid")
    val shortId: Long,
    // 用户名字
    @SerializedName("name")
    var name: String,
    // 用户头像url
    @SerializedName("url")
    var url: String,
    // 用户生日
    @SerializedName("birthday")
    var birthday: Long,
    // 用户性别
    @SerializedName("gender")
    var gender: Int = Gender.NO_INIT.gender,
    // 用户额外信息
    @SerializedName("extraInfo")
    val extraInfo: Map<String, String>? = null,
    // 个人简介
    @SerializedName("profile")
    var profile: String? = "",
    // 个人国家简称
    @SerializedName("country")
    var country: String? = "",
    // 个人国家国旗
    @SerializedName("flag")
    var flag: String? = "",
    // 个人照片墙地址
    @SerializedName("photoWall")
    var photoWall: String? = "",
    // 是否是新用户
    @SerializedName("isNew")
    var isNew: Boolean = false,
    // 用户角色
    @SerializedName("role")
    var role: Int = UserRole.NORMAL.role,
    // 用户等级
    @SerializedName("level")
    var level: Int = 0,
    // vip等级
    @SerializedName("vipLevel")
    var vipLevel: Int = 0,
    // 用户goodid信息
    @GsonNullable
    @SerializedName("goodIdInfo")
    var goodIdInfo: GoodIdInfo? = null,
    // 是否显示new的标签
    @SerializedName("showNewTag")
    var showNewTag: Boolean = false,
    // 是否是高势力用户
    @SerializedName("highPotential")
    var highPotential: Boolean = false,
    // 充值代理商
    @SerializedName("currencySeller")
    var currencySeller: Boolean = false,
    // 个人注册时间
    @GsonNullable
    @SerializedName("registerTs")
    var registerTs: Long? = null,
    //家族信息,这个字段不会随着updateWithUserAttr而刷新
    @GsonNullable
    @SerializedName("familyInfo")
    var familyInfo: UserFamilyInfo? = null,
    //账号类型  1普通用户
    @GsonNullable
    @SerializedName("accountType")
    var accountType: Int? = null,
    //星座
    @GsonNullable
    @SerializedName("constellation")
    var constellation: Int? = null,
    @GsonNullable
    @SerializedName("isBanned")
    var isBanned: Boolean = false,
    // 个人勋章
    @GsonNullable
    @SerializedName("medals")
    var medalIds: List<Long>? = null,
    // 个人勋章等级
    @GsonNullable
    @SerializedName("medalLevels")
    var medalLevels: Map<Long, Int>? = null,
    // 个人主页封面
    @SerializedName("personalCover")
    var personalCover: String? = null,
    // 个人地区
    @SerializedName("region")
    var region: String? = null,
    // 有效的attrSet
    var attrSet: Set<UserAttr>? = null
) : Parcelable {
    /**
     * 获取生效的通行证id或者sid
     */
    fun getGoodIdOrSid(): Long {
        // The property is a var, so it is copied to a local val first. That lets the compiler
        // smart-cast it to non-null; for example, goodIdInfo with goodId 888 returns 888, and a
        // null goodIdInfo returns shortId.
        val goodIdLocal = goodIdInfo
        return if (goodIdLocal != null) goodIdLocal.goodId else shortId
    }

    // Decides whether this instance already holds the requested attribute groups. A full set of
    // all UserAttr values satisfies any request, null included. Otherwise both sets must be
    // present and this one must contain the request. For example, holding {Basic, Country} passes
    // {Basic}, fails {Vip}, and fails a null request. Holding null passes only a null request.
    fun isCacheValid(attrSet: Set<UserAttr>?): Boolean {
        // 如果当前没有属性集合，且传入的属性集合为空，则直接返回true
        if (this.attrSet == null && attrSet == null) return true

        // 如果当前属性集合包含所有的值，则直接返回true
        if (this.attrSet != null && this.attrSet!!.containsAll(UserAttr.values().toSet())) return true

        // 判断当前属性集合是否包含传入的属性集合，如果包含则返回true，否则返回false
        return this.attrSet != null && attrSet != null && this.attrSet!!.containsAll(attrSet)
    }

    fun isNormalAccount(): Boolean {
        // A null accountType counts as not normal.
        return accountType == 1
    }

    fun isOfficial(): Boolean {
        return role == UserRole.OFFICIAL.role
    }

    // Call this with the attributes the source instance was loaded with. Only those groups are
    // copied, and the record keeps earlier groups. For example, holding {Basic} and updating with
    // {Vip} gives attrSet {Basic, Vip}, and only vipLevel changes. Fields outside every branch
    // below are never copied here.
    fun updateWithUserAttr(userInfo: UserInfo, attrSet: Set<UserAttr>) {
        // A new set replaces the old one, so the caller's attrSet argument is never stored or
        // changed later.
        this.attrSet =
            mutableSetOf<UserAttr>().apply {
                // The merged set keeps the old attributes, if any, plus the new ones.
                this@UserInfo.attrSet?.let {
                    addAll(it)
                }
                addAll(attrSet)
            }
        // The else branch means UserAttr values without a case below are recorded in attrSet but
        // copy no fields.
        attrSet.forEach {
            when (it) {
                UserAttr.Basic -> {
                    this.name = userInfo.name
                    this.url = userInfo.url
                    this.birthday = userInfo.birthday
                    this.gender = userInfo.gender
                    this.role = userInfo.role
                    this.level = userInfo.level
                    this.registerTs = userInfo.registerTs
                    this.photoWall = userInfo.photoWall
                    this.profile = userInfo.profile
                }

                UserAttr.Country -> {
                    this.flag = userInfo.flag
                    this.country = userInfo.country
                    this.region = userInfo.region
                }

                UserAttr.Vip -> {
                    this.vipLevel = userInfo.vipLevel
                }

                UserAttr.GoodId -> {
                    this.goodIdInfo = userInfo.goodIdInfo
                }

                UserAttr.New -> {
                    this.showNewTag = userInfo.showNewTag
                }

                UserAttr.HighPotential -> {
                    this.highPotential = userInfo.highPotential
                }

                UserAttr.CurrencySeller -> {
                    this.currencySeller = userInfo.currencySeller
                }

                else -> {}
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()

        /**
         * uid:用户id
         * url:用户头像地址
         */
        fun createPlaceholder(uid: Long, url: String): UserInfo {
            // Builds a minimal user with shortId 0, an empty name, birthday 0 and Gender.FEMALE.
            // Every other field takes its default, so attrSet is null and isCacheValid passes only
            // a null request.
            return UserInfo(uid, 0, "", url, 0, Gender.FEMALE.gender)
        }
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The write order is the wire format and must match createFromParcel step for step. Adding,
    // removing or reordering a field here without the same change there shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeLong(shortId)
        out.writeString(name)
        out.writeString(url)
        out.writeLong(birthday)
        out.writeInt(gender)
        // A null map writes a single 0. Otherwise it writes 1, the size, then a key and value
        // string for each entry; for example, {a=b} writes 1, 1, "a", "b".
        extraInfo?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { map ->
                out.writeString(map.key)
                out.writeString(map.value)
            }
        } ?: out.writeInt(0)
        out.writeString(profile)
        out.writeString(country)
        out.writeString(flag)
        out.writeString(photoWall)
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(role)
        out.writeInt(level)
        out.writeInt(vipLevel)
        // The nested object writes its own fields inline, and the reader relies on
        // GoodIdInfo.CREATOR consuming exactly the same bytes.
        goodIdInfo?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(if (showNewTag) 1 else 0)
        out.writeInt(if (highPotential) 1 else 0)
        out.writeInt(if (currencySeller) 1 else 0)
        // Nullable numbers use the same 1/0 flag, so a missing registerTs is told apart from a
        // stored 0.
        registerTs?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        familyInfo?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        accountType?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        constellation?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeInt(if (isBanned) 1 else 0)
        // For example, medalIds [7, 9] writes 1, 2, 7L, 9L, and null writes only 0.
        medalIds?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { medal ->
                out.writeLong(medal)
            }
        } ?: out.writeInt(0)
        medalLevels?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { medalLevel ->
                out.writeLong(medalLevel.key)
                out.writeInt(medalLevel.value)
            }
        } ?: out.writeInt(0)
        out.writeString(personalCover)
        out.writeString(region)
        // Attributes are stored by enum name. The reader maps each name back with enumValueOf,
        // which throws IllegalArgumentException for a name that matches no constant.
        attrSet?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { attr ->
                out.writeString(attr.name) } } ?: out.writeInt(0)
    }

    class UserInfoCreator : Parcelable.Creator<UserInfo> {
        /**
         * Android uses this to build typed arrays when unparcelling, and each slot starts as null.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Each flag int is read before
         * its payload, and any non-zero flag means the value is present.
         */
        override fun createFromParcel(parcel: Parcel): UserInfo {
            val uid = parcel.readLong()
            val shortId = parcel.readLong()
            // The non-null assertions throw NullPointerException if the parcel holds a null string
            // here. Because name and url are non-null properties, writeToParcel writes real
            // strings for both.
            val name = parcel.readString()!!
            val url = parcel.readString()!!
            val birthday = parcel.readLong()
            val gender = parcel.readInt()
            val extraInfo =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The presized LinkedHashMap keeps entries in the order they were written.
                    LinkedHashMap<String, String>(size).also {
                        for (i in 0 until size) {
                            it[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                }
            val profile = parcel.readString()
            val country = parcel.readString()
            val flag = parcel.readString()
            val photoWall = parcel.readString()
            // Booleans were written as 1 or 0, and any non-zero value is read as true.
            val isNew = parcel.readInt() != 0
            val role = parcel.readInt()
            val level = parcel.readInt()
            val vipLevel = parcel.readInt()
            val goodIdInfo =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads the nested object in place, consuming its bytes before the next flag.
                    GoodIdInfo.CREATOR.createFromParcel(parcel)
                }
            val showNewTag = parcel.readInt() != 0
            val highPotential = parcel.readInt() != 0
            val currencySeller = parcel.readInt() != 0
            val registerTs =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
            val familyInfo =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UserFamilyInfo.CREATOR.createFromParcel(parcel)
                }
            val accountType =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            val constellation =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            val isBanned = parcel.readInt() != 0
            val medalIds =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Long>(size).also {
                        for (i in 0 until size) {
                            it.add(
                                parcel.readLong()
                            )
                        }
                    }
                }
            val medalLevels =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    LinkedHashMap<Long, Int>(size).also {
                        for (i in 0 until size) {
                            it[parcel.readLong()] = parcel.readInt()
                        }
                    }
                }
            val personalCover = parcel.readString()
            val region = parcel.readString()

            val attrSet =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    LinkedHashSet<UserAttr>(size).also {
                        for (i in 0 until size) {
                            // The set keeps the written order, and a repeated name is stored once.
                            it.add(enumValueOf(parcel.readString()!!))
                        }
                    }
                }

            // The arguments are positional, so their order must follow the constructor parameter
            // order. Without a matching order, values of the same type would land in the wrong
            // fields.
            return UserInfo(
                uid,
                shortId,
                name,
                url,
                birthday,
                gender,
                extraInfo,
                profile,
                country,
                flag,
                photoWall,
                isNew,
                role,
                level,
                vipLevel,
                goodIdInfo,
                showNewTag,
                highPotential,
                currencySeller,
                registerTs,
                familyInfo,
                accountType,
                constellation,
                isBanned,
                medalIds,
                medalLevels,
                personalCover,
                region,
                attrSet
            )
        }
    }
}
