/*
 * Shows an overlay that plays a background effect from a DalsaFenEffectRequest, with a scrolling
 * list of the request's items on top, and serves as an IEffectView so an effect host can add,
 * play, pause, stop and remove it. play makes the root visible and picks an svga or mp4 player
 * from the path suffix. It wraps the caller's callback so the root is hidden before the caller is
 * told of the outcome, then fills the adapter. The muted flag is shared between the mute button
 * and mp4 playback.
 */
package com.lanlatix.weparty.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.IEffectView
import com.lanlatix.weparty.operation.export.R
import binder.FlagRaisingItemViewBinder
import databinding.FlagRaisingEffectBinding
import effectcallback.EffectCallback
import effectrequest.EffectRequest
import flagdata.FlagRaisingItemData
import dalsafen.DalsaFenEffectRequest
import mp4effect.Mp4EffectRequest
import svgaeffect.SvgaEffectRequest

class DalsaFenEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IEffectView {

    /**
     * Flipped by the mute button, applied at once to the running effect and read again when the
     * next mp4 starts.
     */
    private var muted = false
    private val binding = FlagRaisingEffectBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = MultiTypeListAdapter()

    init {
        binding.rvFlagList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(FlagRaisingItemData::class.java, FlagRaisingItemViewBinder())
        binding.rvFlagList.adapter = adapter

        binding.ivMute.setOnClickListener { clickView ->
            muted = !muted
            binding.ivMute.setImageResource(if (muted) R.drawable.operation_voice_mute_ic else R.drawable.operation_voice_un_mute_ic)
            binding.bgEffectView.setMute(muted)
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both report false.
     */
    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
        binding.bgEffectView.pause()
    }

    override fun play(request: EffectRequest<out IEffectView>, callback: EffectCallback?) {
        if (request !is DalsaFenEffectRequest) {
            // Any request type other than DalsaFenEffectRequest fails right away with error
            // code 100, and nothing is shown.
            callback?.onError(100)
            return
        }
        binding.root.visibility = View.VISIBLE
        val url = request.path
        // This wrapper hides the overlay on both completion and error before forwarding, so the
        // host never sees a finished effect still on screen.
        val effectCallback = object : EffectCallback {
            override fun onComplete() {
                binding.root.visibility = View.GONE
                callback?.onComplete()
            }

            override fun onError(error: Int) {
                binding.root.visibility = View.GONE
                callback?.onError(error)
            }
        }
        // The path suffix selects the player: ".svga" loads an svga from a file path, and ".mp4"
        // goes to the mp4 player.
        if (url.endsWith(".svga")) {
            binding.bgEffectView.startEffect(
                SvgaEffectRequest(url, PathType.FILE, callback = effectCallback)
            )
        } else if (url.endsWith(".mp4")) {
            // Playback is silent if either the user muted or the request asks for mute, for
            // example muted=false with isMute=true plays muted.
            binding.bgEffectView.startEffect(
                Mp4EffectRequest(
                    path = url,
                    mute = muted || request.isMute,
                    width = -1,
                    height = -2,
                    callback = effectCallback
                )
            )
        }

        val dalsaFenData = request.flagData
        // The list is replaced wholesale each play, and notifyDataSetChanged rebinds every row.
        adapter.setItems(dalsaFenData.items)
        adapter.notifyDataSetChanged()

        // Closing the effect early counts as completion.
        binding.ivClose.setOnClickListener { clickView ->
            stop()
            // The listener is set again on each play, so the close button reports to the callback
            // of the most recent request.
            callback?.onComplete()
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Hiding maps to GONE, not INVISIBLE, so the view gives up its layout space.
     */
    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * stop does not call any callback; callers that need completion, like the close button, report
     * it themselves.
     */
    override fun stop() {
        binding.root.visibility = View.GONE
        binding.bgEffectView.stopEffect()
    }
}
