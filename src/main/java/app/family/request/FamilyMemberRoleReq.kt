/*
 * Request body holding two id lists, sent as addAdminList and addMemberList.
 */
package app.family.request

import com.google.gson.annotations.SerializedName

data class FamilyMemberRoleReq(
    @SerializedName("addAdminList")
    private val addAdminList: List<Long>,

    @SerializedName("addMemberList")
    private val addMemberList: List<Long>,
)
