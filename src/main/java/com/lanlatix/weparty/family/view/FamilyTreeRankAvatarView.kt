/*
 * Renders one avatar in the family rank list from an inflated NetworkImageBinding layout.
 * bindAvatar sets the image URL, shape and background, and attaches a click listener that opens
 * the profile. It also shows or hides the container, based on the uid. It can be called again to
 * rebind the view, because each call replaces the listener and resets visibility.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.family.R
import validation.UidValidator
import family.binding.NetworkImageBinding
import app.ui.visibility.hide
import app.ui.visibility.show

class FamilyTreeRankAvatarView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyle: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyle){

    val binding: NetworkImageBinding

    init {
        // The view is inflated with attachToRoot false and then added by hand, so the binding gets
        // the inflated root view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_family_rank_avatar_view, this, false)
        addView(view)
        binding = NetworkImageBinding.bind(view)
    }

    fun bindAvatar(url: String, uid: Long?, resource: Int, isCircle: Boolean) {
        binding.apply {
            this.image.apply {
                setBackgroundResource(resource)
                setImageUrl(url)
                setIsAsCircle(isCircle)
            }
            // The same background resource goes on both the image and its container.
            container.setBackgroundResource(resource)
            // The listener checks the uid again, so a shown container still routes only if the
            // validator accepts the uid.
            container.setOnClickListener(FamilyTreeRankAvatarClickListener(uid, this@FamilyTreeRankAvatarView))
            // An invalid, non-null uid hides the background
            if (UidValidator.isValid(uid) || uid == null){
                container.show()
            }else{
                container.hide()
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
