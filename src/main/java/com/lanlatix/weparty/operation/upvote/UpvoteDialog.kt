/*
 * Shows a five-star rating dialog that reports a statistics event on creation, then another for
 * the chosen star, and then dismisses itself. initViews wires the star row: touching a star
 * mirrors its pressed state onto that star and the later ones, and a click passes the rating
 * index+1 to clickStar. Ratings 1–4 go to the feedback page with a toast, any other rating starts
 * the Play in-app review flow, and the label closes the dialog without a rating.
 */
package com.lanlatix.weparty.operation.upvote

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.common.base.lazyNone
import app.ui.binding5.IconRowBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.setting.data.FeedbackFrom
import com.lanlatix.weparty.operation.R
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import applog.Logger
import toast.ToastUtils
import kotlin.math.min

class UpvoteDialog : BaseDialogFragment(R.layout.dialog_upvote) {
    companion object {
        private const val TAG = "RateApp"
    }

    /**
     * Taps outside do not close the dialog; in this class, the label and the star clicks are the
     * paths that dismiss it.
     */
    override fun getCanceledOnTouchOutside(): Boolean = false

    private val binding by viewBinding(IconRowBinding::bind)

    /**
     * Built on first use, once the fragment is attached, because requireContext throws when there
     * is no context.
     */
    private val googleRateManager by lazyNone {
        ReviewManagerFactory.create(requireContext())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()

        val stars = listOf(
            binding.firstIconView,
            binding.secondIconView,
            binding.thirdIconView,
            binding.fourthIconView,
            binding.fifthIconView
        )
        // index is 0-based, so the rating passed on a click runs from 1 to 5.
        stars.forEachIndexed { index, iv ->
            // 同步从当前星星起的按压状态
            iv.setOnClickListener { clickStar(index + 1) }
            // Touch listeners run before the view's own touch handling, so this copies the star's
            // pressed state, as it stood before this event, onto this star and every star after
            // it.
            iv.setOnTouchListener { _, _ ->
                stars.drop(index).forEach { it.isPressed = iv.isPressed }
                // Returning false leaves the event unconsumed, so the view still handles its
                // pressed state and the click.
                false
            }
        }
        binding.labelTextView.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // This runs on each onCreate, so a recreated dialog reports the show event again.
        UpvoteStatEvent(UpvoteStatEvent.UpvoteDialog.SHOW_RATE_DIALOG).report()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // For example, a 1080 px wide screen gives 777 px; at 3x density, 270 dp is 810 px, so min
        // picks 777 and the width never exceeds 270 dp.
        val size = (ScreenUtil.getScreenWidth() * 0.72f).toInt()
        val minSize = ScreenUtil.dpToPx(270)
        window.setLayout(min(minSize, size), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }

    /**
     * 选择星星后的处理
     * @param rate 星星数
     */
    private fun clickStar(rate: Int) {
        // Ratings 1 to 4 each report their own star and open feedback; else catches 5 and any
        // out-of-range value, reporting STAR_5 and asking for a Play review.
        when (rate) {
            1 -> {
                UpvoteStatEvent(UpvoteStatEvent.RateStar.STAR_1).report()
                goFeedback()
            }
            2 -> {
                UpvoteStatEvent(UpvoteStatEvent.RateStar.STAR_2).report()
                goFeedback()
            }
            3 -> {
                UpvoteStatEvent(UpvoteStatEvent.RateStar.STAR_3).report()
                goFeedback()
            }
            4 -> {
                UpvoteStatEvent(UpvoteStatEvent.RateStar.STAR_4).report()
                goFeedback()
            }
            else -> {
                UpvoteStatEvent(UpvoteStatEvent.RateStar.STAR_5).report()
                goGoogleRate()
            }
        }

        // Dismiss runs right after either path starts, even when there was no activity and nothing
        // opened; the review flow carries on asynchronously with the activity it captured.
        dismiss()
    }

    /**
     * 跳转反馈页
     */
    private fun goFeedback() {
        // A detached fragment returns here without routing or showing the toast.
        val context = activity ?: return
        val request = Router.createRequest(context, "/feedback")
        request.intent.putExtra("extra_from", FeedbackFrom.RATE_APP.source)
        request.route()
        ToastUtils.show(R.string.operation_rate_app_feedback_tips, 0)
    }

    /**
     * 发起谷歌应用内评价流程
     */
    private fun goGoogleRate() {
        val context = activity ?: return
        // requestReviewFlow completes asynchronously, and only a successful task carries the
        // ReviewInfo that launchReviewFlow needs.
        googleRateManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val launchTask = googleRateManager.launchReviewFlow(context, task.result)
                launchTask.addOnCompleteListener { _ ->
                    // 无论有没有评价成功，都不做额外处理
                }
            } else {
                // errorCode is null when the failure is not a ReviewException; the full exception
                // is logged as well.
                val errorCode = (task.exception as? ReviewException)?.errorCode
                Logger.e(TAG, "goGoogleRate fail, errorCode: $errorCode, exception: ${task.exception}", null)
            }
        }
    }
}
