/*
 * Shows up to three network avatar images inside this ConstraintLayout. The init block inflates
 * the layout, checks that all three avatar ids are present, and only then builds the binding.
 * setAvatarUrlList later reads that binding to show or hide each avatar.
 */
package com.lanlatix.weparty.room.gift.view

import ViewBindings.ViewFinder
import binding.LayoutOverlapAvatarsBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.room.R

class OverlapAvatarsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LayoutOverlapAvatarsBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    init {
        // Passing this as the parent gives the inflated root ConstraintLayout layout params, and
        // attachToRoot false leaves adding it to the next line.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_overlap_avatars, this, false)
        addView(view)
        // The layout must contain all three avatar views
        val missingId = listOf(R.id.avatar1, R.id.avatar2, R.id.avatar3).firstOrNull {
            ViewFinder.findChildViewById<NetworkImageView>(it, view) == null
        }
        if (missingId != null) {
            // Failing in the constructor means the binding is never built over a layout that lacks
            // an avatar.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        binding = LayoutOverlapAvatarsBinding(view as ConstraintLayout)
    }

    /**
     * Shows the first three urls in order, one an avatar; the avatars left without a url are hidden.
     */
    fun setAvatarUrlList(urls: List<String>) {
        listOf(binding.avatar1, binding.avatar2, binding.avatar3).forEachIndexed { index, avatar ->
            val url = urls.getOrNull(index)
            // With two urls, avatar1 and avatar2 are shown and avatar3 is GONE, and an empty list
            // hides all three.
            avatar.visibility = if (url == null) View.GONE else View.VISIBLE
            // A hidden avatar keeps whatever image it was last given, since setImageUrl runs only
            // for a present url.
            url?.let { avatar.setImageUrl(it) }
        }
    }
}
