/*
 * Shows the current daily record held by a view model shared with the parent fragment: status text
 * coloured by status, a cover image, two countdowns, a tips line, an invite button and a
 * horizontal grid of reward items. observeViewModel passes each new state to updateTodayBrileLio
 * and to the reward adapter. A one-second timer, started in onStart and stopped in onStop,
 * recomputes the countdowns from receiveTime. A separate reload runnable calls loadData again
 * after the guard time has passed, and onDestroyView cancels it. Tab and close clicks are not
 * handled here; they are sent to the parent through live values on the dialog view model.
 */
package com.lanlatix.weparty.brilelio

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioDialogViewModel
import com.lanlatix.weparty.brilelio.viewmodel.TodayBrileLioInfo
import com.lanlatix.weparty.brilelio.viewmodel.TodayBrileLioViewModel
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus
import app.common.base.lazyNone
import databinding.FragmentTodayTreasureBinding
import decoration.GridSpacingItemDecoration
import game.BrileLioLevelConfig
import game.PelriTiaNormalItemData
import game.PelriTiaTopItemData
import ui.brilelio.BrileLioStatusText.getStatusText
import resource.color as convertColor
import resource.getString as convertText
import toast.showToast
import app.pelritia.PelriTiaAdapter
import app.pelritia.PelriTiaTopAdapter
import app.ui.visibility.gone
import app.ui.visibility.hide
import app.ui.visibility.show

class TodayTreasureFragment : BaseFragment(R.layout.fragment_today_treasure) {
    companion object {
        const val TAG = "TodayTreasureFragment"
        /**
         * The grid scrolls horizontally, so this is the number of rows; PelriTiaTopItemData items
         * take both rows and fill a whole column.
         */
        const val SPAN_COUNT = 2

        /**
         * Minimum gap in milliseconds between two manual refreshes that are accepted by
         * clickRefreshTime.
         */
        private const val REFRESH_INTERVAL = 1500
    }

    private val binding: FragmentTodayTreasureBinding by viewBinding(FragmentTodayTreasureBinding::bind)
    /**
     * Both view models are scoped to the parent fragment, so sibling fragments under the same
     * parent share these instances; requireParentFragment throws if this fragment has no parent.
     */
    private val dialogViewModel: BrileLioDialogViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val todayBrileLioViewModel: TodayBrileLioViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Item types are registered in initViews, and the list is replaced in the state observer.
     */
    private val rewardAdapter by lazyNone {
        MultiTypeAdapter(null)
    }

    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private var lastRefreshTime = 0L
    /**
     * Posts itself again after each update, so it ticks about once per second until
     * stopRefreshTimer removes it.
     */
    private val refreshTimerRunnable = Runnable {
        updateRefreshTime()
        startRefreshTimer()
    }

    /**
     * One shared instance is used by both schedule methods, so removeFromUiThread can cancel a
     * pending reload by identity.
     */
    private val reloadTodayTreasureRunnable = Runnable {
        loadData()
    }

    /**
     * Throttles manual refresh. A click at 10000 ms passes, one at 11000 ms is ignored (1000 <
     * 1500), and one at 11500 ms passes. Each accepted click spins the icon once over 600 ms and
     * asks the view model to reload.
     */
    private fun clickRefreshTime() {
        if (System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL) {
            lastRefreshTime = System.currentTimeMillis()
            binding.ivRefreshTime.animate().rotationBy(360f).setDuration(600L).start()
            todayBrileLioViewModel.loadTodayBrileLio()
        }
    }

    /**
     * Fail and rob statuses share one colour, and GUARDING and GUARD_SUCCESS share another; the
     * when has no else, so a new enum constant will not compile until it gets a colour here.
     */
    private fun getTreasureStatusColor(status: BrileLioStatus): Int {
        return when(status) {
            BrileLioStatus.GUARD_FAIL -> AppR.color.color_FFEF6E11.convertColor()
            BrileLioStatus.UN_START -> AppR.color.color_FFFFEEAB.convertColor()
            BrileLioStatus.GUARDING -> AppR.color.color_FF02DE90.convertColor()
            BrileLioStatus.GUARD_SUCCESS -> AppR.color.color_FF02DE90.convertColor()
            BrileLioStatus.ROB -> AppR.color.color_FFEF6E11.convertColor()
            BrileLioStatus.ROB_SUCCESS -> AppR.color.color_FFEF6E11.convertColor()
        }
    }

