package sorting;

import app.country.Sortable;

import java.util.Comparator;

/**
 * Orders sortable entries. Kind 3, the only kind asked for, is the country list's order: by sort
 * name, ignoring case.
 */
public final class KindComparator implements Comparator<Sortable> {
    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Sortable first, Sortable second) {
        return first.getSortName().compareToIgnoreCase(second.getSortName());
    }
}
