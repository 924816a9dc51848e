/*
 * Builds an invite dialog for one BrileLio record, in two modes chosen by isInviter: the inviter
 * sees a confirm button and an optional reminder toggle, and the invitee sees refuse and accept
 * buttons plus the inviter's avatar. The caller sets the public fields before the dialog is shown.
 * initViews wires the views and the profile lookups, then loadData fills the treasure image, guard
 * time and reward grid, using brileLio if set or else loading it by clubRoomId. The accept, refuse
 * and send actions read brileLio's id, so they do nothing until a record is present.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.pelritia.PelriTiaAdapter
import app.pelritia.PelriTiaTopAdapter
import app.ui.visibility.ViewVisibilityUtils
import toast.ToastUtils
import resource.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.mvvm.view.ViewBindingFactory
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.brilelio.databinding.DialogGuardTreasureInviteBinding as DialogBrileLioInviteBinding
import com.lanlatix.weparty.brilelio.datasource.local.BrileLioLocalService
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioViewModel
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import decoration.GridSpacingItemDecoration
import game.PelriTiaNormalItemData
import game.PelriTiaTopItemData

/**
 * 守护宝箱邀请弹窗
 */
class BrileLioInviteDialog : BaseDialogFragment(R.layout.dialog_guard_treasure_invite) {

    companion object {
        private const val TAG = "BrileLioInviteDialog"
    }