    /**
     * Ignores a non-positive delay; unlike scheduleReloadTodayTreasure, it posts without removing
     * an earlier post of the same runnable.
     */
    private fun scheduleRefreshTodayTreasure(delay: Long) {
        if (delay <= 0) {
            return
        }
        postToUiThreadDelayed(reloadTodayTreasureRunnable, delay)
    }

    /**
     * Removes any pending reload before posting, so repeated state emissions leave only the latest
     * one queued.
     */
    private fun scheduleReloadTodayTreasure(delay: Long) {
        removeFromUiThread(reloadTodayTreasureRunnable)
        postToUiThreadDelayed(reloadTodayTreasureRunnable, delay)
    }

    /**
     * Refuses while a failed guard's time is still running. For example, with guardTime 300 and a
     * receiveTime 120 s ago, 180000 ms remain, so a toast is shown instead. Otherwise the record
     * is passed as a parcelable to the routed dialog, and nothing opens if the route returns null.
     */
    private fun showInviteDialog() {
        val todayBrileLioInfo = todayBrileLioViewModel.todayState
        val treasure = todayBrileLioInfo?.todayData ?: return
        val elapsedTime = System.currentTimeMillis() - treasure.receiveTime
        val remainTime = treasure.guardTime * 1000 - elapsedTime
        if (treasure.status2 == BrileLioStatus.GUARD_FAIL && remainTime > 0) {
            showToast(R.string.toast_invite_fail_for_guard_fail_time, 0)
            return
        }
        val service = Router.getService("/brileLioInviteMember") as BaseDialogFragment?
        service?.arguments = Bundle().apply {
            putParcelable("extra_guard_treasure", treasure)
        }
        service?.show(childFragmentManager, "brileLioInviteMember")
    }

    /**
     * Opens the same routed dialog as showTreasureIntro under the same tag; only extra_tab differs
     * (0 here, 1 there).
     */
    private fun showTreasureHistory() {
        val service = Router.getService("/brileLioHistoryIntro") as BaseDialogFragment?
        service?.arguments = Bundle().apply {
            putInt("extra_tab", 0)
        }
        service?.show(childFragmentManager, "brileLioHistoryIntro")
    }

    private fun showTreasureIntro() {
        val service = Router.getService("/brileLioHistoryIntro") as BaseDialogFragment?
        service?.arguments = Bundle().apply {
            putInt("extra_tab", 1)
        }
        service?.show(childFragmentManager, "brileLioHistoryIntro")
    }

    private fun startRefreshTimer() {
        postToUiThreadDelayed(refreshTimerRunnable, 1_000)
    }

    private fun stopRefreshTimer() {
        removeFromUiThread(refreshTimerRunnable)
    }

    /**
     * guardTime and refreshTime are seconds and receiveTime is milliseconds. Only GUARDING and
     * GUARD_FAIL count down; other statuses show the full guard time. For example, GUARDING with
     * guardTime 3600 received 600 s ago shows 3000000 ms. Both values are clamped at 0.
     */
    private fun updateRefreshTime() {
        val todayBrileLioInfo = todayBrileLioViewModel.stateLiveData.value
        val brileLio = todayBrileLioInfo?.todayData
        if (brileLio == null) {
            binding.tvCountDown.hide()
            binding.tvRefreshTime.hide()
            return
        }
        val elapsedTime = System.currentTimeMillis() - brileLio.receiveTime
        val status = brileLio.status2
        binding.tvCountDown.show()
        if (status == BrileLioStatus.GUARDING || status == BrileLioStatus.GUARD_FAIL) {
            binding.tvCountDown.text = DateTimeUtils.formatDuration(Math.max(brileLio.guardTime * 1000 - elapsedTime, 0L))
        } else {
            binding.tvCountDown.text = DateTimeUtils.formatDuration(brileLio.guardTime * 1000)
        }
        binding.tvRefreshTime.show()
        binding.tvRefreshTime.text = DateTimeUtils.formatDuration(Math.max(brileLio.refreshTime * 1000 - elapsedTime, 0L))
    }

