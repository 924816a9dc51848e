/*
 * Marker interface with no members, implemented by EffectManager.
 */
package effect.cache

interface EffectHost
