/*
 * Stores gate keepers in nested concurrent maps, both levels keyed by string.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
    val keepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()
}
