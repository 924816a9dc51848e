/*
 * Holds one user's profile, which Gson builds from JSON through the class-level adapter factory
 * and the `SerializedName` keys. The same object is cached as a `BaseCacheBean`, passed between
 * Android components as a `Parcelable`, and diffed in lists through `ContentComparable`. Small
 * helpers derive display values from the raw fields: an age string, the id to show, and a keyword
 * match. `writeToParcel` and `UserInfoCreator.createFromParcel` must handle the same fields in the
 * same order with the same encodings. A nullable field is preceded by an int flag (0 for null, 1
 * for present), and a collection by its size. Because the creator calls the constructor
 * positionally, adding, removing or reordering a property means changing both methods together.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.cache.bean.BaseCacheBean
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtCacheEntityAdapterFactory
import room.notify.ContentComparable
import java.util.Calendar

/**
 * 资料本地信息
 *
 * @property uid uid
 * @property shortId shortId
 * @property name 昵称
 * @property url 头像
 * @property birthday 出生日期
 * @property gender 性别
 * @property extraInfo 附加信息
 * @property profile profile
 * @property region 地区
 * @property photoWall 个人相册
 * @property isNew 是否是新用户
 * @property role 用户角色
 * @property level 用户等级
 * @property vipLevel vip等级
 * @property sVipLevel svip等级
 * @property userSvipConfigInfo svip特权信息
 * @property goodIdInfo goodId 数字
 * @property strGoodIdInfo goodId 字符串
 * @property showNewTag 是否显示new
 * @property highPotential 是否是明日之星头衔
 * @property currencySeller 是否是超级卖家
 * @property familyInfo 家族信息
 * @property tagIds 标签id
 * @property personalCover 展示的背景图片
 * @property personalCoverList 个人相册返回的 urlList
 * @property isFamilyOwner 是否是家族长
 * @property isFollow 是否已经关注
 */
