/*
 * Shows an avatar frame decoration on a WeAnimView and hides it when there is nothing it can play.
 * showAvatarFrame finds a decor view model through the view tree's ViewModelStoreOwner. It asks
 * that model to load the decor id as AVATAR_FRAME and observes the returned LiveData with the view
 * tree's LifecycleOwner. A successful result that holds an AvatarFrameDecor goes to setDecorItem,
 * which builds the effect config, checks its animation type and starts the resource URL. When the
 * view is not attached yet, the same lookup waits for the first attach through a listener that
 * runs once.
 */
package com.lanlatix.weparty.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.effect.dynamic.AnimExtraConfig
import app.common.base.Result2
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import app.ui.visibility.ViewVisibilityUtils

class AvatarFrameView(
    context: Context,
    attrs: AttributeSet?
) : WeAnimView(context, attrs) {

    fun setDecorItem(decorItem: AvatarFrameDecor?) {
        // A null decor clears the frame: playback is stopped before the view is hidden, so a
        // hidden view is not left animating.
        if (decorItem == null) {
            stopPlay()
            ViewVisibilityUtils.hide(this)
            return
        }
        val effectConfig = decorItem.createEffect()
        val animType = EffectAnimType.fromType(effectConfig.animType)
        // 都不是就直接隐藏
        if (animType != EffectAnimType.SVGA && animType != EffectAnimType.MP4 && animType != EffectAnimType.TC) {
            stopPlay()
            ViewVisibilityUtils.hide(this)
            return
        }

        ViewVisibilityUtils.show(this)

        // The loop count is set to -1, and the size ratio is taken from the decor itself.
        val animExtraConfig = AnimExtraConfig(
            loop = -1,
            ratio = decorItem.ratio
        )
        // The config is applied before setUrl, so it is already in place when the URL is handed to
        // the player.
        setConfig(animExtraConfig)
        // extraConfig is optional. When it is null, the URL is set with a null dynamic provider.
        val dynamicProvider = decorItem.extraConfig?.createAnimDynamicProvider()

        this.setUrl(
            effectConfig.resourceUrl,
            dynamicProvider
        )
    }

    fun showAvatarFrame(decorId: Long, refreshBeforeLoad: Boolean) {
        // The view-tree owners are looked up through the view's parents. An unattached view
        // therefore waits for the attach listener below instead of looking them up now.
        if (this.isAttachedToWindow) {
            // A missing owner or a null view model ends the call silently and leaves the view's
            // current state as it is.
            val viewModelStoreOwner = this.findViewTreeViewModelStoreOwner()
                ?: return
            val lifecycleOwner = this.findViewTreeLifecycleOwner() ?: return
            val decorViewModel = ProfileModule.observeUserTags(viewModelStoreOwner) ?: return
            val liveData = decorViewModel.loadDecor(decorId, DecorType.AVATAR_FRAME, refreshBeforeLoad)
            // The observer lives as long as lifecycleOwner, not the view. Results that arrive
            // after the view is detached are dropped by the check below.
            liveData.observe(lifecycleOwner) { result ->
                if (!this.isAttachedToWindow) return@observe
                // A success with a payload that is not an AvatarFrameDecor, and any Failed result,
                // both stop and hide the view. Any other Result2 state leaves it unchanged.
                when (result) {
                    is Result2.Success<*> -> {
                        // 这里使用 smart cast 拿到正确的 data
                        val item = result.data
                        if (item is AvatarFrameDecor) {
                            // The view is shown here, but setDecorItem may hide it again if the
                            // decor's animation type is unsupported.
                            ViewVisibilityUtils.show(this)
                            this.setDecorItem(item)
                        } else {
                            stopPlay()
                            ViewVisibilityUtils.hide(this)
                        }
                    }

                    is Result2.Failed -> {
                        stopPlay()
                        ViewVisibilityUtils.hide(this)
                    }
                    else -> {
                    }
                }
            }
        } else {
            // The listener removes itself on the first attach and then repeats the attached-branch
            // logic. Inside the object, this@AvatarFrameView is used because a plain this refers
            // to the listener.
            this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    this@AvatarFrameView.removeOnAttachStateChangeListener(this)
                    val viewModelStoreOwner = this@AvatarFrameView.findViewTreeViewModelStoreOwner()
                        ?: return
                    val lifecycleOwner = this@AvatarFrameView.findViewTreeLifecycleOwner() ?: return
                    val decorViewModel = ProfileModule.observeUserTags(viewModelStoreOwner) ?: return
                    val liveData =
                        decorViewModel.loadDecor(decorId, DecorType.AVATAR_FRAME, refreshBeforeLoad)
                    liveData.observe(lifecycleOwner) { result ->
                        if (!this@AvatarFrameView.isAttachedToWindow) return@observe
                        when (result) {
                            is Result2.Success<*> -> {
                                // 这里使用 smart cast 拿到正确的 data
                                val item = result.data
                                if (item is AvatarFrameDecor) {
                                    ViewVisibilityUtils.show(this@AvatarFrameView)
                                    this@AvatarFrameView.setDecorItem(item)
                                } else {
                                    stopPlay()
                                    ViewVisibilityUtils.hide(this@AvatarFrameView)
                                }
                            }

                            is Result2.Failed -> {
                                stopPlay()
                                ViewVisibilityUtils.hide(this@AvatarFrameView)
                            }

                            else -> {
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
