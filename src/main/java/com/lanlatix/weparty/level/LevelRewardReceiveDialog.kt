/*
 * Shows a full-screen, top-anchored dialog that lists the gifts for one level's reward in a
 * two-column grid and lets the user claim them. The level string and the gift list come from the
 * arguments bundle and are read in onCreate. initViews then binds the title, the grid and the
 * buttons. Tapping the claim button parses the level and asks the activity-scoped LevelViewModel
 * for the reward. On success this dialog closes and a confirmation dialog opens; on failure an
 * error toast appears.
 */
package com.lanlatix.weparty.level

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.databinding.DialogLevelReceiveBinding
import com.lanlatix.weparty.level.view.LevelReceiveGiftItemLayout
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import recycler.decoration.GridSpacingDecoration
import resource.ResourceUtils
import app.common.base.Result2
import toast.ToastUtils
import app.ui.visibility.setVisible

/**
 * 等级奖励礼物领取弹窗.
 */
class LevelRewardReceiveDialog : BaseDialogFragment(R.layout.dialog_level_receive) {
    /**
     * Level kept as text from the arguments; it is parsed to an Int only when the user claims.
     */
    var level: String? = null
    var giftList: ArrayList<GiftItemData>? = null

    private val viewModel by activityViewModels<LevelViewModel>()
    private val binding by viewBinding(DialogLevelReceiveBinding::bind)

    override fun getCanceledOnTouchOutside(): Boolean = false

    //领取等级奖励
    private fun sendLevelReward(rewardLevel: Int) {
        // On success this dialog is dismissed first, and the confirmation is then shown through
        // the parent fragment manager. On failure an error toast is shown and this dialog stays
        // open.
        viewModel.getLevelReward(rewardLevel, true).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    dismiss()
                    val textColor = CommonThemeColor.WHITE.value
                    val message = ResourceUtils.getString(R.string.level_reward_already_sent)
                    val fragmentManager: FragmentManager? = parentFragmentManager
                    if (fragmentManager != null) {
                        CommonDialog.Builder()
                            .setContent(message)
                            .setCancelable(true)
                            .positiveColor(textColor)
                            .show(fragmentManager)
                    } else {
                        Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                    }
                }
                is Result2.Failed -> ToastUtils.showError(it)
            }
        }
    }

    override fun initViews() {
        binding.ivClose.setThrottledClickListener(200L) {
            dismiss()
        }

        binding.tvTitle.text = ResourceUtils.getString(R.string.level_gift_bag_title, level.toString())

        binding.tvGetReward.setThrottledClickListener(200L) {
            // A null or non-numeric level falls back to 0. So "12" claims level 12, while "abc" or
            // "0" only closes the dialog.
            val levelInt = try {  level!!.toInt() } catch (e: Exception) { 0 }
            if (levelInt > 0) {
                sendLevelReward(levelInt)
            } else dismiss()
        }

        val list = giftList
        // With a null or empty list no adapter is set, and the grid stays empty.
        if (list != null && list.size > 0) {

            val adapter = GiftAdapter(list)
            binding.rvGiftReview.layoutManager = GridLayoutManager(context, 2)
            val _20dp = ScreenUtil.dpToPx(6f)
            val spacing = _20dp
            val spanCount = 2
            val includeEdge = false
            // Both spacing arguments are 6dp, and edges get no spacing.
            binding.rvGiftReview.addItemDecoration(GridSpacingDecoration(spanCount, spacing,  _20dp, includeEdge))
            binding.rvGiftReview.adapter = adapter
            adapter.notifyItemRangeChanged(0, list.size)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // These lines run after Router.inject, so these direct reads replace whatever injection
        // set. Without arguments, both fields end up null.
        level = arguments?.getString("key_reward_level")
        giftList = arguments?.getParcelableArrayList("key_reward_gift_list")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full-screen window with a transparent background, content pinned to the top, and the
        // area behind dimmed at 0.7.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val wlp = window.attributes
        wlp.gravity = Gravity.TOP
        wlp.dimAmount = 0.7f
        window.attributes = wlp
    }

    class GiftViewHolder(val layout: LevelReceiveGiftItemLayout) : RecyclerView.ViewHolder(layout)

    //adapter
    class GiftAdapter(private val gifts: List<GiftItemData>) : RecyclerView.Adapter<GiftViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            // Each item view is built in code as a LevelReceiveGiftItemLayout instead of being
            // inflated from a layout file.
            val layout = LevelReceiveGiftItemLayout(parent.context, null)
            return GiftViewHolder(layout)
        }

        override fun getItemCount() = gifts.size

        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            val item = holder.layout
            val data = gifts[position]
            item.binding.caption.text = data.giftName
            // The expiry subtitle and its icon show only when giftExpiredDay is positive.
            val isTimeVisible =  data.giftExpiredDay > 0
            val timeStr = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_days, data.giftExpiredDay.toString())
            item.binding.subtitle.apply {
                text = timeStr
                setVisible(isTimeVisible)
            }

            item.binding.icon.setVisible(isTimeVisible)

            item.binding.avatar.setImageURI(data.giftImg)

            // The shown quantity is giftNum times giftCount when giftCount is positive, e.g. 3 × 2
            // = 6. Otherwise it is giftNum alone, e.g. 3.
            item.binding.label.text = if (data.giftCount > 0) {
                ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_count, (data.giftNum * data.giftCount).toString())
            } else ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_count, data.giftNum.toString())
        }
    }

}
