/*
 * Validates the create-family form and then submits it. The checks run in a fixed order: cover
 * URL, name, tag, then announcement. The first empty field shows a "must fill" toast naming that
 * field and stops the click. When every field passes, the trimmed values go to the view model's
 * createFamily, and the returned result is observed with the activity as lifecycle owner.
 */
package com.lanlatix.weparty.family.create

import android.view.View
import com.lanlatix.weparty.family.R

class CreateFamilyClickListener(
    private val activity: FamilyCreateActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val cover = activity.coverUrl
        if (cover.isNullOrEmpty()) {
            FamilyCreateActivity.showMustFillToast(R.string.family_cover)
            return
        }
        // Text is trimmed before the empty check, so a name of only spaces counts as missing. The
        // trimmed value is the one that is sent.
        val name = activity.familyNameEditComp.binding.editText.text.toString().trim()
        if (name.isEmpty()) {
            FamilyCreateActivity.showMustFillToast(R.string.family_name)
            return
        }
        val tag = activity.familyTagEditComp.binding.editText.text.toString().trim()
        if (tag.isEmpty()) {
            FamilyCreateActivity.showMustFillToast(R.string.family_tag)
            return
        }
        val announcement = activity.familyAnnouncementEditComp.binding.editText.text.toString().trim()
        if (announcement.isEmpty()) {
            FamilyCreateActivity.showMustFillToast(R.string.family_announcement)
            return
        }
        // Each valid click starts a new createFamily request and attaches a new
        // CreateFamilyResultCallback, bound to the activity's lifecycle.
        activity.familyManageViewModel.createFamily(cover, name, tag, announcement)
            .observe(activity, CreateFamilyResultCallback(activity))
    }
}
