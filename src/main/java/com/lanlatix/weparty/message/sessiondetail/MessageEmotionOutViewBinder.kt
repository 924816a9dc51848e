/*
 * Shows outgoing emotion messages in a chat list and plays each message's animated effect in the
 * item's emotion view. Binding stores the message on the holder and starts playback, attaching to
 * the window starts it again, and recycling clears the playing flag and the view. Playback first
 * gets the emotion info, directly for custom emotions and otherwise through a lookup by id. It
 * then downloads the effect in the view's coroutine scope and adds one or two effect entities. The
 * holder's isEffectPlaying and currentItem fields stop effects from stacking up and stop old
 * downloads from playing on a reused holder.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback2.PlayerListener
import app.coroutine.getViewScope
import app.ui.visibility.ViewVisibilityUtils
import applog.Logger
import app.im.session.MessageContent
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.message.databinding.ItemMessageEmotionOutBinding
import emotion.event.SendEmotionNotify
import kotlinx.coroutines.launch

class MessageEmotionOutViewBinder : BaseMessageAdapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(binding: ItemMessageEmotionOutBinding) : BindingViewHolder<ItemMessageEmotionOutBinding>(binding) {

        init {
            binding.flEmotion.run {
                // Both listeners get the holder, so they can reach its current state when the
                // emotion view is tapped or long-pressed.
                setOnLongClickListener(EmotionOutLongClickListener(this@ViewHolder, this@MessageEmotionOutViewBinder, binding))
                setOnClickListener(MessageEmotionOutClickListener(binding, this@ViewHolder))
            }
        }

        /**
         * Set true only after entities are added, and reset on bind and on recycle. While it is
         * true, a later playEffect call (for example from attach right after bind) hides the
         * loading view and adds nothing.
         */
        var isEffectPlaying = false
        /**
         * Compared by identity after the download. A holder that was rebound to another message
         * meanwhile drops the old result.
         */
        var currentItem: MessageContent? = null

        fun playEffect() {
            val boundItem = currentItem
            // With no bound item or no emotion content, it returns before the loading view is
            // shown.
            val emotionContent = boundItem?.parsedBody?.getEmotionContent() ?: return
            val emotionInfo = emotionContent.toEmotionInfo()
            ViewVisibilityUtils.show(binding.vLoading)
            val emotionInfoCallback: (EmotionInfo) -> Unit = { info ->
                binding.root.getViewScope().launch {
                    if (isEffectPlaying) {
                        ViewVisibilityUtils.hide(binding.vLoading)
                        return@launch
                    }
                    val config = SendEmotionNotify(
                        resultIndex = emotionContent.getResultIndex(),
                        emotionInfo = info,
                        useScene = 115
                    )
                    // downloadEmotion suspends, and a null path ends this launch without playing
                    // anything.
                    val path = EmotionModule.downloadEmotion(config) ?: return@launch
                    // Checked again after the suspension, because another launch may have started
                    // playing, or the holder may now show a different message.
                    if (isEffectPlaying || currentItem !== boundItem) return@launch
                    isEffectPlaying = true
                    // Clears any earlier entities so the new ones do not pile up on top of them.
                    binding.vEmotion.reset()
                    ViewVisibilityUtils.hide(binding.vLoading)

                    binding.vEmotion.layoutParams.run {
                        // Custom emotions wrap their content. Others get a fixed 80dp square.
                        width = if (emotionInfo.isCustomEmotion) ViewGroup.LayoutParams.WRAP_CONTENT else ScreenUtil.dpToPx(80)
                        height = if (emotionInfo.isCustomEmotion) ViewGroup.LayoutParams.WRAP_CONTENT else ScreenUtil.dpToPx(80)
                    }
                    val resultIndex = emotionContent.getResultIndex()
                    // A resultIndex of 0 counts as having no result.
                    val hasResult = resultIndex != 0
                    if (!hasResult) {
                        // With no result, an extra entity is added before the main one. It is
                        // sized 99dp for custom emotions and has no set size otherwise.
                        binding.vEmotion.addEntity(
                            entity = EmotionEffectConfig(
                                path = path,
                                emotionNotify = config,
                                layer = -1,
                                width = if (info.isCustomEmotion) ScreenUtil.dpToPx(99) else null,
                                height = if (info.isCustomEmotion) ScreenUtil.dpToPx(99) else null,
                                callback = object : PlayerListener {
                                    override fun onComplete() {}

                                    override fun onError(errCode: Int) {
                                        Logger.e(
                                            "tag_message_detail",
                                            "MessageEmotionOutViewBinder playEffect error, errCode:$errCode, path:$path, hasResult:$hasResult",
                                            null
                                        )
                                    }

                                    override fun onInfiniteLoop() {}

                                    override fun onPlayStart() {}
                                }
                            )
                        )
                    }
                    // The main entity loops only when the content already reports its result as
                    // shown. A null value counts as false.
                    binding.vEmotion.addEntity(
                        entity = EmotionEffectConfig(
                            path = path,
                            emotionNotify = config,
                            layer = -1,
                            loop = emotionContent.getResultShowed() ?: false,
                            callback = object : PlayerListener {
                                override fun onComplete() {}

                                override fun onError(errCode: Int) {
                                    Logger.e(
                                        "tag_message_detail",
                                        "MessageEmotionOutViewBinder playEffect error, path:$path, hasResult:$hasResult, errCode:$errCode",
                                        null
                                    )
                                }

                                override fun onInfiniteLoop() {
                                    // Marks the result as shown on the message content, so later
                                    // playEffect calls for the same content build a looping
                                    // entity.
                                    emotionContent.markResultShowed()
                                }

                                override fun onPlayStart() {}
                            }
                        )
                    )
                }
            }
            // Custom emotions are played directly; others have their info looked up by id first
            if (emotionInfo.isCustomEmotion) {
                emotionInfoCallback(emotionInfo)
            } else {
                // Non-custom emotions play only when onAvatarClickListener is set. If the lookup
                // returns null info, playback is skipped.
                onAvatarClickListener?.let {
                    it.getEmotionRes(
                        emotionContent.getEmotionId()
                    ) { info -> info?.let(emotionInfoCallback) }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMessageEmotionOutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: MessageContent) {
        // The cast relies on every holder coming from onCreateViewHolder.
        viewHolder as ViewHolder
        viewHolder.run {
            currentItem = item
            // 做一些公用绑定操作
            bindTimeLine(binding.tvTimeLine, item.messageTime, adapterPosition)
            val toBindId = ProfileModule.getSelfUid()
            bindAvatar(toBindId, binding.ivAvatar)
            // Cleared before playEffect so the new item plays even if this holder played an effect
            // before.
            isEffectPlaying = false
            playEffect()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as ViewHolder
        super.onViewAttachedToWindow(holder)
        holder.run {
            // Replays the effect when the item comes back on screen. If an effect is already
            // playing, the guard in playEffect skips it.
            playEffect()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ViewHolder
        super.onViewRecycled(holder)
        holder.run {
            // Clearing the flag and the view here lets the next bind play from a clean state.
            isEffectPlaying = false
            binding.vEmotion.reset()
        }
    }
}
