/*
 * Shows a full-overlay effect for a DalsaFenEffectConfig. play picks an SVGA or MP4 background
 * from the config's layoutName, fills a vertical list of FlagUserInfo rows from the config's
 * notify data, and wires the close button. A wrapper listener hides the inflated root when
 * playback completes or fails, then passes the event on to the caller's listener. Visibility is
 * kept at two levels: play, stop and the wrapper toggle the inflated child binding.root, while
 * setVisibility and isVisibility act on this FrameLayout itself.
 */
package com.lanlatix.weparty.module.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.PlayerListener
import app.effect.callback.DalsaFenEffectConfig
import app.effect.callback.FlagStopClickListener
import app.effect.callback.MuteToggleClickListener
import app.effect.dynamic.DynamicEffect
import app.effect.mp4.VideoEffectEntity
import app.rank.ui.FlagUserViewBinder
import app.ui.binding11.DalsaFenBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2 as IEffectView
import com.lanlatix.weparty.R
import room.notify.FlagUserInfo
import svga.effect.SVGAEffectEntity

class DalsaFenEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr), IEffectView {

    val binding:DalsaFenBinding
    var muted = false
    private val rankAdapter: BaseListAdapter

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so
        // binding.root is this child view, not the FrameLayout.
        val inflate = LayoutInflater.from(getContext()).inflate(
            R.layout.operation_layout_flag_raising_effect,
            this,
            false
        )
        addView(inflate)
        binding = DalsaFenBinding.bind(inflate)
        rankAdapter = BaseListAdapter()
        binding.rankRv.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        rankAdapter.register(FlagUserInfo::class.java,FlagUserViewBinder())
        binding.rankRv.adapter = rankAdapter
        // The mute button's listener is built once here with this view, while the close button's
        // listener is rebuilt on every play.
        binding.voiceCloseBtn.setOnClickListener(MuteToggleClickListener(this))
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setMute(mute: Boolean) {

    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this,params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Effects that are not a DalsaFenEffectConfig are reported as error code 100 and nothing is
     * shown.
     */
    override fun play(effect: DynamicEffect<out IEffectView>?, listener: PlayerListener?) {
        val dalsaFenEffectConfig = effect as? DalsaFenEffectConfig
        if (dalsaFenEffectConfig == null){
            listener?.onError(100)
            return
        }
        // The root is shown before the suffix check, so a layoutName ending in neither .svga nor
        // .mp4 leaves the root visible with only the rank list and no entity to hide it again.
        binding.root.visibility = View.VISIBLE
        val playerListener = object : PlayerListener{
            override fun onPlayStart() {

            }

            override fun onComplete() {
                binding.root.visibility = View.GONE
                listener?.onComplete()
            }

            override fun onInfiniteLoop() {

            }

            override fun onError(code: Int) {
                binding.root.visibility = View.GONE
                listener?.onError(code)
            }
        }
        val path = dalsaFenEffectConfig.layoutName
        if (path.endsWith(".svga")) {
            val svgaEffectEntity =
                SVGAEffectEntity(path, PathType.FILE, loop = 0, playListener = playerListener)
            binding.bgEffectView.addEntity(svgaEffectEntity)
        } else if (path.endsWith(".mp4")) {
            val videoEffectEntity = VideoEffectEntity(
                path = path,
                mute = muted || dalsaFenEffectConfig.enabled,
                width = -1,
                height = -2,
                playListener = playerListener
            )
            binding.bgEffectView.addEntity(videoEffectEntity)
        }
        rankAdapter.items = dalsaFenEffectConfig.notify.flagUserInfoList
        rankAdapter.notifyDataSetChanged()
        // This listener is replaced on each play, so the close button reports to the latest
        // caller's listener directly rather than through the wrapper.
        binding.closeBtn.setOnClickListener(FlagStopClickListener(this, listener))
    }

    /**
     * No listener is called directly here.
     */
    override fun stop() {
        binding.root.visibility = View.GONE
        binding.bgEffectView.reset()
    }

    override fun pause() {
        binding.bgEffectView.pause()

    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    companion object{
        const val DEFAULT_STATE = 0
    }

}
