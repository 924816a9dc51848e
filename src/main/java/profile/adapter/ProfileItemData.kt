/*
 * Empty abstract base extended by both like-photo row types.
 */
package profile.adapter

abstract class ProfileItemData()
