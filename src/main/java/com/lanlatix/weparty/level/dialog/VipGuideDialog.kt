/*
 * Shows a centered, fixed-width dialog telling the user an action needs VIP, with a close button
 * and a button that opens the VIP web page full screen. Router.inject in onCreate fills blockType
 * and blockVipLevel through the generated injector, and initViews reads them to choose the icon,
 * message and join-button label. A blockType that matches neither VipBlockType case leaves the
 * icon at 0 and the message empty.
 */
package com.lanlatix.weparty.level.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.DialogVipGuideBinding
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.data.VipBlockType
import resource.ResourceUtils
import app.weburl.WebUrls

class VipGuideDialog : BaseDialogFragment(R.layout.dialog_vip_guide) {

    private val binding by viewBinding(DialogVipGuideBinding::bind)

    var blockType: Int? = null

    var blockVipLevel: Int? = null

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnJoinVip.setOnClickListener {
            // Routing needs an activity, so if the fragment has none the click does nothing and
            // the dialog stays open.
            val context = activity ?: return@setOnClickListener
            // With no level the bare vipUrl is opened; with blockVipLevel 5 the URL becomes vipUrl
            // followed by "?buyLevel=5".
            val url = WebUrls.vipUrl + if (blockVipLevel == null) "" else "?buyLevel=${blockVipLevel}"
            val navigator = Router.createRequest(context, "/web/full_screen")
            navigator.intent.putExtra("extra_url", url)
            navigator.route()
            dismiss()
        }
        // Stays 0 when blockType matches neither handled case.
        var icon = 0
        val text = when (blockType) {
            VipBlockType.SendVipGift.type -> {
                icon = R.drawable.level_vip_gift_icon
                val vipLevel = blockVipLevel ?: 0
                // Only levels above 4 get a level-named message and button; for example, level 6
                // puts LevelModule.getLevelName(6) twice into the message. A null level becomes 0
                // and takes the generic branch, as do levels 1 through 4.
                if (vipLevel > 4) {
                    val vipName = LevelModule.getLevelName(vipLevel)
                    val text = ResourceUtils.getString(
                        com.lanlatix.weparty.R.string.common_can_not_send_level_vip_gift,
                        vipName,
                        vipName
                    )
                    binding.btnJoinVip.text =
                        ResourceUtils.getString(com.lanlatix.weparty.R.string.common_go_open_vip, vipName)
                    text
                } else {
                    val text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_can_not_send_vip_gift)
                    binding.btnJoinVip.text = ResourceUtils.getString(R.string.level_join_vip)
                    text
                }
            }
            VipBlockType.OpenSuperMic.type -> {
                icon = R.drawable.level_super_mic_ic
                // The super mic message always names level 4, whatever blockVipLevel holds.
                ResourceUtils.getString(
                    com.lanlatix.weparty.R.string.common_can_not_open_super_mic,
                    LevelModule.getLevelName(4)
                )
            }
            else -> ""
        }
        binding.ivIcon.setImageResource(icon)
        binding.tvDesc.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 303dp and the height wraps the content; the transparent background
        // lets the layout's own background show, and a dim of 0.5 darkens the screen behind.
        window.setLayout(303f.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        attr.dimAmount = 0.5f
        window.attributes = attr
    }

}
