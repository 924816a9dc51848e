/*
 * Callbacks for family screen actions; implementers must supply the invite and family-click
 * handlers, while the member, operation, medal and join-apply handlers default to doing nothing,
 * so implementers override only those they handle.
 */
package family.callback

import app.family.model.FamilyApplyRecord
import app.family.model.FamilyContributionInfo
import app.family.request.Outcome
import com.lanlatix.weparty.module.family.data.FamilyMedal

interface FamilyClickListener {
    // 邀请好友加入公会
    fun onClickInviteFriendJoinFamily(familyId: Long)

    fun onFamilyClick(familyId: Long)

    // 家族成员更多操作
    fun onMemberMoreClick(contributionInfo: FamilyContributionInfo) {}

    fun onOperateItemClick(item: Outcome) {
        // 默认空实现
    }

    fun onFamilyMedalClick(item: FamilyMedal){}

    fun onAgreeFamilyJoinApplyClick(record: FamilyApplyRecord) {}

    fun onRejectFamilyJoinApplyClick(record: FamilyApplyRecord) {}
}
