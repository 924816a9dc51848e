package validation

/**
 * Ids (user, family) are positive; 0 or a missing id means "none".
 */
object UidValidator {

    fun isValid(id: Long?): Boolean = id != null && id > 0
}

/**
 * True when this id names something (see UidValidator).
 */
fun Long?.isValid(): Boolean = UidValidator.isValid(this)
