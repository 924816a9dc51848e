package com.lanlatix.weparty.norvovo.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.norvovo.binding.PkRefreshBinding
import app.ui.visibility.gone
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.norvovo.R
import com.lanlatix.weparty.norvovo.data.PKInfoData
import com.lanlatix.weparty.norvovo.viewmodel.NorvoVoStateViewModel
import com.lanlatix.weparty.norvovo.viewmodel.NorvoVoViewModelFactory
import toast.ToastUtils
import tormeren.DisplayItem
import tormeren.DisplayItemCallback

/** A tab page of the team PK dialog: the PKs of one status, pulled to refresh. */
abstract class PkListFragment(private val status: Int) : BaseFragment(R.layout.fragment_betting_pk_list) {

    protected val pageViewModel: NorvoVoStateViewModel by activityViewModels(factoryProducer = { NorvoVoViewModelFactory() })

    private val binding by viewBinding(PkRefreshBinding::bind)

    protected val listAdapter = MultiTypeListAdapter<DisplayItem>(DisplayItemCallback())

    /** Registers the row binder of this page's items. */
    abstract fun registerItems(adapter: MultiTypeListAdapter<DisplayItem>)

    abstract fun toItem(data: PKInfoData): DisplayItem

    override fun initViews() {
        super.initViews()
        registerItems(listAdapter)
        binding.pkList.layoutManager = LinearLayoutManager(requireContext())
        binding.pkList.adapter = listAdapter
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        pageViewModel.pkListLiveData(status).observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Result2.Failed -> {
                    ToastUtils.showError(result)
                    listAdapter.submitList(emptyList())
                    binding.emptyErrorView.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic, com.lanlatix.weparty.R.string.common_net_error)
                }
                is Result2.Success -> {
                    listAdapter.submitList(result.data.map { toItem(it) })
                    if (result.data.isEmpty()) {
                        binding.emptyErrorView.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic, com.lanlatix.frame.commonui.R.string.commonui_list_empty)
                    } else {
                        binding.emptyErrorView.gone()
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        pageViewModel.loadPkList(status)
    }
}
