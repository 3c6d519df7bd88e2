// The host's part of ARouter's start: on a device ARouter finds its route tables by reading the app's dex files;
// under Robolectric there are none, so this lists the classes of the package from the class path instead.
package start;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Set;

@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowRouterClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) {
        return RouteTable.classNamesIn(packageName);
    }
}
