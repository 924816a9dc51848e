/*
 * Gson-filled page of room data: room infos and their ids, an offset, an end flag, country codes
 * and three optional family and star extras. Each field is either private or has a private setter,
 * so values come only from deserialization. Callers can read nextOffset, the two page lists and
 * the three nullable extras. seqId, isEnd and countryCodeList are read only by toString, equals
 * and hashCode.
 */
package app.room.model2

import app.family.model.CpStarInfo
import app.family.model.FamilyStarInfoData
import com.lanlatix.weparty.module.family.data.FamilyRoomInfo
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GetRoomListRes {
  @SerializedName("seqid") private var seqId: Long = 0L

  @SerializedName("nextOffset") var nextOffset: Int = 0
    private set

  @SerializedName("isEnd") private var isEnd: Boolean = false

  /**
   * Reading this, pageRoomIds or countryCodeList before Gson sets them throws, so toString, equals
   * and hashCode also throw when the JSON lacked any of the three.
   */
  @SerializedName("pageRoomInfos") lateinit var pageRoomInfos: List<WPRoomInfo>
    private set

  @SerializedName("pageRoomIds") lateinit var pageRoomIds: List<Long>
    private set

  @SerializedName("countryCodeList") private lateinit var countryCodeList: List<String>

  /**
   * These nullable extras stay null when absent, and hashCode counts a null one as 0.
   */
  @GsonNullable
  @SerializedName("familyInfos") var familyInfos: List<FamilyRoomInfo>? = null
    private set

  @GsonNullable
  @SerializedName("topCpStarInfo") var topCpStarInfo: CpStarInfo? = null
    private set

  @GsonNullable
  @SerializedName("topFamilyStarInfo") var topFamilyStarInfo: FamilyStarInfoData? = null
    private set

  override fun toString(): String {
    // The label pageRooms differs from the property name and JSON key pageRoomInfos.
    return "GetRoomListRes(seqId=$seqId, nextOffset=$nextOffset, isEnd=$isEnd, pageRooms=$pageRoomInfos, pageRoomIds=$pageRoomIds, countryCodeList=$countryCodeList, familyInfos=$familyInfos, topCpStarInfo=$topCpStarInfo, topFamilyStarInfo=$topFamilyStarInfo)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetRoomListRes) return false
    if (seqId != other.seqId) return false
    if (nextOffset != other.nextOffset) return false
    if (isEnd != other.isEnd) return false
    if (pageRoomInfos != other.pageRoomInfos) return false
    if (pageRoomIds != other.pageRoomIds) return false
    if (countryCodeList != other.countryCodeList) return false
    if (familyInfos != other.familyInfos) return false
    if (topCpStarInfo != other.topCpStarInfo) return false
    if (topFamilyStarInfo != other.topFamilyStarInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = seqId.hashCode()
    result = 31 * result + nextOffset
    result = 31 * result + isEnd.hashCode()
    result = 31 * result + pageRoomInfos.hashCode()
    result = 31 * result + pageRoomIds.hashCode()
    result = 31 * result + countryCodeList.hashCode()
    result = 31 * result + (familyInfos?.hashCode() ?: 0)
    result = 31 * result + (topCpStarInfo?.hashCode() ?: 0)
    result = 31 * result + (topFamilyStarInfo?.hashCode() ?: 0)
    return result
  }
}
