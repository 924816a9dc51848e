/*
 * Shows one treasure record in a dimmed bottom dialog: its title and status image from the
 * brileLioManager config, a countdown of guard time left, and a horizontal two-row grid of
 * rewards. The brileLio field is filled by Router.inject in onCreate, and initViews, setRewards
 * and the timer all read it afterwards. A runnable that reposts itself every second is started in
 * onStart and removed in onStop, so the countdown only ticks while the dialog is started. The
 * history and intro icons open the same routed dialog on different tabs.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.dp
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.databinding.DialogGuardTreasurePreviewBinding as DialogBrileLioPreviewBinding
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus
import decoration.GridSpacingItemDecoration
import game.PelriTiaNormalItemData
import game.PelriTiaTopItemData
import resource.ResourceUtils
import app.pelritia.PelriTiaAdapter
import app.pelritia.PelriTiaTopAdapter
import app.ui.visibility.hide
import app.ui.visibility.show

class BrileLioPreviewDialog : BaseDialogFragment(R.layout.dialog_guard_treasure_preview) {

    /**
     * When null, the title and image get no config, the guard time is hidden and the reward list
     * is empty.
     */
    var brileLio: BrileLioData? = null

    private val binding by viewBinding(DialogBrileLioPreviewBinding::bind)

    /**
     * A single adapter is shared by initViews, setRewards and the span lookup, which reads its
     * items to size each cell.
     */
    private val rewardAdapter by lazyNone { MultiTypeAdapter(null) }

    // Updates the remaining guard time and reschedules itself every second.
    private val refreshTimerRunnable = Runnable {
        updateRefreshTime()
        startRefreshTimer()
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivHistory.setOnClickListener { showTreasureHistory() }
        binding.ivIntro.setOnClickListener { showTreasureIntro() }
        val levelConfig = brileLio?.let { brileLioManager.getTreasureById(it.level) }
        // A missing record is treated as UN_START when choosing the treasure image.
        val status = brileLio?.status2 ?: BrileLioStatus.UN_START
        binding.tvTitle.text = levelConfig?.getName(App.instance.languageManager.languageCode)
        binding.ivTreasure.setImageUrl(levelConfig?.getUrlByStatus(status))
        if (brileLio != null) {
            binding.tvGuardTime.show()
            // This sets the first countdown text right away, because the timer's first tick comes
            // one second later; it hides the view again if the status is not GUARDING.
            updateRefreshTime()
        } else {
            binding.tvGuardTime.hide()
        }

        rewardAdapter.register(PelriTiaTopItemData::class.java, PelriTiaTopAdapter())
        rewardAdapter.register(PelriTiaNormalItemData::class.java, PelriTiaAdapter())
        binding.rvRewards.adapter = rewardAdapter
        // With HORIZONTAL orientation the span count of 2 gives two rows, and the grid scrolls
        // sideways by column.
        binding.rvRewards.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val data = rewardAdapter.items.getOrNull(position)
                    // For example, with three rewards the first one fills both rows of the first
                    // column, and the other two share the second column.
                    return if (data is PelriTiaTopItemData) 2 else 1
                }
            }
        }
        binding.rvRewards.addItemDecoration(
            GridSpacingItemDecoration(4.dp, 4.dp)
        )
    }

    override fun loadData() {
        super.loadData()
        setRewards()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews and loadData read brileLio, which is why it sits in
        // onCreate.
        Router.inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        startRefreshTimer()
    }

    override fun onStop() {
        super.onStop()
        // Removing the pending runnable ends the self-reposting chain; otherwise it would keep
        // updating the views after the dialog stops.
        stopRefreshTimer()
    }

    private fun setRewards() {
        val rewardData = brileLio?.rewards?.mapIndexed { index, reward ->
            if (index == 0) {
                PelriTiaTopItemData(reward)
            } else {
                PelriTiaNormalItemData(reward)
            }
        }
        // A null record or null reward list gives an empty list, so the grid is cleared and not
        // left stale.
        rewardAdapter.items = rewardData ?: emptyList()
        rewardAdapter.notifyDataSetChanged()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        val lp = window.attributes
        // The window is pinned to the bottom, takes the full width and sizes its height to the
        // content; its background is transparent and the rest of the screen is dimmed at 0.7.
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.dimAmount = 0.7f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = lp
    }

    private fun showTreasureHistory() {
        val fragmentActivity = activity ?: return
        (Router.getService("/brileLioHistoryIntro") as BaseDialogFragment?)?.let {
            val args = Bundle()
            // Tab 0 opens the history view, and showTreasureIntro passes 1 to the same route.
            args.putInt("extra_tab", 0)
            it.arguments = args
            it.show(fragmentActivity.supportFragmentManager, "brileLioHistoryIntro")
        }

    }

    private fun showTreasureIntro() {
        val fragmentActivity = activity ?: return
        (Router.getService("/brileLioHistoryIntro") as BaseDialogFragment?)?.let {
            val args = Bundle()
            args.putInt("extra_tab", 1)
            it.arguments = args
            it.show(fragmentActivity.supportFragmentManager, "brileLioHistoryIntro")
        }

    }

    private fun startRefreshTimer() {
        postToUiThreadDelayed(refreshTimerRunnable, 1000L)
    }

    private fun stopRefreshTimer() {
        removeFromUiThread(refreshTimerRunnable)
    }

    private fun updateRefreshTime() {
        val treasure = brileLio
        val status = treasure?.status2 ?: BrileLioStatus.UN_START
        if (treasure != null && status == BrileLioStatus.GUARDING) {
            val now = System.currentTimeMillis()
            // guardTime is multiplied by 1000, so it is taken as seconds, while receiveTime is
            // compared with epoch milliseconds; for example, 3600 s received 600,000 ms ago leaves
            // 3,000,000 ms, which is shown as 50 minutes.
            val remainingTime = treasure.guardTime * 1000 - (now - treasure.receiveTime)
            binding.tvGuardTime.text = ResourceUtils.getString(
                R.string.guard_treasure_guard_time_left,
                DateTimeUtils.formatHms(maxOf(remainingTime, 0))
            )
        } else {
            binding.tvGuardTime.hide()
        }
    }
}
