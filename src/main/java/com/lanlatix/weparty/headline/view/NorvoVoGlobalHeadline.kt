/*
 * Renders a betting PK headline banner from a GlobalRoomBroadcastNotify. The layout binding is
 * inflated in init and attached to this view. bind ignores notifies whose broadcastUri is not the
 * betting PK uri, or that lack superPkInfo. For a PK it loads both avatars and shows the winner's
 * name, or hides the title and description on a draw. It then wires the go button and starts the
 * muted VS animation and the background asset.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import headline.ui.binding.LayoutBettingPkHeadlineBinding
import com.lanlatix.weparty.norvovo.data.NorvoVoResult
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.tencent.qgame.animplayer.util.ScaleType
import room.notify.GlobalRoomBroadcastNotify
import app.ui.visibility.gone
import app.ui.visibility.visible

class NorvoVoGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding: LayoutBettingPkHeadlineBinding

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.BETTING_PK_NOTIFY.uri) {
            val pkNotify = notify.superPkInfo ?: return
            binding.ivAvatar1.setImageUrl(pkNotify.ownerImg)
            binding.ivAvatar2.setImageUrl(pkNotify.otherImg)
            // getResultBy may return null, in which case the title and description keep whatever
            // visibility and text an earlier bind left.
            val result = NorvoVoResult.getResultBy(pkNotify.pkResult)
            when (result) {
                NorvoVoResult.DRAW -> {
                    binding.tvTitle.gone()
                    binding.tvDesc.gone()
                }

                NorvoVoResult.OWNER -> {
                    binding.tvTitle.visible()
                    binding.tvDesc.visible()
                    binding.tvTitle.text = pkNotify.ownerName
                }

                NorvoVoResult.OTHER -> {
                    binding.tvTitle.visible()
                    binding.tvDesc.visible()
                    binding.tvTitle.text = pkNotify.otherName
                }

                null -> Unit
            }
            binding.btnGo.setOnClickListener(NorvoVoHeadlineClickListener(this))
            binding.animVs.apply {
                setMute(true)
                // Int.MAX_VALUE as the loop count, together with autoDismiss(false), keeps the VS
                // animation running rather than stopping after one pass.
                setLoop(Int.MAX_VALUE)
                autoDismiss(false)
                setScaleType(ScaleType.FIT_CENTER)
                startPlay(context.assets, "betting_pk_vs.mp4")
            }
            binding.headBg.setAsset("headline_betting_pk_bg.tcmp4", null)
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    init {
        binding = LayoutBettingPkHeadlineBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
