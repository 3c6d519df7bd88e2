// The host's part of ARouter's start: on a device ARouter finds its route tables by reading the app's dex files;
// under Robolectric there are none, so this lists the classes of the package from the class path instead.
package start;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowRouterClassUtils {
    /** The names of the classes in a package, from every class-path entry (what ARouter reads from dex files). */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) {
        String dir = packageName.replace('.', '/') + "/";
        Set<String> out = new TreeSet<>();
        for (String entry : classPath()) {
            File f = new File(entry);
            if (f.isDirectory()) {
                File[] files = new File(f, dir).listFiles((d, n) -> n.endsWith(".class"));
                if (files != null) for (File c : files) out.add(packageName + "." + c.getName().replace(".class", ""));
            } else if (f.isFile() && entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(f)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(dir) && n.endsWith(".class") && n.indexOf('/', dir.length()) < 0)
                            out.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }

    /** The class-path entries, including those a manifest-only jar (as Surefire starts tests with) names. */
    static List<String> classPath() {
        List<String> out = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            out.add(entry);
            if (!entry.endsWith(".jar") || !new File(entry).isFile()) continue;
            try (JarFile jar = new JarFile(entry)) {
                Manifest m = jar.getManifest();
                String cp = m == null ? null : m.getMainAttributes().getValue("Class-Path");
                if (cp == null) continue;
                for (String url : cp.trim().split("\\s+")) {
                    try {
                        out.add(new File(new URL(new File(entry).toURI().toURL(), url).toURI()).getPath());
                    } catch (Exception ignored) {
                    }
                }
            } catch (IOException ignored) {
            }
        }
        return out;
    }
}
