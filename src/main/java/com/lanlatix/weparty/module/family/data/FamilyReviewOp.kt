/*
 * Maps each review decision, agree or reject, to its int code.
 */
package com.lanlatix.weparty.module.family.data

enum class FamilyReviewOp(val op: Int) {
    AGREE(1),
    REJECT(2);
}
