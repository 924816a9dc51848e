/*
 * Declares an empty interface, so implementing it adds no members or behavior.
 */
package common.marker

interface Marker