    /**
     * The binding is created through ViewBindingFactory, so it is only usable while the dialog's
     * view exists.
     */
    private val binding: DialogBrileLioInviteBinding by ViewBindingFactory.create(this, DialogBrileLioInviteBinding::bind)
    /**
     * The width is 90% of the screen width, truncated. For example, 1080 px gives 972. The reward
     * adapters and the window height are both sized from it.
     */
    private val dialogWidth = (ScreenUtil.getScreenWidth() * 0.9).toInt()
    private val profileViewModel by lazy { ProfileModule.observeUserAlias(this) }
    /**
     * The view model is scoped to the host activity, so the dialog shares it with the screen that
     * opened it.
     */
    private val brileLioViewModel: BrileLioViewModel by activityViewModels()
    private val rewardAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter(null) }

    /**
     * Nothing in this class changes the value, so a touch outside never cancels the dialog.
     */
    private var canceledOnTouchOutside = false

    /**
     * 是否是邀请者（默认是邀请者）
     */
    var isInviter: Boolean? = true
    /**
     * clubRoomId is used only when brileLio is null, to fetch the record in loadData.
     */
    var clubRoomId:Long = 0
    var brileLio: BrileLioData? = null
    var inviterUid: Long = 0
    var inviteeUid: Long = 0

    /**
     * The base dialog queries this override.
     */
    override fun getCanceledOnTouchOutside(): Boolean = canceledOnTouchOutside

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The check is `== true`, so a null isInviter takes the invitee branch.
        if (isInviter == true) {
            // 邀请者
            ViewVisibilityUtils.hide(binding.avatarInviter)
            // The inviter's title names the invitee. If the lookup fails or the view model is
            // null, the title shows an empty name or is left unset.
            profileViewModel?.getUserInfo(inviteeUid)?.observe(viewLifecycleOwner) {
                val nickname = (it as? Result2.Success)?.data?.name ?:""
                binding.tvTitle.text = ResourceUtils.getString(
                    R.string.guard_treasure_invite_someone,
                    TextFormatUtils.formatName(nickname)
                )
            }
            binding.tvTips.text = ResourceUtils.getString(R.string.guard_treasure_inviter_tips)
        } else {
            // 受邀者
            ViewVisibilityUtils.show(binding.avatarInviter)
            // The invitee's title names the inviter, and the inviter's avatar is loaded from the
            // same result.
            profileViewModel?.getUserInfo(inviterUid)?.observe(viewLifecycleOwner) { result ->
                val userInfo = (result as? Result2.Success)?.data
                binding.avatarInviter.setImageUrl(userInfo?.url)
                val nickname = userInfo?.name?:""
                binding.tvTitle.text = ResourceUtils.getString(
                    R.string.guard_treasure_be_invited_by_someone,
                    TextFormatUtils.formatName(nickname)
                )
            }
            binding.tvTips.text = ResourceUtils.getString(R.string.guard_treasure_invitee_tips)
        }
        rewardAdapter.register(PelriTiaTopItemData::class.java, PelriTiaTopAdapter(dialogWidth))
        rewardAdapter.register(PelriTiaNormalItemData::class.java, PelriTiaAdapter(dialogWidth))
        binding.rvRewards.adapter = rewardAdapter
        // The grid is horizontal with 2 spans, so the spans are rows that fill column by column.
        val mLayoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A top item takes both spans, so it fills a whole column. Every other item takes
                // one row. getOrNull keeps an out-of-range position at span 1.
                return if (rewardAdapter.items.getOrNull(position) is PelriTiaTopItemData) {
                    2
                } else 1
            }
        }
        binding.rvRewards.layoutManager = mLayoutManager
        binding.rvRewards.addItemDecoration(GridSpacingItemDecoration(ScreenUtil.dpToPx(4f), ScreenUtil.dpToPx(4f)))
        if (isInviter == true) {
            ViewVisibilityUtils.show(binding.tvInviteConfirm)
            ViewVisibilityUtils.hide(binding.tvInviteRefuse)
            ViewVisibilityUtils.hide(binding.tvInviteAccept)
            binding.tvInviteConfirm.setOnClickListener {
                sendInvite()
            }
        } else {
            ViewVisibilityUtils.hide(binding.tvInviteConfirm)
            ViewVisibilityUtils.show(binding.tvInviteRefuse)
            ViewVisibilityUtils.show(binding.tvInviteAccept)
            binding.tvInviteRefuse.setOnClickListener {
                refuseInvite()
            }
            binding.tvInviteAccept.setOnClickListener {
                acceptInvite()
            }
        }
        // The reminder row is shown only to the inviter, and only while the stored preference is
        // still true.
        if (isInviter == true) {
            val needShow = BrileLioLocalService.showInviteRemind
            if (needShow) {
                // 显示不要再提醒的Item
                ViewVisibilityUtils.show(binding.clRemind)
                binding.clRemind.setOnClickListener {
                    clickNotRemind()
                }
            } else {
                ViewVisibilityUtils.hide(binding.clRemind)
            }
        } else {
            ViewVisibilityUtils.hide(binding.clRemind)
        }
    }

    private fun acceptInvite() {
        val data = brileLio ?: return
        // The dialog closes only on success. On failure it stays open with an error toast, so the
        // user can retry.
        brileLioViewModel.acceptInvite(data.id, inviterUid).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                ToastUtils.show(com.lanlatix.frame.commonui.R.string.common_success, 0)
            } else {
                ToastUtils.showError(it)
            }
            if (it is Result2.Success) {
                dismiss()
            }
        }
    }

    private fun refuseInvite() {
        val data = brileLio ?: return
        // Unlike accept, refuse dismisses the dialog whether or not the request succeeded.
        brileLioViewModel.refuseInvite(data.id, inviterUid).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                ToastUtils.show(com.lanlatix.frame.commonui.R.string.common_success, 0)
            } else {
                ToastUtils.showError(it)
            }
            dismiss()
        }
    }

    private fun clickNotRemind() {
        val oldPref = BrileLioLocalService.showInviteRemind
        // 取反存储
        BrileLioLocalService.showInviteRemind = !oldPref
        // The icon follows the new value. If the old value was false, the reminder is now on and
        // shows the normal icon. If it was true, the reminder is now off and shows the selected
        // icon.
        if (!oldPref) {
            binding.ivRemind.setImageResource(R.drawable.guard_treasure_check_normal_ic)
        } else {
            binding.ivRemind.setImageResource(R.drawable.guard_treasure_check_selected_ic)
        }
    }

    private fun sendInvite() {
        val data = brileLio ?: return
        // The invite is sent through getGiftPairLive, using the record id and the invitee uid.
        brileLioViewModel.getGiftPairLive(data.id, inviteeUid).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                ToastUtils.show(com.lanlatix.weparty.R.string.guard_treasure_invite_success, 0)
            } else {
                ToastUtils.showError(it)
            }
            if (it is Result2.Success) {
                // After a successful invite, the invitee's time is recorded with the current epoch
                // millis before the dialog closes.
                BrileLioModule.updateGuardTimes(inviteeUid, System.currentTimeMillis())
                dismiss()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val data = brileLio
        if (data != null) {
            updateUIBy(data)
        } else {
            // The loaded record is stored in brileLio so that the send, accept and refuse actions
            // can use its id. A null result still goes to updateUIBy, which handles null.
            brileLioViewModel.loadTreasureInfoBy(clubRoomId).observe(viewLifecycleOwner){
                brileLio = it
                updateUIBy(it)
            }
        }
    }

    private fun updateUIBy(data: BrileLioData?) {
        val config = if (data != null) {
            // The display config is looked up by the record's level. A null record leaves it null,
            // so the treasure image URL becomes null.
            brileLioManager.getTreasureById(data.level)
        } else null
        // A missing record or status falls back to UN_START when picking the image.
        val treasureStatus = data?.status2 ?: BrileLioStatus.UN_START
        binding.ivTreasure.setImageUrl(config?.getUrlByStatus(treasureStatus))
        if (data != null) {
            ViewVisibilityUtils.show(binding.tvGuardTime)
            binding.tvGuardTime.text = ResourceUtils.getString(
                R.string.guard_treasure_guard_time,
                DateTimeUtils.formatDuration(data.guardTime * 1000)
            )
        } else {
            ViewVisibilityUtils.hide(binding.tvGuardTime)
        }
        // Only the first reward becomes a top item and the rest become normal items. For example,
        // 3 rewards give one top and two normal. A null list clears the grid.
        val rewards = data?.rewards?.mapIndexed { index, rewardData ->
            if (index == 0) {
                PelriTiaTopItemData(rewardData)
            } else {
                PelriTiaNormalItemData(rewardData)
            }
        } ?: emptyList()
        rewardAdapter.items = rewards
        // The whole list is replaced, so the adapter is told that the full data set changed.
        rewardAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate because DialogFragment applies the style when it builds its
        // dialog, after onCreate.
        Router.inject(this)
        // 使用全屏背景
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // 调整位置
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        attr.width = dialogWidth
        // 按照ui图实际的高度和宽度比
        val dialogHeight = (dialogWidth / 335.0F * 545.0F).toInt()
        // The height is capped at the screen height minus the status bar. For example, 2340 − 80 =
        // 2260, so 1581 fits. On shorter screens the height is capped and the ratio is lost.
        val availableHeight = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(window)
        if (dialogHeight > availableHeight) {
            attr.height = availableHeight
        } else {
            attr.height = dialogHeight
        }
        // 背景蒙层
        attr.dimAmount = 0.7F
        // A fully transparent window background lets the layout draw its own shape, while
        // dimAmount 0.7 darkens the content behind the dialog.
        val colorDrawable = ColorDrawable(0x00000000)
        window.setBackgroundDrawable(colorDrawable)
        // The modified attributes are assigned back to the window so the position, size and dim
        // take effect.
        window.attributes = attr
    }
}
