/*
 * Lets the user pick an image or video from device media. Media is shown in a three-column grid,
 * with a folder list that can be opened over it. onCreate attaches three activity-result
 * observers, then checks the read permissions. Once they are granted, setupViews builds both
 * adapters and asks the view model to load media, and observeViewModel rebuilds the grid whenever
 * folder data arrives. The permissionPending and initialized flags coordinate onCreate with
 * onResume, so setup runs once even after a trip to system settings. Picks leave through
 * finishWithResult, which returns path, uri and type to the caller.
 */
package com.lanlatix.frame.imageselect

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.imageselect.viewmodel.MediaSelectViewModel
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.storage.file.imageCachePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import binder.FooterItemBinder
import binder.HintItemBinder
import binder.MediaFolderBinder
import binder.MediaItemBinder
import binder.TakePhotoItemBinder
import databinding.ImageSelectBinding
import decoration.GridSpacingItemDecoration
import item.FooterItem
import item.HintItem
import item.MediaFolder
import item.MediaItem
import item.TakePhotoItem
import resource.ResourceUtils
import statusbar.StatusBarHelper
import java.io.File

class ImageSelectActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ImageSelectBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<MediaSelectViewModel>()

    private var initialized = false

    private lateinit var selectImageListAdapter: MultiTypeAdapter

    private lateinit var imageFolderListAdapter: MultiTypeAdapter

    private var clipParamData: ClipParamData? = null

    private var photoFile: File? = null

    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreate() {
        StatusBarHelper.applyTo(this)
        setContentView(binding.root)
        // The result observers are created and attached to the lifecycle during creation, before
        // the activity reaches STARTED, using this activity's result registry.
        clipImageObserver = ClipImageObserver(this, activityResultRegistry)
        lifecycle.addObserver(clipImageObserver)
        // One file name is fixed per activity instance from the current time in milliseconds, so
        // every camera launch from this screen writes to the same cache file.
        photoFile = File(imageCachePath, "${System.currentTimeMillis()}.jpg")
        takePhotoObserver = TakePhotoObserver(this, activityResultRegistry)
        lifecycle.addObserver(takePhotoObserver)
        selectPreviewObserver = SelectPreviewObserver(this, activityResultRegistry)
        lifecycle.addObserver(selectPreviewObserver)
        // Stays true while the runtime request is in flight, so the onResume that follows onCreate
        // does not start a second check or show the dialog early.
        permissionPending = true
        val permissions = getRequiredPermissions()
        if (!PermissionUtils.isGranted(this, *permissions)) {
            val permissionRequester = PermissionUtils.with(this)
            permissionRequester.permissions(*getRequiredPermissions())
                .request {
                    // The callback's flag tells whether the permissions were granted: denial shows
                    // the settings dialog, a grant runs the one-time setup.
                    permissionPending = false
                    if (!it) {
                        showPermissionDeniedDialog()
                    } else {
                        setupViews()
                    }
                }
        } else {
            permissionPending = false
            setupViews()
        }
    }

    /**
     * 获取需要请求的权限
     */
    private fun getRequiredPermissions(): Array<String> {
        // Below Android 13 a single storage permission covers everything; from 13 on, the granular
        // media permissions follow mediaType, which stays at ALL unless parseIntent set it.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            when (mediaType) {
                MediaType.ALL -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                MediaType.IMAGE -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                MediaType.VIDEO -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            }
        }
    }

    /**
     * Read by onResume so it only rechecks permissions when no request is outstanding.
     */
    private var permissionPending = false

    override fun onBackPressed() {
        // Back first closes the folder overlay and only leaves the screen when the overlay is
        // already hidden.
        if (binding.imageFolderCl.visibility == View.VISIBLE) {
            binding.imageFolderCl.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    private var permissionDialog: CommonDialog? = null

    /**
     * 显示权限检查对话框
     */
    private fun showPermissionDeniedDialog() {
        // The dialog is built once and reused, and it is only shown when not already showing, so
        // repeated onResume checks cannot stack copies.
        if (permissionDialog == null) {
            val themeColor = CommonThemeColor.WHITE.value
            val message = ResourceUtils.getString(R.string.image_select_permission_no_granted)
            permissionDialog = CommonDialog.newInstance(
                null, null, message, 17, null,
                {
                    // One button opens this app's system details page. Because initialized is
                    // still false, onResume rechecks the permissions when the user comes back. The
                    // other button's callback finishes the activity.
                    val intent = Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS"
                    ).setData(Uri.parse("package:" + AppUtil.getAppContext().packageName))
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        // Ignored: the settings page could not be opened
                    }
                },
                true, null,
                {
                    finish()
                },
                true, false, null, false, null, true, themeColor, 0, null, 0, null, 0, 0, false
            )
        }
        val dialog = permissionDialog
        if (dialog != null && !dialog.isShowing()) {
            val fragment = permissionDialog
            fragment?.show(supportFragmentManager, "permissionNoGrant")
        }
    }

    /**
     * 初始化所有View
     */
    private fun setupViews() {
        // Set before any view work, so a later onResume sees setup as done and never registers
        // adapters or loads media twice.
        initialized = true
        binding.backIv.setOnClickListener { finish() }
        binding.imageFolderCl.setOnClickListener {
            binding.imageFolderCl.visibility = View.GONE
        }
        binding.expandDirClickArea.setOnClickListener {
            binding.imageFolderCl.visibility = View.VISIBLE
        }
        // The grid adapter handles four item kinds, while the folder list only shows MediaFolder
        // entries.
        selectImageListAdapter = MultiTypeAdapter(null).apply {
            register(TakePhotoItem::class.java, TakePhotoItemBinder(this@ImageSelectActivity))
            register(MediaItem::class.java, MediaItemBinder(this@ImageSelectActivity))
            register(HintItem::class.java, HintItemBinder(this@ImageSelectActivity))
            register(FooterItem::class.java, FooterItemBinder())
        }

        imageFolderListAdapter = MultiTypeAdapter(null).apply {
            register(MediaFolder::class.java, MediaFolderBinder(this@ImageSelectActivity))
        }

        gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        // With three spans, a MediaItem takes one span and anything else takes the whole row. For
        // example, [TakePhoto, m1, m2, m3, m4, Footer] lays out as TakePhoto; m1 m2 m3; m4;
        // Footer. Positions past the list end also get the full width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Media cells share a row; every other item spans the full width
                val items = selectImageListAdapter.items
                return if (items.size > position) {
                    when (items[position]) {
                        is MediaItem -> 1
                        else -> 3
                    }
                } else {
                    3
                }
            }
        }
        binding.imageListRv.apply {
            layoutManager = gridLayoutManager
            // The spacing decoration is told about the same three columns, with 4dp gaps in each
            // direction.
            addItemDecoration(
                GridSpacingItemDecoration(
                    true,
                    3,
                    DensityUtil.dp2px(4F),
                    DensityUtil.dp2px(4F),
                    0,
                    48
                )
            )
            adapter = selectImageListAdapter
        }
        binding.imageFolderRv.apply {
            layoutManager = LinearLayoutManager(this@ImageSelectActivity)
            adapter = imageFolderListAdapter
        }
        // Results arrive through mediaFolderLiveData, which observeViewModel turns into grid
        // items.
        viewModel.loadMedia(mediaType)
    }

    override fun onResume() {
        super.onResume()
        // This retries setup when the user comes back without setup having run, such as after
        // changing permissions in settings. If still not granted, the dialog is shown again.
        if (!permissionPending && !initialized) {
            val permission = getRequiredPermissions()
            if (!PermissionUtils.isGranted(this, *permission)) {
                showPermissionDeniedDialog()
            } else {
                setupViews()
            }
        }
    }

    private var source = ""
    private var mediaType = MediaType.ALL

    override fun parseIntent() {
        // source is only echoed back in the result intent. A missing or wrongly typed media type
        // falls back to ALL.
        source = intent.getStringExtra("source") ?: ""
        clipParamData = intent.getParcelableExtra("key_clip_param_data")
        val extra = intent.getSerializableExtra("key_media_type")
        mediaType = if (extra is MediaType) extra else MediaType.ALL
    }

    override fun observeViewModel() {
        viewModel.mediaFolderLiveData.observe(this) {
            // Each emission closes the overlay and replaces the whole grid list. It holds a
            // take-photo entry (left out for VIDEO), then the folder's media, then one footer.
            // Because the entire list changes, notifyDataSetChanged is used instead of per-item
            // updates.
            binding.imageFolderCl.visibility = View.GONE
            binding.imageDirNameTv.text = it.name
            val list = mutableListOf<Any>()
            if (mediaType != MediaType.VIDEO) {
                list.add(TakePhotoItem(it.takePhotoData))
            }
            list.addAll(it.mediaList)
            list.add(FooterItem(0))
            selectImageListAdapter.items = list
            selectImageListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * resultCode comes from the caller. The chosen type is returned under the same key that
     * parseIntent reads on the way in.
     */
    fun finishWithResult(path: String, uri: String, resultCode: Int, type: MediaType) {
        val intent = Intent()
        intent.putExtra("source", source)
        intent.putExtra("key_media_type", type)
        intent.putExtra("select_image_path", path)
        intent.putExtra("select_image_uri", uri)
        setResult(resultCode, intent)
        finish()
    }

    // 裁切图片的Observer
    internal lateinit var clipImageObserver: ClipImageObserver
    // 拍摄照片的 Observer
    internal lateinit var takePhotoObserver: TakePhotoObserver
    // 选择预览的 Observer
    internal lateinit var selectPreviewObserver: SelectPreviewObserver

    /**
     * 拍照
     */
    fun launchCamera() {
        // The camera is only launched with the photoFile fixed in onCreate. If the camera
        // permission is refused, the request callback does nothing, so the tap has no visible
        // effect.
        if (PermissionUtils.isGranted(this, Manifest.permission.CAMERA)) {
            photoFile?.let {clipPhotoFile->
                takePhotoObserver.takePhoto(clipPhotoFile)
            }
        }
        else {
            PermissionUtils.with(this)
                .permissions(Manifest.permission.CAMERA)
                .request {
                    if (it) {
                        photoFile?.let {clipPhotoFile->
                            takePhotoObserver.takePhoto(clipPhotoFile)
                        }
                    }
                }
        }
    }
}
