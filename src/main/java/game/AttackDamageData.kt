/*
 * Attack-hit payload: dealer uid, damage amount and defense, each zero by default.
 */
package game

data class AttackDamageData(
        val damageUid: Long = 0, //造成伤害的uid
        val damage: Int = 0, //造成的伤害
        val defense: Long = 0 //防御力
) : GameData()
