/*
 * Inflates the exclusive label layout into this ConstraintLayout and wraps the inflated root in a
 * binding. Construction fails if the left heart image cannot be found.
 */
package com.lanlatix.weparty.store.view

import ViewBindings.ViewFinder
import app.ui.binding2.EmptyRootBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.store.R

class ExclusiveLabelView : ConstraintLayout {
    val binding: EmptyRootBinding

    /**
     * Delegates with a defStyleAttr of 0, so only theme and XML attributes apply.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates with attachToRoot false, so the addView call below attaches the view exactly
        // once.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_exclusive_label, this, false)
        addView(view)
        // The layout must contain the heart icon, otherwise binding fails
        val ivHeartLeft = R.id.iv_heart_left
        if (ViewFinder.findChildViewById<AppCompatImageView>(ivHeartLeft, view) == null) {
            val resourceName = view.resources.getResourceName(ivHeartLeft)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout's root to be a ConstraintLayout, or construction throws
        // ClassCastException.
        binding = EmptyRootBinding(view as ConstraintLayout)
    }
}
