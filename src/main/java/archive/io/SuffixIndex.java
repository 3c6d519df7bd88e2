/*
 * Indexes a map of suffix pairs. It keeps a read-only view of the map, a reverse lookup from value
 * to key, and the shortest and longest key and value lengths, all fixed when the object is built.
 */
package archive.io;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SuffixIndex {
    public final String extension;
    public final int maxKeyLength;
    public final int maxValueLength;

    public final int minKeyLength;
    public final int minValueLength;

    /**
     * Unmodifiable view of the map given to the constructor.
     */
    public final Map suffixes;

    /**
     * Maps each non-empty value to the first key that has it.
     */
    public final HashMap suffixByValue = new HashMap();

    /**
     * Builds the index and the key and value length bounds from the given map.
     */
    public SuffixIndex(final LinkedHashMap suffixes) {
        super();
        this.suffixes = Collections.unmodifiableMap(suffixes);
        int maxKeyLength = Integer.MIN_VALUE;
        int minKeyLength = Integer.MAX_VALUE;

        int minValueLength = Integer.MAX_VALUE;
        int maxValueLength = Integer.MIN_VALUE;
        // Iteration follows the LinkedHashMap's insertion order, so when several keys share a
        // value the earliest key wins. Keys and values must be non-null, because both are measured
        // with length().
        for (final Map.Entry e : (Set<Map.Entry>) suffixes.entrySet()) {
            final int keyLength = ((String) e.getKey()).length();
            if (keyLength > maxKeyLength) {
                maxKeyLength = keyLength;
            }
            if (keyLength < minKeyLength) {
                minKeyLength = keyLength;
            }
            final String value = (String) e.getValue();

            int valueLength = value.length();
            // Empty values are left out of the reverse map and the value bounds. For example,
            // {"tgz"->".tar", "gz"->""} gives key lengths 2..3 and value lengths 4..4.
            if (valueLength > 0) {
                if (!suffixByValue.containsKey(value)) {
                    suffixByValue.put(value, (String) e.getKey());
                }
                if (valueLength > maxValueLength) {
                    maxValueLength = valueLength;
                }
                if (valueLength < minValueLength) {
                    minValueLength = valueLength;
                }
            }
        }
        // With an empty map, or with only empty values, the matching bounds keep their sentinels,
        // so min ends up greater than max.
        this.maxKeyLength = maxKeyLength;
        this.maxValueLength = maxValueLength;

        this.minKeyLength = minKeyLength;
        this.minValueLength = minValueLength;
        extension = ".gz";
    }
}
