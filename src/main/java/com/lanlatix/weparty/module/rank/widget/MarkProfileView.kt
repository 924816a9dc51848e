/*
 * A horizontal LinearLayout that shows a row of animated SVGA badges for rank marks. setMarks
 * cancels the previous batch, clears the children and starts one UI coroutine per mark of type 3
 * to 11. Each coroutine maps the type to a storage path, turns it into an object URL, downloads
 * the file on a thread pool, then adds a view whose "text" image is a language-specific PNG.
 * Downloads can finish in any order, so each view is inserted at its list index, clamped to the
 * current child count. Mark sizes and spacing come from styled attributes read once in the
 * constructor.
 */
package com.lanlatix.weparty.module.rank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.locale.LocaleUtils
import app.rank.data.MarkItem
import app.common.base.Result2 as Rlt
import image.SvgaImageInfo
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SvgaControllerListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarkProfileView : LinearLayout {

    /**
     * Starts as center and is replaced by the styled android:gravity when attributes are read; it
     * is applied once through setGravity.
     */
    private var gravity: Int = Gravity.CENTER

        /**
         * This two-argument constructor uses style 0; there is no one-argument constructor.
         */
        constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            gravity = Gravity.CENTER
            orientation = HORIZONTAL
            // In edit mode or without attrs, the mark width, height and spacing keep their field
            // defaults of 0. With attrs, unset values default to 25dp high and 106dp wide.
            if (!isInEditMode && attrs != null) {
                val array = context.obtainStyledAttributes(attrs, R.styleable.MarkProfileView)
                markSpacing = array.getDimensionPixelSize(R.styleable.MarkProfileView_mark_spacing, 0)
                markHeight = array.getDimensionPixelSize(R.styleable.MarkProfileView_mark_height, ScreenUtil.dpToPx(25f))
                markWidth = array.getDimensionPixelSize(R.styleable.MarkProfileView_mark_width, ScreenUtil.dpToPx(106f))
                gravity = array.getInt(R.styleable.MarkProfileView_android_gravity, Gravity.CENTER)
                array.recycle()
            }
            setGravity(gravity)
        }


        companion object {
            private const val DEFAULT_INDEX = 0
        }
        private var markHeight: Int = 0
        private var markWidth: Int = 0
        private var markSpacing = 0
        /**
         * Parent job for the current batch of mark coroutines; it is replaced on each setMarks so
         * that stale batches can be cancelled.
         */
        private var markJob: Job = SupervisorJob()

        fun setMarks(marks: List<MarkItem>?, refresh: Boolean = false) {
            // Cancel before clearing so that downloads from an earlier call cannot add views to
            // the new row.
            markJob.cancel()
            markJob = SupervisorJob()
            removeAllViews()
            if (!marks.isNullOrEmpty()) {
                for ((index, mark) in marks.withIndex()) {
                    when (mark.type) {
                        // A null or empty list, or marks of any other type, leave the row empty.
                        3, 4, 5, 6, 7, 8, 9, 10, 11 -> {
                            setDynamicMarkView(mark, index)
                        }
                        else -> {}
                    }
                }
            }
        }

        private fun setDynamicMarkView(markItem: MarkItem, position: Int) {
            // Adding markJob to the context makes this coroutine its child, so the next setMarks
            // cancels it.
            CoroutineScope(Dispatcher.uiDispatcher + markJob).launch {
                val svgaView = WenextSvgaView(context, null, 0)
                val downloadRlt = withContext(Dispatcher.threadPoolDispatcher) {
                    // The SVGA path carries LocaleUtils.rtlSuffix. Any type outside 3 to 11 yields
                    // null.
                    val url = when (markItem.type) {
                        3 -> "/anniversary/mark_anniversary_room${LocaleUtils.rtlSuffix}.svga"
                        4 -> "/anniversary/mark_anniversary_gift${LocaleUtils.rtlSuffix}.svga"
                        5 -> "/anniversary/mark_anniversary_charge${LocaleUtils.rtlSuffix}.svga"
                        6 -> "/anniversary/mark_anniversary_cp${LocaleUtils.rtlSuffix}.svga"
                        7 -> "/anniversary/mark_annual_recharge${LocaleUtils.rtlSuffix}.svga"
                        8 -> "/anniversary/mark_annual_gift${LocaleUtils.rtlSuffix}.svga"
                        9 -> "/anniversary/mark_annual_cp${LocaleUtils.rtlSuffix}.svga"
                        10 -> "/anniversary/mark_annual_game${LocaleUtils.rtlSuffix}.svga"
                        11 -> "/anniversary/mark_annual_room${LocaleUtils.rtlSuffix}.svga"
                        else -> null
                    }?.let {
                        App.instance.ossService.getObjectUrl(it)
                    } ?: return@withContext null
                    downloadManager.addDownloadResourceTaskSuspend(url, TaskPriority.HIGH)
                }
                // Any non-Success result drops this mark silently; the view built above is never
                // attached.
                if (downloadRlt is Rlt.Success) {
                    val svgaFile = downloadRlt.data.use()?.let { path ->
                        File(path)
                    }
                    svgaView.setFile(
                        svgaFile,
                        {
                            val dynamicEntity = SVGADynamicEntity()
                            val textUrl = getUrl(markItem)
                            if (textUrl != null) {
                                dynamicEntity.setDynamicImage(textUrl, "text", 0f)
                            }
                            dynamicEntity
                        }, object : SvgaControllerListener {
                            override fun onFailure(msg: String?) {

                            }

                            // Scales the width to the mark height, keeping the image's aspect ratio
                            override fun onImageSet(imageSize: SvgaImageInfo?) {
                                // The resize runs only while the row is attached.
                                if (isAttachedToWindow) {
                                    imageSize?.let {
                                        val height = markHeight
                                        // bili holds the image width and w holds its height. For
                                        // example, a 212×50 image with markHeight 75 gives
                                        // 75/50×212 = 318px wide. A height of 0 skips the resize
                                        // and keeps markWidth.
                                        val bili = it.width.toInt()
                                        val w = it.height.toInt()
                                        val width = if (w == 0) {
                                            null
                                        } else {
                                            (height.toFloat() / w * bili).toInt()
                                        }
                                        width?.let {
                                            val layoutParams =
                                                svgaView.layoutParams as LayoutParams
                                            layoutParams.height = markHeight
                                            layoutParams.width = it
                                            svgaView.layoutParams = layoutParams
                                        }
                                    }
                                }
                            }

                            override fun onRelease() {
                            }
                        }
                    )
                    // The view starts at markWidth × markHeight until onImageSet swaps in the
                    // aspect-correct width.
                    val layoutParams = LayoutParams(markWidth, markHeight)
                    addView(
                        svgaView,
                        if (position > childCount - 1) childCount else position,
                        layoutParams
                    )
                    // Every mark after the first list item gets a start margin of half the
                    // spacing, for example 5px for a spacing of 10. The check uses the list index,
                    // not the view's current position.
                    if (position > DEFAULT_INDEX) {
                        val layoutParams = svgaView.layoutParams as LayoutParams
                        layoutParams.marginStart = markSpacing / 2
                        svgaView.layoutParams = layoutParams
                    }
                }

            }
        }

        /**
         * This maps the same types to a PNG named with LocaleUtils.supportedLanguageCode and
         * resolves it to an object URL. It returns null for other types.
         */
        private fun getUrl(mark: MarkItem) : String?{
            return when (mark.type) {
                3 -> "/anniversary/mark_anniversary_room_${LocaleUtils.supportedLanguageCode}.png"
                4 -> "/anniversary/mark_anniversary_gift_${LocaleUtils.supportedLanguageCode}.png"
                5 -> "/anniversary/mark_anniversary_charge_${LocaleUtils.supportedLanguageCode}.png"
                6 -> "/anniversary/mark_anniversary_cp_${LocaleUtils.supportedLanguageCode}.png"
                7 -> "/anniversary/mark_annual_recharge_${LocaleUtils.supportedLanguageCode}.png"
                8 -> "/anniversary/mark_annual_gift_${LocaleUtils.supportedLanguageCode}.png"
                9 -> "/anniversary/mark_annual_cp_${LocaleUtils.supportedLanguageCode}.png"
                10 -> "/anniversary/mark_annual_game_${LocaleUtils.supportedLanguageCode}.png"
                11 -> "/anniversary/mark_annual_room_${LocaleUtils.supportedLanguageCode}.png"
                else -> null
            }?.let {
                App.instance.ossService.getObjectUrl(it)
            }
        }
    }
