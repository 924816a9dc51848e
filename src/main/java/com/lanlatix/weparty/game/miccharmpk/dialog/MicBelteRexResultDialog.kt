/*
 * Shows the mic charm PK results in a centered dialog. Results come from the injected results
 * argument when present; otherwise they are fetched through the activity-scoped view model.
 * initViews wires the adapter. showResult then switches between the list and the empty
 * placeholder.
 */
package com.lanlatix.weparty.game.miccharmpk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.miccharmpk.viewmodel.MicBelteRexViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.data.MicBelteRexResult
import databinding.DialogMicCharmPkResultBinding
import toast.showError
import itembinder.MicCharmPKResultItemBinder

class MicBelteRexResultDialog : BaseDialogFragment(R.layout.dialog_mic_charm_pk_result) {
    /**
     * Set by Router.inject from the "extra_results" argument; null triggers a fetch from the view
     * model instead.
     */
    var results: ArrayList<MicBelteRexResult>? = null

    private val binding by viewBinding(DialogMicCharmPkResultBinding::bind)
    private val adapter by lazyNone { MultiTypeListAdapter<MicBelteRexResult>() }
    /**
     * Owned by the activity, so any other component asking the same activity for this view model
     * gets the same instance.
     */
    private val micBelteRexViewModel by viewModels<MicBelteRexViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { GameViewModelFactory() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loadData reads results, or argument-supplied results would be ignored
        // and fetched again.
        Router.inject(this)
    }

    override fun loadData() {
        super.loadData()
        if (results == null) {
            // Tied to viewLifecycleOwner, so updates stop once the dialog's view is destroyed; a
            // failure only shows an error and leaves the list unchanged.
            micBelteRexViewModel.getMicBelteRexResult().observe(viewLifecycleOwner) {
                when(it) {
                    is Result2.Success -> showResult(it.data)
                    is Result2.Failed -> it.showError()
                }
            }
        } else {
            showResult(results!!)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.iconView.setOnClickListener {
            dismiss()
        }
        adapter.register(MicBelteRexResult::class.java, MicCharmPKResultItemBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is 80% of the screen, for example 1080 px gives 864 px; height wraps the content.
        window.setLayout((ScreenUtil.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background means only the layout itself is drawn over the dimmed
        // screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    private fun showResult(results: ArrayList<MicBelteRexResult>) {
        // An empty list hides the recycler and shows the shared empty icon and text instead.
        if (results.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyView.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic, com.lanlatix.frame.commonui.R.string.commonui_list_empty)
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            adapter.submitList(results)
        }
    }
}
