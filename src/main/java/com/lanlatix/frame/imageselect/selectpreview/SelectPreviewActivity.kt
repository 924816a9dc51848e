/*
 * Shows one selected image in a full-screen preview and hands the user's decision back through an
 * activity result. readIntentExtras must run before initView, because initView loads imageUri into
 * the Fresco view and both buttons test it. Cancel and confirm both finish with RESULT_OK and
 * differ only in their extras: a close flag, or a list of uris.
 */
package com.lanlatix.frame.imageselect.selectpreview

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.imageselect.databinding.ActivitySelectPreviewBinding
import kotlin.LazyThreadSafetyMode
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import sssSs55.s55sSss5S5_2

class SelectPreviewActivity : BaseActivity() {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    private var imageUri = ""
    private var source = ""
    private var imagePath = ""

    private val binding: ActivitySelectPreviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySelectPreviewBinding.inflate(layoutInflater)
    }

    override fun readIntentExtras() {
        // Missing extras fall back to an empty string, so the fields are never null and the
        // buttons can test isEmpty.
        imageUri = intent?.getStringExtra("select_image_uri") ?: ""
        source = intent?.getStringExtra("source") ?: ""
        imagePath = intent?.getStringExtra("select_image_path") ?: ""
    }

    override fun initView() {
        // The binding is inflated lazily on this first access, and NONE skips locking.
        setContentView(binding.root)

        // Image pipeline controller: load the selected uri and auto-play animations
        val draweeControllerBuilder = Fresco.newDraweeControllerBuilder()
        draweeControllerBuilder.setUri(imageUri)
        draweeControllerBuilder.setAutoPlayAnimations(true)
        val draweeController = draweeControllerBuilder.build()

        // Hierarchy: scale type and rounding params
        val draweeHierarchyBuilder = GenericDraweeHierarchyBuilder(resources)
        draweeHierarchyBuilder.setActualImageScaleType(s55sSss5S5_2.sss55SSsS5)
        draweeHierarchyBuilder.setRoundingParams(RoundingParams())
        val draweeHierarchy = draweeHierarchyBuilder.build()

        binding.ivPhoto.controller = draweeController
        binding.ivPhoto.hierarchy = draweeHierarchy

        // Back finishes without setResult, so the caller gets the default RESULT_CANCELED.
        binding.back.setOnClickListener {
            finish()
        }

        binding.btnCancel.setOnClickListener {
            // With no uri the click is ignored and the screen stays open.
            if (imageUri.isEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent()
            // Cancel also reports RESULT_OK, so callers must check this flag rather than the
            // result code.
            intent.putExtra(SelectPreviewConstant.INTENT_CLOSE_ACTION, true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.btnConfirm.setOnClickListener {
            if (imageUri.isEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent()
            val multiUri = listOf(imageUri)
            // ArrayList is Serializable, so putExtra accepts it, and it holds exactly one uri.
            intent.putExtra(SelectPreviewConstant.INTENT_SELECT_IMAGE_URIS, ArrayList(multiUri))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
