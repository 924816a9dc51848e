/*
 * Preset choices: four coin amounts and four recipient counts, both in ascending order.
 */
package app.redpacket.data

object RedPacketDefaults {
    val coinValues: ArrayList<Int> = arrayListOf(5_000, 10_000, 100_000, 500_000)
    val peopleCounts: ArrayList<Int> = arrayListOf(10, 30, 50, 100)
}
