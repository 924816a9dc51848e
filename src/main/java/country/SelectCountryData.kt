/*
 * Holds a country code with a mutable selection flag, and gives it value equality over both
 * fields, so two instances match only when the code and the flag agree.
 */
package country

class SelectCountryData(
    val countryCode: String,
    var isSelected: Boolean
) {

    override fun equals(other: Any?): Boolean {
        when (other) {
            null -> {
                return false
            }
            is SelectCountryData -> {
                if (this.countryCode != other.countryCode) {
                    return false
                }
                if (this.isSelected != other.isSelected) {
                    return false
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Mixes both fields, as equals compares them, so equal objects hash alike; toggling isSelected
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = countryCode.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectCountryData(countryCode=$countryCode, isSelected=$isSelected)"
    }
}
