/*
 * Empty class with no members; its instances carry no data, so it can stand where no result value
 * exists.
 */
package app.common.util

class EmptyResult
