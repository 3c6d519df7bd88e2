/*
 * Picks a Random implementation according to the Android SDK level. That level is read
 * reflectively once, when the nested SdkInt class is first used, and the same value then serves
 * every later call.
 */
package app.random;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.suppression.ThrowableSuppressionImpl;

import kotlin.random.Random;
import kotlin.random.FallbackThreadLocalRandom;

import random.ThreadLocalRandomImpl;

public class PlatformRandomProvider extends ThrowableSuppressionImpl {
    @NonNull
    @Override
    public final Random createRandom() {
        Integer sdkInt = SdkInt.sdkInt;
        // Below API 34 this uses FallbackThreadLocalRandom; API 34 and up, or an unknown SDK, uses
        // ThreadLocalRandomImpl.
        if (sdkInt != null && sdkInt < 34) {
            return new FallbackThreadLocalRandom();
        }
        return new ThreadLocalRandomImpl();
    }

    /**
     * Java initializes this nested class on first access, so the reflective read runs once and
     * only when createRandom first needs it.
     */
    public static final class SdkInt {
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive
        @Nullable
        public static final Integer sdkInt;

        static {
            Object obj;
            Integer num = null;
            try {
                // Class.forName or getField throws outside Android or when the field is absent;
                // the catch turns any such failure into a null result.
                obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            } catch (Throwable th) {
                obj = null;
            }
            // A result that is not an Integer is ignored and leaves num null.
            if (obj instanceof Integer) {
                num = (Integer) obj;
            }
            // For example, 33 is kept as is, while 0 or a negative value becomes null.
            sdkInt = (num == null || num.intValue() <= 0) ? null : num;
        }
    }
}
