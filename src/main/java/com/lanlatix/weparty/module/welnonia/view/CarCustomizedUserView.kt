/*
 * Shows the entering user inside a car entrance effect: the avatar with its frame, the name
 * background and a colored, truncated nickname. The layout is inflated once at construction, and
 * bindConfig then fills it from a CarCustomizedConfig and a RoomUserEnterAttr.
 */
package com.lanlatix.weparty.module.welnonia.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.base.lazyNone
import app.room2.RoomUserEnterAttr
import com.lanlatix.weparty.databinding.LayoutCarCutomizedUserBinding
import app.ui.visibility.MediaCacheKeyGenerator
import app.ui.visibility.ViewVisibilityUtils
import resource.ResourceUtils
import com.lanlatix.frame.data.json.froJsonErrorNull as gsonSafe
import ext.isMp4File
import ext.isSvgaFile
import ext.isTcmp4File
import com.lanlatix.frame.effect.view.EffectSourceLoader
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.CarCustomizedConfig
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.view.UserNameTextView

/**
 * 座驾入口特效之中显示的用户view
 *
 */
class CarCustomizedUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: LayoutCarCutomizedUserBinding

    init {
        // Inflating with attachToRoot false and adding the view by hand means bind receives the
        // inflated root itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_car_cutomized_user, this, false)
        addView(view)

        binding = LayoutCarCutomizedUserBinding.bind(view)
    }

    /**
     * The base avatar container size is read once, on first use, and bindConfig scales it.
     */
    private val avatarDefaultSize: Int by lazyNone {
        ResourceUtils.getDimen(R.dimen.car_customized_user_avatar_size)
    }

    fun bindConfig(config: CarCustomizedConfig, userEnterAttr: RoomUserEnterAttr) {
        val avatarBgRatio = config.avatarBgRatio ?: 1f
        // Zero, negative or 1 leaves afCl at its current size; for example, a 60px base with ratio
        // 1.5 makes it 90x90.
        if (avatarBgRatio > 0f && avatarBgRatio != 1f) {
            binding.afCl.apply {
                val params = layoutParams as LayoutParams
                params.width = (avatarDefaultSize * avatarBgRatio).toInt()
                params.height = (avatarDefaultSize * avatarBgRatio).toInt()
                layoutParams = params
            }
        }

        // SVGA, MP4 and TCMP4 frames play in wavAvatarFrame; any other URL loads as an image, and
        // the unused view is hidden.
        if (config.avatarBg.isSvgaFile() || config.avatarBg.isMp4File() || config.avatarBg.isTcmp4File()) {
            ViewVisibilityUtils.hide(binding.avatarFrameIv)
            ViewVisibilityUtils.show(binding.wavAvatarFrame)

            // If no frame decoration parses, null is passed as the provider.
            val avatarFrame = userEnterAttr.userInfo?.configInfo?.get(DecorType.AVATAR_FRAME.value)?.gsonSafe<AvatarFrame>()
            binding.wavAvatarFrame.setUrl(
                config.avatarBg,
                avatarFrame?.extraConfig?.createAnimDynamicProvider()
            )
        } else {
            ViewVisibilityUtils.show(binding.avatarFrameIv)
            ViewVisibilityUtils.hide(binding.wavAvatarFrame)
            binding.avatarFrameIv.setImageUrl(config.avatarBg)
        }

        // Falls back to displayImgUrl when the user info or its URL is null.
        binding.avatarIv.setImageUrl(userEnterAttr.userInfo?.userInfo?.url ?: userEnterAttr.displayImgUrl)
        binding.nameBgIv.setImageUrl(config.nickBg)
        // Cut with a trailing ellipsis to fit 84dp, measured with nameTv's own paint.
        binding.nameTv.text = TextUtils.ellipsize(
            UserNameTextView.NameFormatter.formatName(userEnterAttr.uid, userEnterAttr.userNick, false),
            binding.nameTv.paint,
            ScreenUtil.dpToPx(84).toFloat(),
            TextUtils.TruncateAt.END
        )

        // If Color.parseColor rejects nickColor, the color_FFFFE2B7 resource is used.
        val color = try {
            Color.parseColor(config.nickColor)
        } catch (e: Exception) {
            ResourceUtils.getColor(R.color.color_FFFFE2B7)
        }
        binding.nameTv.setTextColor(color)

        // Read from the enter attr, not the config argument; 0.5 centers the name, and 0 and 1 pin
        // it to the start and end.
        val pos = userEnterAttr.userCarExtraConfig?.carCustomizedConfig?.horizontalBias ?: 0.5f
        val params = binding.nameTv.layoutParams as LayoutParams
        params.horizontalBias = pos
        binding.nameTv.layoutParams = params
    }
}
