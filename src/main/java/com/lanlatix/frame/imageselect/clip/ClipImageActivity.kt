/*
 * Shows one image in a crop view set up from intent extras. On save, it either returns the cropped
 * bitmap inline or passes it to BitmapViewModel to write to an output URI. initView reads padding,
 * ratio, input path, quality flag and output path from the intent and decodes the image, and
 * onClick then uses those fields. Failures finish with their own result codes: 512 when the input
 * cannot be decoded, 513 when cropping or decoding on save yields nothing.
 */
package com.lanlatix.frame.imageselect.clip

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonTopBar
import com.lanlatix.frame.imageselect.R
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ImageUtils

open class ClipImageActivity : BaseActivity(), View.OnClickListener {

  private lateinit var viewModel: BitmapViewModel

  private lateinit var clipImageView: ClipImageView
  private lateinit var topBar: CommonTopBar
  private var imagePath: String? = null
  private var highQuality = false
  private var bitmap: Bitmap? = null
  private var outputUri: Uri? = null
  private var outputImagePath: String? = ""

  override fun onClick(view: View) {
    when (view.id) {
      R.id.clip_image_save -> {
        var bitmap2Save: Bitmap? = null
        // highQuality comes from extra_high_quality and selects decodeBitmap on the path instead
        // of clipImage.
        if (!highQuality) {
          bitmap2Save = clipImageView.clipImage(imagePath)
        } else {
          bitmap2Save = clipImageView.decodeBitmap(imagePath)
        }
        if (bitmap2Save == null) {
          setResult(513)
          finish()
          return
        }

        val extras = intent.extras
        // The inline return is chosen when the caller passed a data parcelable or set return-data.
        // The bitmap then travels in a result intent with action inline-data.
        if (extras != null
          && (extras.getParcelable<Parcelable>("data") != null ||
              extras.getBoolean("return-data"))
        ) {
          val newExtras = Bundle()
          newExtras.putParcelable("data", bitmap2Save)
          setResult(
            RESULT_OK,
            Intent().setAction("inline-data").putExtras(newExtras)
          )
          finish()
        } else {
          // 显示存储中的对话框
          viewModel.loadingHelper.showSaving(this, ClipSaveCallback(this))
          // 开始存储
          viewModel.saveBitmap(bitmap2Save, outputUri!!)
        }
        // This line is reached on both branches. In the saving branch the activity is not finished
        // here while the saving dialog is shown.
        setResult(RESULT_OK)
      }
      R.id.clip_image_discard -> {
        setResult(RESULT_CANCELED)
        finish()
      }
    }
  }

  /**
   * Builds the crop view and the top bar, then loads the intent fields that onClick depends on.
   */
  public final override fun initView() {
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    setContentView(R.layout.activity_clip_image)
    viewModel = ViewModelProvider(this)[BitmapViewModel::class.java]
    clipImageView = findViewById(R.id.clip_image_view)
    // Missing extras default to zero padding and a zero ratio.
    clipImageView.setHorizontalPadding(intent.getIntExtra("horizontal_padding", 0))
    clipImageView.setWidthHeightRatio(intent.getDoubleExtra("width_height_ratio", 0.0))

    findViewById<View>(R.id.clip_image_discard).setOnClickListener(this)
    findViewById<View>(R.id.clip_image_save).setOnClickListener(this)
    topBar = findViewById(R.id.top_bar)
    topBar.setBackCallback(ClipBackListener(this, 0))
    // Because the window is fullscreen, the top bar clears the status bar by adding the status bar
    // height to both its top padding and its height.
    topBar.setPadding(
      topBar.paddingLeft,
      topBar.paddingTop + DensityUtil.statusBarHeight(this),
      topBar.paddingRight,
      topBar.paddingBottom
    )
    val topBarParams = topBar.layoutParams as ConstraintLayout.LayoutParams
    topBarParams.height = topBarParams.height + DensityUtil.statusBarHeight(this)
    topBar.layoutParams = topBarParams

    imagePath = intent.getStringExtra("image_path")
    highQuality = intent.getBooleanExtra("extra_high_quality", false)
    outputImagePath = intent.getStringExtra("output_image_path")
    // A missing or empty output path makes the crop overwrite the input. For example, image_path
    // /a.jpg with no output_image_path builds outputUri from /a.jpg.
    if (TextUtils.isEmpty(outputImagePath)) {
      outputImagePath = imagePath
    }
    outputUri = ImageUtils.uriFromPath(outputImagePath)
    bitmap = ImageUtils.decodeFile(imagePath)
    // An input that cannot be decoded finishes at once with result 512, so nothing is shown to
    // crop.
    if (bitmap == null) {
      setResult(512)
      finish()
      return
    }

    bitmap!!.hasAlpha()
    clipImageView.setImageBitmap(bitmap)
  }

  companion object {

    /**
     * Matches the platform's canceled value of 0, used by the discard button.
     */
    const val RESULT_CANCELED = 0
  }
}
