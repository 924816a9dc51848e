/*
 * Shows a searchable list of family members from which the user picks administrators, then sends
 * the picks as a role update. Members arrive through the admin list view model's memberList
 * LiveData, which the adapter renders. The row toggle callback and the search watcher both rebuild
 * that list and write it back, so every state change reaches the screen through the same observer.
 * The view model's disabledUids set holds the current picks, and its size against familyId decides
 * whether unpicked rows are UnSelect or Disable. Confirm compares the picks with selectedUids and,
 * after a confirmed dialog and a special-type result, reloads the list.
 */
package com.lanlatix.weparty.family.administrator

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.binding.SearchListBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.safeClick as throttledClick
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.memberlist.FamilyMemberDiffCallback
import com.lanlatix.weparty.family.memberlist.adapter.EmptyListViewBinder
import com.lanlatix.weparty.family.memberlist.adapter.NetErrorViewBinder
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.data.SelectState
import app.common.base.lazyNone
import app.ui.visibility.hide
import app.ui.visibility.isSpecialType
import app.ui.visibility.show
import family.factory.FamilyViewModelFactory
import app.family.model.EmptyFamilyState
import app.family.model.FamilyAdminItem
import app.family.model.FamilyDiffItem
import model.FamilyEmptyMarker
import resource.str
import statusbar.StatusBarHelper
import toast.toastResult as showResult
import toast.showToast

import com.lanlatix.weparty.family.administrator.FamilyAdminViewModel as FamilyAdminListViewModel

class FamilyAdministratorActivity : BaseActivity() {

    /**
     * Passed to getMemberList in loadData, so it must be set before loadData runs or 0 is
     * requested.
     */
    public var familyId: Long = 0

    /**
     * Inflated without a parent and used as the content view in onInitComponents; the NONE lazy
     * mode has no locking, so it must only be read from the UI thread.
     */
    private val binding: SearchListBinding by lazy(LazyThreadSafetyMode.NONE) {
        SearchListBinding.bind(layoutInflater.inflate(R.layout.activity_family_administrator, null, false))
    }

    private val familyAdminListViewModel: FamilyAdminListViewModel by viewModels {
        FamilyViewModelFactory()
    }

    /**
     * Diffs submitted lists with FamilyMemberDiffCallback; the view binder for each item class is
     * registered in onInitComponents.
     */
    private val listAdapter: MultiTypeListAdapter<FamilyDiffItem> by lazyNone {
        MultiTypeListAdapter(FamilyMemberDiffCallback())
    }

    /**
     * Used only by the confirm dialog to send the role update.
     */
    private val familyManageViewModel: FamilyManageViewModel by viewModels { FamilyViewModelFactory() }

