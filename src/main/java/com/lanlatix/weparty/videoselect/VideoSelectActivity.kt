/*
 * Screen that shows device videos in a three-column grid. It reads the scene from the launching
 * intent and requests the storage or media-video read permission that matches the OS level. When
 * the permission is granted, the view model loads the videos, and each result either fills the
 * list or shows an error toast. When it is refused, a dialog offers to open the app's system
 * settings page or to close the screen.
 */
package com.lanlatix.weparty.videoselect

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import videoselect.VideoSelectAdapter
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.permission.PermissionRequester
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.videoselect.viewmodel.VideoSelectViewModel
import app.common.base.Result2
import app.common.base.lazyNone as lazyInit
import databinding.ActivityVideoSelectBinding
import recycler.decoration.GridSpacingDecoration
import videomodel.VideoItem as VideoItem2
import resource.ResourceUtils as ResourceUtil
import statusbar.StatusBarHelper
import toast.showError as toast

class VideoSelectActivity : BaseActivity() {
    /**
     * 选择场景
     * */
    internal var source: String = ""

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVideoSelectBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<VideoSelectViewModel>()

    private val videosAdapter by lazyInit { MultiTypeListAdapter<VideoItem2>() }

    override fun observeViewModel() {
        // Success replaces the adapter's list with the loaded items, while Failed shows an error
        // toast and keeps the current list unchanged.
        viewModel.videos.observe(this) { result ->
            when (result) {
                is Result2.Success -> videosAdapter.submitList(result.data)
                is Result2.Failed -> result.toast()
            }
        }

    }

    override fun onInitComponents() {
        StatusBarHelper.setStatusBar(this)
        setContentView(binding.root)
        binding.videoRv.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        // Three spans match the layout manager's column count, and includeEdge adds the 4dp
        // spacing along the outer edges as well as between cells.
        binding.videoRv.addItemDecoration(GridSpacingDecoration(
            spanCount = 3,
            totalWidth = ScreenUtil.dpToPx(4.0f),
            spacing = ScreenUtil.dpToPx(4.0f),
            includeEdge = true
        ))
        binding.videoRv.adapter = videosAdapter
        videosAdapter.register(VideoItem2::class.java, VideoSelectAdapter(this))
    }

    override fun onPreCreate() {
        // A missing extra becomes an empty string, so source is never null.
        source = intent.getStringExtra("key_source") ?: ""
    }

    override fun loadData() {
        // From Android 13 (TIRAMISU), video files need READ_MEDIA_VIDEO instead of
        // READ_EXTERNAL_STORAGE, so the permission is chosen by SDK level.
        PermissionRequester(this).request(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.READ_MEDIA_VIDEO
            }
        ).subscribe { granted ->
            if (granted) {
                viewModel.loadVideos()
            } else {// 没有权限
                // Positive opens the app's settings so the user can grant the permission, and
                // negative finishes the activity; videos are not loaded on this path.
                CommonDialog.createDialog(
                    themeColor = CommonThemeColor.WHITE.value,
                    message = ResourceUtil.getString(R.string.video_select_permission_no_granted),
                    onPositive = {
                        val packageURI = Uri.parse("package:${AppManager.getAppContext().packageName}")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                        try {
                            // Any exception from starting the settings page is ignored, so the
                            // screen simply stays open.
                            startActivity(intent)
                        }catch (e: Exception) {
                            // ignore
                        }
                    },
                    onNegative = {
                        finish()
                    }
                ).show(supportFragmentManager)
            }
        }
    }

    companion object {

         const val FIRST_INDEX: Int = 0
    }
}
