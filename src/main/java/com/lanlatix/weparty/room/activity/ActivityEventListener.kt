/*
 * Reacts to a clicked operation banner: a BrileLioBannerInfo opens the dialog service registered
 * at "/brileLio", and anything else is treated as a room banner whose jump URL is opened and
 * reported as a button click.
 */
package com.lanlatix.weparty.room.activity

import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.room.activity.stat.RoomActivityStatEvent
import com.lanlatix.weparty.util.UrlRouter
import family.activity.model.BrileLioBannerInfo
import family.activity.model.RoomBannerActivityInfo
import callbacks.ResultCallback

/**
 * 运营活动事件监听
 *
 */
class ActivityEventListener(private val comp: ActivityComp) : ResultCallback {

    override fun onResult(key: Int, data: Any?) {
        if(data is BrileLioBannerInfo){
            val activity = comp.getActivity()
            activity?.let {
                val config = Router.config
                val service = Router.getService("/brileLio") as? BaseDialogFragment
                service?.show(it.supportFragmentManager, "BrileLioDialog")
            }
        } else {
            val info = data as? RoomBannerActivityInfo
            // The URL is opened even when data is not a RoomBannerActivityInfo, passing null,
            // while the click is reported only for real banner info.
            UrlRouter.openUrl(comp.getActivity(), info?.jumpUrl)
            info?.let {
                RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK).apply { page.set(it.jumpUrl) }.report()
            }
        }
    }
}
