/*
 * Validates the edit-family form and sends the update. Only the name and the announcement are
 * checked; each is trimmed, so whitespace-only input counts as empty. A missing field shows a
 * toast built from common_must_fill, with the field's localized label as the format argument. The
 * picked image URL is passed through without checks. The result is observed with
 * UpdateFamilyCallback, bound to the activity's lifecycle.
 */
package com.lanlatix.weparty.family.create

import android.view.View
import resource.ResourceUtils as StringResources
import toast.ToastUtils as ToastHelper
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.R as FamilyR

class EditFamilyClickListener(
    private val activity: FamilyEditActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val name = activity.familyNameEditComp.binding.editText.text.toString().trim()
        if (name.isEmpty()) {
            ToastHelper.showToast(
                StringResources.getString(
                    R.string.common_must_fill,
                    StringResources.getString(FamilyR.string.family_name)
                )
            )
            return
        }
        val announcement = activity.familyAnnouncementEditComp.binding.editText.text.toString().trim()
        if (announcement.isEmpty()) {
            ToastHelper.showToast(
                StringResources.getString(
                    R.string.common_must_fill,
                    StringResources.getString(FamilyR.string.family_announcement)
                )
            )
            return
        }
        // The last two arguments are passed as null; the tag is never read on this screen.
        activity.familyManageViewModel.updateFamily(
            activity.pickedImageUrl,
            name,
            announcement,
            null,
            null,
        )
            .observe(activity, UpdateFamilyCallback(activity))
    }
}
