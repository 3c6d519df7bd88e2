// Stand-in for the in-room game SDK (tech.renlefen): its file logger (to logcat here).
package tech.renlefen.logger;

import android.util.Log;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtils {
    private LogUtils() {
    }

    public static void file(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static String getErrorInfo(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
