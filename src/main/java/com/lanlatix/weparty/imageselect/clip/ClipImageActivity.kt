/*
 * Shows the image at the intent's image_path in a crop view and, on save, builds the cropped
 * bitmap, either by redrawing the view's clip box or, in high-quality mode, through
 * clipImageView.clipImageFile. If the caller supplied a "data" extra or set return-data, the
 * bitmap goes back inline in the result intent; otherwise BitmapViewModel.saveBitmap writes it to
 * saveTo while ClipResultListener observes loading. Result code 512 means the source could not be
 * decoded, 513 means cropping produced nothing, and discard sends RESULT_CANCELED.
 * onInitComponents fills imagePath and saveTo, which onClick relies on later.
 */
package com.lanlatix.weparty.imageselect.clip

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import applog.Logger
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonTopBar
import com.lanlatix.frame.util.ImageUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R

class ClipImageActivity : BaseActivity(), View.OnClickListener {

    companion object {
        private const val TAG_LOG = "ClipImageView"
        /**
         * Same value as the platform's Activity.RESULT_CANCELED, so a discard reads as an ordinary
         * cancel.
         */
        const val RESULT_CANCELED = 0
    }

    private lateinit var viewModel: BitmapViewModel
    private lateinit var clipImageView: ClipImageView
    private lateinit var topBar: CommonTopBar
    @JvmField var imagePath: String? = null
    private var useHighQuality = false
    private var bitmap: Bitmap? = null

    //外部设定的输出地址
    @JvmField var saveTo: Uri? = null

    //实际会落地的输出地址
    @JvmField var outputImagePath: String? = ""

    override fun onInitComponents() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_clip_image)
        viewModel = ViewModelProvider(this)[BitmapViewModel::class.java]
        clipImageView = findViewById(R.id.clip_image_view)
        // Missing extras fall back to 0 and 0.0; ClipImageContract always sends both.
        clipImageView.setHorizontalPadding(intent.getIntExtra("horizontal_padding", 0))
        clipImageView.setWidthHeightRatio(intent.getDoubleExtra("width_height_ratio", 0.0))
        findViewById<View>(R.id.clip_image_discard).setOnClickListener(this)
        findViewById<View>(R.id.clip_image_save).setOnClickListener(this)
        topBar = findViewById(R.id.top_bar)
        topBar.setBackCallback(ClipCancelAction(this))
        // The status bar height is added to the top padding and also to the bar's height, so under
        // FLAG_FULLSCREEN the bar's content clears the status bar without shrinking.
        topBar.setPadding(
            topBar.paddingLeft,
            topBar.paddingTop + ScreenUtil.getActivityStatusBarHeight(this),
            topBar.paddingRight,
            topBar.paddingBottom
        )
        topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = height + ScreenUtil.getActivityStatusBarHeight(this@ClipImageActivity)
        }
        imagePath = (intent.getStringExtra("image_path"))
        useHighQuality = intent.getBooleanExtra("extra_high_quality", false)
        outputImagePath = intent.getStringExtra("output_image_path")
        // Example: with no output_image_path extra, the value is null, so output falls back to
        // imagePath and the crop overwrites the source file.
        if (TextUtils.isEmpty(outputImagePath))
            outputImagePath = imagePath
        saveTo = ImageUtils.getFileUri(outputImagePath)
        bitmap = ImageUtils.decodeFromUri(imagePath)
        if (bitmap == null) {
            //原图加载失败
            setResult(512)
            finish()
            return
        }
        bitmap!!.hasAlpha()
        clipImageView.setImageBitmap(bitmap)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.clip_image_save -> {
                val resultBitmap: Bitmap? =
                    if (useHighQuality) clipImageView.clipImageFile(imagePath) else clipImage(imagePath)
                if (resultBitmap == null) {
                    //裁剪失败
                    setResult(513)
                    finish()
                    return
                }
                val extras = intent.extras
                // Inline mode returns the bitmap as the "data" extra and writes no file.
                if (extras != null && (extras.getParcelable<Parcelable>("data") != null || extras.getBoolean("return-data"))) {
                    val newExtras = Bundle()
                    newExtras.putParcelable("data", resultBitmap)
                    setResult(RESULT_OK, Intent().setAction("inline-data").putExtras(newExtras))
                    finish()
                } else {
                    // The observer is attached before the save starts, and this branch does not
                    // call finish itself.
                    viewModel.loading.observe(this, ClipResultListener(this))
                    viewModel.saveBitmap(resultBitmap, saveTo!!)
                }
                setResult(RESULT_OK)
            }
            R.id.clip_image_discard -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Trims the border stroke width from each side of clipBox. Example: a box at (40,200),
     * 1000x1000, with stroke 4 gives a 992x992 crop at (44,204). The canvas is translated by
     * (-44,-204), so that view point lands at the bitmap origin.
     */
    private fun clipImage(imagePath: String?): Bitmap? {
        var ret: Bitmap? = null
        val lineWidthHalf = clipImageView.borderPaint.strokeWidth.toInt()
        val cropLeft = clipImageView.clipBox.left + lineWidthHalf
        val cropTop = clipImageView.clipBox.top + lineWidthHalf
        val cropWidth = clipImageView.clipBox.width() - lineWidthHalf * 2
        val cropHeight = clipImageView.clipBox.height() - lineWidthHalf * 2
        // An empty crop size or a negative origin skips cropping and returns null, which onClick
        // reports as 513.
        if (cropWidth > 0 && cropHeight > 0 && cropLeft >= 0 && cropTop >= 0) {
            try {
                ret = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(ret)
                canvas.translate(-cropLeft.toFloat(), -cropTop.toFloat())
                canvas.clipRect(cropLeft, cropTop, cropLeft + cropWidth, cropTop + cropHeight)
                clipImageView.draw(canvas)
                // A recycled result falls back to cropping from the file.
                if (ret.isRecycled) {
                    ret = clipImageView.clipImageFile(imagePath)
                }
            } catch (error: OutOfMemoryError) {
                Logger.error(TAG_LOG, "clipImage OOM!", error)
                ret = clipImageView.clipImageFile(imagePath)
            } catch (ex: Exception) {
                Logger.error(TAG_LOG, "clipImage Clip Error", ex)
                ret = clipImageView.clipImageFile(imagePath)
            }
        }
        return ret
    }
}
