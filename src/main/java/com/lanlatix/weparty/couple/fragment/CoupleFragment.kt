/*
 * Shows one user's couple and friend relations in a three-column grid and runs the invite,
 * dissolve and unlock flows through dialogs. The list comes from the activity-scoped
 * CoupleViewModel. Its list LiveData is submitted to a multi-type adapter. Changes to intimacy
 * level or points, and every onResume, re-query intimacy info for userUid. The add-couple and
 * add-friend handlers set searchType and open the user search. The chosen uid is loaded and shown
 * in a confirm dialog, then passed to tryInviteIntimacy, which may show a recharge tip before
 * realInviteIntimacy sends the invite.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.adapter.AddFriendAdapter
import com.lanlatix.weparty.couple.adapter.CoupleFriendGridItemDecoration
import com.lanlatix.weparty.couple.adapter.CoupleListAdapter
import com.lanlatix.weparty.couple.adapter.CoupleStoreAdapter
import com.lanlatix.weparty.couple.adapter.CoupleTitleViewBinder
import com.lanlatix.weparty.couple.adapter.FriendItemAdapter
import com.lanlatix.weparty.couple.adapter.UnlockFriendAdapter
import com.lanlatix.weparty.couple.data.CoupleData
import com.lanlatix.weparty.couple.data.CoupleEmptyItem
import com.lanlatix.weparty.couple.data.CoupleEmptyItem2
import com.lanlatix.weparty.couple.data.CoupleSpaceItem
import com.lanlatix.weparty.couple.data.CoupleTitleData
import com.lanlatix.weparty.couple.data.DiffableItem
import com.lanlatix.weparty.couple.data.FriendData
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.databinding.FragmentCoupleBinding
import binding.UserInfoDialogBinding
import common.DiffableItemCallback
import common.relationName
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import user.viewmodel.UserInfoViewModel
import party.relation.PartyMemberListener
import resource.ResourceUtils as AppResources
import searchusers.SearchUsersLauncher
import toast.showError
import toast.toastResult as showResult
import activity.ActivityUtils

class CoupleFragment : BaseFragment(R.layout.fragment_couple), PartyMemberListener {

    /**
     * The uid whose relations are queried and compared with the signed-in uid in isSelf. It stays
     * 0 until something assigns it, and every intimacy query and isUserSelf check uses whatever
     * value it holds at that moment.
     */
    var userUid: Long = 0L

    private val binding by viewBinding(FragmentCoupleBinding::bind)
    /**
     * Created on first use. A DiffableItemCallback diffs each submitted list, and the span lookup
     * reads its currentList to size rows.
     */
    private val listAdapter by fastLazy {
        MultiTypeListAdapter<DiffableItem>(DiffableItemCallback())
    }
    /**
     * Assigned only in initViews. The span lookup it carries is what gives some items a single
     * column.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Built lazily because requireActivity only works once the fragment is attached. initViews
     * adds it to the view lifecycle before any launch. The selected uids come back to
     * onSearchUserResult.
     */
    private val searchUsersObserver by fastLazy {
        object : SearchUsersLauncher(requireActivity().activityResultRegistry) {
            override fun onUsersSelected(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }
    /**
     * Written by the add-couple and add-friend handlers just before they launch the search. It is
     * read when results arrive to decide which relation to invite.
     */
    private var searchType = CoupleType.Couple

    /**
     * Scoped to the activity, so this instance and its LiveData are shared with anything else
     * using the same activity as owner.
     */
    private val coupleViewModel: CoupleViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        },
        factoryProducer = {
            CoupleViewModelFactory()
        }
    )
    
    /**
     * Nullable. Every use is safe-called, so when it is null, user lookups do nothing and their
     * callbacks never run.
     */
    private val profileViewModel: UserInfoViewModel? by fastLazy {
        ProfileModule.observeUserAlias(requireActivity())
    }

    private fun getIntimacyInfo() {
        // Always requests confirmed relations for userUid, passing null as the second argument.
        coupleViewModel.getIntimacyInfo(userUid, null, IntimacyStatus.Confirmed)
    }

    private fun isSelf(): Boolean {
        return userUid == ProfileModule.getSelfUid()
    }

    private fun onSearchUserResult(uidList: List<Long>) {
        // Captured before the asynchronous load, so a later click that changes searchType cannot
        // change the relation of a dialog that is already pending.
        val currentType = searchType
        if (uidList.isEmpty()) {
            return
        }
        // Only the first selected uid is used; any further uids in the list are ignored.
        val uid = uidList[0]
        // Picking oneself ends the flow silently, with no dialog and no request.
        if (uid == ProfileModule.getSelfUid()) {
            return
        }
        // Observed on the view lifecycle. Emissions that are neither Success nor Failed are
        // ignored.
        profileViewModel?.loadUserStatus(uid)?.observe(viewLifecycleOwner) {
            if (it is Result2.Success<*>) {
                val user = it.data as UserInfo
                val relation = currentType.relationName()
                val dialogContentVB = UserInfoDialogBinding.inflate(LayoutInflater.from(context)).also { vb ->
                    vb.avatar.setImageUrl(user.url)
                    val goodIdInfo = user.goodIdInfo
                    // Shows goodIdInfo.goodId when goodIdInfo is present, otherwise falls back to
                    // shortId.
                    val realId = if (goodIdInfo == null) user.shortId.toString() else goodIdInfo.goodId.toString()
                    vb.idText.setText(AppResources.getString(com.lanlatix.weparty.R.string.common_short_id, realId))
                    vb.nameText.setText(user.name)
                }
                val red = CommonThemeColor.RED.value
                val topImageRes = com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic
                val title = AppResources.getString(R.string.couple_form, relation)
                val confirmText = AppResources.getString(R.string.couple_invite_message, relation)
                // The custom content view is the inflated avatar, id and name binding. The
                // positive action invites the captured uid with the captured relation type rather
                // than the current searchType.
                val dialog = CommonDialog.newInstance(
                    null,
                    title,
                    confirmText,
                    Gravity.CENTER,
                    AppResources.getString(com.lanlatix.weparty.R.string.common_invite),
                    {
                        tryInviteIntimacy(uid, currentType)
                    },
                    true,
                    null,
                    null,
                    true,
                    false,
                    null,
                    false,
                    null,
                    true,
                    red,
                    com.lanlatix.weparty.R.color.color_FFEC395A,
                    dialogContentVB.root,
                    topImageRes,
                    null,
                    0,
                    0,
                    false,
                    0L
                )
                dialog.show(childFragmentManager)
            } else if (it is Result2.Failed) {
                // A failed profile load only shows the result message; no dialog appears.
                it.showResult()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-querying on every resume refreshes the list when the user returns from another
        // screen.
        getIntimacyInfo()
    }

    override fun initViews() {
        super.initViews()
        // Each item class is bound to its own binder. The friend, space and empty binders receive
        // this fragment.
        listAdapter.register(CoupleTitleData::class.java, CoupleTitleViewBinder())
        listAdapter.register(CoupleData::class.java, CoupleListAdapter(this))
        listAdapter.register(CoupleSpaceItem::class.java, AddFriendAdapter(this))
        listAdapter.register(FriendData::class.java, FriendItemAdapter(this))
        listAdapter.register(CoupleEmptyItem2::class.java, UnlockFriendAdapter(this))
        listAdapter.register(CoupleEmptyItem::class.java, CoupleStoreAdapter())
        gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        // Tells the grid how many of its 3 columns each row item takes. Space, second-empty and
        // friend items take 1 column, so three share a row. Every other item, and any position
        // outside currentList, takes all 3. Example: a title followed by four friends lays out as
        // the title row, then a row of three friends, then a row with the fourth.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = listAdapter.currentList.getOrNull(position)
                if (item is CoupleSpaceItem || item is CoupleEmptyItem2 || item is FriendData) {
                    return 1
                }
                return 3
            }
        }
        binding.rvCouple.run {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addItemDecoration(CoupleFriendGridItemDecoration())
            // With no item animator, updates from submitList are applied without change
            // animations.
            itemAnimator = null
        }
        // Tied to the view lifecycle, so the launcher follows view creation and destruction rather
        // than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        coupleViewModel.cpListLiveData.observe(viewLifecycleOwner) {
            // The adapter diffs this list against currentList, and the span lookup then reads the
            // new list.
            listAdapter.submitList(it)
        }
        coupleViewModel.intimacyLevelLiveData.observe(viewLifecycleOwner) {
            // The emitted value is ignored; any change simply triggers a fresh query.
            getIntimacyInfo()
        }
        coupleViewModel.intimacyPointsLiveData.observe(viewLifecycleOwner) {
            // Same as the level observer: any points change triggers a fresh query.
            getIntimacyInfo()
        }
    }

    override fun onAddCoupleClick() {
        // Must be set before launch, because onSearchUserResult reads it when deciding which
        // relation to invite.
        searchType = CoupleType.Couple
        // The first argument and the formatted literals are passed through unchanged; the two
        // strings are the search screen's texts for the couple invite.
        searchUsersObserver.launch(
            1,
            AppResources.getString(R.string.couple_bind_reward, "6000", "1"),
            AppResources.getString(R.string.couple_invite_bind_cp)
        )
    }

    override fun onAddFriendClick() {
        // The friend search starts with an empty query and delivers results through the same
        // launcher.
        searchType = CoupleType.Friend
        searchusers.launchSearch(searchUsersObserver, "")
    }

    /**
     * The dissolve request is sent only from the second button's action. On success, a tip naming
     * the couple relation is shown; on failure, an error toast is shown.
     */
    override fun onRelieveCoupleClick(uid: Long, intimacyId: String) {
        val red = CommonThemeColor.RED.value
        val message = AppResources.getString(R.string.couple_release_relationship, CoupleType.Couple.relationName())
        val dialog = CommonDialog.newInstance(
            null,
            null,
            message,
            Gravity.CENTER,
            AppResources.getString(com.lanlatix.frame.commonui.R.string.commonui_cancel),
            null,
            true,
            AppResources.getString(com.lanlatix.weparty.R.string.common_relieve),
            {
                // Observing on the view lifecycle means the result is dropped if the view is
                // destroyed before the request completes.
                coupleViewModel.dissolveIntimacy(uid, CoupleType.Couple, intimacyId).observe(viewLifecycleOwner) {
                    if (it is Result2.Success) {
                        showRelievedTip(CoupleType.Couple)
                    } else if (it is Result2.Failed) {
                        it.showError()
                    }
                }
            },
            true,
            false,
            null,
            false,
            null,
            true,
            red,
            0,
            null,
            0,
            null,
            0,
            0,
            false,
            0L
        )
        dialog.show(childFragmentManager)
    }

    /**
     * Mirrors the couple version, but both the message and the dissolve request use the Friend
     * relation type.
     */
    override fun onRelieveFriendClick(uid: Long, intimacyId: String) {
        val red = CommonThemeColor.RED.value
        val message = AppResources.getString(R.string.couple_release_relationship, CoupleType.Friend.relationName())
        val dialog = CommonDialog.newInstance(
            null,
            null,
            message,
            Gravity.CENTER,
            AppResources.getString(com.lanlatix.frame.commonui.R.string.commonui_cancel),
            null,
            true,
            AppResources.getString(com.lanlatix.weparty.R.string.common_relieve),
            {
                coupleViewModel.dissolveIntimacy(uid, CoupleType.Friend, intimacyId).observe(viewLifecycleOwner) {
                    if (it is Result2.Success) {
                        showRelievedTip(CoupleType.Friend)
                    } else if (it is Result2.Failed) {
                        it.showError()
                    }
                }
            },
            true,
            false,
            null,
            false,
            null,
            true,
            red,
            0,
            null,
            0,
            null,
            0,
            0,
            false,
            0L
        )
        dialog.show(childFragmentManager)
    }

    /**
     * selectedNotPrompt is null when no tip dialog was shown. In that case the stored preference
     * is left untouched.
     */
    private fun realInviteIntimacy(uid: Long, type: CoupleType, selectedNotPrompt: Boolean?) {
        coupleViewModel.inviteIntimacy(uid, type).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                showInvitationSendTip()
                // The preference is written only after a successful invite, so a failed invite
                // keeps the previous setting.
                if (selectedNotPrompt != null) {
                    // showInviteTipPref 与勾选框的值正好是反的
                    CoupleLocalService.showInviteCoupleRechargeTip = !selectedNotPrompt
                }
            } else if (it is Result2.Failed) {
                // The recharge dialog appears only for CurrencyNotSufficientError while the
                // activity is still alive. The error toast below is shown for every failure.
                activity?.let { activity ->
                    if (it.error is CurrencyNotSufficientError && !ActivityUtils.isFinishedOrDestroyed(activity)) {
                        WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
                    }
                }
                it.showError()
            }
        }
    }

    private fun showInvitationSendTip() {
        val titleColor = CommonThemeColor.RED.value
        // An information-only dialog: no button texts or actions are given, only the sent message
        // and the red colour.
        val dialog = CommonDialog.newInstance(
            null,
            null,
            AppResources.getString(R.string.couple_invited_sent),
            Gravity.CENTER,
            null,
            null,
            true,
            null,
            null,
            false,
            false,
            null,
            false,
            null,
            true,
            titleColor,
            0,
            null,
            0,
            null,
            0,
            0,
            false,
            0L
        )
        dialog.show(childFragmentManager)
    }

    private fun showRelievedTip(relationType: CoupleType) {
        val positiveTextColor = CommonThemeColor.RED.value
        // relationType fills the tip, so the same dialog serves both couples and friends.
        val content = AppResources.getString(R.string.couple_release_tip, relationType.relationName())
        val dialog = CommonDialog.newInstance(
            null,
            null,
            content,
            Gravity.CENTER,
            null,
            null,
            true,
            null,
            null,
            false,
            false,
            null,
            false,
            null,
            true,
            positiveTextColor,
            0,
            null,
            0,
            null,
            0,
            0,
            false,
            0L
        )
        dialog.show(childFragmentManager)
    }

    /**
     * 邀请情侣处理有所不同, 这里控制额外逻辑
     */
    fun tryInviteIntimacy(uid: Long, type: CoupleType) {
        // Copying to a local value lets the null check smart-cast it for the calls below.
        val activity = activity
        // Invites directly, skipping the tip, when any of these holds: no activity, the activity
        // is finishing, the type is not Couple, or the stored preference turns the tip off. Friend
        // invites therefore always go straight through.
        if (activity == null || ActivityUtils.isFinishedOrDestroyed(activity) || type != CoupleType.Couple || !CoupleLocalService.showInviteCoupleRechargeTip) {
            realInviteIntimacy(uid, type, null)
            return
        }
        // The dialog passes back the checkbox value, which realInviteIntimacy stores only on
        // success.
        getCoupleManager().showInviteCoupleRechargeTipDialog(activity) {
            realInviteIntimacy(uid, type, it)
        }
    }

    override fun getUserInRoomStatus(uid: Long, callback: (roomId: Long) -> Unit) {
        profileViewModel?.loadDetail(uid)?.observe(viewLifecycleOwner) {
            // The callback runs only for a successful, non-zero result. Otherwise it is never
            // called, so callers must not wait on it.
            if (it is Result2.Success<*> && it.data != 0L) {
                callback(it.data as Long)
            }
        }
    }

    /**
     * 获取用户信息
     */
    override fun getUserInfo(uid: Long, callback: (userInfo: UserInfo?) -> Unit) {
        profileViewModel?.loadUserStatus(uid)?.observe(viewLifecycleOwner) {
            // Every emission calls the callback, and any non-Success state gives null, so the
            // callback can run more than once for a single lookup.
            val userInfo = if (it is Result2.Success<*>) it.data as? UserInfo else null
            callback(userInfo)
        }
    }

    override fun isUserSelf(): Boolean {
        return isSelf()
    }

    override fun onUnlockFriendPositionClick() {
        val red = CommonThemeColor.RED.value
        val topImageRes = R.drawable.couple_unlock_dialog_top_ic
        val title = AppResources.getString(R.string.couple_unlock_position)
        // The count is passed as a preformatted literal string, so no locale formatting is
        // applied.
        val content = AppResources.getString(R.string.couple_unlock_tip, "20,000")
        val dialog = CommonDialog.newInstance(
            null,
            title,
            content,
            Gravity.CENTER,
            null,
            {
                // The result message is shown for every emission, and only success reloads the
                // list through loadData.
                coupleViewModel.unlockedFriendPosition().observe(viewLifecycleOwner) {
                    it.showResult()
                    if (it is Result2.Success) {
                        loadData()
                    }
                }
            },
            true,
            null,
            null,
            true,
            false,
            null,
            false,
            null,
            true,
            red,
            com.lanlatix.weparty.R.color.color_FFEC395A,
            null,
            topImageRes,
            null,
            0,
            0,
            false,
            0L
        )
        dialog.show(childFragmentManager)
    }

    override fun isLazyLoad(): Boolean = true

    companion object {

        // 好友数量上限
        const val MAX_FRIEND_NUM = 50

        /**
         * A mutable companion value, shared by every instance of this fragment in the process.
         */
        var friendPreItemCount = 4
    }
}
