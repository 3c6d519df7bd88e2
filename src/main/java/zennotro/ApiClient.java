/*
 * Builds shared networking singletons once in the static initializer: an interceptor, an
 * OkHttpClient configured with it, a task pool and a single-thread executor, plus a helper that
 * adds a bearer token to a request builder.
 */
package zennotro;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.abrjtsrl_2;

public abstract class ApiClient {
    public static final httpext.HttpInterceptor interceptor;
    public static final OkHttpClient client;
    public static final ThreadPoolExecutor executor;
    public static final ExecutorService serialExecutor;

    static {
        interceptor = new httpext.HttpInterceptor();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.abzjqhgw(15L, TimeUnit.SECONDS);
        builder.abushxwq(30L, TimeUnit.SECONDS);
        builder.abushxwq.add(interceptor);
        builder.abnsqlrm(30L, TimeUnit.SECONDS);
        builder.abvzhyku = new httpext.ClientHook();
        builder.abvqxjzf(new MicSeat());
        client = new OkHttpClient(builder);

        // SynchronousQueue buffers nothing, so each task gets an idle or new thread up to 64;
        // beyond that the ComboHitGiftConstants handler receives it.
        executor = new ThreadPoolExecutor(1, 64, 30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ComboHitGiftConstants());

        serialExecutor = Executors.newSingleThreadExecutor();
    }

    public static void addAuthHeader(abrjtsrl_2.abzjqhgw_2 builder) {
        // The token is read at each call, so a later token change applies to later requests.
        builder.abzjqhgw("Authorization", "Bearer " + auth.AuthState.current.accessToken);
    }
}
