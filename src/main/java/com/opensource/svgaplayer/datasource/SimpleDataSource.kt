/*
 * Concrete AbstractDataSource that can only fail or be closed.
 */
package com.opensource.svgaplayer.datasource

class SimpleDataSource<T> :  AbstractDataSource<T>()
