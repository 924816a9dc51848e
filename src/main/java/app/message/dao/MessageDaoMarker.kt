/*
 * Declares an empty interface that requires nothing of implementers and adds no behavior.
 */
package app.message.dao

interface MessageDaoMarker {
}
