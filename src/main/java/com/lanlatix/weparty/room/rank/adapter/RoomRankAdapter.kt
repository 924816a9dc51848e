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
     * Items without user info are left unbound, so a recycled row keeps whatever the previous item
     * set.
     */
    public override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: RankInfo) {
        item?.let {
            val userInfo = it.userInfo
            if (userInfo != null) {
                helper.setText(R.id.name_tv, TextFormatUtils.formatName(userInfo.name))
                    .setText(R.id.rank_num_tv, it.rank.toString())
                    .setText(R.id.coins_tv, it.coins.toString())
                    .setVisible(R.id.iv_official, userInfo.isOfficial())

                helper.getView<NetworkImageView>(R.id.avatar_iv).setImageURI(userInfo.url)
                helper.getView<UserLevelView>(R.id.level_view).updateLevel(userInfo.level)
                // The listener captures this item's userInfo, and it is replaced on every bind so
                // recycled rows open the right profile.
                helper.itemView.setSafeClickListener {
                    val uid = userInfo.uid
                    // Only positive uids open a profile; zero or negative means no real user to
                    // show.
                    if (uid > 0L) {
                        // The activity is looked up from the clicked view; if none is found the
                        // click does nothing.
                        ViewVisibilityUtils.findActivity(it)?.let { activity ->
                            val request = Router.createRequest(activity, "/userProfile")
                            request.intent.putExtra("extra_uid", uid)
                            request.route()
                        }
                    }
                }
            }
        }
    }
}
