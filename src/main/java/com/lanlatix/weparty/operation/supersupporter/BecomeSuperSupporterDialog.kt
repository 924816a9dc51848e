/*
 * Shows a centered, non-cancelable dialog with a four-column grid of reward items; tapping its
 * button sends a read reply for one message, then closes and asks the super supporter manager to
 * refresh. The fields rewardsInfoList and msgId are filled by Router.inject in onCreate, and
 * initViews reads them to fill the grid and to build the reply.
 */
package com.lanlatix.weparty.operation.supersupporter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.LayoutBecomeSuperSupporterBinding
import com.lanlatix.weparty.operation.supersupporter.datasource.local.SuperSupporterLocalService
import com.lanlatix.weparty.operation.supersupporter.manager.superSupporterManager
import recycler.decoration.GridSpacingDecoration
import melraren.SuperSupporterRewardAdapter

class BecomeSuperSupporterDialog : BaseDialogFragment(R.layout.layout_become_super_supporter) {

    override val fgTag: String = "BecomeSuperSupporterDialog"

    private val listAdapter by lazyNone {
        MultiTypeAdapter(null)
    }

    private val binding: LayoutBecomeSuperSupporterBinding by viewBindings(LayoutBecomeSuperSupporterBinding::bind)

    /**
     * Stays null when the arguments carry no reward list, and the grid is then left empty.
     */
    var rewardsInfoList: List<RewardDetailData>? = null

    /**
     * Stays zero unless injected; it names the message that the read reply refers to.
     */
    var msgId = 0L

    /**
     * Every use goes through safe calls, so when this is null the button sends no reply and the
     * dialog is not dismissed.
     */
    private val anchorViewModel by lazyNone {
        AnchorModule.observeAnchorState(this)
    }

    /**
     * Touching outside does not close the dialog; the button's reply handler is the only close
     * path shown here.
     */
    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun initViews() {
        super.initViews()
        listAdapter.register(
            RewardDetailData::class.java,
            SuperSupporterRewardAdapter()
        )
        // The span count of 4 must match the 4 passed to the spacing decoration, or the gaps are
        // worked out for the wrong number of columns.
        binding.rvReward.layoutManager = GridLayoutManager(context, 4)
        binding.rvReward.addItemDecoration(
            GridSpacingDecoration(
                4,
                ScreenUtil.dpToPx(8f),
                ScreenUtil.dpToPx(8f),
                false
            )
        )
        binding.rvReward.adapter = listAdapter
        // Items are set only once here, so assigning rewardsInfoList after the views are set up
        // does not refresh the grid.
        rewardsInfoList?.let {
            listAdapter.items = it
            listAdapter.notifyDataSetChanged()
        }
        binding.btnOk.setOnClickListener {
            // Report the message as read, then close and refresh the super supporter state
            anchorViewModel?.sendReply(
                msgId,
                AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER.type,
                AnchorMessageReplyCode.REPLY_READ
            )?.observe(viewLifecycleOwner) {
                // Only a success marks the message as read locally; a failure still closes the
                // dialog and triggers the refresh below.
                if (it is Result2.Success) {
                    SuperSupporterLocalService.superSupporterMsgRead = true
                } else if (it is Result2.Failed) {
                }
                dismiss()
                // This runs after dismiss for every result, whether the reply succeeded or failed.
                superSupporterManager.value.onSuperSupporterChangedOnMainThread()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injector for this class copies the reward list and the message id from the
        // arguments.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.SignInDialogAnim)
        val attributes = window.attributes

        // The width is fixed at 303 dp, and the height follows the content.
        window.setLayout(
            ScreenUtil.dpToPx(303f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f

        // Writing the attributes back makes the window apply the gravity and dim changes.
        window.attributes = attributes
    }
}
