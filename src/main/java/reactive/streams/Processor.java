package reactive.streams;

/**
 * 处理器：既是Subscriber也是Publisher
 */
public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {}
