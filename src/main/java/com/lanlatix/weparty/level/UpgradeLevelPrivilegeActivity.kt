/*
 * Shows a pull-to-refresh list of level-upgrade privileges and lets the user spend one on another
 * user. Tapping an item's upgrade button stores that reward and opens a routed search dialog. When
 * the shared search view model publishes a result, the first user found is offered in a
 * confirmation dialog. Confirming sends the upgrade request and reloads the page on success.
 */
package com.lanlatix.weparty.level

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.level.adapter.UpgradePrivilegeItemViewBinder
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.UpgradeLevelHistoryViewModelFactory
import com.lanlatix.weparty.module.level.data.UserLevelConfigRewardData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.search.SearchModule
import data.UpgradePrivilegeItem
import databinding.ActivityUpgradeLevelPrivilegeBinding
import decoration.SpaceItemDecoration
import ext.toastOnFailure
import kotlin.LazyThreadSafetyMode
import listener.OnUpgradeClickListener
import res.formatString
import statusbar.StatusBarHelper

class UpgradeLevelPrivilegeActivity : BaseActivity(), OnUpgradeClickListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUpgradeLevelPrivilegeBinding.inflate(layoutInflater)
    }
    private val levelViewModel by viewModels<LevelViewModel>() { UpgradeLevelHistoryViewModelFactory() }
    /**
     * Reward picked by the latest upgrade click. Search results are ignored while it is null, and
     * it is never cleared, so a later search reuses the last chosen reward.
     */
    private var upgradeRewardItem: UserLevelConfigRewardData? = null
    private val listAdapter by fastLazy { BaseListAdapter<UpgradePrivilegeItem>() }
    /**
     * Can be null; in that case no search-result observer is registered and upgrade clicks never
     * reach a confirmation dialog.
     */
    private val searchViewModel by fastLazy {
        SearchModule.getSearchViewModel(this)
    }

    override fun initViews() {
        StatusBarHelper.setTranslucent(this)
        setContentView(binding.root)

        // The status bar is made translucent above, so this padding keeps the top bar's content
        // from drawing under it.
        binding.topBar.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

        binding.topBar.rightView.setOnClickListener {
            openUpgradeHistory()
        }
        // Passing this activity to the binder routes each item's upgrade tap to onUpgradeClick.
        listAdapter.register(UpgradePrivilegeItem::class.java, UpgradePrivilegeItemViewBinder(this))
        binding.privilegeRv.layoutManager = LinearLayoutManager(this)
        binding.privilegeRv.adapter = listAdapter
        // 20 dp converted to pixels and used for both spacing arguments of the decoration.
        val itemDecorationSize = DensityUtil.dp2px(20)
        binding.privilegeRv.addItemDecoration(SpaceItemDecoration(itemDecorationSize, itemDecorationSize))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    override fun observeViewModel() {
        // Each emission stops the pull-to-refresh animation and replaces all adapter items.
        levelViewModel.upgradePrivilegeList.observe(this) {
            binding.refreshLayout.finishRefresh()
            listAdapter.setItems(it)
        }
        searchViewModel?.getSearchResult()?.observe(this) { list ->
            if (list == null) {
                return@observe
            }
            // Search results that arrive before any upgrade click are dropped here.
            val upgradeRewardItem = upgradeRewardItem ?: return@observe
            // Only the first user in the result list is used; an empty list or missing user info
            // shows no dialog.
            list.firstOrNull()?.userInfo?.let { userInfo ->
                // 显示确认对话框
                val tip = formatString(R.string.level_level_upgrade_confirm_tip, userInfo.name, upgradeRewardItem.rewardResourceId)
                val fragmentManager = supportFragmentManager
                if (fragmentManager != null) {
                    CommonDialog.newInstance(
                        null, null, tip, 17, null,
                        {
                            // Each confirmation observes a new request result. Failures are
                            // toasted, and success reloads the list and profile so they reflect
                            // the spent reward.
                            levelViewModel.upgradeOtherLevel(userInfo.uid, upgradeRewardItem.id).observe(this) {
                                toastOnFailure(it)
                                if (it is Result2.Success<*>) {
                                    loadData()
                                }
                            }
                        },
                        true, null, null, true, false, null, false, null, true,
                        CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false
                    ).show(fragmentManager)
                } else {
                    Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                }
            }
        }
    }

    override fun onUpgradeClick(rewardItem: UserLevelConfigRewardData) {
        // 点击升级，弹出搜索用户弹窗
        upgradeRewardItem = rewardItem
        // If the route resolves to nothing, the click only records the reward.
        val searchDialog = Router.getService("/search_dialog") as BaseDialogFragment?
        if (searchDialog != null) {
            searchDialog.arguments = Bundle().apply {
                putInt("extra_scene", 2)
            }
            searchDialog.show(supportFragmentManager)
        }
    }

    override fun injectParams() {
        Router.inject(this)
    }

    /**
     * Called by pull-to-refresh and after a successful upgrade. It refreshes the user's own
     * profile and then reloads the privilege list, whose observer ends the refresh animation.
     */
    override fun loadData() {
        ProfileModule.refreshMyInfo()
        levelViewModel.loadUpgradePrivilegeList()
    }
}
