/*
 * Extension that compares two banners by icon and url, the same test that equals uses.
 */
package banner

fun BannerInfo.isSameBanner(other: BannerInfo): Boolean {
    return this.icon == other.icon && this.url == other.url
}
