package app.ui.task;

import app.callbacks.TaggedCallback;

import androidx.camera.core.abkvales_2;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.abejzrte_2;
import androidx.camera.core.impl.abkpoowu_2;
import androidx.camera.core.impl.abtxzjze_2;
import androidx.camera.core.impl.abwopnea_2;

/**
 * Holds the Config it was built with, and getConfig returns that same instance.
 */
public class CaptureConfigImpl implements abejzrte_2 {

    public final Config config;

    public CaptureConfigImpl(Config config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return config;
    }

    public static final class CaptureConfigBuilder implements abkvales_2<CaptureConfigImpl> {
        public final abwopnea_2 mutableConfig = abwopnea_2.abwutrim();

        /** Creates a new builder. */
        public static CaptureConfigBuilder fromConfig(Config config) {
            CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
            // The callback gets this builder and the source config, and build reads only
            // mutableConfig.
            config.abvzhyku(new TaggedCallback(1, captureConfigBuilder, config));
            return captureConfigBuilder;
        }

        public final CaptureConfigImpl build() {
            return new CaptureConfigImpl(abkpoowu_2.abuvswyx(mutableConfig));
        }

        @Override
        public final abtxzjze_2 abzjqhgw() {
            // Always throws NullPointerException, so callers have to use build.
            throw null;
        }
    }
}
