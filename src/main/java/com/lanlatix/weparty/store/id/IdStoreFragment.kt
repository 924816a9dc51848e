/*
 * Hosts the ID store screen: initViews builds two view components on their own parts of the bound
 * layout, one for customizing an ID and one for IDs already owned, and registers each with the
 * lifecycle. The fragment keeps both in nullable fields that stay null until initViews runs.
 */
package com.lanlatix.weparty.store.id

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.databinding.FragmentIdStoreBinding
import com.lanlatix.weparty.store.id.comp.IdCustomizeComp
import com.lanlatix.weparty.store.id.comp.MyGoodIdComp

/**
 * 靓号界面
 */
class IdStoreFragment : BaseFragment(R.layout.fragment_id_store) {

    private val binding by viewBinding(FragmentIdStoreBinding::bind)
    private var idCustomizeComp: IdCustomizeComp? = null
    private var myGoodIdComp: MyGoodIdComp? = null

    override fun initViews() {
        super.initViews()
        idCustomizeComp = IdCustomizeComp(this, binding.layoutIdCustomize).also { it.registerLifecycle() }
        myGoodIdComp = MyGoodIdComp(this, binding.layoutMyGoodId).also { it.registerLifecycle() }
    }

    /**
     * observeViewModel and loadData only defer to the base class; this screen adds no observers or
     * loading of its own.
     */
    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun loadData() {
        super.loadData()

    }
}
