/*
 * Shows a room-entry banner for an arriving user in one of two layouts. The VIP layout is used
 * when the user's level has a non-empty SVGA URL, and the normal layout is used otherwise.
 * showUserEnter picks the layout. showVipEnter fills the VIP views and loads the level's remote
 * animation. It falls back to the bundled banner through playBannerSvga when that URL is empty, is
 * not a web URL, or fails to load. Async load callbacks check hasValidContent before touching any
 * view.
 */
package com.lanlatix.weparty.view

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.svgaEffectManager
import com.lanlatix.frame.util.isFinishedOrDestroyed
import com.lanlatix.weparty.level.LevelManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.RoleListener
import java.net.URL
import userenter.UserEnterAttr
import app.ui.visibility.findActivity
import app.ui.visibility.hide
import app.ui.visibility.show

class UserEnterBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so both the normal and VIP layouts live inside this
     * ConstraintLayout.
     */
    val binding: RoleListener =
        RoleListener.inflate(LayoutInflater.from(context), this, true)

    // False once the hosting activity is finishing or destroyed, so async callbacks skip the views.
    fun hasValidContent(): Boolean {
        return !isFinishedOrDestroyed(findActivity())
    }

    fun showUserEnter(userEnterAttr: UserEnterAttr, content: String) {
        // The level is looked up by levelId, while the badge in the normal layout is set from the
        // separate level field.
        val vip = LevelManager.findLevel(userEnterAttr.levelId.toInt())
        // A missing level and a blank svgaUrl both give false, which selects the normal layout.
        val isVipBackground = vip?.svgaUrl?.isNotEmpty() == true
        if (isVipBackground) {
            showVipEnter(userEnterAttr, content)
        } else {

            // Both layouts are set on every call, so whichever layout a previous entry showed does
            // not stay visible.
            binding.vipLayout.setVisibility(View.GONE)
            binding.normalLayout.setVisibility(View.VISIBLE)

            binding.avatar.setImageUrl(userEnterAttr.avatarUrl)
            binding.nickname.setText(userEnterAttr.nickname)
            binding.content.setText(content)
            binding.levelView.setLevel(userEnterAttr.level.toInt())

            // A null extra, userInfo or isOfficial counts as not official.
            if (userEnterAttr.extra?.userInfo?.isOfficial == true) {
                binding.ivOfficial.show()
            } else {
                binding.ivOfficial.hide()
            }

            // The normal layout always plays the bundled banner asset, never a level-specific one.
            playBannerSvga(binding.svgaBg)
        }
    }

    fun showVipEnter(enterAttr: UserEnterAttr, content: String) {
        binding.vipLayout.setVisibility(View.VISIBLE)
        binding.normalLayout.setVisibility(View.GONE)

        binding.avatarVip.setImageUrl(enterAttr.avatarUrl)
        binding.nicknameVip.setText(enterAttr.nickname)
        binding.contentVip.setText(content)

        if (enterAttr.extra?.userInfo?.isOfficial == true) {
            binding.ivOfficialVip.show()
        } else {
            binding.ivOfficialVip.hide()
        }

        // The level is looked up again by levelId. The URL is used only if it is non-empty and
        // matches Android's web URL pattern.
        val url = LevelManager.findLevel(enterAttr.levelId.toInt())?.svgaUrl
        if (!url.isNullOrEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
            svgaEffectManager().loadUrl(
                URL(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The activity may have finished while the download ran, so the views are
                        // left alone.
                        if (!hasValidContent()) return
                        val drawable = SVGADrawable(videoItem)
                        binding.vipSvgaBg.setImageDrawable(drawable)
                        binding.vipSvgaBg.startAnimation()
                    }

                    // On a load failure, the bundled banner is played in the VIP slot instead.
                    override fun onError() {
                        if (hasValidContent()) {
                            playBannerSvga(binding.vipSvgaBg)
                        }
                    }
                });
        } else {
            playBannerSvga(binding.vipSvgaBg)
        }
    }

    /**
     * Loads the bundled banner asset into the given view and makes that view visible only once
     * parsing succeeds. Errors are ignored, so on failure the view keeps its previous state.
     */
    fun playBannerSvga(svga: SVGAImageView) {
        svgaEffectManager().loadAsset(
            "room_user_enter_banner.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!hasValidContent()) return

                    svga.visibility = VISIBLE

                    val drawable = SVGADrawable(videoItem)
                    svga.setImageDrawable(drawable)
                    svga.startAnimation()
                }

                override fun onError() {
                }
            })
    }
}
