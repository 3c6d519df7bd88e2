package discover;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric keeps one sandbox (and so the app's static state) for the test methods of a run, while each
 * StartDriver starts its own stand-in server on a new port. Before a test starts the app, this drops what the
 * app cached from the previous test's process: the Retrofit services (built with the old server's Base_Url),
 * the in-memory login token, and ARouter's "initialised" flags (else ARouter keeps the previous test's
 * application as the context it starts activities with, and the new application never sees them). A fresh
 * process would start with none of them.
 */
final class Fresh {
    private Fresh() {
    }

    static void process() throws Exception {
        com.net.retrofit.http.RetrofitManager2.INSTANCE.resetClient();
        com.example.module_net.http.RetrofitManager m = com.example.module_net.http.RetrofitManager.INSTANCE;
        m.setLoginToken("");
        Field api = com.example.module_net.http.RetrofitManager.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(m, null);
        for (String cls : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field f = Class.forName(cls).getDeclaredField("hasInit");
            f.setAccessible(true);
            f.set(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }
}
