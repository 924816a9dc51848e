/*
 * Shows a bottom dialog listing recharge packages in a three-column grid, with a countdown that
 * runs for 24 hours from the first time the dialog was ever opened; that time is stored in
 * RechargePackageLocalService. initViews wires the click handlers and the grid, then starts the
 * timer. loadData resets the view model, shows its current resources and fills the label from the
 * lowest recharge amount. observeViewModel resubmits the list on every change to resources.
 * Tapping the content reports a click event, routes to "/wallet" and dismisses; the timer is
 * cancelled when the view is destroyed.
 */
package com.lanlatix.weparty.operation.rechargepackage

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone
import app.recharge.RechargePackageConfig
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentRechargePackageBinding
import com.lanlatix.weparty.operation.rechargepackage.datasource.local.RechargePackageLocalService
import com.lanlatix.weparty.operation.rechargepackage.stat.RechargePackageStatEvent
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargePackageViewModel
import operation.recharge.adapter.RechargePackageAdapter
import torvilio.TorviLioCallback
import resource.ResourceUtils as StringResources
import factory.RechargeViewModelFactory

class RechargePackageFragment : BottomDialogFragment(R.layout.fragment_recharge_package) {

    private val binding: FragmentRechargePackageBinding by viewBinding(FragmentRechargePackageBinding::bind)

    /**
     * Scoped to the host activity, so this view model and its LiveData are shared with that
     * activity and outlive the dialog's dismissal.
     */
    private val rechargePackageViewModel: RechargePackageViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        }, factoryProducer = {
            RechargeViewModelFactory()
        }
    )

    private val listAdapter by lazyNone { MultiTypeListAdapter<RechargePackageConfig>(TorviLioCallback()) }

    /**
     * Kept in a field so the view-lifecycle observer in onViewCreated can cancel it; otherwise
     * ticks would keep writing to binding after the view is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    var source: Int? = 0

    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12"; values of 100 or more are not cut.
     */
    private fun formatTimeNumber(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    inner class PackageCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1 * 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds to the nearest second instead of truncating. For example, 3,725,400 ms gives
            // 3725 s, so hours 1, minutes 2, seconds 5, shown as "01", "02" and "05".
            val totalSeconds =
                Math.rint(millisUntilFinished.toDouble() / 1000.toDouble()).toInt()
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds - hours * 3600) / 60
            val seconds = (totalSeconds - hours * 3600 - minutes * 60)
            //强制显示时间组件，后续还要继续走倒计时任务
            binding.innerBinding.rootLayout.isVisible = true
            binding.innerBinding.firstText.text = formatTimeNumber(hours)
            binding.innerBinding.secondText.text = formatTimeNumber(minutes)
            binding.innerBinding.thirdText.text = formatTimeNumber(seconds)
        }

        /**
         * Hides the timer row if the 24-hour window ends while the dialog is still open.
         */
        override fun onFinish() {
            binding.innerBinding.rootLayout.isVisible = false
        }

    }

    override fun initViews() {
        super.initViews()
        binding.contentLayout.setOnClickListener {
            RechargePackageStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                sourceParam.set(source)
            }.report()
            activity?.apply {
                Router.createRequest(this, "/wallet").route()
            }
            dismiss()
        }
        binding.iconView.setOnClickListener {
            dismiss()
        }
        listAdapter.register(
            RechargePackageConfig::class.java,
            RechargePackageAdapter()
        )
        val gridLayoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        binding.listView.apply {
            adapter = listAdapter
            layoutManager = gridLayoutManager
        }

        // A timer starts only when time is left, so once the window has expired the timer row
        // keeps its layout default.
        startCountDownIfNeed()
    }

    override fun loadData() {
        super.loadData()
        rechargePackageViewModel.reset()
        // Shows whatever the view model already holds, or an empty list, so the grid is filled
        // before the observer delivers anything.
        updateConfig(rechargePackageViewModel.resources.value?: mutableListOf())
        rechargePackageViewModel.getLowestRechargeMoney().observe(viewLifecycleOwner) {
            when(it) {
                is Result2.Success -> {
                    // An empty amount leaves the label's default text, and results other than
                    // Success are ignored.
                    if (it.data.isNotEmpty()) {
                        binding.labelText.text = StringResources.getString(R.string.operation_recharge_purchase, it.data)
                    }
                }
                else -> { }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rechargePackageViewModel.resources.observe(viewLifecycleOwner) {
            updateConfig(it)
        }
    }

    private fun startCountDownIfNeed() {
        // A stored value of 0 means the dialog has never been opened.
        val dialogOpenTime = RechargePackageLocalService.dialogOpenTime
        // The countdown runs for 24 hours from the first time the dialog was opened
        val dialogOpenTime2Show = if (dialogOpenTime == 0L) {
            RechargePackageLocalService.dialogOpenTime = System.currentTimeMillis()
            1000 * 3600 * 24L
        } else if (System.currentTimeMillis() - dialogOpenTime < 1000 * 3600 * 24L)  {
            1000 * 3600 * 24L - (System.currentTimeMillis() - dialogOpenTime)
        } else {
            0L
        }
        if (dialogOpenTime2Show > 0) {
            countDownTimer = PackageCountDownTimer(dialogOpenTime2Show)
            countDownTimer?.start()
        }
    }

    private fun updateConfig(configs: List<RechargePackageConfig>) {
        listAdapter.submitList(configs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // The show event is reported once for each fragment creation, carrying the value of source
        // at that moment.
        RechargePackageStatEvent(CommonEventValue.Action.SHOW).apply {
            sourceParam.set(source)
        }.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle rather than the fragment's, so the timer is cancelled
        // every time the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
            }
        })
    }
}
