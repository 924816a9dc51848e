/*
 * Gson response model for a family's member list and the caller's admin role; Gson writes the
 * fields by reflection, while private setters stop other code from changing them. equals and
 * hashCode cover all five fields, so two responses match only when both lists, the admin cap and
 * both role flags agree.
 */
package app.family.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

class FamilyMemberListRes {
    /**
     * If the JSON lacks this key, reading the property throws
     * UninitializedPropertyAccessException, and so do equals, hashCode and toString.
     */
    @SerializedName("familyMemberList")
    lateinit var familyMemberList: List<UserInfo>
        private set

    @SerializedName("maxAdminCount")
    var maxAdminCount: Int = 0
        private set

    @SerializedName("adminList")
    lateinit var adminList: List<Long>
        private set

    @SerializedName("isFamilyOwner")
    var isFamilyOwner: Boolean = false
        private set

    @SerializedName("isFamilyAdmin")
    var isFamilyAdmin: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyMemberListRes) return false
        if (familyMemberList != other.familyMemberList) return false
        if (maxAdminCount != other.maxAdminCount) return false
        if (adminList != other.adminList) return false
        if (isFamilyOwner != other.isFamilyOwner) return false
        if (isFamilyAdmin != other.isFamilyAdmin) return false
        return true
    }

    override fun hashCode(): Int {
        // At each of the two flag steps, Boolean.hashCode adds 1231 for true or 1237 for false.
        var result = familyMemberList.hashCode()
        result = 31 * result + maxAdminCount
        result = 31 * result + adminList.hashCode()
        result = 31 * result + isFamilyOwner.hashCode()
        result = 31 * result + isFamilyAdmin.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyMemberListRes(familyMemberList=$familyMemberList, maxAdminCount=$maxAdminCount, adminList=$adminList, isFamilyOwner=$isFamilyOwner, isFamilyAdmin=$isFamilyAdmin)"
    }
}
