/*
 * Shows a screen for attaching image and video evidence to a report and reacts to the submit
 * result from ReportViewModel. The upload widgets send add taps to a media picker and item taps to
 * a full-screen preview. The picker's result callback validates the chosen file and adds it back
 * to the matching widget. The submit button is handled by UploadSubmitClickListener. A report
 * result closes the loading dialog and shows a toast, and only a success closes the screen.
 */
package com.lanlatix.weparty.userprotect.report

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.upload.UploadCallback
import com.lanlatix.frame.commonui.widget.upload.UploadFileItem
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.frame.util.ImageUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.viewmodel.ReportViewModel
import com.lanlatix.weparty.util.previewImageUris
import com.lanlatix.weparty.util.previewVideos
import databinding.ActivityUploadReportEvidenceBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceUtils as StringResources
import app.common.base.Result2
import statusbar.StatusBarHelper
import toast.ToastUtils as ToastHelper
import java.io.File

class UploadReportEvidenceActivity : BaseActivity() {

    /**
     * Public fields with defaults. injectParams calls Router.inject(this), and any field it does
     * not set keeps the default shown here.
     */
    @JvmField
    var reportId: Long = 0

    @JvmField
    var reportFrom: ReportFrom? = ReportFrom.NO_INIT

    @JvmField
    var reportReasonValue: Int = ReportReason.PORN.value

    @JvmField
    var reportType: ReportType? = ReportType.OTHER

    /**
     * Created on first use, on the main thread only. initViews reads it before setContentView, so
     * the layout is inflated there.
     */
    internal val binding: ActivityUploadReportEvidenceBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUploadReportEvidenceBinding.inflate(layoutInflater)
    }

    internal val viewModel: ReportViewModel by viewModels()

    /**
     * Built lazily from activityResultRegistry. onInitComponents first touches it and registers it
     * as a lifecycle observer.
     */
    private val selectMediaObserver: ImageSelectHelper by lazy {
        SelectMediaObserver(this, activityResultRegistry)
    }

    override fun onInitComponents() {
        lifecycle.addObserver(selectMediaObserver)
    }

    override fun initViews() {
        StatusBarHelper.setStatusBarTransparent(this)
        setContentView(binding.root)
        binding.completeBtn.setOnClickListener(UploadSubmitClickListener(this))
        binding.evidencePictures.callback = (object : UploadCallback {
            // Despite its name, this callback opens the image preview, starting at the tapped
            // index.
            override fun onItemRemoved(uriList: ArrayList<String>, pathList: ArrayList<String>, currentIndex: Int) {
                previewImageUris(this@UploadReportEvidenceActivity, uriList, currentIndex, ProfileModule.getSelfUid())
            }

            override fun onAddClick() {
                selectMediaObserver.selectImage(clipParamData = null, mediaType = MediaType.IMAGE)
            }
        })
        binding.evidenceVideos.callback = (object : UploadCallback {
            override fun onItemRemoved(uriList: ArrayList<String>, pathList: ArrayList<String>, currentIndex: Int) {
                // Video dimensions are read off the UI thread. The preview then opens back on the
                // UI dispatcher.
                CoroutineScope(Dispatcher.uiDispatcher).launch {
                    val videos = arrayListOf<VideoItem>()
                    withContext(Dispatcher.threadPoolDispatcher) {
                        val resList = pathList.map {
                            val widthHeight = ImageUtils.getVideoSize(it)
                            // A missing width or height becomes 0 rather than failing the whole
                            // list.
                            VideoItem(it, widthHeight.first ?: 0, widthHeight.second ?: 0)
                        }
                        resList.toCollection(videos)
                    }
                    previewVideos(this@UploadReportEvidenceActivity, videos, currentIndex, ProfileModule.getSelfUid())
                }
            }

            override fun onAddClick() {
                selectMediaObserver.selectImage(clipParamData = null, mediaType = MediaType.VIDEO)
            }
        })
    }

    override fun observeViewModel() {
        // Each result closes the loading dialog and shows a toast. Only Result2.Success finishes
        // the activity, so after a failure the user stays on this screen and can retry.
        viewModel.reportResult.observe(this) {
            dismissLoadingDialog()
            ToastHelper.handleResult(it)
            if (it is Result2.Success) {
                finish()
            }
        }
    }

    override fun injectParams() {
        Router.inject(this)
    }

    private class SelectMediaObserver(
        private val activity: UploadReportEvidenceActivity, registry: ActivityResultRegistry
    ) : ImageSelectHelper(registry) {
        override fun onImageSelected(
            source: String,
            filePath: String?,
            thumbnail: String?,
            mediaType: MediaType
        ) {
            // The result is dropped unless both the file path and the thumbnail are non-empty.
            if (filePath.isNullOrEmpty() || thumbnail.isNullOrEmpty()) return
            // 处理媒体选择结果
            if (mediaType == MediaType.IMAGE) {
                activity.binding.evidencePictures.addItems(listOf(UploadFileItem(thumbnail, 4, filePath, false)))
            } else if (mediaType == MediaType.VIDEO) {
                // 视频大小上限 10M（单位 KB）
                val limit = 10 * 1024L
                // Compared in KB against 10 * 1024 = 10240. For example, a 12000 KB video shows
                // the size-limit toast and is not added, while a 9000 KB video is added.
                val fileSize = FileUtils2.getFileSizeKb(File(filePath))
                if (fileSize > limit) {
                    ToastHelper.show(StringResources.getString(R.string.common_size_limited, "10M"))
                    return
                }
                activity.binding.evidenceVideos.addItems(listOf(UploadFileItem(thumbnail, 4, filePath, false)))
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
