/*
 * Shows one party's details as a multi-type list, reloading them on every resume and rebuilding
 * the list from each activityDetail result. A successful load stores statusInfo and items, which
 * the close, share, edit and subscribe paths read later, so statusInfo stays null until the first
 * load succeeds. The same result decides whether the creator-only controls and the share area are
 * shown. A subscription toggle patches the cached activity item in place and notifies the adapter
 * instead of submitting a new list. If partyId is still null when the screen resumes, nothing is
 * loaded.
 */
package com.lanlatix.weparty.party.detail

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatus
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.EmptyErrorViewBinder
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.adapter.PartyFooterViewBinder
import com.lanlatix.weparty.party.adapter.PartyTitleViewBinder
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import com.lanlatix.weparty.party.data.PartyTitleType
import com.lanlatix.weparty.party.data.PartyActivityDesItem
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyAlwaysSameItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyItem
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.data.PartySubscriberItem
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import databinding.ActivityPartyDetailBinding
import party.adapter.PartyDescAdapter
import party.adapter.PartyStatusAdapter
import party.adapter.PartySubscriberAdapter
import listener.PartyActivityClickListener
import resource.ResourceUtils
import statusbar.StatusBarHelper
import toast.showToast
import toast.showError as toast

class PartyDetailActivity : BaseActivity(), PartyActivityClickListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Inflated on first use without synchronization; setContentView in initViews attaches its
     * root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPartyDetailBinding.inflate(layoutInflater)
    }
    /**
     * Public so helpers holding this activity, such as CloseConfirmAction, can call it; it is
     * scoped to this activity and built by PartyViewModelFactory.
     */
    val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun initViews() {
        StatusBarHelper.applyTo(this)
        setContentView(binding.root)
        binding.refreshLayout.setOnRefreshListener(PartyDetailRefreshListener(this))
        // Only pull-to-refresh is used; the whole detail arrives in one load, so load-more is
        // turned off.
        binding.refreshLayout.setEnableLoadMore(false)

        // Every item class the observer can put in the list has a binder here; PartyStatusAdapter
        // gets this activity so subscribe clicks reach onSubscribedClick.
        listAdapter.register(PartyTitleItem::class.java, PartyTitleViewBinder())
        listAdapter.register(PartyActivityItem::class.java, PartyStatusAdapter(this))
        listAdapter.register(PartyActivityDesItem::class.java, PartyDescAdapter())
        listAdapter.register(PartySubscriberItem::class.java, PartySubscriberAdapter())
        listAdapter.register(PartyListErrorEmptyItem::class.java, EmptyErrorViewBinder())
        listAdapter.register(PartyAlwaysSameItem::class.java, PartyFooterViewBinder())
        binding.rvDetail.layoutManager = LinearLayoutManager(binding.rvDetail.context, RecyclerView.VERTICAL, false)
        binding.rvDetail.adapter = listAdapter
        // With no animator, the notifyItemChanged in onSubscribedClick redraws the row without a
        // change animation.
        binding.rvDetail.itemAnimator = null

        binding.btnShare.setOnClickListener(SharePartyClickListener(this))
        binding.btnClose.setOnClickListener(ClosePartyClickListener(this))
    }

    override fun observeViewModel() {
        partyViewModel.activityDetail.observe(this) { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Result2.Success -> {
                    // Kept for the close, share and edit listeners and for the checks below.
                    statusInfo = result.data.basicInfo
                    val list = ArrayList<PartyListItem>()
                    list.add(PartyActivityItem(result.data.basicInfo))
                    list.add(PartyActivityDesItem(result.data.basicInfo.configInfo))
                    val titleItem = PartyTitleItem(PartyTitleType.HasSub)
                    list.add(titleItem)
                    // With two subscribers the list is activity, description, title, two
                    // subscribers and footer, six rows; with none it is activity, description,
                    // title and the empty row, four rows.
                    if (result.data.subscribers.isEmpty()) {
                        list.add(PartyListErrorEmptyItem(PartyListErrorEmptyType.SubscriberEmpty))
                    } else {
                        list.addAll(result.data.subscribers.map { PartySubscriberItem(it) })
                        list.add(PartyAlwaysSameItem)
                    }
                    // Kept so onSubscribedClick can find the activity row's adapter position.
                    items = list
                    listAdapter.submitList(list)
                    // Only the creator gets the edit entry and the close area
                    val info = statusInfo
                    // Either a null status or a creator other than the current user hides both
                    // controls.
                    if (info != null && info.creatorUid == ProfileModule.getSelfUid()) {
                        binding.topBar.setRightDrawable(R.drawable.party_edit_ic)
                        binding.topBar.rightView.setOnClickListener(EditPartyClickListener(this))
                        binding.closeCl.visibility = View.VISIBLE
                    } else {
                        binding.topBar.binding.rightIcon.visibility = View.GONE
                        binding.closeCl.visibility = View.GONE
                    }
                    // The share area is shown only while the activity is published or running
                    val status = statusInfo?.activityStatus
                    // Any status other than these three hides the share area.
                    val statusChecked = status == PartyActivityStatus.Published.status || status == PartyActivityStatus.Running.status || status == PartyActivityStatus.StartButRoomOffline.status
                    if (statusChecked) binding.shareCl.visibility = View.VISIBLE else binding.shareCl.visibility = View.GONE
                }
                is Result2.Failed -> result.toast()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads again on each resume, so the details refresh whenever the screen returns to the
        // foreground.
        partyId?.let {
            partyViewModel.getPartyActivityDetail(it)
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        // Each click observes a new LiveData returned by the view model.
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe).observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    // The row is matched by activityId; if it is no longer in the list, index is
                    // -1 and nothing changes.
                    val index = items.indexOfFirst { it is PartyActivityItem && it.statusInfo.activityId == statusInfo.activityId }
                    if (index >= 0) {
                        (items.getOrNull(index) as? PartyActivityItem)?.statusInfo?.subscribed = subscribe
                        listAdapter.notifyItemChanged(index)
                    }
                }
                is Result2.Failed -> result.toast()
            }
        }
    }

    /**
     * Stays null unless set from outside; while it is null, onResume loads nothing.
     */
    var partyId: Long? = null

    /**
     * The diff callback decides which rows change when observeViewModel submits a rebuilt list.
     */
    private val listAdapter: MultiTypeListAdapter<PartyListItem> by fastLazy {
        MultiTypeListAdapter(PartyItemDiffCallback())
    }

    /**
     * Empty until the first successful load; it is replaced, not appended to, on each reload.
     */
    private var items: ArrayList<PartyListItem> = arrayListOf()

    var statusInfo: PartyActivityStatusInfo? = null

    /**
     * Every callback dismisses the loading dialog first, so the dialog closes on success, error
     * and cancel alike.
     */
    val shareCallback = object : ShareCallback {
        override fun onSuccess(channel: ShareChannel) {
            dismissLoadingDialog()
            showToast(
                ResourceUtils.getString(com.lanlatix.weparty.R.string.common_thanks_share)
            )
        }

        override fun onError(channel: ShareChannel, error: Int) {
            dismissLoadingDialog()
            // Only error code 1 shows a message, naming the channel through
            // ShareModule.getShareTitle; other codes only close the dialog.
            when (error) {
                1 -> {
                    showToast(
                        ResourceUtils.getString(com.lanlatix.weparty.R.string.common_no_install, ShareModule.getShareTitle(channel))
                    )
                }
            }
        }

        override fun onCancel() {
            dismissLoadingDialog()
        }
    }
}
