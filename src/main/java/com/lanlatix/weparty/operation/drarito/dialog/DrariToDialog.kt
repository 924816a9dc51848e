/*
 * Shows the result of claiming the new-comer gift in a centred, dimmed dialog. The goods come from
 * drariToRes, which router injection fills in before initViews lists them in a two-column grid.
 * The close button just dismisses. The chat button opens the response's deeplink, or, when that is
 * null or empty, waits on the room list view model and routes into the returned room before
 * dismissing.
 */
package com.lanlatix.weparty.operation.drarito.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DimenUtil
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentDrariToBinding
import com.lanlatix.weparty.operation.drarito.data.DrariToInfo
import com.lanlatix.weparty.operation.drarito.data.DrariToRes
import com.lanlatix.weparty.util.UrlRouter
import recycler.decoration.GridSpacingDecoration
import drarito.ui.DrariToAdapter

/**
 * 新手礼包领取弹窗, 展示领取结果
 *
 */
class DrariToDialog : BaseDialogFragment(R.layout.fragment_new_comer_package) {

    private val binding by viewBinding(FragmentDrariToBinding::bind)

    /**
     * Set from the fragment arguments by DrariToDialog_IBinder, and may still be null when no
     * response was passed.
     */
    var drariToRes: DrariToRes? = null

    private val listAdapter = MultiTypeAdapter(null)
    private val roomListViewModel by lazy {
        RoomModule.createRoomListViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before initViews reads drariToRes, so the value from
        // arguments is in place when the list is filled.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // Fixed width of 293dp converted to pixels; the height follows the content.
        window.setLayout(DimenUtil.dpToPx(293f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }

    override fun initViews() {
        super.initViews()
        // If the fragment is not attached to an activity, nothing below runs, so neither button
        // gets a listener and the list stays empty.
        val activity = activity ?: return
        binding.btnClose.setOnClickListener {
           dismiss()
        }

        listAdapter.register(DrariToInfo::class.java, DrariToAdapter())
        binding.rvPackage.apply {
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(GridSpacingDecoration(2, DimenUtil.dpToPx(16f), DimenUtil.dpToPx(16f), false))
        }

        binding.btnComeToChat.setOnClickListener {
            val deeplink = drariToRes?.deeplink
            // An empty deeplink counts the same as a missing one, so both fall back to the
            // hot-room lookup.
            if (deeplink.isNullOrEmpty()) {
                goTop1HotRoom()
            } else {
                UrlRouter.openUrl(activity, deeplink)
            }
        }

        // A null response or a null goods list leaves the grid empty rather than failing.
        val itemInfoList = drariToRes?.goodsInfoList.orEmpty()
        listAdapter.items = itemInfoList
        listAdapter.notifyDataSetChanged()
    }

    private fun goTop1HotRoom() {
        val act = activity ?: return
        showLoading()
        // Loading stays on screen until liveData emits. Only a Result2.Success opens "/room", with
        // an EnterRoomInfo built from the emitted data and the NEW_COMER_GO_CHAT join source.
        roomListViewModel?.liveData.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Result2.Success) {
                val navigator = Router.createRequest(act, "/room")
                navigator.intent.putExtra("extra_enter_room_info", EnterRoomInfo(it.data, JoinRoomFrom.NEW_COMER_GO_CHAT.from))
                navigator.route()
            }
            // Runs for failures too, so an unsuccessful result closes the dialog without entering
            // a room.
            dismiss()
        }
    }
}
