/*
 * Wraps one pool size that is fixed at construction.
 */
package app.pool

class PoolSize {
    val size: Int
    constructor(size:Int){
        this.size = size
    }
}
