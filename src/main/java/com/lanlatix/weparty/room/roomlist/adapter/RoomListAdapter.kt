/*
 * Binds a mixed room list in which each RoomItemBase is inflated from the layout registered for
 * its type value in init, and convert branches on that same value to fill the row. Room rows of
 * types 0 and 1 pass their click, with the row's position, to the fragment's onRoomClick. The
 * rank, square and create-room entries instead route from the current top activity. Title rows
 * hand their TextView to the fragment only on the first bind, which the shared isFirstTitle flag
 * tracks across all holders.
 */
package com.lanlatix.weparty.room.roomlist.adapter

import android.view.View
import android.widget.TextView
import activity.ActivityUtils
import app.room.model.RoomBannerModel
import app.room.model.RoomContentModel
import app.room.model.RoomItemBase
import app.room.model.RoomListEmptyModel
import app.room.model.RoomMineModel
import app.room.model.RoomSpaceModel
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener as setSafeClickListener
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.PageContainer
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.fragment.MineFollowRoomFragment
import com.lanlatix.weparty.room.roomlist.view.RoomListBannerItemLayout
import com.lanlatix.weparty.room.roomlist.view.RoomListItemLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomListAdapter(private val callback: MineFollowRoomFragment, private val callbackUI: MineFollowRoomFragment) : BaseMultiItemQuickAdapter<RoomItemBase, BaseViewHolder>(null) {

    /**
     * Becomes false after the first title row is bound, so later binds (including rebinding the
     * same row after scrolling) never call onInitUI again; nothing here resets it when the data
     * changes.
     */
    private var isFirstTitle:Boolean = true

    /**
     * The type values here must match the branches in convert: 0 content, 1 own room, 2 empty or
     * error, 3 title, 4 spacer, 5 banner, 6 rank entry.
     */
    init {
        addItemType(1, R.layout.item_room_mine)
        addItemType(0, R.layout.item_room_content)
        addItemType(2, R.layout.item_room_list_error_empty)
        addItemType(3, R.layout.item_room_list_title)
        addItemType(4, R.layout.item_room_list_space)
        addItemType(5, R.layout.item_room_banner)
        addItemType(6, R.layout.item_room_rank)
    }

    /**
     * Each branch casts the item to the model its type value implies, so an item whose type and
     * class disagree throws ClassCastException; type values without a branch keep the layout as
     * inflated.
     */
    override fun convert(helper: BaseViewHolder, item: RoomItemBase) {
        when (helper.itemViewType) {
            0 -> {
                item as RoomContentModel
                helper.getView<RoomListItemLayout>(R.id.room_list_item_root).let { roomListItemLayout ->
                    roomListItemLayout.setSafeClickListener {
                        // layoutPosition is read when the click happens rather than at bind time,
                        // so it reflects where the row sits by then.
                        callback.onRoomClick(helper.layoutPosition, item.item)
                    }
                    roomListItemLayout.bindRoom(item.item, item.userInfo)
                }
            }
            3 -> {
                if (isFirstTitle){
                    val titleTV = helper.getView<TextView>(R.id.title_tv)
                    callbackUI.onInitUI(titleTV)
                }
                isFirstTitle = false
            }
            4 -> {
                val spaceView = helper.getView<View>(R.id.space_view)
                val layoutParams = spaceView.layoutParams
                // An item that is not a RoomSpaceModel falls back to a height of 0, collapsing the
                // spacer.
                layoutParams.height = (item as? RoomSpaceModel)?.size ?: 0
                // Setting layoutParams again makes the view request a new layout; changing the
                // height field alone would not.
                spaceView.layoutParams = layoutParams
            }
            5 -> {
                val bannerView = helper.getView<RoomListBannerItemLayout>(R.id.banner)
                item as RoomBannerModel
                bannerView.clearBanners()
                throw NullPointerException()
            }
            6 -> {
                helper.getView<View>(R.id.cl_rank).setSafeClickListener {
                    val activity = AppManager.getTopActivity()
                    // Navigation is skipped when there is no top activity or it is finishing or
                    // destroyed.
                    if (activity != null && !ActivityUtils.isFinishedOrDestroyed(activity)) {
                        val navigator = Router.createRequest(activity, "/main/rank")
                        navigator.intent.putExtra("extra_rank_type", -1)
                        navigator.route()
                    }
                }
                helper.getView<View>(R.id.cl_square).setSafeClickListener {
                    val activity = AppManager.getTopActivity()
                    if (activity != null && !ActivityUtils.isFinishedOrDestroyed(activity)) {
                        val navigator = Router.createRequest(activity, "/simple")
                        navigator.intent.putExtra("key_page_container", PageContainer.PartyHome)
                        navigator.route()
                    }
                }
            }
            1 -> {
                val roomInfo = (item as RoomMineModel).item
                // Both branches set the visibility of both views because recycled holders may
                // still show the state of the row they held before.
                if (roomInfo != null){
                    helper.setGone(R.id.create_mine_room_layout,false)
                    helper.getView<RoomListItemLayout>(R.id.room_list_item_layout).let { roomListItemLayout ->
                        ViewVisibilityUtils.show(roomListItemLayout)
                        // Clicks within a 200 ms window of the previous one are dropped.
                        roomListItemLayout.setThrottledClickListener(200L) {
                            callback.onRoomClick(helper.layoutPosition, roomInfo)
                        }
                        // The own room is bound with the current user's profile instead of
                        // per-item user info.
                        roomListItemLayout.bindRoom(roomInfo, ProfileModule.getSelfInfo())
                    }
                }else{
                    helper.setGone(R.id.room_list_item_layout,false)
                        .setGone(R.id.create_mine_room_layout,true)
                        .getView<View>(R.id.create_mine_room_layout).let { view ->
                            view.setSafeClickListener {
                                val activity = AppManager.getTopActivity()
                                if (activity != null && !ActivityUtils.isFinishedOrDestroyed(activity)) {
                                    Router.createRequest(activity, "/room_create").route()
                                }
                            }
                        }
                }
            }
            2 -> {
                helper.getView<CommonEmptyErrorView>(R.id.empty_error_view).let { view ->
                    if ((item as RoomListEmptyModel).emptyType == RoomListErrorEmptyType.PopularEmpty){
                        view.showState(
                            com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic,
                            com.lanlatix.frame.commonui.R.string.commonui_room_empty
                        )
                    }else{
                        view.showState(
                            com.lanlatix.frame.commonui.R.drawable.common_net_error_ic,
                            com.lanlatix.weparty.R.string.common_net_error
                        )
                    }
                }
            }
            else ->{}
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs for every row type; holders without room_list_item_root yield null here, so only
        // room rows start their animation.
        val roomListItemLayout = holder.getView<RoomListItemLayout>(R.id.room_list_item_root)
        roomListItemLayout?.let { it.binding.lottieView.startAnimation() } //等同于开启动画
    }

}
