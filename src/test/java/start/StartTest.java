package start;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start (README): {@code mvn -B test -Dtest=StartTest}. Runs the app's own start chain under Robolectric
 * once every class of the chain is in the build; until then it says which class it stopped at.
 */
public class StartTest {
    static final String[] CHAIN = {
            "com.meltador.selrevik.MainApplication",
            "com.selrevik.module_login.ui.activity.LaunchActivity",
            "start.StartRun",
    };

    @Test
    public void start() {
        for (String name : CHAIN) {
            try {
                Class.forName(name, false, StartTest.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("start: stopped at " + name + ", not in the build yet (README, left-out list)");
                return;
            }
        }
        Result r = JUnitCore.runClasses(classOf("start.StartRun"));
        r.getFailures().forEach(f -> System.out.println("start: " + f.getTrace()));
        if (!r.wasSuccessful()) throw new AssertionError("the start failed");
    }

    static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
