/*
 * Request body that Gson serializes as an object with keys id and status, both fixed at
 * construction; equality and hashing use exactly these two ints.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

class FamilyReviewReq(@SerializedName("id") private val reviewId: Int, @SerializedName("status") private val status: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyReviewReq) return false
        if (reviewId != other.reviewId) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: reviewId 5 and status 1 give 31 * 5 + 1 = 156.
        var result = reviewId
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "FamilyReviewReq(id=$reviewId, status=$status)"
    }
}
