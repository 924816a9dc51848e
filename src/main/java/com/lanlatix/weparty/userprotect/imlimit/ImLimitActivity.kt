/*
 * Screen for setting who may send instant messages, with three allow/not-allow rows and a list of
 * limit levels. loadData asks the view model for the current settings, and the observers in
 * observeViewModel write the incoming values into the row labels and the level list. User choices
 * go back through setAllowStatus (rows) and setLevelLimit (levels).
 */
package com.lanlatix.weparty.userprotect.imlimit

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.RecyclerPageBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.userprotect.R
import com.lanlatix.weparty.userprotect.imlimit.viewmodel.ImLimitViewModel
import ui.item.ActionItem
import ui.item.TextActionItem
import kotlin.LazyThreadSafetyMode
import com.lanlatix.weparty.userprotect.imlimit.adapter.ImLimitLevelAdapter
import app.chat.choice.ChatChoiceState
import resource.ResourceUtils as AppResources
import toast.handleResult as showResult
import statusbar.StatusBarHelper

class ImLimitActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking; the binding is first inflated when setContentView
     * reads binding.root.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        RecyclerPageBinding.inflate(layoutInflater)
    }

    private val binding get() = bindingDelegate.value

    private val viewModel by viewModels<ImLimitViewModel>()

    /**
     * Starts with no items until levelItemsData emits; ChatChoiceState is its only registered item
     * type.
     */
    private val levelAdapter = MultiTypeAdapter(null)

    override fun onInitComponents() {
        StatusBarHelper.initStatusBar(this)
        setContentView(binding.root)
        binding.actionText.text = AppResources.getString(R.string.user_protect_im_limit_rule_1)
        // The literal "30" is passed as the format argument of the second rule string.
        binding.hintText.text = AppResources.getString(R.string.user_protect_im_limit_rule_2, "30")
        // The three rows start disabled so no dialog opens before the view model reports a state;
        // each row is enabled once its allow status arrives in observeViewModel.
        binding.header.isEnabled = false
        binding.footer.isEnabled = false
        binding.body.isEnabled = false
        // Each row passes its index to showAllowDialog: header 0, footer 1, body 2, matching
        // allowStatus0Data, allowStatus1Data and allowStatus2Data.
        binding.header.setOnClickListener { showAllowDialog(0) }
        binding.footer.setOnClickListener { showAllowDialog(1) }
        binding.body.setOnClickListener { showAllowDialog(2) }

        levelAdapter.register(ChatChoiceState::class.java, ImLimitLevelAdapter(this))
        binding.list.adapter = levelAdapter
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * The loading dialog stays up until the LiveData returned by setLevelLimit emits. Each call
     * attaches a new observer to that LiveData.
     */
    fun selectLevel(level: Int) {
        showLoadingDialog()
        viewModel.setLevelLimit(level).observe(this) {
            dismissLoadingDialog()
            it.showResult()
        }
    }

    /**
     * Builds a two-action dialog for one row. Choosing "allow" calls setAllowStatus(level, true),
     * "not allow" calls setAllowStatus(level, false), and any other id is ignored.
     */
    fun showAllowDialog(level: Int) {
        val items = arrayListOf<ActionItem>().apply {
            add(TextActionItem(R.id.key_im_limit_allow, AppResources.getString(R.string.user_protect_im_limit_allow), true))
            add(TextActionItem(R.id.key_im_limit_not_allow, AppResources.getString(R.string.user_protect_im_limit_not_allow), true))
        }
        val l = object : CommonTextActionDialog.ActionListener {
            override fun onActionClick(id: Int) {
                when (id) {
                    R.id.key_im_limit_allow -> viewModel.setAllowStatus(level, true)
                    R.id.key_im_limit_not_allow -> viewModel.setAllowStatus(level, false)
                }
            }
        }
        CommonTextActionDialog().apply {
            title = null
            maxContentHeight = -1
            listener = l
            setActionList(items)
        }.show(supportFragmentManager, "ImLimitAllowDilaog")
    }

    override fun observeViewModel() {
        // For row 0, true shows the allow label in titleText and false the not-allow label. The
        // first emission also enables the header.
        viewModel.allowStatus0Data.observe(this) {
            if (it) binding.titleText.text = AppResources.getString(R.string.user_protect_im_limit_allow)
            else binding.titleText.text = AppResources.getString(R.string.user_protect_im_limit_not_allow)
            binding.header.isEnabled = true
        }
        // Same pattern for row 1, writing to tipText and enabling the footer.
        viewModel.allowStatus1Data.observe(this) {
            if (it) binding.tipText.text = AppResources.getString(R.string.user_protect_im_limit_allow)
            else binding.tipText.text = AppResources.getString(R.string.user_protect_im_limit_not_allow)
            binding.footer.isEnabled = true
        }
        // Same pattern for row 2, writing to subtitleText and enabling the body.
        viewModel.allowStatus2Data.observe(this) {
            if (it) binding.subtitleText.text = AppResources.getString(R.string.user_protect_im_limit_allow)
            else binding.subtitleText.text = AppResources.getString(R.string.user_protect_im_limit_not_allow)
            binding.body.isEnabled = true
        }
        viewModel.levelItemsData.observe(this) {
            // Replaces the whole item list and redraws every row, since no diff is computed.
            levelAdapter.items = it
            levelAdapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        // Issues one load request; its results arrive only through the observers registered in
        // observeViewModel.
        viewModel.loadImLimit()
    }
}
