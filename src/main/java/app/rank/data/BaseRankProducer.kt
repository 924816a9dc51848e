package app.rank.data

import com.facebook.imagepipeline.producers.Ss5sss5s5s_2
import com.facebook.imagepipeline.producers.SssssSsSss_2
import com.facebook.imagepipeline.producers.sS5s5SSS55_2
import com.facebook.imagepipeline.producers.sSSS55_2

/**
 * Type names are kept as imported; every parameter and result is nullable, so implementations must
 * tolerate null state and callbacks.
 */
abstract class BaseRankProducer {
    abstract fun createConsumer(
        consumer: SssssSsSss_2?,
        context: sSSS55_2?
    ): sS5s5SSS55_2?

    abstract fun produceResults(
        state: sS5s5SSS55_2?,
        callback: Ss5sss5s5s_2.sss55SSsS5?
    )

    /**
     * The size argument is passed through to subclasses unchanged; the result may be null.
     */
    abstract fun getExtraMap(
        state: sS5s5SSS55_2?, size: Int
    ): HashMap<*, *>?

    abstract fun onCancellation(state: sS5s5SSS55_2?)
}