    /**
     * memberList drives the rows and messageLiveData drives the pick counter, for example "2/3".
     */
    override fun onObserveViewModel() {
        familyAdminListViewModel.memberList.observe(this) { list ->
            listAdapter.submitList(list)
        }
        familyAdminListViewModel.messageLiveData.observe(this) { text ->
            binding.tvAdminSelectCount.text = text
        }
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onInitComponents() {
        StatusBarHelper.setupStatusBar(this)
        setContentView(binding.root)

        with(listAdapter) {
            register(FamilyAdminItem::class.java, FamilyAdminViewBinder(
                selectMaxCallBack = {
                    showToast(R.string.family_admin_max_tips.str(familyAdminListViewModel.familyId))
                },
                selectUser = { uid ->
                    val oldList = familyAdminListViewModel.memberList.value
                    if (oldList != null) {
                        // The add and remove calls below change this set, and the size checks
                        // before and after them decide whether other rows change state.
                        val oldDisabled = familyAdminListViewModel.disabledUids
                        val maxCount = familyAdminListViewModel.familyId
                        // Fullness before the toggle is kept to detect a crossing: with a limit of
                        // 3 and 2 picked, picking a third gives oldIsFull false and isFull true.
                        val oldIsFull = oldDisabled.size >= maxCount

                        val newList = oldList.map { item ->
                            if (item is FamilyAdminItem) {
                                if (item.user.uid == uid) {
                                    // A Selected row becomes UnSelect and its uid is removed; a
                                    // row in any other state becomes Selected and its uid is
                                    // added.
                                    val newState = if (item.selectState == SelectState.Selected) {
                                        oldDisabled.remove(uid)
                                        SelectState.UnSelect
                                    } else {
                                        oldDisabled.add(uid)
                                        SelectState.Selected
                                    }
                                    // A copied item rather than a mutated one, so the adapter's
                                    // diff sees the row as changed.
                                    item.copy(selectState = newState)
                                } else {
                                    item
                                }
                            } else {
                                item
                            }
                        }

                        val isFull = oldDisabled.size >= familyAdminListViewModel.familyId
                        // Once the limit is reached or released, switch the unselected items between UnSelect and Disable
                        val finalizedList = if (oldIsFull != isFull) {
                            newList.map { item ->
                                if (item is FamilyAdminItem) {
                                    if (isFull && item.selectState == SelectState.UnSelect) {
                                        item.copy(selectState = SelectState.Disable)
                                    } else if (!isFull && item.selectState == SelectState.Disable) {
                                        item.copy(selectState = SelectState.UnSelect)
                                    } else {
                                        item
                                    }
                                } else {
                                    item
                                }
                            }
                        } else {
                            newList
                        }

                        // Writing memberList fires the observer, which submits the list to the
                        // adapter.
                        setLiveValue(familyAdminListViewModel.memberList, finalizedList, true)
                        // The counter then reads picks over limit, such as "3/3". Afterwards the
                        // confirm button is enabled only when the picks differ from selectedUids,
                        // and this runs even when memberList had no value.
                        setLiveValue(familyAdminListViewModel.messageLiveData, "${oldDisabled.size}/${familyAdminListViewModel.familyId}", true)
                    }
                    binding.btnConfirm.isEnabled = familyAdminListViewModel.disabledUids != familyAdminListViewModel.selectedUids
                }
            ))
            // EmptyFamilyState rows use the network error binder, and FamilyEmptyMarker rows use
            // the empty list binder that search shows on no match.
            register(EmptyFamilyState::class.java, NetErrorViewBinder()
            )
            register(FamilyEmptyMarker::class.java, EmptyListViewBinder())
        }

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(this@FamilyAdministratorActivity, RecyclerView.VERTICAL, false)
            recyclerView.adapter = listAdapter
            etSearch.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs on every edit, including the clear button's clear, and rebuilds the list
                // from pendingMembers instead of narrowing the current list.
                override fun afterTextChanged(s: Editable) {
                    if (s.isNotEmpty()) {
                        btnClear.show()
                        tvHint.hide()
                    } else {
                        btnClear.hide()
                        tvHint.show()
                    }

                    // Reads the field again rather than s, trims it, and uses "" when the text is
                    // null.
                    val inputText = binding.etSearch.text?.toString()?.trim() ?: ""

                    with(familyAdminListViewModel) {
                        val disabledUids = disabledUids
                        val currentSelectedCount = disabledUids.size
                        val maxCount = familyId

                        // Picks are kept across filtering because states are recomputed from
                        // disabledUids. With a limit of 2 and picks {A, B}, A and B show Selected
                        // and every other match shows Disable. With one pick, the others show
                        // UnSelect.
                        val filteredList = pendingMembers.filter {
                            it.user.containsKeywordBySearch(inputText)
                        }.map { item ->
                            val shouldBeState = when {
                                disabledUids.contains(item.user.uid) -> SelectState.Selected
                                currentSelectedCount < maxCount -> SelectState.UnSelect
                                else -> SelectState.Disable
                            }
                            // Unchanged items are reused so the diff does not redraw them.
                            if (item.selectState != shouldBeState) {
                                item.copy(selectState = shouldBeState)
                            } else {
                                item
                            }
                        }
                        val dataList = memberList
                        // An empty match becomes a single FamilyEmptyMarker, so the empty view
                        // shows instead of a blank list.
                        if (filteredList.isEmpty()) {
                            setLiveValue(dataList, listOf(FamilyEmptyMarker), true)
                        } else {
                            setLiveValue(dataList, filteredList, true)
                        }
                    }
                }

            })
            btnClear.throttledClick(200L) {
                etSearch.text?.clear()
            }
            // Starts disabled and is enabled only after a row toggle makes the picks differ from
            // selectedUids.
            btnConfirm.isEnabled = false
            btnConfirm.throttledClick(200L) {
                // On positive, every pick goes to addAdminList and selectedUids minus the picks
                // goes to addMemberList. For example, selectedUids {1, 2} and picks {2, 3} send
                // admins [2, 3] and members [1].
                CommonDialog.showCommonDialog(
                    positiveButtonBixColor = CommonThemeColor.WHITE.value,
                    message = R.string.family_admin_dialog_tips.str(),
                    negativeText = com.lanlatix.frame.commonui.R.string.commonui_cancel.str(),
                    onPositive = {
                        val disabledUidsList = familyAdminListViewModel.disabledUids.toList()
                        val selectedUidsList = (familyAdminListViewModel.selectedUids - disabledUidsList.toSet()).toList()
                        familyManageViewModel.updateFamilyMemberRole(
                            addAdminList = disabledUidsList,
                            addMemberList = selectedUidsList
                        ).observe(this@FamilyAdministratorActivity) { result ->
                            result.showResult()
                            // The result toast shows in every case; only a special-type result
                            // reloads the list and disables confirm again.
                            if (result.isSpecialType()) {
                                loadData()
                                binding.btnConfirm.isEnabled = false
                            }
                        }
                    },
                    fragmentManager = supportFragmentManager
                )
            }
        }
    }

    /**
     * Fetches members for familyId; the result reaches the screen through the memberList observer.
     */
    override fun loadData() {
        familyAdminListViewModel.getMemberList(familyId)
    }

}
