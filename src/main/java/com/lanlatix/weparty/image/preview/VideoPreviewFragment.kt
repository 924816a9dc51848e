/*
 * Plays one video from the fragment arguments in a VideoView sized to the video's aspect ratio.
 * onCreate reads the item. initViews either plays at once or waits for a measured pre-draw pass to
 * resize the view first. playVideo sets the player listeners, shows a loading dialog and sets the
 * source, downloading network URLs through the view model first. The play icon shows while
 * playback is paused, finished or failed, and tapping the video toggles play and pause.
 */
package com.lanlatix.weparty.image.preview

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import applog.Logger
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.image.R
import com.lanlatix.weparty.image.databinding.FragmentVideoPreviewBinding
import com.lanlatix.weparty.image.viewmodel.VideoViewModel
import com.lanlatix.weparty.module.image.data.VideoItem
import dialog.DialogHolder

class VideoPreviewFragment : BaseFragment(R.layout.fragment_video_preview) {

    private val videoViewModel by viewModels<VideoViewModel>()
    private val binding by viewBinding(FragmentVideoPreviewBinding::bind)
    private var videoItem: VideoItem? = null

    /**
     * Also called from onPause, so leaving the screen stops playback and leaves the play icon up
     * until the user taps again.
     */
    private fun pauseVideo() {
        binding.videoView.pause()
        binding.ivPlay.visibility = View.VISIBLE
    }

    private fun playVideo() {
        // The loading dialog stays up until the player is prepared or reports an error.
        val loadingDialog =
            DialogHolder.Builder(requireContext()).apply { type = 1 }
                .build()
        loadingDialog.show()
        // The listeners are set before the source, so they are in place when preparation finishes.
        binding.videoView.setOnPreparedListener {
            try {
                loadingDialog.dismiss()
                binding.videoView.visibility = View.VISIBLE
                // With looping off, the completion listener runs at the end and shows the play
                // icon again.
                it.isLooping = false
                startVideo()
            } catch (e: Exception) {
                Logger.i(TAG_VIDEO_PREVIEW, "play, MediaPlayer start exception:$e", null)
            }
        }
        binding.videoView.setOnErrorListener { _, what, extra ->
            Logger.i(TAG_VIDEO_PREVIEW, "play error:$what,$extra", null)
            loadingDialog.dismiss()
            binding.ivPlay.visibility = View.VISIBLE
            // Returning false also leaves the error to VideoView's default handling.
            false
        }
        binding.videoView.setOnCompletionListener {
            binding.ivPlay.visibility = View.VISIBLE
        }
        binding.videoView.setOnClickListener {
            if (binding.videoView.isPlaying) {
                pauseVideo()
            } else {
                startVideo()
            }
        }
        val path = videoItem?.url ?: ""
        if (URLUtil.isNetworkUrl(path)) {
            // Remote videos are fetched to a local file before playback
            videoViewModel.downloadVideo(path).observe(viewLifecycleOwner) {
                // Only a non-null result of use() becomes the source; observing with
                // viewLifecycleOwner stops updates once the view is destroyed.
                it?.use()?.let { filePath -> binding.videoView.setVideoPath(filePath) }
            }
        } else {
            binding.videoView.setVideoPath(path)
        }
    }

    private fun startVideo() {
        binding.videoView.start()
        binding.ivPlay.visibility = View.GONE
    }

    override fun initViews() {
        super.initViews()
        // videoItem is read in onCreate, which runs before the view exists; without an item
        // nothing plays.
        val item = videoItem ?: return
        // A zero width or height means the size is unknown, so the view keeps its layout size and
        // playback starts at once.
        if (item.width == 0 || item.height == 0) {
            playVideo()
            return
        }
        if (binding.videoView.viewTreeObserver.isAlive) {
            binding.videoView.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (binding.videoView.measuredWidth == 0 || binding.videoView.measuredHeight == 0) {
                        // Until the view is measured, returning true lets the frame draw, and the
                        // check runs again on the next pass.
                        return true
                    }
                    if (binding.videoView.viewTreeObserver.isAlive) {
                        // Removed on the first measured pass, so the resize and playVideo run
                        // once.
                        binding.videoView.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    val params = binding.videoView.layoutParams
                    val viewAspect =
                        binding.videoView.measuredHeight.toFloat() / binding.videoView.measuredWidth.toFloat()
                    val videoAspect = item.height.toFloat() / item.width.toFloat()
                    // Example: a 1080x1920 view (1.78) and a 1920x1080 video (0.5625) give a
                    // height of 607; a 720x1600 video (2.22) gives a width of 1920*720/1600 = 864
                    // in integer math.
                    if (viewAspect > videoAspect) {
                        // 等比例缩放后，高度不够了，需要用宽度、高宽比算出高度
                        params.height = (binding.videoView.measuredWidth * videoAspect).toInt()
                    } else {
                        // 等比例缩放后，宽度不够了，需要用高度、高宽比算出宽度
                        params.width =
                            (binding.videoView.measuredHeight * item.width / item.height)
                    }
                    // Only one dimension changes; setting the params requests a new layout at the
                    // fitted size.
                    binding.videoView.layoutParams = params
                    playVideo()
                    return true
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoItem = arguments?.getParcelable<VideoItem>(KEY_VIDEO)
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    companion object {
        /**
         * Argument key under which the VideoItem parcel is read in onCreate.
         */
        private const val KEY_VIDEO = "video"
        private const val TAG_VIDEO_PREVIEW = "tag_video_preview"
    }
}
