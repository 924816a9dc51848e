/*
 * Runs a bottom-sheet dialog where the user types one or more user IDs, searches for them and adds
 * the chosen users through RaldeRexViewModel. Typed text is split into IDs and sent to
 * SearchViewModel.searchUsers. The observed results become RaldeRexUserInfoItemData rows, each
 * flagged by whether its uid is in uidAlreadyAdded. A row's add action comes back through onAdd,
 * may pass through a confirm dialog, and then reaches doAddUser. On success, doAddUser updates the
 * shared set, marks the row as added, redraws the list and fires onAddResultCallback.
 */
package com.lanlatix.weparty.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import applog.Logger
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.couple.constant.InviteYourselfError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.search.R
import com.lanlatix.weparty.search.databinding.DialogRoomSupportAddUserBinding as DialogRaldeRexAddUserBinding
import com.lanlatix.weparty.search.datasource.local.SearchLocalService
import com.lanlatix.weparty.search.viewmodel.RaldeRexViewModel
import com.lanlatix.weparty.search.viewmodel.SearchViewModel
import resource.ResourceUtils
import ralderex.search.RaldeRexSearchUserAdapter
import ralderex.search.RaldeRexUserInfoItemData
import toast.ToastUtils as ToastHelper
import app.ui.visibility.hide
import app.ui.visibility.show
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class RaldeRexAddUserDialog : BaseDialogFragment(R.layout.dialog_room_support_add_user),
    RaldeRexSearchUserAdapter.AddUserListener {

    /**
     * Set by the host and invoked on every path that ends with the user counted as added: a local
     * hit in uidAlreadyAdded, a successful add, or an INVITE_REPEAT failure.
     */
    var onAddResultCallback: (() -> Unit)? = null
    private val binding by viewBinding(DialogRaldeRexAddUserBinding::bind)
    private val searchViewModel: SearchViewModel by viewModels()
    private val raldeRexViewModel: RaldeRexViewModel by viewModels()
    private val adapter by fastLazy {
        MultiTypeListAdapter<RaldeRexUserInfoItemData>()
    }
    /**
     * Seeded from the arguments in onCreate and grown in this session by successful or repeated
     * adds, so search results can show these users as already added and a second add skips the
     * network call.
     */
    private var uidAlreadyAdded = mutableSetOf<Long>()
    /**
     * Stops a second search from being sent while one is pending; onSearchClick sets it and the
     * userSearchResults observer clears it.
     */
    private var isSearching = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router.inject runs before the arguments are read, so any injected fields are ready when
        // initArguments uses them.
        Router.inject(this)
        initArguments()
    }

    private fun initArguments() {
        arguments?.let {
            // A missing arguments bundle or a missing array leaves the set empty; duplicate uids
            // in the array collapse because the target is a set.
            val alreadyAddedUids = it.getLongArray(EXTRA_UID_ALREADY_ADDED)
            alreadyAddedUids?.let { uids ->
                uidAlreadyAdded.addAll(uids.toList())
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The sheet spans the full width and 67% of the screen height, truncated, so a 2400 px
        // tall screen gives a 1608 px tall dialog.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (ScreenUtil.getScreenHeight() * 0.67f).toInt()
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Gravity BOTTOM pins the sheet to the bottom edge, and dimAmount 0.7 darkens the content
        // behind it; the transparent background lets the layout's own shape show.
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            dimAmount = 0.7f
        }
    }

    override fun initViews() {
        // The 200 ms delay runs the call after the edit text is attached and laid out, not while
        // the dialog is still being built.
        binding.etSearch.let { targetView -> targetView.postDelayed(200) { DateUtils2.showKeyboard(targetView) } }
        binding.ivTitleBack.setOnClickListener {
            binding.etSearch.clearFocus()
            DateUtils2.showKeyboard(binding.etSearch)
        }
        binding.root.setOnClickListener {
            DateUtils2.showKeyboard(binding.etSearch)
        }
        binding.tvHint.text = ResourceUtils.getString(R.string.search_enter_user_id)

        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // The IME search action runs the same search as the search button.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClick()
                return@setOnEditorActionListener false
            }
            true
        }
        binding.btnClear.setOnClickListener {
            binding.etSearch.text?.clear()
        }
        binding.btnSearch.setOnClickListener {
            onSearchClick()
        }
        /** 搜索列表 */
        binding.userList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The row binder is given this dialog, which implements
        // RaldeRexSearchUserAdapter.AddUserListener, so taps on a row's add action can reach
        // onAdd.
        adapter.register(
            RaldeRexUserInfoItemData::class.java,
            RaldeRexSearchUserAdapter().also { it.dialog = this }
        )
        binding.userList.adapter = adapter
    }

    /**
     * Only afterTextChanged does work; the other two callbacks forward to a proxy whose handler
     * returns Unit for every method, so they have no effect.
     */
    class SearchTextWatcher(private val dialog: RaldeRexAddUserDialog) : TextWatcher {
        private val noOpWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        override fun afterTextChanged(s: Editable) {
            // Text callbacks can arrive after the view is torn down, so the binding is checked
            // before any view is touched.
            if (!dialog.isViewBindingValid()) return

            // Non-empty text enables search and shows the clear button in place of the hint;
            // clearing the text reverses all three, so an empty query can't be submitted by
            // button.
            if (s.isNotEmpty()) {
                dialog.binding.btnSearch.isEnabled = true
                dialog.binding.btnClear.show()
                dialog.binding.tvHint.hide()
            } else {
                dialog.binding.btnSearch.isEnabled = false
                dialog.binding.btnClear.hide()
                dialog.binding.tvHint.show()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            noOpWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noOpWatcher.onTextChanged(s, start, before, count)
        }

        private object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any = Unit
        }
    }

    /**
     * The guard drops the tap when a search is pending or the box is empty, and the ID list is
     * sent with the literal 1 as the first searchUsers argument.
     */
    private fun onSearchClick() {
        val sid = binding.etSearch.text.toString()
        if (!isSearching && sid.isNotEmpty()) {
            isSearching = true
            val list = getSidList(sid)
            searchViewModel.searchUsers(1, list)
            binding.etSearch.clearFocus()
            DateUtils2.showKeyboard(binding.etSearch)
        }
    }

    private fun getSidList(sid: String): List<String> {
        // IDs may be separated by ';' or the Arabic semicolon '؛', and each piece is trimmed, so
        // "12; 34؛56" gives ["12", "34", "56"]. Empty pieces are kept, so "12;" gives ["12", ""].
        return sid.split(*arrayOf(";", "؛")).map { it.trim() }
    }

    private fun reset() {
        hideSearchEmptyView()
        showSearchResult(listOf())
    }

    private fun hideSearchEmptyView() {
        binding.emptyView.isGone = true
    }

    private fun showSearchResult(list: List<RaldeRexUserInfoItemData>) {
        binding.userList.isVisible = true
        adapter.submitList(list)
    }

    private fun hideSearchUserInfo() {
        binding.userList.isGone = true
    }

    private fun showSearchEmptyView() {
        binding.emptyView.showEmpty(
            com.lanlatix.frame.commonui.R.drawable.common_search_empty_ic,
            com.lanlatix.frame.commonui.R.string.commonui_search_empty
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission clears isSearching, whether it holds users, nothing or null, so the next
        // search is allowed once an answer arrives.
        searchViewModel.userSearchResults.observe(this) { userSearchResults ->
            isSearching = false
            // Results without userInfo are dropped. If 3 users come back and one has null
            // userInfo, the list shows 2 rows, each flagged as added if its uid is in
            // uidAlreadyAdded.
            val list = userSearchResults?.map { userSearchResult ->
                userSearchResult.userInfo?.let {
                    RaldeRexUserInfoItemData(
                        userSearchResult.uid,
                        it,
                        uidAlreadyAdded.contains(userSearchResult.uid)
                    )
                }
            }?.filterNotNull()

            // A null result and a result where every entry was filtered out both end in the empty
            // view with the list hidden.
            if (list.isNullOrEmpty()) {
                hideSearchUserInfo()
                showSearchEmptyView()
            } else {
                hideSearchEmptyView()
                showSearchResult(list)
            }
        }
    }

    /**
     * When SearchLocalService.raldeRexAddUserShowConfirm is set, the add runs only from the
     * confirm dialog's positive action. Cancel does nothing, and the add is skipped with a logged
     * error if no fragment manager is available.
     */
    override fun onAdd(item: RaldeRexUserInfoItemData) {
        if (SearchLocalService.raldeRexAddUserShowConfirm) {
            val userInfo = item.userInfo
            val onPositive = { doAddUser(item) }
            val fragmentManager: FragmentManager? = childFragmentManager
            if (SearchLocalService.raldeRexAddUserShowConfirm) {
                if (fragmentManager != null) {
                    RaldeRexAddUserConfirmDialog().apply {
                        addUserInfo = userInfo
                        this.onPositive = onPositive
                        onCancel = null
                    }.show(fragmentManager)
                } else {
                    Logger.e("RaldeRexAddUserConfirmDialog", "fragment manager is null, show dialog failed", null)
                }
            }
        } else {
            doAddUser(item)
        }
    }

    private fun doAddUser(item: RaldeRexUserInfoItemData) {
        // A uid already in the set is marked added with no network call, and the host is still
        // notified as if the add had succeeded.
        if (uidAlreadyAdded.contains(item.uid)) {
            item.isAdded = true
            // The item object is changed in place, and notifyDataSetChanged makes the list rebind
            // rows so the new flag shows.
            adapter.notifyDataSetChanged()
            notifyUserAdd()
            ToastHelper.showToast(ResourceUtils.getString(R.string.room_support_add_user_success))
        } else {
            (activity as? BaseActivity)?.showLoadingDialog()
            // The result LiveData is observed with this dialog as the lifecycle owner, so the
            // outcome is handled only while the dialog is alive.
            raldeRexViewModel.addRaldeRexPartner(item.uid).observe(this) { rlt ->
                (activity as? BaseActivity)?.dismissLoadingDialog()
                when (rlt) {
                    is Result2.Success -> {
                        uidAlreadyAdded.add(item.uid)
                        item.isAdded = true
                        adapter.notifyDataSetChanged()
                        notifyUserAdd()
                        ToastHelper.showToast(ResourceUtils.getString(R.string.room_support_add_user_success))
                    }

                    is Result2.Failed -> {
                        // Failures are matched by server code. INVITE_YOURSELF, GOODS_EXPIRED and
                        // OP_COUNT_LIMIT only show a message and leave the set unchanged, so the
                        // same user can be tried again. Unmatched codes and non-Success,
                        // non-Failed results fall back to showFailedResult.
                        when (rlt.error.serverCode) {
                            ServerCode.INVITE_YOURSELF.code -> {
                                ToastHelper.showError(InviteYourselfError(), null)
                            }

                            ServerCode.GOODS_EXPIRED.code -> {
                                ToastHelper.showToast(ResourceUtils.getString(R.string.room_support_add_user_fail_for_expired))
                            }

                            ServerCode.OP_COUNT_LIMIT.code -> {
                                ToastHelper.showToast(ResourceUtils.getString(R.string.room_support_add_user_fail_for_invite_limit))
                            }

                            // A repeat invite means the server already has this partner, so after
                            // the message the local state is updated exactly as on success,
                            // including the host callback.
                            ServerCode.INVITE_REPEAT.code -> {
                                ToastHelper.showToast(ResourceUtils.getString(R.string.room_support_add_user_fail_for_invite_repeat))
                                uidAlreadyAdded.add(item.uid)
                                item.isAdded = true
                                adapter.notifyDataSetChanged()
                                notifyUserAdd()
                            }

                            else -> {
                                ToastHelper.showFailedResult(rlt)
                            }
                        }
                    }

                    else -> {
                        ToastHelper.showFailedResult(rlt)
                    }
                }
            }
        }
    }

    /**
     * A null callback makes every add silent toward the host; the list and toast still update.
     */
    private fun notifyUserAdd() {
        onAddResultCallback?.invoke()
    }

    companion object {
        /**
         * Bundle key under which initArguments reads the long array of uids that start out as
         * added.
         */
        private const val EXTRA_UID_ALREADY_ADDED = "extra_uid_already_added"
    }
}