    /**
     * Hides the whole section unless the state, its record and a level config found by the
     * record's level are all present.
     */
    private fun updateTodayBrileLio(todayBrileLioInfo: TodayBrileLioInfo?) {
        val treasure = todayBrileLioInfo?.todayData
        val treasureLevelConfig = treasure?.let { brileLioManager.getTreasureById(it.level) }
        if (todayBrileLioInfo == null || treasure == null || treasureLevelConfig == null) {
            binding.tvTreasureStatus.hide()
            binding.clOperate.gone()
            binding.clTips.gone()
            binding.btnInvite.gone()
            return
        }
        val status = treasure.status2
        updateTreasureStatus(status, treasureLevelConfig)
        // 更新封面
        binding.ivTreasure.setImageUrl(treasureLevelConfig.getUrlByStatus(status))

        // 显示倒计时和刷新时间
        binding.clOperate.show()
        // These are the full durations; the one-second timer replaces them with remaining times on
        // its next tick.
        binding.tvCountDown.text = DateTimeUtils.formatDuration(treasure.guardTime * 1000)
        // The delay counts from this call, not from receiveTime. guardTime 600 gives a reload
        // 602000 ms from now.
        scheduleRefreshTodayTreasure(treasure.guardTime * 1000 + 2_000)
        binding.tvRefreshTime.text = DateTimeUtils.formatDuration(treasure.refreshTime * 1000)

        // 显示收益
        binding.clTips.show()
        // GUARD_FAIL, UN_START and ROB_SUCCESS share the invite tips text.
        val rewardTextRes = when (status) {
            BrileLioStatus.GUARD_FAIL -> R.string.guard_treasure_invite_reward_tips
            BrileLioStatus.UN_START -> R.string.guard_treasure_invite_reward_tips
            BrileLioStatus.GUARDING -> R.string.guard_treasure_guarding_reward_tips
            BrileLioStatus.GUARD_SUCCESS -> R.string.guard_treasure_guard_success_reward_tips
            BrileLioStatus.ROB -> R.string.guard_treasure_robbed_reward_tips
            BrileLioStatus.ROB_SUCCESS -> R.string.guard_treasure_invite_reward_tips
        }
        binding.tvTips.text = rewardTextRes.convertText()

        // 邀请按钮
        binding.btnInvite.show()
        // While another guard is in progress, the button stays clickable, but it is styled as
        // disabled and only shows a toast. isEnabled is set to true on this path.
        if (todayBrileLioInfo.currentGuardingInfo != null) {
            binding.btnInvite.text = R.string.guard_treasure_club_is_busy.convertText()
            binding.btnInvite.isEnabled = true
            binding.btnInvite.setBackgroundResource(AppR.drawable.guard_treasure_invite_btn_disable_ic)
            binding.btnInvite.setTextColor(AppR.color.color_FFF8ECDA.convertColor())
            binding.btnInvite.setOnClickListener {
                showToast(R.string.toast_guard_treasure_club_is_busy, 0)
            }
        } else {
            binding.btnInvite.text = R.string.guard_treasure_invite_cp_friend.convertText()
            binding.btnInvite.setOnClickListener { showInviteDialog() }
            // Only GUARD_FAIL and UN_START leave the button enabled, and a GUARD_FAIL with guard
            // time remaining is still stopped by the toast in showInviteDialog.
            when (status) {
                BrileLioStatus.GUARD_FAIL, BrileLioStatus.UN_START -> {
                    binding.btnInvite.setBackgroundResource(AppR.drawable.guard_treasure_invite_btn_enable_ic)
                    binding.btnInvite.setTextColor(AppR.color.color_FFFFEEAB.convertColor())
                    binding.btnInvite.isEnabled = true
                }
                BrileLioStatus.GUARDING,
                BrileLioStatus.GUARD_SUCCESS,
                BrileLioStatus.ROB,
                BrileLioStatus.ROB_SUCCESS -> {
                    binding.btnInvite.setBackgroundResource(AppR.drawable.guard_treasure_invite_btn_disable_ic)
                    binding.btnInvite.setTextColor(AppR.color.color_FFF8ECDA.convertColor())
                    binding.btnInvite.isEnabled = false
                }
            }
        }
    }

