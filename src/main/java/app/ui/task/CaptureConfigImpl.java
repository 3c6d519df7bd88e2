/*
 * Wraps a CameraX Config as a ReadableConfig and offers a builder that gathers the capture-request
 * options of another config. fromConfig passes each matching option to a TaggedCallback that holds
 * the new builder and the source config. build then turns the builder's mutable bundle into an
 * OptionsBundle for a new CaptureConfigImpl.
 */
package app.ui.task;

import app.callbacks.TaggedCallback;

import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

public class CaptureConfigImpl implements ReadableConfig {

    public final Config config;

    public CaptureConfigImpl(Config config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return config;
    }

    public static final class CaptureConfigBuilder implements ExtendableBuilder<CaptureConfigImpl> {
        public final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        /** Creates a new builder. */
        public static CaptureConfigBuilder fromConfig(Config config) {
            CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
            // findOptions visits only the options whose id starts with this prefix, so a config
            // that has none of them leaves the builder empty.
            config.findOptions("camera2.captureRequest.option.", new TaggedCallback(1, captureConfigBuilder, config));
            return captureConfigBuilder;
        }

        public final CaptureConfigImpl build() {
            return new CaptureConfigImpl(OptionsBundle.from(mutableConfig));
        }

        @Override
        public final MutableConfig getMutableConfig() {
            throw null;
        }
    }
}
