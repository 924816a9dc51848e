/*
 * Shows a family's members in a searchable list where the user can follow or unfollow a member,
 * remove a member, and open an administrator screen. The view model's memberList LiveData is the
 * only thing the adapter draws from. cachedMembers holds the full unfiltered set, which search
 * filters. The follow and unfollow callbacks patch both lists so a later search keeps the new
 * follow state. onResume calls setRoomId(familyId) to load the list, and a successful removal
 * calls it again to reload.
 */
package com.lanlatix.weparty.family.memberlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils.setSafeClickListener
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.R as FamilyR
import com.lanlatix.weparty.family.memberlist.adapter.EmptyListViewBinder
import com.lanlatix.weparty.family.memberlist.adapter.FamilyMemberViewBinder
import com.lanlatix.weparty.family.memberlist.adapter.NetErrorViewBinder
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.FollowState
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import family.binding.FamilySearchBinding
import family.factory.FamilyViewModelFactory
import follow.service.FollowService
import app.family.model.EmptyFamilyState
import app.family.model.ErrorFamilyState
import model.FamilyEmptyMarker
import app.family.model.FamilyMemberItem
import app.family.model.FamilyDiffItem
import statusbar.StatusBarHelper
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class FamilyMemberListActivity : BaseActivity() {
    /**
     * Read when the screen resumes, when a delete succeeds and when the admin route is built. The
     * member binder copies its value when initViews runs, so later changes don't reach that
     * binder.
     */
    var familyId: Long = 0L

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * NONE mode needs no locking because the binding is only touched on the main thread. It is
     * first inflated by setContentView in initViews.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FamilySearchBinding.inflate(layoutInflater)
    }

    /**
     * Both view models come from the same factory and are scoped to this activity, so they survive
     * configuration changes.
     */
    private val viewModel: FamilyMemberListViewModel by viewModels {
        FamilyViewModelFactory()
    }

    /**
     * The diff callback lets submitList redraw only changed rows when memberList is replaced after
     * a follow change or a search.
     */
    private val listAdapter: MultiTypeListAdapter<FamilyDiffItem> by fastLazy {
        MultiTypeListAdapter(FamilyMemberDiffCallback())
    }

    /**
     * Nullable. When it is null, the follow and cancel clicks do nothing, because each call is
     * behind a safe call.
     */
    private val followService: FollowService? by fastLazy {
        FollowModule.getFollowObserver(this)
    }

    private val familyManageViewModel: FamilyManageViewModel by viewModels {
        FamilyViewModelFactory()
    }

    override fun observeViewModel() {
        // Each emission replaces the whole adapter list. Empty results and errors arrive as marker
        // or state items, not as an empty list.
        viewModel.memberList.observe(this) {
            listAdapter.submitList(it)
        }
    }

    override fun initViews() {
        StatusBarHelper.applyTranslucent(this)
        setContentView(binding.rootView)
        // Member rows get a binder wired to follow, cancel-follow and delete callbacks. The other
        // item types registered below only show placeholders.
        listAdapter.register(
            FamilyMemberItem::class.java,
            FamilyMemberViewBinder(
                ownerUid = familyId,
                clickFollow = { userId ->
                    followService?.followUser(
                        uid = userId,
                        from = FollowOpFrom.FAMILY_MEMBER_LIST,
                        scene = FromScene.INITIATIVE_FOLLOW
                    )?.observe(this) { result ->
                        when (result) {
                            is Result2.Success -> {
                                // Builds a new list in which only items with a matching uid are
                                // copied with the followed state. For example, with uid 42 only
                                // member 42's item changes and every other item is passed through
                                // unchanged.
                                viewModel.memberList.value?.let { list ->
                                    val newList = list.map { data ->
                                        if (data is FamilyMemberItem && data.member.uid == userId) {
                                            val newState = FollowState.HasFollowCanCancel
                                            data.copy(followState = newState)
                                        } else {
                                            data
                                        }
                                    }
                                    // cachedMembers is changed in place, and only at its first
                                    // match, so a search run later still shows this member as
                                    // followed.
                                    viewModel.cachedMembers.filter { it.member.uid == userId }
                                        .firstOrNull()
                                        ?.run {
                                            followState = FollowState.HasFollowCanCancel
                                        }
                                    // postValue is true here, matching the search path.
                                    viewModel.memberList.setLiveValue(newList, true)
                                }
                                ToastUtils.show(R.string.common_following, DEFAULT_FLAG)
                            }

                            else -> {
                                // Any non-success result is shown by showResult, and neither list
                                // is changed.
                                ToastUtils.showResult(result)
                            }
                        }
                    }
                },
                cancelFollow = { userId ->
                    followService?.observeFollowResult(
                        uid = userId,
                        from = FollowOpFrom.FAMILY_MEMBER_LIST
                    )?.observe(this) { result ->
                        if (result is Result2.Success) {
                            // Same patch as the follow path, but it sets UnFollow in both the
                            // displayed list and cachedMembers.
                            viewModel.memberList.value?.let { list ->
                                val newList = list.map { data ->
                                    if (data is FamilyMemberItem && data.member.uid == userId) {
                                        data.copy(followState = FollowState.UnFollow)
                                    } else {
                                        data
                                    }
                                }
                                viewModel.cachedMembers.filter { it.member.uid == userId }
                                    .firstOrNull()
                                    ?.run { followState = FollowState.UnFollow }
                                viewModel.memberList.setLiveValue(newList, true)
                            }
                        }
                        // Runs for every result, success or not, unlike the follow path, which
                        // picks its toast by case.
                        ToastUtils.handleResult(result)
                    }
                    Unit
                },
                clickDelete = { uid, _ ->
                    familyManageViewModel.removeMember(uid).observe(this) { result ->
                        when (result) {
                            is Result2.Success -> {
                                // Reloads the whole list from the server side instead of dropping
                                // the row locally. Failures are ignored with no message.
                                viewModel.setRoomId(familyId)
                            }
                            else -> {}
                        }
                    }
                }
            )
        )
        // The empty and error states share one binder, so both look the same.
        listAdapter.register(EmptyFamilyState::class.java, NetErrorViewBinder())
        listAdapter.register(ErrorFamilyState::class.java, NetErrorViewBinder())
        // FamilyEmptyMarker is what search emits when nothing matches.
        listAdapter.register(FamilyEmptyMarker::class.java, EmptyListViewBinder())

        binding.resultList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.resultList.adapter = listAdapter

        binding.searchInput.addTextChangedListener(
            SearchTextWatcher()
        )

        // Clearing fires afterTextChanged with empty text, which rebuilds the list from
        // cachedMembers. Taps within 200 ms are throttled.
        binding.btnClear.setThrottledClickListener(200L) {
            binding.searchInput.text?.clear()
        }
        // Paired with detach in onDestroy.
        FamilyMemberListGuide.attach(this)

        binding.topBar.setRightDrawable(FamilyR.drawable.icon_family_manager)
        // Passes familyId under the key family_id to the administrator route.
        setSafeClickListener({
            val request = Router.createRequest(this, "/family/family_administrator")
            request.intent.putExtra("family_id", familyId)
            request.route()
        }, binding.topBar.rightView)
        // The icon is hidden unless myFamily exists and isOwner() returns true, so a null myFamily
        // also hides it.
        if (FamilyModule.myFamily?.isOwner() != true) {
            binding.topBar.binding.rightIcon.visibility = View.GONE
        }
    }

    override fun onPreCreate() {
        // Runs before creation, so routed fields are set before initViews reads them.
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        FamilyMemberListGuide.detach()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the administrator
        // screen.
        viewModel.setRoomId(familyId)
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are empty.
     */
    inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            // Shows the clear button only while text exists and shows the hint only when the field
            // is empty.
            if (s.isNotEmpty()) {
                binding.btnClear.show()
                binding.tvHint.hide()
            } else {
                binding.btnClear.hide()
                binding.tvHint.show()
            }
            // The query is trimmed, so surrounding spaces don't affect matching.
            val input = binding.searchInput.text?.toString()?.trim().orEmpty()
            // Filters cachedMembers rather than the displayed list, so both widening and narrowing
            // the query work from the full set.
            val filterList = viewModel.cachedMembers.filter { data ->
                data.member.containsKeywordBySearch(input)
            }
                .map {
                    // Sends copies, not the cached objects, to the adapter, so the in-place
                    // followState writes on cachedMembers don't alter items already drawn.
                    it.copy()
                }
            // An empty match shows a single FamilyEmptyMarker placeholder instead of an empty list.
            if (filterList.isEmpty()) {
                viewModel.memberList.setLiveValue(
                    value = listOf(FamilyEmptyMarker),
                    postValue = true
                )
            } else {
                viewModel.memberList.setLiveValue(
                    value = filterList,
                    postValue = true
                )
            }
        }
    }
}
