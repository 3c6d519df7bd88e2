package app.http

/**
 * Header names to values, kept in insertion order.
 */
class HttpHeaderMap<K, V> : LinkedHashMap<K, V>()
