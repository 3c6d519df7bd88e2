// Stand-in for CameraX's androidx.camera.core.impl.MutableConfig (not served by any registry): a Config that
// takes options with their priority.
package androidx.camera.core.impl;

public interface MutableConfig extends Config {
    <ValueT> void insertOption(Option<ValueT> option, OptionPriority priority, ValueT value);
}
