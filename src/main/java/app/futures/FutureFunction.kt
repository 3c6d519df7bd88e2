package app.futures

/**
 * A plain function from a future's value to the next value of a chain.
 */
fun interface FutureFunction {
    fun apply(input: Any?): Any?
}
