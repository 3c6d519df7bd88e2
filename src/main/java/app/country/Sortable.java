/*
 * Supplies the non-null key that comparators such as SortComparator kind 0 order entries by.
 */
package app.country;

import androidx.annotation.NonNull;

public interface Sortable {
    @NonNull
    String getSortName();
}
