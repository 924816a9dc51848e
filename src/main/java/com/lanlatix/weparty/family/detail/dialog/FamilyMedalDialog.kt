/*
 * Shows a family's season medal in a centred dialog. When a medal is set, it fills in the season
 * and rank text and shows the medal either as an SVGA animation or as a static view. Router.inject
 * in onCreate assigns familyMedal, and initViews then reads it. For ranks that play an animation,
 * the file is fetched through DownloadViewModel and played once the observed result gives a usable
 * path. resetWindowAttributes fixes the window's size, background and dim.
 */
package com.lanlatix.weparty.family.detail.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import family.binding.SvgaMedalBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.FamilyMedal
import com.opensource.svgaplayer.SVGADynamicEntity
import resource.resString
import app.ui.visibility.hide
import java.io.File

class FamilyMedalDialog : BaseDialogFragment(R.layout.dialog_family_medal) {

    private val binding: SvgaMedalBinding by viewBinding(SvgaMedalBinding::bind)

    private val downloadViewModel by viewModels<DownloadViewModel>()

    var familyMedal: FamilyMedal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injector sets familyMedal from the fragment arguments, and initViews relies on that
        // value.
        Router.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        binding.firstText.setOnClickListener {
            dismiss()
        }

        // With no medal, only the close click is wired, and the texts and both medal views keep
        // their layout state.
        val familyMedal = this.familyMedal ?: return

        binding.thirdText.text = R.string.family_season_num.resString(familyMedal.season)
        binding.secondText.text = "No.${familyMedal.rank}"

        // Ranks 1 to 4 get the animated SVGA medal, the others the static medal view
        if (familyMedal.rank in 1..4) {
            binding.medalView.visibility = View.GONE
            val downloadResult = downloadViewModel.downloadResource(familyMedal.dynamicUrl)
            // Observing with viewLifecycleOwner ties the callbacks to the dialog's view, so none
            // of them touches binding after that view is destroyed.
            downloadResult.observe(viewLifecycleOwner) { weFile: WeFile? ->
                val svgaPath = weFile?.use()
                // A null file or an empty path leaves the animation unshown, and the static medal
                // view stays hidden.
                if (svgaPath.isNullOrEmpty()) {
                    return@observe
                }
                binding.svgaView.visibility = View.VISIBLE
                // The lambda builds the dynamic entity for this playback, which lets the season
                // label be drawn inside the animation.
                binding.svgaView.setFile(File(svgaPath), {
                    val dynamicEntity = SVGADynamicEntity()
                    val seasonTextPaint = TextPaint()
                    seasonTextPaint.isAntiAlias = true
                    // The size is 6.5sp converted to pixels for the current screen, and fake bold
                    // gives weight without a bold typeface.
                    seasonTextPaint.textSize = ScreenUtil.spToPx(6.5f).toFloat()
                    seasonTextPaint.isFakeBoldText = true
                    seasonTextPaint.color = Color.WHITE
                    seasonTextPaint.textAlign = Paint.Align.CENTER
                    val seasonText = R.string.family_capital_season_num.resString(familyMedal.season)
                    // "season" is the key of the animation layer whose content is replaced by this
                    // text.
                    dynamicEntity.setDynamicText(seasonText, seasonTextPaint, "season")
                    dynamicEntity
                })
            }
        } else {
            binding.svgaView.visibility = View.GONE
            binding.medalView.visibility = View.VISIBLE
            familyMedal.let { binding.medalView.setMedal(it) }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window is 303dp wide and wraps its height. The transparent background leaves only
        // the layout visible, and a dim of 0.7 darkens whatever is behind the dialog.
        window.setLayout(ScreenUtil.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7F
        window.attributes = params
    }
}
