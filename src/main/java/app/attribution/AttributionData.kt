/*
 * Groups thirteen optional attribution values, each nullable and defaulting to null, so callers
 * pass only the ones they have by named argument; equality compares all thirteen.
 */
package app.attribution

data class AttributionData(
  val mediaSource: String? = null,
  val campaignId: String? = null,
  val campaignName: String? = null,
  val adSet: String? = null,
  val adSetId: String? = null,
  val tracker: String? = null,
  val unOrganic: Boolean? = null,
  val installTime: String? = null,
  val region: String? = null,
  val countryCode: String? = null,
  val costCurrency: String? = null,
  val costModel: String? = null,
  val costValue: String? = null
)
