/*
 * These are two plain concatenations. buildPath writes into a builder that the caller supplies.
 */
package strings

/**
 * Joins name and path parts.
 */
object NameBuilder {

    fun concat(first: String, second: String): String = first + second

    /**
     * A null dir is appended as "null", so null, "/", "a" gives "null/a". Any text already in the
     * builder stays in front of the result.
     */
    fun buildPath(builder: StringBuilder, dir: String?, separator: String, name: String): String =
        builder.append(dir).append(separator).append(name).toString()
}
