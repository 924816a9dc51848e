/*
 * Plain value pair of an icon URL and a description string.
 */
package app.reward.model

data class RewardItem2(val iconUrl: String, val desc: String) {
    /**
     * Logs show the name RewardItem, without the 2.
     */
    override fun toString(): String {
        return "RewardItem(iconUrl=$iconUrl, desc=$desc)"
    }
}
