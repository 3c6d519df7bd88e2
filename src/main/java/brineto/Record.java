/*
 * Mutable tag and timestamp pair whose constructor sets both to defaults instead of null.
 */
package brineto;

public final class Record {
    public String tag;
    public long timestamp;

    public Record() {
        this.timestamp = 0L;
        this.tag = "";
    }
}
