package start;

import java.lang.reflect.Field;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that the app's own classes in the kotlin.reflect package (the helpers
 * kotlin.reflect.AppHelpers and its file's functions) are loaded in the sandbox like the rest of the app:
 * Robolectric leaves every kotlin.* class to the outer class loader, where android.* types are not the
 * sandbox's.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(get(b, "classNameTranslations"), get(b, "interceptedMethods"),
                get(b, "instrumentedPackages"), get(b, "instrumentedClasses"), get(b, "classesToNotAcquire"),
                get(b, "packagesToNotAcquire"), get(b, "classesToNotInstrument"), get(b, "packagesToNotInstrument"),
                get(b, "classesToNotInstrumentRegex")) {
            @Override
            public boolean shouldAcquire(String name) {
                return name.startsWith("kotlin.reflect.AppHelpers")
                        || super.shouldAcquire(name);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object builder, String name) {
        try {
            Field f = builder.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
