/*
 * Shows the device's videos in a three-column grid for selection, loaded through
 * VideoSelectViewModel only after the video read permission is granted. The permission callback
 * calls loadVideos, the view model publishes a Result2 through results, and observeViewModel
 * passes successful lists to the adapter or errors to handleError. If permission is refused, a
 * dialog offers this app's system settings page, and another callback passed to it finishes the
 * activity.
 */
package com.lanlatix.frame.videoselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.imageselect.R
import com.lanlatix.frame.permission.RxPermission
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.videoselect.viewmodel.VideoSelectViewModel
import app.common.base.Result2
import app.common.base.lazyNone as lazyInit
import databinding.ActivityVideoSelectBinding
import decoration.GridSpacingItemDecoration
import feedback.handleError
import itembinder.VideoSelectItem
import kotlin.LazyThreadSafetyMode
import model.VideoSelectState
import resource.ResourceUtils as ResourceUtil
import statusbar.StatusBarHelper

class VideoSelectActivity : BaseActivity() {

    private var sourceKey: String = ""

    /**
     * Created lazily without locking, so it should only be accessed from the main thread.
     */
    private val binding: ActivityVideoSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoSelectBinding.inflate(layoutInflater)
    }

    private val viewModel: VideoSelectViewModel by viewModels()

    /**
     * The same adapter instance is attached in initView and receives lists in observeViewModel.
     */
    private val videosAdapter: BaseListAdapter<VideoSelectState> by lazyInit {
        BaseListAdapter()
    }

    override fun initView() {
        StatusBarHelper.setStatusBarTransparent(this)
        setContentView(binding.root)

        binding.videoRv.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        // Adds 4 dp spacing in both directions; the column count here must stay equal to the
        // layout manager's 3 so the gaps line up.
        binding.videoRv.addItemDecoration(
            GridSpacingItemDecoration(
                true, 3,
                DensityUtil.dpToPx(4f), DensityUtil.dpToPx(4f)
            )
        )
        binding.videoRv.adapter = videosAdapter
        // Each VideoSelectState in a submitted list is drawn by VideoSelectItem.
        videosAdapter.registerItem(VideoSelectState::class.java, VideoSelectItem(this))
    }

    override fun requestStoragePermission() {
        // Android 13 (TIRAMISU) and later use the granular media permission, while older versions
        // need READ_EXTERNAL_STORAGE.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
            else Manifest.permission.READ_EXTERNAL_STORAGE
        RxPermission(this)
            .request(permission)
            .subscribe { isGranted ->
                if (isGranted) {
                    viewModel.loadVideos()
                } else {
                    showPermissionNoGrantedDialog()
                }
            }
    }

    private fun showPermissionNoGrantedDialog() {
        val themeColor = CommonThemeColor.WHITE.value
        val message = ResourceUtil.getString(R.string.video_select_permission_no_granted)
        CommonDialog.show(
            null, null, message, 17, null,
            {
                // Opens this app's system settings page
                val activity: Activity? = this
                if (activity != null) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // The package URI makes the settings screen open on this app's own details
                    // page.
                    intent.data = Uri.parse("package:" + AppUtil.getContext().packageName)
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // no settings screen could be opened
                    }
                }
            },
            true, null,
            { finish() },
            true, false, null, false, null, true, themeColor, 0, null, 0, null, 0, 0, false
        )
    }

    override fun readIntentArgs() {
        // A missing extra falls back to an empty string, so sourceKey is never null.
        sourceKey = intent.getStringExtra("key_source") ?: ""
    }

    override fun observeViewModel() {
        // Observing with the activity as lifecycle owner delivers results only while it is active,
        // and any Result2 state other than Success or Error is ignored.
        viewModel.results.observe(this) { result ->
            when (result) {
                is Result2.Success -> videosAdapter.submitList(result.data)
                is Result2.Error -> handleError(result)
                else -> {}
            }
        }
    }
}
