package app.family.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @param boardDate 时间
 * @param needMyFamilyInfo 是否需要家族信息
 * @param needTopMemberNum 是否需要成员总数
 * @param needTopMemberInfo 是否需要成员头像信息
 */
data class FamilyWeeklyReq(@SerializedName("boardDate")
                           val boardDate: String,
                           @GsonNullable
                           @SerializedName("familyId")
                           val familyId: Long? = null,
                           @SerializedName("needMyFamilyInfo")
                           private val needMyFamilyInfo: Boolean = true,
                           @SerializedName("needTopMemberNum")
                           private val needTopMemberNum: Int = 0,
                           @SerializedName("needTopMemberInfo")
                           private val needTopMemberInfo: Boolean = true)
