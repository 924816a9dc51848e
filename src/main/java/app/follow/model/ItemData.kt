/*
 * Empty abstract base that lets fan, follow and error entries share one list type.
 */
package app.follow.model

abstract class ItemData
