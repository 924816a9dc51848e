/*
 * Shows either the task entrance or the Aladdin entrance, and only when the current user is the
 * room owner. The badge-count LiveData sets taskState, and both badge and template changes call
 * refreshViews, which shows or removes the two dynamic views. Both views are built lazily on first
 * access. Each starts hidden and has its own click listener wired when it is added. Tasks and
 * effect LiveData feed the Aladdin view's coin count and effect, and onImmediateLoad runs again on
 * every resume to remove the views for non-owners.
 */
package com.lanlatix.weparty.room.roomtask

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.aladdin.model.AladdinInfo
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.roomtask.RoomTaskModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.roomtask.taskmonitor.monitor.newUserInMicMonitor
import com.lanlatix.weparty.room.roomtask.taskmonitor.monitor.normalUserInMicMonitor
import com.lanlatix.weparty.room.roomtask.viewmodel.EffectViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.lazyNone
import applog.Logger
import room.monitor.RoomMonitorHub

/**
 * The getBottomOperateItemBy lambda is also read by EntranceResultListener to place its fade
 * target.
 */
class RoomTaskComp(
    lifecycleOwner: LifecycleOwner,
    val aladdinLayers: DynamicLayers<*, *>,
    val roomTaskLayers: DynamicLayers<*, *>,
    val getBottomOperateItemBy: (type: Int) -> View?
) : BaseRoomComp(lifecycleOwner) {
    private val aladdinViewLazy = lazyNone {
        AladdinDynamicView(this, aladdinLayers, R.id.id_chat_room_task_aladdin_view)
    }

    private val roomTaskViewLazy = lazyNone {
        RoomTaskDynamicView(this, roomTaskLayers, R.id.id_chat_room_task_view)
    }

    private val taskViewModelLazy = lazyNone {
        // obtainViewModel can give null, so every call through roomTaskViewModel() is null-safe,
        // and its observers are skipped when it is null.
        RoomTaskModule.obtainViewModel(host)
    }

    /**
     * Uses the fragment's store when there is a fragment, otherwise the activity's; if both are
     * null, activity!! throws.
     */
    private val memberViewModel by createViewModelLazy(RoomMemberViewModel::class,
        storeProducer = { (fragment ?: activity!!).viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    private val effectViewModel by createViewModelLazy(EffectViewModel::class,
        storeProducer = { (fragment ?: activity!!).viewModelStore },
        factoryProducer = null
    )

    /**
     * Unlike the two view models above, this one always uses the activity's store, never the
     * fragment's.
     */
    private val roomSeatViewModel by createViewModelLazy(RoomSeatViewModel::class,
        storeProducer = { activity!!.viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    private var template: MicSeatsTemplate = MicSeatsTemplate.Default

    // 1：显示任务入口，2：显示阿拉丁入口，其他：都不显示
    private var taskState = 0

    private val roomTaskView get() = roomTaskViewLazy.value

    private val roomAladdinView get() = aladdinViewLazy.value

    private fun roomTaskViewModel() = taskViewModelLazy.value

    internal val taskViewModel get() = taskViewModelLazy.value

    override fun observeViewModel() {
        // For an owner, badge 1 or 2 registers the monitors and any other value dispatches.
        // Non-owners always dispatch. For example, an owner with value 2 registers the monitors,
        // sets taskState to 2 and shows only the Aladdin view.
        roomTaskViewModel()?.getTaskBadgeCount()?.observe(this) {
            val isOwner = memberViewModel.isSelfOwner()
            if (!isOwner) {
                RoomMonitorHub.dispatchToMonitors()
            } else {
                when (it) {
                    1 -> {
                        registerTaskMonitor()
                    }

                    2 -> {
                        registerTaskMonitor()
                    }

                    else -> {
                        RoomMonitorHub.dispatchToMonitors()
                    }
                }
            }

            // A null emission throws here.
            taskState = it!!
            refreshViews()
        }
        roomTaskViewModel()?.getTasks()?.observe(this) { info ->
            updateAladdinTaskInfo(info)
        }
        effectViewModel.aladdinEffectLiveData.observe(this) { effectInfo ->
            if (effectInfo == null) {
                Logger.logError(TAG, "aladdinEffectLiveData, VapcEffectInfo is null", null)
                // A null effect is still passed on as showEffect(null) after it is logged.
                roomAladdinView.view { view -> view.showEffect(null) }
                return@observe
            }
            roomAladdinView.view { view -> view.showEffect(effectInfo) }
        }

        roomTaskViewModel()?.getTaskInfo()?.observe(this) { info ->
            if (info == null) return@observe
            roomTaskView.view { view ->
                view.updateTask(info)
            }
        }
        // Every emission, whatever its value, shows the routed dialog if the router returns one.
        roomTaskViewModel()?.isTaskEnabled()?.observe(this) {
            val module = Router.getService("ownerRoomTaskFinish") as BaseDialogFragment?
            module?.show(fragmentManager)
        }
        // Unlike the other observers, this one is tied to viewLifecycleOwner.
        roomSeatViewModel.micSeatsTemplate.observe(viewLifecycleOwner) { template ->
            this.template = template!!
            refreshViews()
        }
    }

    override fun onImmediateLoad() {
        // A non-owner's views are removed only once registered and while the activity is alive. An
        // owner instead has the template reloaded and the task hidden through the view model.
        if (!memberViewModel.isSelfOwner()) {
            if (isRegistered) {
                val act = activity
                if (act == null || act.isFinishing) return
                roomAladdinView.remove()
                roomTaskView.remove()
            }
        } else {
            template = roomSeatViewModel.micSeatsTemplate.value ?: MicSeatsTemplate.Default
            roomTaskViewModel()?.setTaskVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        onImmediateLoad()
    }

    private fun updateAladdinTaskInfo(aladdinInfo: AladdinInfo?) {
        // The effect check always runs, but coins are written only when the Aladdin view is
        // attached to a window; null info sets 0 coins.
        effectViewModel.checkAndSetAladdinEffect(aladdinInfo?.status)
        val attachedView = roomAladdinView.viewRef.get()
        if (attachedView != null && attachedView.isAttachedToWindow) {
            roomAladdinView.view { view -> view.setCoins(aladdinInfo?.coinBonus ?: 0L) }
        }
    }

    private fun registerTaskMonitor() {
        with(RoomMonitorHub) {
            registerMonitor(newUserInMicMonitor)
            registerMonitor(normalUserInMicMonitor)

            // This starts every entry in the hub's monitors map, not only the two just registered.
            for (entry in monitors) {
                entry.value.startMonitor()
            }
        }
    }

    private fun refreshViews() {
        val isOwner = memberViewModel.isSelfOwner()
        if (!isOwner) {
            roomAladdinView.remove()
            roomTaskView.remove()
            return
        }
        // State 2 also pushes the current tasks value into the newly shown Aladdin view.
        when (taskState) {
            2 -> {
                roomAladdinView.show()
                updateAladdinTaskInfo(roomTaskViewModel()?.getTasks()?.value)
                roomTaskView.remove()
            }
            1 -> {
                roomAladdinView.remove()
                roomTaskView.show()
            }
            else -> {
                roomAladdinView.remove()
                roomTaskView.remove()
            }
        }
    }

    class AladdinDynamicView(
        private val comp: RoomTaskComp,
        layers: DynamicLayers<*, *>,
        viewId: Int,
    ) : IDynamicView<AladdinView>(layers, viewId) {
        override fun onViewAdded(view: AladdinView) {
            // The view starts as GONE when it is added to the layers.
            view.visibility = View.GONE

            view.setOnClickListener(RoomTaskEntranceClickListener(comp))
        }
    }

    class RoomTaskDynamicView(
        private val comp: RoomTaskComp,
        layers: DynamicLayers<*, *>,
        viewId: Int,
    ) : IDynamicView<RoomTaskView>(layers, viewId) {
        override fun onViewAdded(view: RoomTaskView) {
            view.visibility = View.GONE

            view.setOnClickListener(RoomTaskClickListener(comp))
        }

    }

    companion object {
        private const val TAG = "RoomTaskComp"
    }
}
