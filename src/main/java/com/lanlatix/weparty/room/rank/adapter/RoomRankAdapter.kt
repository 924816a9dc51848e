/*
 * Binds ranking rows from RankInfo items. Each row shows rank and coins, plus the user's name,
 * avatar, level and official badge when user info is present. A row with user info opens the user
 * profile screen on tap. Rows without user info are reset instead.
 */
package com.lanlatix.weparty.room.rank.adapter

import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setSafeClickListener
import com.lanlatix.weparty.module.level.view.UserLevelView
import com.lanlatix.weparty.room.R
import app.room.data.RankInfo
import app.ui.visibility.ViewVisibilityUtils

internal class RoomRankAdapter : com.chad.library.adapter.base.BaseQuickAdapter<RankInfo, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_room_rank_info) {
    /**
     * Items without user info clear the user fields and the click listener, so a recycled row does
     * not keep whatever the previous item set.
     */
    public override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: RankInfo) {
        // Everything below reads from it, the same item passed in as item.
        item?.let {
            val userInfo = it.userInfo
            if (userInfo != null) {
                // Rank and coins are shown with plain toString, so 12000 coins shows as "12000"
                // with no compact formatting.
                helper.setText(R.id.name_tv, TextFormatUtils.formatName(userInfo.name))
                    .setText(R.id.rank_num_tv, it.rank.toString())
                    .setText(R.id.coins_tv, it.coins.toString())
                    .setVisible(R.id.iv_official, userInfo.isOfficial())
                    .setVisible(R.id.avatar_iv, true)
                    .setVisible(R.id.level_view, true)

                helper.getView<NetworkImageView>(R.id.avatar_iv).setImageURI(userInfo.url)
                helper.getView<UserLevelView>(R.id.level_view).updateLevel(userInfo.level)
                helper.itemView.setSafeClickListener {
                    val uid = userInfo.uid
                    // A uid of zero or less makes the tap do nothing.
                    if (uid > 0L) {
                        // The activity is found from the tapped view. If there is none, no route
                        // is created.
                        ViewVisibilityUtils.findActivity(it)?.let { activity ->
                            val request = Router.createRequest(activity, "/userProfile")
                            // The profile screen gets the uid under the extra_uid key.
                            request.intent.putExtra("extra_uid", uid)
                            request.route()
                        }
                    }
                }
            } else {
                helper.setText(R.id.name_tv, "")
                    .setText(R.id.rank_num_tv, it.rank.toString())
                    .setText(R.id.coins_tv, it.coins.toString())
                    .setVisible(R.id.iv_official, false)
                    .setVisible(R.id.avatar_iv, false)
                    .setVisible(R.id.level_view, false)
                // Removing the listener stops a recycled row from opening the previous user's
                // profile.
                helper.itemView.setOnClickListener(null)
            }
        }
    }
}
