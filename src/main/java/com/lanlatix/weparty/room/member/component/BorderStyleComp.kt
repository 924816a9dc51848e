/*
 * Shows a member's border decoration from the member view model's border style stream. SVGA, MP4
 * or TCMP4 URLs go to the animation view, and any other URL goes to the image view. Each emission
 * hides the unused view and passes visibility and a scale to the constructor callback so the host
 * can adjust around the border.
 */
package com.lanlatix.weparty.room.member.component

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ui.binding3.AnimEffectBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.lazyNone
import app.effect.dynamic.AnimExtraConfig
import app.ui.visibility.hide
import ext.isMp4File
import ext.isSvgaFile
import ext.isTcmp4File
import com.lanlatix.frame.effect.view.load
import app.ui.visibility.show

class BorderStyleComp(lifecycleOwner: LifecycleOwner, val binding: AnimEffectBinding, private val updateUICallback: (isVisible: Boolean, scale: Float) -> Unit) : ViewComponent(lifecycleOwner) {
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Created on the first animated URL and reused for each later one.
     */
    private val config by lazyNone {
        AnimExtraConfig(ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate() {
        super.onCreate()
        memberViewModel.borderStyleLiveData.observe(viewLifecycleOwner) {
            val url = it.url
            if (!url.isNullOrEmpty()) {
                // Animated sources go to the anim view, anything else is shown as a plain image
                if (url.isSvgaFile() || url.isMp4File() || url.isTcmp4File()) {
                    binding.imageView.hide()
                    binding.animView.show()
                    binding.animView.setConfig(config)
                    binding.animView.load(url)
                    // Animated borders report a 0.75 scale, versus 0.6 for still images.
                    updateUICallback(true, 0.75f)
                } else {
                    binding.animView.hide()
                    binding.imageView.show()
                    binding.imageView.setImageUrl(url)
                    updateUICallback(true, 0.6f)
                }
            } else {
                // A null or empty URL clears both views and reports not visible, still passing the
                // 0.6 scale.
                binding.imageView.hide()
                binding.animView.hide()
                updateUICallback(false, 0.6f)
            }
        }
    }

}
