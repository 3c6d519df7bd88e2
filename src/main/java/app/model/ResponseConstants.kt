/*
 * Holds one compile-time constant, reachable without creating an instance.
 */
package app.model

// 响应相关常量
class ResponseConstants {
    companion object {
        /**
         * Being const, the value 3 is inlined wherever it is used.
         */
        const val DEFAULT_COUNT = 3
    }
}
