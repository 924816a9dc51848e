package app.rank.data

/**
 * Plain base of the rank reward list items (tips, time, detail). The Fresco network-fetcher base
 * that also stood here is the library's BaseNetworkFetcher, which OkHttpNetworkFetcher now extends.
 */
abstract class BaseRankProducer
