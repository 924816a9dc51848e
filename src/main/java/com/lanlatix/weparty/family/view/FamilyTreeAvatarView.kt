/*
 * Shows one avatar and name in the family member tree, with the avatar size, name text size and
 * avatar margins taken from XML attributes. The constructor reads those attributes once and
 * applies them to the inflated layout. bindAvatar then sets the image, name and click handler, and
 * it can be called again to rebind the same view.
 */
package com.lanlatix.weparty.family.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import family.binding.AvatarCardBinding

/**
 * 家族成员树 头像的自定义view
 */
@SuppressLint("CustomViewStyleable")
class FamilyTreeAvatarView: ConstraintLayout {


    val binding = AvatarCardBinding.inflate(LayoutInflater.from(context),this, true)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context,attributeSet,0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        // Each attribute falls back to its companion default when it is absent. The TypedArray is
        // recycled once all six values are read, so it must not be used after that.
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.FamilyTreeAvatar)
        val avatarWidth = typeArray.getDimensionPixelSize(
            R.styleable.FamilyTreeAvatar_avatarWidth, defaultAvatarWidth
        )
        val avatarHeight = typeArray.getDimensionPixelSize(
            R.styleable.FamilyTreeAvatar_avatarHeight, defaultAvatarHeight
        )
        val nameSize = typeArray.getDimensionPixelSize(
            R.styleable.FamilyTreeAvatar_nameSize, defaultNameSize
        )
        val marginStart = typeArray.getDimensionPixelSize(
            R.styleable.FamilyTreeAvatar_marginStart, defaultMarginStart
        )
        val marginTop = typeArray.getDimensionPixelSize(
            R.styleable.FamilyTreeAvatar_marginTop, defaultMarginTop
        )
        val marginEnd = typeArray.getDimensionPixelSize(
            R.styleable.FamilyTreeAvatar_marginEnd, defaultMarginEnd
        )
        typeArray.recycle()

        val params = binding.clGroupAvatar.layoutParams
        params.width = avatarWidth
        params.height = avatarHeight
        // Margins are written only when they are positive and when the avatar's params are
        // ConstraintLayout LayoutParams. A zero or missing attribute therefore keeps the margin
        // set in the inflated layout.
        if (params is LayoutParams) {
            if (marginStart>0){
                params.marginStart=marginStart
            }
            if (marginEnd>0){
                params.marginEnd=marginEnd
            }
            if (marginTop>0){
                params.topMargin=marginTop
            }
        }
        // Assigning the params back makes the avatar pick up the new size and margins.
        binding.clGroupAvatar.layoutParams = params
        binding.tvFamilyName.setTextSize(TypedValue.COMPLEX_UNIT_PX,nameSize.toFloat())
        // A TextView must be selected for a marquee ellipsize to scroll.
        binding.tvFamilyName.isSelected = true
    }

    /**
     * Shows a member of the top family: avatar and name; a tap opens the member's profile
     * (FamilyTreeAvatarClickListener).
     */
    fun bindAvatar(url: String?, name: String?, uid: Long?) {
        binding.avatar.setImageUrl(url)
        binding.tvFamilyName.text = name
        // Each call installs a new listener carrying this uid, replacing the listener from any
        // earlier binding.
        setOnClickListener(FamilyTreeAvatarClickListener(this, uid))
    }

    companion object {
        /**
         * These are converted to pixels once, when the companion is initialised, and shared by
         * every instance.
         */
        val defaultAvatarWidth = ScreenUtil.dpToPx(50f)
        val defaultAvatarHeight = ScreenUtil.dpToPx(50f)
        val defaultNameSize = ScreenUtil.spToPx(0f)
        val defaultMarginEnd = ScreenUtil.dpToPx(0f)
        val defaultMarginStart = ScreenUtil.dpToPx(0f)
        val defaultMarginTop = ScreenUtil.dpToPx(0f)
    }
}
