/*
 * Holds one of two config objects; each constructor sets only its own field and leaves the other
 * null.
 */
package app.ui.task;

import androidx.camera.camera2.internal.abejzrte_2;
import androidx.camera.camera2.internal.abgaigar_2;

public final class ConfigHolder {

    public abejzrte_2 primaryConfig;
    public abgaigar_2 fallbackConfig;

    public ConfigHolder(abejzrte_2 config) {
        this.primaryConfig = config;
    }

    public ConfigHolder(abgaigar_2 config) {
        this.fallbackConfig = config;
    }
}
