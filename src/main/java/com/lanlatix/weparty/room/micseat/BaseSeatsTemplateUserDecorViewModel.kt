/*
 * Produces the user decor view model on demand from ProfileModule's user-tag observer, scoped to
 * the template's host activity.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.module.profile.ProfileModule
import user.viewmodel.DecorViewModel

internal class BaseSeatsTemplateUserDecorViewModel(private val template: BaseSeatsTemplate<*, *>) : () -> DecorViewModel {
    override fun invoke(): DecorViewModel = ProfileModule.observeUserTags(template.requireActivity())
}
