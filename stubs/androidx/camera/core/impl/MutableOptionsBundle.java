// Stand-in for CameraX's androidx.camera.core.impl.MutableOptionsBundle (not served by any registry): an
// OptionsBundle that takes options; create() gives an empty one.
package androidx.camera.core.impl;

import java.util.TreeMap;

public class MutableOptionsBundle extends OptionsBundle implements MutableConfig {
    private MutableOptionsBundle() {
        super(new TreeMap<>(), new TreeMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    @Override
    public <ValueT> void insertOption(Option<ValueT> option, OptionPriority priority, ValueT value) {
        values.put(option, value);
        priorities.put(option, priority);
    }
}
