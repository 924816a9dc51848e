/*
 * Each invoke call builds and returns a new thread-safe object pool that holds at most twelve
 * released instances.
 */
package app.bitmap.pool;

import androidx.core.util.Pools;

import com.facebook.imageutils.BitmapUtil;

import kotlin.jvm.functions.Function0;

public final class BitmapPoolFactory implements Function0 {
    @Override
    public final Object invoke() {
        BitmapUtil util = BitmapUtil.INSTANCE;
        return new Pools.SynchronizedPool<>(12);
    }
}
