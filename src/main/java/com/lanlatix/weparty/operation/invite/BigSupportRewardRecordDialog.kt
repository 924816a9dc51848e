/*
 * Shows a centered dialog listing invite reward records under a title with three highlighted
 * counts, taking its state from a BigSupportInviteViewModel shared with the parent fragment when
 * one exists. The base class drives setup: initViews registers the list row types, loadData either
 * asks the view model to load or renders a cached state, and observeViewModel re-renders the list
 * and title on each new state. setRecords turns raw records into adapter rows, and setTitle fills
 * a string resource through placeholder markers before highlighting each count. Row callbacks come
 * back through InviteCallback to open a user profile or close the dialog.
 */
package com.lanlatix.weparty.operation.invite

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.operation.databinding.DialogBigSupportInviteRecordBinding
import app.invite.reward.InviteFooterItem
import app.invite.reward.InviteHeaderItem
import app.invite.reward.RecordInfoItemData
import app.invite.reward.RewardRecord
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import resource.ResourceUtils
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import com.lanlatix.weparty.R as WepartyR
import invite.share.adapter.EmptyRecordDelegate
import invite.share.adapter.InviteCallback
import invite.share.adapter.InviteRecordDelegate
import invite.share.adapter.RecordTitleDelegate
import recycler.decoration.EdgeSpacingDecoration

class BigSupportRewardRecordDialog : BaseDialogFragment(R.layout.dialog_big_support_invite_record), InviteCallback {
    
    private val binding by viewBinding(DialogBigSupportInviteRecordBinding::bind)

    // Shares the view model with the parent fragment when there is one
    private val viewModel by viewModels<BigSupportInviteViewModel>(ownerProducer = { parentFragment ?: this })

    /**
     * Starts with no items; setRecords replaces the whole item list on each state.
     */
    private val adapter = MultiTypeAdapter(null)

    /**
     * Returned by getCanceledOnTouchOutside, so while it is false a tap outside the dialog does
     * not close it.
     */
    private var canceledOnTouchOutside = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun getCanceledOnTouchOutside(): Boolean = canceledOnTouchOutside

    override fun initViews() {
        super.initViews()
        binding.iconView.setOnClickListener { dismiss() }

        // RecordTitleDelegate draws InviteFooterItem rows and EmptyRecordDelegate draws
        // InviteHeaderItem rows, matching the marker objects that setRecords inserts.
        adapter.register(InviteFooterItem::class.java, RecordTitleDelegate())
        adapter.register(RecordInfoItemData::class.java, InviteRecordDelegate(this))
        adapter.register(InviteHeaderItem::class.java, EmptyRecordDelegate(this))
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.listView.addItemDecoration(
            EdgeSpacingDecoration(
                ScreenUtil.dpToPx(12f),
                0,
                6
            )
        )
    }

    override fun loadData() {
        super.loadData()
        val bigSupportInviteInfo = viewModel.inviteStateLiveData.value
        // With no cached state, the load call fills the LiveData, and the observer renders the
        // list and title once the state arrives.
        if (bigSupportInviteInfo == null) {
            viewModel.loadBigSupportInviteInfo()
        } else {
            // The title is set from a cached state here; the observer refreshes both the records
            // and the title for later states.
            setTitle(bigSupportInviteInfo.packageNum, bigSupportInviteInfo.remainingPackageNum)
            setRecords(bigSupportInviteInfo.rewardRecords)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.inviteStateLiveData.observe(this) {
            // A null state still resets the list to the single empty-state row, while the title
            // keeps its last text.
            setRecords(it?.rewardRecords ?: listOf())
            it?.let { info -> setTitle(info.packageNum, info.remainingPackageNum) }
        }
    }

    private fun setRecords(list: List<RewardRecord>) {
        val recordList = mutableListOf<Any>()
        // A non-empty list yields one title row followed by one row per record, so three records
        // give four items; an empty list yields only the empty-state row.
        if (list.isNotEmpty()) {
            recordList.add(InviteFooterItem)
            recordList.addAll(list.map { RecordInfoItemData(it) })
        } else {
            recordList.add(InviteHeaderItem)
        }
        adapter.items = recordList
        // The whole list is swapped, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    private fun setTitle(num: Int, remain: Int) {
        val numStr = num.toString()
        // The cleared count is the difference, floored at zero: num 10 and remain 3 give 7, while
        // num 5 and remain 7 give 0 rather than -2.
        val clearedStr = (num - remain).coerceAtLeast(0).toString()
        val remainStr = remain.toString()
        val titleFull = ResourceUtils.getString(
            R.string.operation_big_support_invite_record_title,
            "\u0001",
            "\u0002",
            "\u0003"
        )

        // Each count is put in at its own placeholder and highlighted there, so equal counts or
        // digits elsewhere in the title do not move the span.
        val s = SpannableStringBuilder(titleFull)
        // indexOf runs again on each call, so length changes from earlier replacements do not
        // shift the later markers; a marker missing from the resource leaves its count out.
        setTitleHighLightSpanAt(s, "\u0001", numStr)
        setTitleHighLightSpanAt(s, "\u0002", clearedStr)
        setTitleHighLightSpanAt(s, "\u0003", remainStr)

        binding.titleText.text = s
    }

    // Replaces marker with spanText and colors and bolds it at that place
    private fun setTitleHighLightSpanAt(s: SpannableStringBuilder, marker: String, spanText: String) {
        val start = s.indexOf(marker)
        if (start < 0) return
        // Both spans cover exactly the inserted digits, so "12" replacing a one-character marker
        // is styled from start to start + 2.
        s.replace(start, start + marker.length, spanText)
        s.safeSetSpan(
            ForegroundColorSpan(ResourceUtils.getColor(WepartyR.color.color_FFC55E00)),
            start,
            start + spanText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        s.safeSetSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + spanText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun onAvatarClick(uid: Long) {
        // A zero uid is treated as no user and ignored; with no attached activity, no route is
        // built either.
        if (uid == 0L) {
            return
        }
        val request = Router.createRequest(
            ctx = activity ?: return,
            path = "/userProfile"
        )
        // The uid is passed to the profile page as the "extra_uid" extra before routing.
        request.intent.putExtra("extra_uid", uid)
        request.route()
    }

    override fun onInviteClick() {
        // The invite action only closes this dialog.
        dismiss()
    }
    
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(WepartyR.style.CommonDialogAnim)
        // Width is the smaller of 310dp and 82% of the screen width; a 1080px-wide screen at 3x
        // density gives min(930, 885) = 885px.
        val width = minOf(ScreenUtil.dpToPx(310f), (ScreenUtil.getScreenWidth() * 0.82f).toInt())
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the layout's own drawing visible, and the
        // 0.7 dim darkens the screen behind the dialog.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.setAttributes(params)
    }
}
