/*
 * Produces a CoupleViewModel by handing the seats template's activity to
 * CoupleModule.createCoupleView at the moment it is invoked.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.module.couple.CoupleModule
import couple.CoupleViewModel

class CoupleViewModelInitializer(private val template: BaseSeatsTemplate<*, *>) : () -> CoupleViewModel {
    override fun invoke(): CoupleViewModel {
        return CoupleModule.createCoupleView(template.requireActivity())
    }
}
