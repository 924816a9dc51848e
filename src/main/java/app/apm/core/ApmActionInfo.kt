/*
 * Supplies an action name as the value of a ValueProvider.
 */
package app.apm.core

import com.lanlatix.frame.statistics.ValueProvider

class ApmActionInfo(
    override val value: String,
    desc: String
): ValueProvider
