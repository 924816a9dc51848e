/*
 * Lets the user pick an image or video from the device's media folders, or capture a new photo or
 * video, and returns the choice to the caller through setResult. onPreCreate reads the intent
 * extras. onInitComponents registers the result helpers, then either requests the media-read
 * permissions (leaving waitingForPermission set) or calls setupViews at once. setupViews wires
 * both lists and calls viewModel.load, whose folderLiveData rebuilds the grid in observeViewModel.
 * onResume repeats the permission check only when it is neither waiting nor already set up, and
 * finishWithResult is the shared exit that packs path, uri, source and media type.
 */
package com.lanlatix.weparty.imageselect

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import app.ui.binding11.RecyclerItemBinding
import recycler.decoration.GridSpacingDecoration
import app.imagepicker.folder.FolderInfo
import resource.ResourceUtils as StringResources
import statusbar.StatusBarHelper
import app.ui.visibility.MediaCacheKeyGenerator
import app.ui.visibility.show
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.storage.file.takePhotoImagePath
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.FormatPattern
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.clip.MesTipData
import com.lanlatix.weparty.imageselect.clip.MesType
import com.lanlatix.weparty.imageselect.model.AddInfo
import com.lanlatix.weparty.imageselect.model.ImageInfo
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.model.SpaceInfo
import com.lanlatix.weparty.imageselect.model.VideoInfo
import com.lanlatix.weparty.imageselect.view.AddItemViewBinder
import com.lanlatix.weparty.imageselect.view.FolderItemViewBinder
import com.lanlatix.weparty.imageselect.view.ImageItemViewBinder
import com.lanlatix.weparty.imageselect.view.SpaceItemViewBinder
import com.lanlatix.weparty.imageselect.view.VideoItemViewBinder
import com.lanlatix.weparty.imageselect.viewmodel.MediaSelectViewModel
import com.lanlatix.weparty.imageselect.viewmodel.getUri
import kotlin.LazyThreadSafetyMode
import java.io.File

/**
 * secondList is the three-column media grid and list holds FolderInfo rows; the visibility of the
 * container view decides whether back press closes it or leaves the screen.
 */
class ImageSelectActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // activity 参数传递
    internal var source: String = ""
    /**
     * Read from key_clip_param_data; stays null when the caller passes none.
     */
    internal var clipParamData: ClipParamData? = null
    private var isMultiSelect: Boolean = false
    /**
     * Defaults to 1 from key_max_num; any value above 1 turns on multi-select, so 9 gives
     * multi-select while 1 or 0 gives single select.
     */
    internal var maxSelectNum = 1
    /**
     * Nullable, but onPreCreate always assigns it, with false when the extra is missing; true
     * keeps small GIFs in the grid and picks the earned tip text.
     */
    private var gifOption: Boolean? = null
    private var mediaType: MediaType = MediaType.ALL
    internal val selectedMedia = ArrayList<MediaInfo>()
    private var mesTipData: MesTipData? = null
    /**
     * Printed as a year-month-day date in the room cover tip; 0 when the extra is missing.
     */
    private var coverExpireTime: Long = 0

    // 相机拍照
    internal var photoFile: File? = null

    /**
     * NONE skips locking on the lazy; setContentView in onInitComponents is the first to touch the
     * binding.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerItemBinding.inflate(layoutInflater) }
    internal lateinit var selectImageListAdapter: MultiTypeAdapter
    internal lateinit var imageFolderListAdapter: MultiTypeAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var takePhotoObserver: TakePhotoHelper
    internal lateinit var selectPreviewObserver: SelectPreviewObserver
    internal lateinit var clipImageObserver: ClipImageCallback

    internal val viewModel: MediaSelectViewModel by viewModels()

    /**
     * Set by setupViews so that later resumes don't build the adapters and call load again.
     */
    private var isListenersSetUp = false
    /**
     * Built once and reused, so repeated denials don't stack new dialog instances.
     */
    private var permissionDialog: CommonDialog? = null
    /**
     * While set, onResume does nothing, so a pending permission request isn't followed by a second
     * check and a premature dialog.
     */
    internal var waitingForPermission = false

    internal var cacheFile: File? = null

    /**
     * Computed on each access, so it follows the current mediaType. Before API 33 (TIRAMISU) one
     * storage permission covers all media. From API 33 on, images and videos each need their own
     * permission; for example, VIDEO asks only for READ_MEDIA_VIDEO.
     */
    private val requiredPermissions: Array<String>
        get() {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                when (mediaType) {
                    MediaType.ALL -> arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    )
                    MediaType.IMAGE -> arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
                    MediaType.VIDEO -> arrayOf(android.Manifest.permission.READ_MEDIA_VIDEO)
                }
            }
        }

    override fun onInitComponents() {
        StatusBarHelper.setTransparent(this)
        setContentView(binding.root)

        // These lateinit helpers must be set here, because takePhoto and the preview and clip
        // flows use them later.
        clipImageObserver = ClipImageCallback(this, activityResultRegistry)
        lifecycle.addObserver(clipImageObserver)

        photoFile = File(takePhotoImagePath, "${System.currentTimeMillis()}.jpg")
        takePhotoObserver = TakePhotoHelper(this, activityResultRegistry).also { lifecycle.addObserver(it) }
        selectPreviewObserver = SelectPreviewObserver(this, activityResultRegistry).also { lifecycle.addObserver(it) }


        // Set before the check so that onResume, which can run right after this method, skips its
        // own check while a request is pending; only the granted branch clears it here.
        waitingForPermission = true
        // requiredPermissions depends on mediaType, which onPreCreate fills from the intent.
        if (!PermissionUtils.checkPermissions(this, *requiredPermissions)) {
            PermissionUtils.createRequester(this)
                .request(*requiredPermissions)
                .subscribe(PermissionResultCallback(this))
        } else {
            waitingForPermission = false
            setupViews()
        }

        // A tip line is built only when the caller passed show_mes_tip; otherwise the title is
        // cleared until the folder observer sets the folder name.
        if(mesTipData != null) {
            // marks is the earned or not-earned label, and color is the matching color resource
            // that highlights it inside the tip.
            val marks = if (gifOption == true) {
                StringResources.getString(R.string.image_select_earned)
            } else {
                StringResources.getString(R.string.image_select_not_earned)
            }
            val color = if (gifOption == true) {
                StringResources.getColor(R.color.color_FF00CAC1)
            } else {
                StringResources.getColor(R.color.color_FFFA5353)
            }
            StringResources.getString(R.string.image_select_room_cover_select_gif_tip, marks)

            val showMes = mesTipData?.showMes
            if (showMes != null) {
                val tip = when (showMes) {
                    MesType.Avatar -> {
                        StringResources.getString(R.string.image_select_avatar_select_gif_tip, marks)
                    }

                    MesType.RoomCover -> {
                        // The room cover tip appears only when GIFs are allowed; with gifOption
                        // false it is empty, and so is every MesType other than Avatar and
                        // RoomCover.
                        if (gifOption == true) {
                            StringResources.getString(
                                R.string.image_select_room_cover_family,
                                marks,
                                DateTimeUtils.formatWithPattern(coverExpireTime.toLong(), FormatPattern.YYYY_MM_DD)
                            )
                        } else {
                            ""
                        }
                    }

                    else -> ""
                }
                // Only the first occurrence of marks in the tip is colored; when the tip lacks it,
                // as in the empty RoomCover case, indexOf gives -1 and no span is set.
                binding.marquee.text = SpannableStringBuilder(tip).apply {
                    if (marks.isNotEmpty()) {
                        tip.indexOf(marks).takeIf { it != -1 }?.let { index ->
                            setSpanSafely(
                                ForegroundColorSpan(color),
                                index,
                                index + marks.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        } else {
            binding.title.text = ""
        }
    }

    override fun onPreCreate() {
        // Missing extras fall back to defaults: empty source, ALL media, one item and no GIFs.
        source = intent.getStringExtra("source") ?: ""
        clipParamData = intent.getParcelableExtra("key_clip_param_data")
        // The as? cast keeps a wrongly typed extra from throwing; it simply becomes ALL.
        mediaType = intent.getSerializableExtra("key_media_type") as? MediaType ?: MediaType.ALL
        maxSelectNum = intent.getIntExtra("key_max_num", 1)
        isMultiSelect = maxSelectNum > 1
        gifOption = intent.getBooleanExtra("key_gif_option", false)
        mesTipData = intent.getParcelableExtra("show_mes_tip")
        coverExpireTime = intent.getLongExtra("cover_expire_time", 0)
    }

    override fun observeViewModel() {
        // Each emitted folder closes the folder list, renames the title and rebuilds the grid from
        // scratch.
        viewModel.folderLiveData.observe(this) { folderInfo ->
            hideFolderList()
            binding.title.text = folderInfo.folderName
            // The add tile comes first unless only videos are shown, followed by the folder's
            // media and then a trailing SpaceInfo.
            val selectList = ArrayList<Any>().apply {
                if (mediaType != MediaType.VIDEO) {
                    add(AddInfo(folderInfo.mediaType))
                }
                addAll(folderInfo.folders)
                add(SpaceInfo())
            }

            // 处理 GIF 文件，符合条件的移至第二位
            var index = 0
            // The loop walks backwards and removes every GIF. With gifOption true, a GIF of at
            // most 5 * 1024 KB is put back at index 1, right behind the first item; for example, a
            // 3000 KB GIF moves up front while a 6000 KB one is dropped. index grows with each GIF
            // placed up front, which raises the loop's lower bound. continue skips i-- because the
            // removal and insert shift the items around position i.
            var i = selectList.size - 1
            while (i >= index) {
                val mediaInfo = selectList[i] as MediaInfo
                if (MediaCacheKeyGenerator.isGifFile(mediaInfo.filePath)) {
                    selectList.removeAt(i)
                    if (gifOption == true && (FileUtils2.getFileSizeKb(File(mediaInfo.filePath)) <= 5 * 1024)) {
                        selectList.add(1, mediaInfo)
                        index++
                        i++
                    }
                    continue
                }
                i--
            }

            // The item list is replaced wholesale, so the adapter is told that all of its data
            // changed.
            selectImageListAdapter.items = selectList
            selectImageListAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        // 只有在不等待权限时才执行
        if (!waitingForPermission && !isListenersSetUp) {
            val requiredPermissions = requiredPermissions
            // 检查权限是否全部授予
            val permissionsGranted = if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && requiredPermissions.isNotEmpty()) {
                requiredPermissions.all {
                    it.isEmpty() || ContextCompat.checkSelfPermission(
                        this,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }
            } else {
                true
            }
            if (!permissionsGranted) {
                // On denial, the dialog offers the settings page or closes the screen; return
                // defers setup until a later resume finds the grant.
                showPermissionNoGrantedDialog()
                return
            } else {
                setupViews()
            }

        }
    }

    override fun onBackPressed() {
        // A visible container means the folder list is open, so back closes it instead of leaving
        // the screen.
        if (binding.container.visibility == View.VISIBLE) {
            hideFolderList()
        } else {
            super.onBackPressed()
        }
    }

    internal fun setupViews() {
        // Flagged first so that onResume will never call setupViews a second time.
        isListenersSetUp = true
        binding.image.setOnClickListener(ImageSelectCloseListener(this))

        binding.container.setOnClickListener(ImageSelectClickListener(this))

        binding.divider.setOnClickListener(ImageSelectClickListener(this))

        // The confirm button is shown and wired only in multi-select mode.
        if (isMultiSelect) {
            binding.btnConfirm.show()
            binding.btnConfirm.setOnClickListener(SelectActionClickListener(this, 0))
        }

        // These binders match the classes that observeViewModel puts in the grid: AddInfo,
        // ImageInfo, VideoInfo and SpaceInfo.
        selectImageListAdapter = MultiTypeAdapter(null).apply {
            register(AddInfo::class.java, AddItemViewBinder(this@ImageSelectActivity))
            register(ImageInfo::class.java, ImageItemViewBinder(this@ImageSelectActivity, isMultiSelect))
            register(VideoInfo::class.java, VideoItemViewBinder(this@ImageSelectActivity, viewModel))
            register(SpaceInfo::class.java, SpaceItemViewBinder())
        }
        imageFolderListAdapter = MultiTypeAdapter(null).apply {
            register(FolderInfo::class.java, FolderItemViewBinder(this@ImageSelectActivity))
        }

        // Three columns, with SelectImageSpanSizeLookup deciding how many columns each item spans.
        gridLayoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = SelectImageSpanSizeLookup(this@ImageSelectActivity)
        }

        binding.secondList.apply {
            layoutManager = gridLayoutManager
            // Spacing of 4 dp in both directions, with the same column count of 3 as the layout
            // manager.
            addItemDecoration(
                GridSpacingDecoration(
                    3,
                    ScreenUtil.dpToPx(4f),
                    ScreenUtil.dpToPx(4f),
                    true
                )
            )
            adapter = selectImageListAdapter
        }
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@ImageSelectActivity)
            adapter = imageFolderListAdapter
        }

        // Called last so that both adapters exist before folderLiveData delivers data.
        viewModel.load(mediaType)
    }

    internal fun showPermissionNoGrantedDialog() {
        // Built only once. Its first callback opens this app's details page in system settings,
        // with any failure to start it caught and ignored; the second callback closes the picker.
        if (permissionDialog == null) {
            val message = StringResources.getString(R.string.image_select_permission_no_granted)
            permissionDialog = CommonDialog.newInstance(
                null,
                null,
                message,
                Gravity.CENTER,
                null,
                {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.parse("package:${AppManager.appContext.packageName}")
                    }
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                },
                true,
                null,
                {
                    finish()
                },
                true,
                false,
                null,
                false,
                null,
                true,
                CommonThemeColor.WHITE.value,
                0,
                null,
                0,
                null,
                0,
                0,
                false,
                0L
            )
        }

        // Skipped while the dialog is already showing, so repeated resumes don't add a second copy
        // under the permissionNoGrant tag.
        if (permissionDialog?.isShowing() != true) {
            permissionDialog?.show(supportFragmentManager, "permissionNoGrant")
        }
    }

    @SuppressLint("CheckResult")
    fun takePhoto() {
        // Camera permission is requested on demand; a denial does nothing, and a null photoFile
        // also skips the capture.
        if (PermissionUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
            photoFile?.let {
                takePhotoObserver.takePhoto(it)
            }
        } else {
            PermissionUtils.createRequester(this)
                .request(Manifest.permission.CAMERA)
                .subscribe {
                    if (it) {
                        photoFile?.let { file ->
                            takePhotoObserver.takePhoto(file)
                        }
                    }
                }
        }
    }

    // 录像: the recording goes to a new file under the photo folder and is returned as a video
    private var videoFile: File? = null
    /**
     * Registered as a field initializer, so it exists before the activity starts; the result is
     * used only when recording succeeded and the file was actually written.
     */
    private val takeVideoLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { recorded ->
        val file = videoFile
        if (recorded == true && file != null && file.exists()) {
            finishWithResult(file.absolutePath, getUri(file), RESULT_OK, MediaType.VIDEO)
        }
    }

    /**
     * Records a video with the system camera (the add tile of the video folder). Without the
     * camera permission it is requested first; a denial does nothing.
     */
    @SuppressLint("CheckResult")
    fun takeVideo() {
        // Each call makes a fresh timestamped mp4; videoFile is set only when getUri returns a
        // uri, so a null uri launches nothing.
        val launch = {
            val file = File(takePhotoImagePath, "${System.currentTimeMillis()}.mp4")
            getUri(file)?.let {
                videoFile = file
                takeVideoLauncher.launch(Uri.parse(it))
            }
        }
        if (PermissionUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
            launch()
        } else {
            PermissionUtils.createRequester(this)
                .request(Manifest.permission.CAMERA)
                .subscribe { if (it) launch() }
        }
    }

    private fun hideFolderList() {
        // GONE also removes the folder list from layout; back press checks this visibility.
        binding.container.visibility = View.GONE
    }

    /**
     * The same uri is stored under both select_image_uri and select_images, and the caller's
     * source is sent back unchanged.
     */
    fun finishWithResult(filepath: String?, uri: String?, resultCode: Int, type: MediaType) {
        Intent().apply {
            putExtra("source", source)
            putExtra("key_media_type", type)
            putExtra("select_image_path", filepath)
            putExtra("select_image_uri", uri)
            putExtra("select_images", uri)
        }.also {
            setResult(resultCode, it)
            finish()
        }
    }

}
