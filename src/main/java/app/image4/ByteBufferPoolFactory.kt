/*
 * Builds a thread-safe ByteBuffer pool and fills it in advance, so callers can acquire buffers
 * without allocating.
 */
package app.image4

import androidx.core.util.Pools

import java.nio.ByteBuffer

import app.imagepool.PoolFactory

/**
 *
 * ByteBuffer 的复用池,数量由 poolFactory 的参数决定
 *
 */
object ByteBufferPoolFactory {


    fun createBufferPool(poolFactory: PoolFactory): Pools.Pool<ByteBuffer> {
        val poolMaxSize = poolFactory.poolParams.bufferPoolParams.maxSize

        //创建 bufferPool 实例
        val bufferPool: Pools.SynchronizedPool<ByteBuffer> = Pools.SynchronizedPool(poolMaxSize)

        //往池子里压入新创建的 16 KB ByteBuffer 对象
        for (i in 0 until poolMaxSize) {
            // Each buffer holds 16384 bytes on the heap, so a max size of 4 keeps 64 KB allocated
            // for as long as the pool lives.
            val buffer = ByteBuffer.allocate(16384)
            bufferPool.release(buffer)
        }


        return bufferPool
    }


}