    /**
     * Fills a format string with the level name in the app's current language code and the status
     * text. It then colours the first occurrence of the status text; if the formatted text does
     * not contain it, no span is added.
     */
    private fun updateTreasureStatus(status: BrileLioStatus, config: BrileLioLevelConfig) {
        binding.tvTreasureStatus.show()

        // 获取状态文案
        val statusText = getStatusText(status, true)
        val text = R.string.guarding_treasure_status.convertText(
            config.getName(App.instance.languageManager.languageCode),
            statusText
        )
        val spannable = SpannableStringBuilder(text)
        val start = text.indexOf(statusText)
        if (start >= 0) {
            val colorSpan = ForegroundColorSpan(getTreasureStatusColor(status))
            spannable.setSpan(colorSpan, start, start + statusText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvTreasureStatus.text = spannable
    }

    /**
     * In RTL layouts the my-treasure tab takes the left-side unselected background; otherwise it
     * takes the right-side one.
     */
    override fun initViews() {
        super.initViews()
        if (ScreenUtil.isRtlLanguage()) {
            binding.tabMyTreasure.setBackgroundResource(R.drawable.guard_treasure_tab_left_unselected)
        } else {
            binding.tabMyTreasure.setBackgroundResource(R.drawable.guard_treasure_tab_right_unselected)
        }
        binding.tabTodayTreasure.setMarqueeEnable(true, TextUtils.TruncateAt.END)

        // Tab switching is left to whoever observes count on the shared dialog view model.
        binding.tabMyTreasure.setOnClickListener { setLiveValue(dialogViewModel.count, 1, true) }
        binding.ivClose.setOnClickListener {
            setLiveValue(dialogViewModel.refreshEvent, Unit, true)
        }
        binding.ivHistory.setOnClickListener { showTreasureHistory() }
        binding.ivIntro.setOnClickListener { showTreasureIntro() }
        binding.vRefreshClick.setOnClickListener { clickRefreshTime() }

        rewardAdapter.register(PelriTiaTopItemData::class.java, PelriTiaTopAdapter())
        rewardAdapter.register(PelriTiaNormalItemData::class.java, PelriTiaAdapter())
        binding.rvRewards.adapter = rewardAdapter
        // Horizontal grid with SPAN_COUNT rows; an out-of-range position gives null from getOrNull
        // and so a span of 1.
        binding.rvRewards.layoutManager = GridLayoutManager(context, SPAN_COUNT, RecyclerView.HORIZONTAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = rewardAdapter.items.getOrNull(position)
                    return if (item is PelriTiaTopItemData) SPAN_COUNT else 1
                }
            }
        }
        // Both spacing arguments are 4 dp, converted to pixels.
        binding.rvRewards.addItemDecoration(GridSpacingItemDecoration(ScreenUtil.dpToPx(4f), ScreenUtil.dpToPx(4f)))
    }

    /**
     * Also called by reloadTodayTreasureRunnable when a scheduled reload fires.
     */
    override fun loadData() {
        super.loadData()
        todayBrileLioViewModel.loadTodayBrileLio()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Runs for every emitted state, including null, which hides the section and clears the
        // rewards.
        todayBrileLioViewModel.stateLiveData.observe(viewLifecycleOwner) {
            updateTodayBrileLio(it)
            // 守护失败且守护时间未到时，到时后重新加载
            val treasure = it?.todayData
            if (treasure != null) {
                val elapsedTime = System.currentTimeMillis() - treasure.receiveTime
                val remainTime = treasure.guardTime * 1000 - elapsedTime
                // Reloads 2 s after a failed guard's time ends. For example, 180000 ms remaining
                // schedules a reload in 182000 ms, replacing any reload already pending.
                if (treasure.status2 == BrileLioStatus.GUARD_FAIL && remainTime > 0) {
                    scheduleReloadTodayTreasure(remainTime + 2_000)
                }
            }
            rewardAdapter.items = it?.rewardItems ?: emptyList()
            // The reward list is replaced as a whole, so every row is rebound.
            rewardAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only the reload runnable is removed here, because the refresh timer has already been stopped
     * in onStop, which runs before onDestroyView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeFromUiThread(reloadTodayTreasureRunnable)
    }

    override fun onStart() {
        super.onStart()
        // The countdown only ticks while the fragment is started; onStop removes it.
        startRefreshTimer()
    }

    override fun onStop() {
        super.onStop()
        stopRefreshTimer()
    }
}