@JsonAdapter(ExtCacheEntityAdapterFactory::class)
data class UserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val shortId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("birthday")
    var birthday: Long,
    @SerializedName("gender")
    var gender: Int = Gender.NO_INIT.gender,
    @SerializedName("extraInfo")
    val extraInfo: Map<String, String>? = null,
    @SerializedName("profile")
    var profile: String? = "",
    @SerializedName("country")
    var country: String? = "",
    @SerializedName("flag")
    var flag: String? = "",
    @SerializedName("photoWall")
    var photoWall: String? = "",
    @SerializedName("isNew")
    var isNew: Boolean = false,
    @SerializedName("role")
    var role: Int = UserRole.NORMAL.role,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("vipLevel")
    var vipLevel: Int = 0,
    @SerializedName("svipLevel")
    var sVipLevel: Int = 0,
    @GsonNullable
    @SerializedName("userSvipConfigInfo")
    var userSvipConfigInfo: UserSvipConfigInfo? = null,
    @GsonNullable
    @SerializedName("goodIdInfo")
    var goodIdInfo: GoodIdInfo? = null,
    @GsonNullable
    @SerializedName("strGoodIdInfo")
    var strGoodIdInfo: StrGoodIdInfo? = null,
    @SerializedName("showNewTag")
    var showNewTag: Boolean = false,
    @SerializedName("highPotential")
    var highPotential: Boolean = false,
    @SerializedName("currencySeller")
    var currencySeller: Boolean = false,
    @GsonNullable
    @SerializedName("isBanned")
    var isBanned: Boolean = false,
    @SerializedName("region")
    var region: String? = null,
    @GsonNullable
    @SerializedName("tagIds")
    var tagIds: List<Long>? = null,
    @GsonNullable
    @SerializedName("familyInfo")
    var familyInfo: UserFamilyInfo? = null,
    @GsonNullable
    @SerializedName("registerTs")
    var registerTs: Long? = null,
    @GsonNullable
    @SerializedName("accountType")
    var accountType: Int? = null,
    @GsonNullable
    @SerializedName("constellation")
    var constellation: Int? = null,
    @GsonNullable
    @SerializedName("medals")
    var medalIds: List<Long>? = null,
    @GsonNullable
    @SerializedName("medalLevels")
    var medalLevels: Map<Long, Int>? = null,
    @GsonNullable
    @SerializedName("personalCover")
    var personalCover: String? = null,
    @GsonNullable
    @SerializedName("personalCoverList")
    var personalCoverList: List<String>? = null,
    @SerializedName("isFamilyOwner")
    val isFamilyOwner: Boolean = false,
    @SerializedName("isFamilyAdmin")
    val isFamilyAdmin: Boolean = false,
    @SerializedName("isFollow")
    val isFollow: Boolean = false
) : BaseCacheBean(), Parcelable, ContentComparable {
    // Holds the parcel creator and the factories for placeholder users.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()

        fun createDefaultUser(uid: Long, url: String) = UserInfo(
            uid = uid,
            shortId = 0,
            name = "",
            url = url,
            birthday = 0,
            gender = Gender.FEMALE.gender
        )

        /**
         * The official account as the room shows its notices (as RoomMember.createOfficial): uid
         * 0, the app's name, the official role, so isOfficial() is true and the card shows the
         * official icon.
         */
        fun createOfficialUserInfo() = UserInfo(
            uid = 0,
            shortId = 0,
            name = "WeParty",
            url = "",
            birthday = 0,
            gender = Gender.FEMALE.gender
        ).apply { role = UserRole.OFFICIAL.role }
    }

    // Treats `birthday` as epoch milliseconds and counts whole years up to now in the default time
    // zone. A zero birthday means unknown and gives an empty string. Example: born in June of year
    // Y and now March of year Y+24, the year difference is 24. Moving the birth date into year
    // Y+24 puts it after now, so the result is "23".
    fun getAge(): String {
        if (birthday == 0L) return ""
        val current = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        val birth = Calendar.getInstance().apply {
            timeInMillis = birthday
        }
        var age = current[Calendar.YEAR] - birth[Calendar.YEAR]
        // Birthday not yet reached this year
        birth[Calendar.YEAR] = current[Calendar.YEAR]
        if (current.before(birth)) {
            age -= 1
        }

        // The age is returned as text so that callers can show the empty string for an unknown
        // birthday without a separate check.
        return age.toString()
    }

    // Prefers the good id when one is present and nonzero, otherwise falls back to the short id.
    // The `return` inside `let` exits the getter itself. Example: `goodIdInfo` with `goodId` 0 and
    // `shortId` 51234 gives "51234". This is the same test `hasGoodId` uses.
    val goodIdOrSid: String
        get() {
            goodIdInfo?.let { info ->
                if (info.goodId != 0) {
                    return info.goodId.toString()
                }
            }
            return shortId.toString()
        }

    // Matches the name ignoring case. It also matches the decimal short id, the numeric good id
    // and the string good id as case-sensitive substrings. Example: keyword "12" matches `shortId`
    // 51234. An empty keyword matches every user, because `contains("")` is true. A null
    // `goodIdInfo` or `strGoodIdInfo` gives null, which fails `== true`.
    fun containsKeywordBySearch(keyword: String): Boolean {
        return name.contains(keyword, true) || shortId.toString()
            .contains(keyword) || (goodIdInfo?.goodId?.toString()
            ?.contains(keyword) == true || (strGoodIdInfo?.strGoodId?.contains(keyword) == true))
    }

    // Relies on the data-class `equals`, which compares every constructor property, lists and maps
    // by content. State held only in `BaseCacheBean` is not part of this comparison.
    override fun areContentsTheSame(other: ContentComparable): Boolean {
        if (other !is UserInfo) return false
        return this == other
    }

    override fun areItemsTheSame(newItem: ContentComparable): Boolean {
        // Item identity uses uid, so two snapshots of the same user with different fields are
        // treated as the same item.
        return newItem is UserInfo && uid == newItem.uid
    }

    // Treats a present `goodIdInfo` whose `goodId` is 0 as having no good id.
    fun hasGoodId(): Boolean {
        return (goodIdInfo != null && goodIdInfo!!.goodId != 0)
    }

    // A present `strGoodIdInfo` with an empty `strGoodId` counts as absent.
    fun hasStrGoodInfo(): Boolean {
        return (strGoodIdInfo != null && strGoodIdInfo!!.strGoodId.isNotEmpty())
    }

    // `createOfficialUserInfo` sets exactly this role, so users it builds pass this check.
    fun isOfficial(): Boolean {
        return role == UserRole.OFFICIAL.role
    }

    // True only when `accountType` equals 1. A null `accountType` (the field was missing from JSON
    // or the parcel) gives false.
    fun isNormalAccount(): Boolean{
        return accountType == 1
    }

    // Returns 0 because no file descriptors are written into the parcel.
    final override fun describeContents(): Int = 0

    final override fun writeToParcel(out: Parcel, flags: Int): Unit = out.run {
        writeLong(uid)
        writeLong(shortId)
        writeString(name)
        writeString(url)
        writeLong(birthday)
        writeInt(gender)
        // `extraInfo` is written as a presence flag, then the entry count, then alternating key
        // and value strings. The creator reads the count and takes that many pairs.
        if (extraInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(extraInfo.size)
            extraInfo.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
        writeString(profile)
        writeString(country)
        writeString(flag)
        writeString(photoWall)
        // Booleans go out as int 1 or 0, and the creator reads them back as `!= 0`.
        if (isNew) {
            writeInt(1)
        } else {
            writeInt(0)
        }
        writeInt(role)
        writeInt(level)
        writeInt(vipLevel)
        writeInt(sVipLevel)
        // A nested object is written by its own `writeToParcel` after the presence flag. The
        // creator hands the same position to that type's `CREATOR`, which must consume exactly
        // those bytes.
        if (null == userSvipConfigInfo) {
            writeInt(0)
        } else {
            writeInt(1)
            userSvipConfigInfo!!.writeToParcel(out, flags)
        }
        if (null == goodIdInfo) {
            writeInt(0)
        } else {
            writeInt(1)
            goodIdInfo!!.writeToParcel(out, flags)
        }
        if (null == strGoodIdInfo) {
            writeInt(0)
        } else {
            writeInt(1)
            strGoodIdInfo!!.writeToParcel(out, flags)
        }
        if (showNewTag) {
            writeInt(1)
        } else {
            writeInt(0)
        }
        if (highPotential) {
            writeInt(1)
        } else {
            writeInt(0)
        }
        if (currencySeller) {
            writeInt(1)
        } else {
            writeInt(0)
        }
        if (isBanned) {
            writeInt(1)
        } else {
            writeInt(0)
        }
        // `region` needs no flag, because `writeString` records null itself and `readString`
        // returns it.
        writeString(region)
        if (tagIds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tagIds!!.size)
            tagIds!!.forEach {
                writeLong(it)
            }
        }
        if (familyInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            familyInfo!!.writeToParcel(out, flags)
        }
        // Nullable numbers need the flag, because `writeLong` and `writeInt` have no null form.
        if (registerTs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(registerTs!!)
        }
        if (accountType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(accountType!!)
        }
        if (constellation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(constellation!!)
        }
        if (medalIds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(medalIds!!.size)
            medalIds!!.forEach {
                writeLong(it)
            }
        }
        // `medalLevels` is written as a count followed by alternating long keys and int values.
        if (medalLevels == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(medalLevels!!.size)
            medalLevels!!.forEach {
                writeLong(it.key)
                writeInt(it.value)
            }
        }
        writeString(personalCover)
        // `writeStringList` records a null list in a form that `createStringArrayList` reads back
        // as null, so this field needs no extra flag.
        writeStringList(personalCoverList)
        if (isFamilyOwner) {
            writeInt(1)
        } else {
            writeInt(0)
        }
        if (isFamilyAdmin) {
            writeInt(1)
        } else {
            writeInt(0)
        }
        // These three flags are the last values written. They must stay in the same order as the
        // last three arguments in `createFromParcel`.
        if (isFollow) {
            writeInt(1)
        } else {
            writeInt(0)
        }
    }

    // Rebuilds a `UserInfo` by reading the parcel in the exact sequence `writeToParcel` produced.
    class UserInfoCreator : Parcelable.Creator<UserInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): UserInfo {
            // The arguments are positional. Each read fills the next constructor parameter in
            // declaration order, from `uid` through `isFollow`.
            return UserInfo(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readInt().run { this },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    // Reads the entry count, then that many key and value strings, matching the
                    // layout written for `extraInfo`.
                    mutableMapOf<String?, String?>().run {
                        repeat(source.readInt()) {
                            put(source.readString(), source.readString())
                        }
                        this
                    } as Map<String, String>
                },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().run {
                    // Any nonzero int becomes true, mirroring the 1 or 0 that was written.
                    this != 0
                },
                source.readInt().run { this },
                source.readInt().run { this },
                source.readInt().run { this },
                source.readInt().run { this },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    // Skipped entirely when the flag is 0, so no bytes of the nested object are
                    // consumed.
                    UserSvipConfigInfo.CREATOR.createFromParcel(source)
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    GoodIdInfo.CREATOR.createFromParcel(source)
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    StrGoodIdInfo.CREATOR.createFromParcel(source)
                },
                (source.readInt() != 0),
                (source.readInt() != 0),
                (source.readInt() != 0),
                (source.readInt() != 0),
                source.readString().run {
                    // `region` is read as a possibly null string with no flag, matching
                    // `writeString(region)`.
                    this
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    // `tagIds` uses the count-then-longs layout written by `writeToParcel`.
                    // `medalIds` below uses the same layout.
                    mutableListOf<Long>().run {
                        repeat(source.readInt()) {
                            add(source.readLong())
                        }
                        this
                    }
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    UserFamilyInfo.CREATOR.createFromParcel(source)
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    // The long is read only when the flag says it was written.
                    source.readLong()
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    source.readInt()
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    source.readInt()
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    mutableListOf<Long>().run {
                        repeat(source.readInt()) {
                            add(source.readLong())
                        }
                        this
                    }
                },
                if ((source.readInt() == 0)) {
                    null
                } else {
                    // Reads the count, then that many long key and int value pairs, rebuilding
                    // `medalLevels`.
                    mutableMapOf<Long, Int>().run {
                        repeat(source.readInt()) {
                            put(source.readLong(), source.readInt())
                        }
                        this
                    }
                },
                source.readString(),
                source.createStringArrayList(),
                (source.readInt() != 0),
                (source.readInt() != 0),
                (source.readInt() != 0),
            )
        }

        /**
         * Supplies typed arrays for reading and writing arrays of `UserInfo` through a parcel.
         */
        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
