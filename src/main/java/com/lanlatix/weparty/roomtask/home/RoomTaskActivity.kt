/*
 * Runs a room-task screen. onInitComponents sets up the layout and the list, loadData asks the
 * view model to show tasks, and observeViewModel reacts to its LiveData. A task count or a
 * reward-claim result leads to a list reload. The progress value picks one of two layouts to
 * inflate into a ViewStub, and the second layout also fetches a bonus figure for its label. A
 * claimed task opens a dialog that the router supplies, filled with localized names and reward
 * descriptions.
 */
package com.lanlatix.weparty.roomtask.home

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.data.RoomTaskFinishBean
import com.lanlatix.weparty.module.roomtask.data.RoomTaskFinishRewardItem
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.home.viewmodel.RoomTaskViewModel
import com.lanlatix.frame.commonui.R as commonR
import com.lanlatix.weparty.R as appR
import databinding.ActivityRoomTaskBinding
import databinding.ClItemAladdinCloseBinding
import ui.binding2.MarqueeTextBinding
import recycler.decoration.EdgeSpacingDecoration
import kotlin.LazyThreadSafetyMode
import resource.ResourceUtils as ResourceHelper
import statusbar.StatusBarHelper
import app.roomtask.ui.RoomTaskAdapter
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class RoomTaskActivity : BaseActivity() {
    /**
     * NONE mode does no locking, and the binding is only read from lifecycle callbacks and
     * LiveData observers, which run on the main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        ActivityRoomTaskBinding.inflate(layoutInflater)
    }
    private val binding get() = bindingLazy.value

    /**
     * Starts with null items. The TaskInfo renderer is registered in onInitComponents, and the
     * taskList observer assigns the items.
     */
    private val taskAdapter = MultiTypeAdapter(null)
    /**
     * Non-null only after progress value 2 has inflated the open layout. The aladdinInfo observer
     * writes through it with ?., so info that arrives before inflation is dropped.
     */
    private var aladdinViews: MarqueeTextBinding? = null
    private val viewModelLazy = ViewModelLazy(
        RoomTaskViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras }
    )

    private val viewModel by viewModelLazy

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun loadData() {
        viewModel.setTaskVisible(true)
    }

    override fun observeViewModel() {
        // Values 1 and 2 trigger the same fetch, and any other value is ignored.
        viewModel.taskCount.observe(this) {
            if (it == 1) {
                viewModel.fetchRoomTaskList()
            } else if (it == 2) {
                viewModel.fetchRoomTaskList()
            }
        }
        // 1: aladdin 关闭样式, 2: aladdin 开启样式
        viewModel.taskProgress.observe(this) {
            if (it == 1) {
                // Once a ViewStub is inflated it is removed from its parent, so this guard
                // inflates only once. A later progress value, even a different one, keeps the
                // first layout.
                if (binding.stub.parent == null) return@observe
                binding.stub.layoutResource = R.layout.stub_aladdin_close
                // The returned binding is not kept, so the close layout is never updated
                // afterwards.
                ClItemAladdinCloseBinding.bind(binding.stub.inflate())
                binding.subtitle.text = ResourceHelper.getString(R.string.task_title_for_new_owner)
            } else if (it == 2) {
                if (binding.stub.parent == null) return@observe
                binding.stub.layoutResource = R.layout.stub_aladdin_open
                aladdinViews = MarqueeTextBinding.bind(binding.stub.inflate())
                binding.subtitle.text = ResourceHelper.getString(R.string.task_title_for_diary)
                // The result of this fetch reaches the label through the aladdinInfo observer, not
                // through this block.
                viewModel.fetchAladdinInfo()
                val spannableStr = SpannableStringBuilder(ResourceHelper.getString(R.string.task_aladdin_tips))
                // Marks the two characters of "5%" with an exclusive end. For example, in "Get 5%
                // back" startIndex is 4 and endIndex is 6. If the text lacks "5%", the range
                // becomes -1 to 1 and is passed to setSpanSafely unchanged.
                val startIndex = spannableStr.indexOf("5%")
                val endIndex = startIndex + 2
                spannableStr.setSpanSafely(ForegroundColorSpan(ResourceHelper.getColor(appR.color.color_FFFFF0BD)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStr.setSpanSafely(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStr.setSpanSafely(AbsoluteSizeSpan(ScreenUtil.spToPx(18f)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                aladdinViews?.marqueeText?.text = spannableStr
            }
        }
        viewModel.aladdinInfo.observe(this) {
            aladdinViews?.label?.text = it.totalCoinBonus.toString()
        }
        viewModel.taskList.observe(this) {
            // Reads whatever progress value is current. Null or 1 hides the banner, so the result
            // depends on which LiveData emitted first.
            val taskProgress = viewModel.taskProgress.value
            if (taskProgress != 2) {
                binding.clTaskDiaryTips.hide()
            } else {
                binding.clTaskDiaryTips.show()
                binding.title.text = ResourceHelper.getString(R.string.task_diary_tips)
            }
            // Replaces the whole list and redraws every row.
            taskAdapter.items = it
            taskAdapter.notifyDataSetChanged()
        }
        viewModel.rewardCode.observe(this) {
            // Every branch refreshes the list. 200 shows no toast, the four known failure codes
            // each have their own message, and any other code gets the generic failure toast.
            when (it) {
                200 -> viewModel.refreshTaskList()
                540 -> {
                    ToastUtils.show(R.string.toast_take_reward_fail_for_expired, 0)
                    viewModel.refreshTaskList()
                }
                3029 -> {
                    ToastUtils.show(R.string.toast_take_reward_fail_for_no_valid_activity, 0)
                    viewModel.refreshTaskList()
                }
                951 -> {
                    ToastUtils.show(R.string.toast_take_reward_fail_for_already_token, 0)
                    viewModel.refreshTaskList()
                }
                953 -> {
                    ToastUtils.show(R.string.toast_take_reward_fail_for_task_not_completed, 0)
                    viewModel.refreshTaskList()
                }
                else -> {
                    ToastUtils.show(commonR.string.commonui_take_reward_fail, 0)
                    viewModel.refreshTaskList()
                }
            }
        }
        viewModel.rewardTask.observe(this) {
            (Router.getService("/roomTaskFinish") as BaseDialogFragment?)?.apply {
                val args = Bundle().apply {
                    putParcelable("extra_task_finish_bean", RoomTaskFinishBean(
                        it.getTaskName(App.instance.languageManager.languageCode),
                        it.rewardInfo.map { reward ->
                            val rewardResourceUrl = reward.rewardResourceUrl
                            val rewardDesc = if (reward.isExpiredReward()) {
                                // Integer division turns seconds into whole days, so 259200 gives
                                // 3 and 86399 gives 0.
                                val timeDay = reward.rewardDuration / 60 / 60 / 24
                                // The first format argument is an empty string, and the day count
                                // is passed as the second.
                                ResourceHelper.getFormattedString(R.string.task_reward_desc_for_time_expired, "", timeDay.toString())
                            } else {
                                ResourceHelper.getFormattedString(R.string.task_reward_desc_for_item_count, "", reward.rewardNum.toString())
                            }
                            RoomTaskFinishRewardItem(
                                rewardResourceUrl, rewardDesc, reward.getRewardName(
                                App.instance.languageManager.languageCode))
                        }
                    ))
                }
                // The arguments are set before show so that the dialog can read them when it is
                // created.
                arguments = args
                show(supportFragmentManager)
            }
        }
        viewModel.goFinishSignal.observe(this) {
            // Any emission closes the screen, whatever value it carries.
            finish()
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setTransparent(this)
        // The binding is inflated lazily on this first access.
        setContentView(binding.root)
        // top bar 顶部留出状态栏高度 + 20dp
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The margin is the status bar height plus 20dp, both in pixels, so the bar sits below
            // the transparent status bar.
            topMargin = StatusBarHelper.getStatusBarHeight(this@RoomTaskActivity) + ScreenUtil.dpToPx(20f)
        }
        binding.topBar.setToTransparentMode()
        binding.help.setOnClickListener { viewModel.taskHelp() }
        // Registered before any list emission assigns items, so that each TaskInfo row has a
        // renderer.
        taskAdapter.register(TaskInfo::class.java, RoomTaskAdapter())
        binding.taskList.apply {
            adapter = taskAdapter
            layoutManager = LinearLayoutManager(this@RoomTaskActivity)
            addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(8f)))
        }
    }
}
