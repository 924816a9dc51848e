/*
 * Decides whether two party activity configurations are the same by comparing eight of their
 * fields pair by pair. Any other fields do not affect the result.
 */
package party.activity

import com.lanlatix.weparty.module.operation.party.data.PartyActivityConfigInfo

/**
 * 判断两个配置是否表示相同的配置.
 * @receiver PartyActivityConfigInfo
 * @param other PartyActivityConfigInfo
 * @return Boolean true表示相同的配置
 */
fun PartyActivityConfigInfo.isSameConfig(other: PartyActivityConfigInfo): Boolean {
    // Only the receiver's cover, description, topic and banner are copied into locals, while the
    // other side's values are read directly.
    val realActivityCover = this.activityCover
    val realDescription = this.description
    val realTopic = this.topic
    val realBanner = this.banner

    // Stops at the first field that differs. If these fields are nullable, two nulls count as
    // equal under ==.
    return activityType == other.activityType &&
            activityStartupTime == other.activityStartupTime &&
            activityDuration == other.activityDuration &&
            realActivityCover == other.activityCover &&
            realDescription == other.description &&
            realTopic == other.topic &&
            realBanner == other.banner &&
            notifyFans == other.notifyFans
}
