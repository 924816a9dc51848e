package svga.concurrent

/**
 * Runs once its task has finished (succeeded, failed or been cancelled) and maps it to a value.
 */
fun interface DataFetchContinuation<T, R> {
    fun then(task: DataFetchFuture<T>): R
}
