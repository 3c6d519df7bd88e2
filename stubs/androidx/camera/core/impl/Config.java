// Stand-in for CameraX's androidx.camera.core.impl.Config (not served by any registry): options by id with a
// priority each. Only what the app's CaptureConfigImpl and its option matcher call: findOptions,
// getOptionPriority, retrieveOption, Option, OptionMatcher and OptionPriority.
package androidx.camera.core.impl;

public interface Config {
    /** Calls matcher with each option whose id starts with idSearchString, in id order, until it answers false. */
    void findOptions(String idSearchString, OptionMatcher matcher);

    OptionPriority getOptionPriority(Option<?> option);

    <ValueT> ValueT retrieveOption(Option<ValueT> option);

    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }

    enum OptionPriority {
        ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL
    }

    final class Option<T> implements Comparable<Option<?>> {
        private final String id;

        private Option(String id) {
            this.id = id;
        }

        public static <T> Option<T> create(String id) {
            return new Option<>(id);
        }

        public String getId() {
            return id;
        }

        @Override
        public int compareTo(Option<?> other) {
            return id.compareTo(other.id);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Option && id.equals(((Option<?>) o).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
