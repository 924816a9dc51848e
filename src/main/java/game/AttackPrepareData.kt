package game

/**
 * 预开始攻击时携带的数据类
 */
data class AttackPrepareData(
        val damageUid: Long = 0, //触发者uid
        val damageTime: Long = 0 //下一次攻击发送时间
) : GameData()
