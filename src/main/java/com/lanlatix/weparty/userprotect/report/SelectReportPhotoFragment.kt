/*
 * Lets the user pick photos from the reported user's photo wall for a profile-photo report.
 * initViews parses the photo wall JSON into URLs and shows them in the choice list with the first
 * one checked. Each check change is mirrored into choiceImageUrlList, which the button hands to
 * the shared ReportViewModel.
 */
package com.lanlatix.weparty.userprotect.report

import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.choicelist.ImageChoiceModel
import com.lanlatix.frame.commonui.widget.choicelist.OnImageCheckChangeListener
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.R
import com.lanlatix.weparty.userprotect.viewmodel.ReportViewModel
import com.google.gson.reflect.TypeToken
import applog.ConsoleLogger
import applog.AppLog
import ui.binding.ImageChoiceBinding

class SelectReportPhotoFragment : BaseFragment(R.layout.fragment_select_report_photo) {

    private val binding: ImageChoiceBinding by viewBinding(ImageChoiceBinding::bind)
    /**
     * Activity-scoped, so the chosen items reach the ViewModel shared with the host activity.
     */
    private val reportViewModel by activityViewModels<ReportViewModel>()
    private var imageList = ArrayList<ImageChoiceModel>()
    private var choiceImageUrlList = ArrayList<String>()

    override fun initViews() {
        super.initViews()
        imageList.clear()
        choiceImageUrlList = ArrayList()
        reportViewModel.reportedUser?.let { userInfo ->
            val photoList = try {
                gson.fromJson<List<String>>(
                    userInfo.photoWall,
                    object : TypeToken<List<String>>() {}.type
                )
            } catch (e: Exception) {
                // Falls back to a console logger while the debug config is present
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .i("tag_gson", "froJsonErrorNull, e:$e", null)
                // A parse failure yields null, leaving imageList empty so no photos are offered.
                null
            }
            // Seeded with the first photo to match the model at index 0, which starts checked:
            // photos [a, b] give models (0, a, true) and (1, b, false), and the list [a].
            photoList?.firstOrNull()?.let { choiceImageUrlList.add(it) }
            photoList?.forEachIndexed { index, path ->
                imageList.add(
                    ImageChoiceModel(
                        index,
                        path,
                        index == 0
                    )
                )
            }
        }
        binding.imageChoiceList.choiceModelList = imageList
        binding.imageChoiceList.onCheckChangeListener = (object : OnImageCheckChangeListener {
            override fun onCheckChanged(chosenModelList: ArrayList<ImageChoiceModel>) {
                binding.button.isEnabled = chosenModelList.isNotEmpty()
                // Rebuilt from scratch on every change, so it always equals the current checked
                // set.
                choiceImageUrlList = ArrayList()
                chosenModelList.forEach {
                    choiceImageUrlList.add(it.url)
                }
            }
        })
        binding.button.setOnClickListener {
            // Sends the latest checked URLs, or the seeded first photo if nothing was changed.
            reportViewModel.setReportItems(ReportType.PROFILE_PHOTO, choiceImageUrlList)
        }
    }

    companion object
}
