/*
 * Shows a pull-to-refresh, load-more list of visitors, with the list state held in a
 * HistoryVisitorsViewModel scoped to the host activity so it outlives this fragment's view.
 * initViews registers the row binders and wires refresh and load-more to loadVisitorsList, and
 * loadData starts the first load. observeViewModel turns each Result2 into either the visitor rows
 * or a single empty or error placeholder row. The visitor row binder calls back into this fragment
 * for medal lookups and profile navigation.
 */
package com.lanlatix.weparty.visitors.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.visitors.R
import com.lanlatix.weparty.visitors.VisitorsDiffCallback
import com.lanlatix.weparty.visitors.adapter.VisitorsListErrorEmptyViewBinder
import com.lanlatix.weparty.visitors.adapter.VisitorsListItemListener
import com.lanlatix.weparty.visitors.adapter.VisitorsListItemViewBinder
import com.lanlatix.weparty.visitors.data.VisitorsListErrorEmptyType
import com.lanlatix.weparty.visitors.databinding.FragmentVisitorsListBinding
import com.lanlatix.weparty.visitors.viewmodel.HistoryVisitorsViewModel
import app.common.base.Result2
import app.common.base.lazyNone
import medal.MedalInfo
import visitors.list.DiffableItem
import visitors.list.VisitorListItem
import visitors.list.VisitorsEmptyItem

class VisitorsListFragment : BaseFragment(R.layout.fragment_visitors_list), VisitorsListItemListener {

    private val binding: FragmentVisitorsListBinding by viewBinding(FragmentVisitorsListBinding::bind)

    private val viewModel by activityViewModels<HistoryVisitorsViewModel>()
    /**
     * Built lazily on the first medal request, and its calls are null-safe, so a null result
     * simply skips the lookup.
     */
    private val medalViewModel by lazyNone {
        MedalModule.createWallView(requireActivity())
    }

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<DiffableItem>(VisitorsDiffCallback())
    }

    /**
     * Submits a one-item list, so the adapter's diff removes any visitor rows already shown.
     */
    private fun showEmpty() {
        val items = mutableListOf<DiffableItem>().apply {
            add(VisitorsEmptyItem(VisitorsListErrorEmptyType.Empty))
        }
        listAdapter.submitList(items)
    }

    private fun showError() {
        val items = mutableListOf<DiffableItem>().apply {
            add(VisitorsEmptyItem(VisitorsListErrorEmptyType.NetError))
        }
        listAdapter.submitList(items)
    }

    override fun getMedalList(uid: Int, medalIds: List<Long>, callback: (List<MedalInfo>?) -> Unit) {
        // viewLifecycleOwner cannot be read once the view is gone, so the lookup is skipped rather
        // than throwing.
        if (!isViewBindingValid()) return
        // Each call attaches a new observer tied to the view lifecycle, so callbacks stop when the
        // view is destroyed.
        medalViewModel?.queryGifts(uid, medalIds, null)?.observe(viewLifecycleOwner) {
            callback(it)
        }
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(VisitorListItem::class.java, VisitorsListItemViewBinder(this))
        listAdapter.register(VisitorsEmptyItem::class.java, VisitorsListErrorEmptyViewBinder())
        binding.rvVisitors.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVisitors.adapter = listAdapter
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadVisitorsList(true, true)
        }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener {
            // Refresh and load-more differ only in the first argument passed to the same loader.
            viewModel.loadVisitorsList(false, true)
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadVisitorsList(true, true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.visitorsState.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (result){
                is Result2.Success -> {
                    val list = result.data
                    if(list.isEmpty()){
                        showEmpty()
                    }else{
                        listAdapter.submitList(list)
                    }
                }
                else -> {
                    // Any result other than Success replaces the whole list with the NetError row.
                    showError()
                }
            }
        }
    }

    override fun onItemClick(uid: Long) {
        // Navigation only happens while the fragment is attached to an activity; the uid is passed
        // to the profile route under "extra_uid".
        activity?.let {
            val request = Router.createRequest(it, "/userProfile")
            request.intent.putExtra("extra_uid", uid)
            request.route()
        }
    }
}
