// Stand-in for CameraX's androidx.camera.core.impl.OptionsBundle (not served by any registry): a Config holding
// options in id order, each with its value and priority; from(config) copies another config's options.
package androidx.camera.core.impl;

import java.util.Map;
import java.util.TreeMap;

public class OptionsBundle implements Config {
    /**
     * Each option keeps one value and one priority in this stub, so a later insert replaces the
     * earlier one whatever its priority; CameraX's OptionsBundle keeps a value for each priority
     * and reads the highest.
     */
    protected final TreeMap<Option<?>, Object> values;
    protected final TreeMap<Option<?>, OptionPriority> priorities;

    OptionsBundle(TreeMap<Option<?>, Object> values, TreeMap<Option<?>, OptionPriority> priorities) {
        this.values = values;
        this.priorities = priorities;
    }

    public static OptionsBundle from(Config config) {
        TreeMap<Option<?>, Object> values = new TreeMap<>();
        TreeMap<Option<?>, OptionPriority> priorities = new TreeMap<>();
        config.findOptions("", option -> {
            values.put(option, config.retrieveOption(option));
            priorities.put(option, config.getOptionPriority(option));
            return true;
        });
        return new OptionsBundle(values, priorities);
    }

    @Override
    public void findOptions(String idSearchString, OptionMatcher matcher) {
        for (Map.Entry<Option<?>, Object> entry : new TreeMap<>(values).entrySet()) {
            if (entry.getKey().getId().startsWith(idSearchString) && !matcher.onOptionMatched(entry.getKey())) {
                return;
            }
        }
    }

    @Override
    public OptionPriority getOptionPriority(Option<?> option) {
        OptionPriority priority = priorities.get(option);
        if (priority == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.getId());
        }
        return priority;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT retrieveOption(Option<ValueT> option) {
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.getId());
        }
        return (ValueT) values.get(option);
    }
}
