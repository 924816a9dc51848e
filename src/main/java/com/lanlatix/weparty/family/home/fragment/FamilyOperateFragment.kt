/*
 * Shows a bottom sheet holding one action, picked from the memberId and familyId fields and shown
 * through a multi-type list whose row binder calls back into this fragment. initViews sets up the
 * list and cancel button, and loadData fills it. A tap then opens the edit screen, runs the
 * caller's onDelete, or observes a request from the fragment-scoped manage view model. The info
 * view model is scoped to the host activity, so it shares state with it.
 */
package com.lanlatix.weparty.family.home.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import family.callback.FamilyClickListener
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import databinding.FragmentFamilyOperateBinding
import family.factory.FamilyViewModelFactory
import app.family.request.Outcome
import toast.ToastUtils
import app.family.ui.FamilyOperateAdapter

class FamilyOperateFragment : BottomDialogFragment(R.layout.fragment_family_operate), FamilyClickListener {

    companion object {
        const val TAG = "FamilyOperateFragment"

        /** The sheet for another member [memberId] (Delete only); [onDelete] removes them. */
        fun newInstance(memberId: Long, onDelete: () -> Unit) = FamilyOperateFragment().apply {
            this.memberId = memberId
            this.onDelete = onDelete
        }
    }

    /**
     * newInstance does not set this, so it stays 0 unless the caller assigns it before loadData
     * runs; it feeds both the manager check and the request in leaveFamily.
     */
    var familyId: Long = 0

    var memberId: Long = 0

    var onDelete: (() -> Unit)? = null

    override val fgTag: String
        get() = TAG

    private val binding by viewBinding(FragmentFamilyOperateBinding::bind)

    private val adapter by lazyNone { MultiTypeAdapter(null) }

    private val familyInfoViewModel: FamilyInfoViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { FamilyViewModelFactory() }
    )
    private val familyManageViewModel: FamilyManageViewModel by viewModels(
        factoryProducer = { FamilyViewModelFactory() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.operateList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // FamilyOperateAdapter gets this fragment as its FamilyClickListener, so taps on Outcome
        // rows come back to onOperateItemClick.
        adapter.register(Outcome::class.java, FamilyOperateAdapter(this))
        binding.operateList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        val items = mutableListOf<Outcome>()
        // Exactly one item is listed, and a positive memberId wins over the role check: memberId 0
        // with isManager true gives Edit, and memberId 0 with false gives Quit.
        if (memberId > 0) items.add(Outcome.Delete(R.string.family_delete))
        else if (familyInfoViewModel.isManager(familyId)) items.add(Outcome.Edit(R.string.family_edit))
        else items.add(Outcome.Quit(R.string.family_quit))
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun onOperateItemClick(item: Outcome) {
        when (item) {
            is Outcome.Edit -> {
                // When the fragment is detached, activity is null and no route is made, but the
                // sheet is still dismissed.
                activity?.let { Router.createRequest(it, "/family/edit").route() }
                dismiss()
            }

            is Outcome.Delete -> {
                // A null onDelete does nothing, and the sheet closes either way.
                onDelete?.invoke()
                dismiss()
            }

            is Outcome.Quit -> leaveFamily()
        }
    }

    override fun onClickInviteFriendJoinFamily(familyId: Long) {}

    override fun onFamilyClick(familyId: Long) {}

    private fun leaveFamily() {
        // The result is observed with this fragment as owner, and each emitted result is toasted.
        // Only a Result.Success closes the sheet, so after a failure it stays open.
        familyManageViewModel.getAnnouncement(familyId).observe(this) {
            ToastUtils.showResult(it)
            if (it is Result.Success) {
                dismiss()
            }
        }
    }
}
