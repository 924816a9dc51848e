/*
 * Holds a referrer's source, campaign, optional content and gclid, plus an install time that is
 * set after construction. Equality and hashing compare all five values, including the mutable
 * install time.
 */
package app.referrer

class ReferrerDetails2(
    val source: String,
    val campaign: String,
    val content: String?,
    val gclid: String,
) {
    /**
     * Starts null; because equals and hashCode read it, setting it changes both results for this
     * object.
     */
    var appInstallTime: Long? = null

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ReferrerDetails2 -> return false
            source != other.source -> return false
            campaign != other.campaign -> return false
            content != other.content -> return false
            gclid != other.gclid -> return false
            appInstallTime != other.appInstallTime -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + campaign.hashCode()
        // Kotlin hashes a null content as 0, so a missing content still yields a hash.
        result = 31 * result + content.hashCode()
        result = 31 * result + gclid.hashCode()
        result = 31 * result + appInstallTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "GPReferrer(source=$source, campaign=$campaign, content=$content, gclid=$gclid, appInstallTime=$appInstallTime)"
    }
}
