/*
 * Renders incoming emotion messages in a session detail list and plays each row's animated effect.
 * Binding a row stores the message, fills in the timeline and avatar, clears the playing flag and
 * starts playEffect. playEffect finds the emotion info, either straight from the content for
 * custom emotions or through getEmotionRes, then downloads the effect in a view-scoped coroutine
 * and adds entities to vEmotion. The holder's bound item and isEffectPlaying flag are shared with
 * the adapter's recycle, attach and detach callbacks: detach and recycle reset the view and clear
 * the flag, and attach replays the effect only while the flag is clear.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import applog.Logger
import app.callback2.PlayerListener
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import app.coroutine.getViewScope
import databinding.ItemMessageEmotionInBinding
import emotion.event.SendEmotionNotify
import kotlinx.coroutines.launch
import app.im.session.MessageContent
import app.ui.visibility.hide
import app.ui.visibility.show

class MessageEmotionInViewBinder :
    BaseMessageAdapter<MessageEmotionInViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemMessageEmotionInBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageContent) {
        holder.onBind(item)
    }

    inner class ViewHolder(
        binding: ItemMessageEmotionInBinding
    ) : BindingViewHolder<ItemMessageEmotionInBinding>(binding) {

        /**
         * The message currently bound; playEffect compares against it by identity after the
         * download to drop results for a row that was rebound meanwhile.
         */
        var item: MessageContent? = null
        /**
         * Stays true while an effect has been started, so a second playback is not begun on top of
         * it.
         */
        var isEffectPlaying = false

        init {
            // Listeners are set once per holder when it is created, not on every bind.
            binding.flEmotion.setOnLongClickListener(MessageEmotionLongClickListener(this@ViewHolder, this@MessageEmotionInViewBinder, binding))
            binding.flEmotion.setOnClickListener(EmotionClickListener(binding, this@ViewHolder))
        }

        fun onBind(item: MessageContent) {
            this.item = item
            bindTimeLine(binding.tvTimeLine, item.messageTime, adapterPosition)
            bindAvatar(item.sender, binding.ivAvatar)
            // A rebind without a recycle or detach may leave the flag true, so it is cleared here
            // to let playEffect start.
            isEffectPlaying = false
            playEffect()
        }

        fun playEffect() {
            // Returns before the loading view is shown when the message carries no emotion
            // content.
            val content = item?.parsedBody?.getEmotionContent() ?: return
            // Snapshot of the bound message at call time, checked again after the download
            // finishes.
            val boundItem = item
            val emotionInfo = content.toEmotionInfo()

            binding.vLoading.show()

            val emotionInfoCallback: (info: EmotionInfo) -> Unit = { info ->
                binding.root.getViewScope().launch {
                    // Another playback already started while this callback waited to run, so only
                    // the loading view is hidden.
                    if (isEffectPlaying) {
                        binding.vLoading.hide()
                        return@launch
                    }

                    val param = SendEmotionNotify(
                        resultIndex = content.getResultIndex(),
                        emotionInfo = info
                    )
                    // Suspends for the download; a null path ends the coroutine with nothing
                    // played.
                    val path = EmotionModule.downloadEmotion(param) ?: return@launch
                    // Checked again after suspending, because the row may have been rebound or
                    // started playing during the download.
                    if (item !== boundItem || isEffectPlaying) return@launch

                    isEffectPlaying = true
                    // Clears entities left from an earlier playback before new ones are added.
                    binding.vEmotion.reset()
                    binding.vLoading.hide()

                    val imageViewLayoutParams = binding.vEmotion.layoutParams
                    // Custom emotions wrap their content; all others get a fixed 80dp square.
                    imageViewLayoutParams.width =
                        if (emotionInfo.isCustomEmotion) ViewGroup.LayoutParams.WRAP_CONTENT else dpToPx(80f)
                    imageViewLayoutParams.height =
                        if (emotionInfo.isCustomEmotion) ViewGroup.LayoutParams.WRAP_CONTENT else dpToPx(80f)

                    // A result index of 0 means no result: then an extra non-looping entity is
                    // added first, sized 99dp for custom emotions. With an index of 3, only the
                    // entity below is added.
                    val hasResult = content.getResultIndex() != 0
                    if (!hasResult) {
                        binding.vEmotion.addEntity(
                            EmotionEffectConfig(path, param,
                                layer = -1,
                                loop = false,
                                keepAlive = false,
                                callback = object : PlayerListener {
                                    override fun onPlayStart() {
                                    }

                                    override fun onComplete() {
                                    }

                                    override fun onInfiniteLoop() {
                                    }

                                    override fun onError(errCode: Int) {
                                        Logger.error(
                                            "tag_message_detail",
                                            "MessageEmotionInViewBinder playEffect error, path:$path, hasResult:$hasResult, errCode:$errCode"
                                        )
                                    }
                                },
                                width = if (info.isCustomEmotion) dpToPx(99f) else null,
                                height = if (info.isCustomEmotion) dpToPx(99f) else null,
                            )
                        )
                    }

                    // Loops only once getResultShowed is true, with null read as false;
                    // onInfiniteLoop calls markResultShowed on this content.
                    binding.vEmotion.addEntity(
                        EmotionEffectConfig(path, param,
                            layer = -1,
                            loop = content.getResultShowed() ?: false,
                            keepAlive = false,
                            callback = object : PlayerListener {
                                override fun onPlayStart() {
                                }

                                override fun onComplete() {
                                }

                                override fun onInfiniteLoop() {
                                    content.markResultShowed()
                                }

                                override fun onError(errCode: Int) {
                                    Logger.error(
                                        "tag_message_detail",
                                        "MessageEmotionInViewBinder playEffect error, path:$path, hasResult:$hasResult, errCode:$errCode"
                                    )
                                }
                            },
                        )
                    )
                }
            }

            // Custom emotions run the callback at once; otherwise, if onAvatarClickListener is
            // null or the lookup yields null, the callback never runs.
            if (emotionInfo.isCustomEmotion) {
                emotionInfoCallback(emotionInfo)
            } else {
                // Non-custom emotions are resolved through the hosting activity
                onAvatarClickListener?.getEmotionRes(content.getEmotionId()) { it?.let(emotionInfoCallback) }
            }
        }
    }

    /**
     * Stops the effect of the recycled row; the next bind starts it again.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.isEffectPlaying = false
        holder.binding.vEmotion.reset()
    }

    /**
     * Replays the effect when a row is attached again without a rebind.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!holder.isEffectPlaying) holder.playEffect()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clearing the flag makes onViewAttachedToWindow replay the effect when the row returns.
        holder.isEffectPlaying = false
        holder.binding.vEmotion.reset()
    }
}
