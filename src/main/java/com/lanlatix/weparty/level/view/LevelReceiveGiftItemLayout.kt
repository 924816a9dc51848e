/*
 * Inflates the reward gift preview item into this layout and wraps its child views in the
 * ProfileBinding held by binding, which callers use for the gift image, level flag, count, time
 * and title. Construction fails at once if any expected child is absent.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProfileBinding
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.level.R
import app.ui.visibility.ViewVisibilityUtils
import ViewBindings.ViewFinder

class LevelReceiveGiftItemLayout constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: ProfileBinding

    init {
        // The view is inflated with attachToRoot false and then added explicitly, so the inflated
        // root becomes this layout's single child rather than being merged into it.
        val view = ViewVisibilityUtils.layoutInflater(this).inflate(R.layout.item_level_reward_receive_gift_preview, this, false)
        addView(view)

        val iv_gift: NetworkImageView = (ViewFinder.findChildViewById(R.id.iv_gift, view) ?: missingView(view, R.id.iv_gift))
        val iv_level_flag: AppCompatImageView = (ViewFinder.findChildViewById(R.id.iv_level_flag, view) ?: missingView(view, R.id.iv_level_flag))
        // Only checked for presence; the binding does not hold it
        val iv_root_bg: ImageView = (ViewFinder.findChildViewById(R.id.iv_root_bg, view) ?: missingView(view, R.id.iv_root_bg))
        val tv_number: TextView = (ViewFinder.findChildViewById(R.id.tv_number, view) ?: missingView(view, R.id.tv_number))
        val tv_time: AppCompatTextView = (ViewFinder.findChildViewById(R.id.tv_time, view) ?: missingView(view, R.id.tv_time))
        val tv_title: AppCompatTextView = (ViewFinder.findChildViewById(R.id.tv_title, view) ?: missingView(view, R.id.tv_title))

        // The inflated root must be a ConstraintLayout, or this cast throws.
        this.binding = ProfileBinding((view as ConstraintLayout), iv_gift, iv_level_flag, tv_number, tv_time, tv_title)
    }

    /**
     * Returning Nothing lets the elvis calls above yield non-null views, and the message names the
     * missing id by its resource name.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
