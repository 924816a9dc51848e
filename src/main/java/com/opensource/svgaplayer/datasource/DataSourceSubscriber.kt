/*
 * Outcome callbacks; progress updates receive the concrete SvgaDataSource.
 */
package com.opensource.svgaplayer.datasource

interface DataSourceSubscriber<T> {

    fun onNewResult(dataSource: DataSource<T>)

    fun onProgressUpdate(dataSource: SvgaDataSource<T>)

    fun onFailure(dataSource: DataSource<T>)
}
