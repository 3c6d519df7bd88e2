// Stands in for the route tables arouter-compiler generates (com.alibaba.android.arouter.routes.ARouter$$*):
// the served compiler 1.5.2 cannot run here (it looks up android.support.v4.app.Fragment, which only a
// Jetifier-rewritten copy finds on an AndroidX class path), so the table is built at run time from the
// @Route and @Interceptor annotations (class retention) read out of the app's class files.
package start;

import android.app.Activity;
import android.app.Service;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

public final class RouteTable {
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final String INTERCEPTOR = "Lcom/alibaba/android/arouter/facade/annotation/Interceptor;";

    /** path -> route, providers by interface name, interceptors by priority. */
    public static final Map<String, RouteMeta> ROUTES = new TreeMap<>();
    public static final Map<String, RouteMeta> PROVIDERS = new TreeMap<>();
    public static final Map<Integer, Class<? extends IInterceptor>> INTERCEPTORS = new TreeMap<>();
    private static boolean built;

    private RouteTable() {
    }

    /** The names of the classes in a package, from every class-path entry (what ARouter reads from dex files). */
    public static Set<String> classNamesIn(String pkg) {
        String dir = pkg.replace('.', '/') + "/";
        Set<String> out = new TreeSet<>();
        for (String entry : classPath()) {
            File f = new File(entry);
            if (f.isDirectory()) {
                File[] files = new File(f, dir).listFiles((d, n) -> n.endsWith(".class"));
                if (files != null) for (File c : files) out.add(pkg + "." + c.getName().replace(".class", ""));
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

    /** Reads the annotations of every class file under the class-path directories (the app's classes). */
    public static synchronized void build() {
        if (built) return;
        built = true;
        byte[] route = ROUTE.getBytes(StandardCharsets.UTF_8), interceptor = INTERCEPTOR.getBytes(StandardCharsets.UTF_8);
        for (String entry : classPath()) {
            Path root = Paths.get(entry);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                    try {
                        byte[] b = Files.readAllBytes(p);
                        if (contains(b, route) || contains(b, interceptor)) add(b);
                    } catch (IOException | RuntimeException e) {
                        System.out.println("route table: skipped " + p + ": " + e);
                    }
                });
            } catch (IOException ignored) {
            }
        }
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

    @SuppressWarnings("unchecked")
    private static void add(byte[] bytes) throws IOException {
        ClassAnnotations a = ClassAnnotations.read(bytes);
        Class<?> cls;
        try {
            cls = Class.forName(a.className, false, RouteTable.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return;
        }
        Map<String, Object> r = a.annotations.get(ROUTE);
        if (r != null) {
            String path = (String) r.get("path");
            String group = (String) r.getOrDefault("group", "");
            if (group.isEmpty()) group = path.substring(1, path.indexOf('/', 1));
            int priority = (Integer) r.getOrDefault("priority", -1), extras = (Integer) r.getOrDefault("extras", Integer.MIN_VALUE);
            RouteType type = typeOf(cls);
            RouteMeta meta = RouteMeta.build(type, cls, path, group, priority, extras);
            ROUTES.put(path, meta);
            if (type == RouteType.PROVIDER) {
                boolean direct = false;
                for (Class<?> itf : cls.getInterfaces()) {
                    if (itf == IProvider.class) direct = true;
                    else if (IProvider.class.isAssignableFrom(itf)) PROVIDERS.put(itf.getName(), meta);
                }
                if (direct) PROVIDERS.put(cls.getName(), meta);
            }
        }
        Map<String, Object> i = a.annotations.get(INTERCEPTOR);
        if (i != null && IInterceptor.class.isAssignableFrom(cls))
            INTERCEPTORS.put((Integer) i.get("priority"), (Class<? extends IInterceptor>) cls);
    }

    private static RouteType typeOf(Class<?> cls) {
        if (Activity.class.isAssignableFrom(cls)) return RouteType.ACTIVITY;
        if (IProvider.class.isAssignableFrom(cls)) return RouteType.PROVIDER;
        if (Service.class.isAssignableFrom(cls)) return RouteType.SERVICE;
        if (android.app.Fragment.class.isAssignableFrom(cls) || androidx.fragment.app.Fragment.class.isAssignableFrom(cls))
            return RouteType.FRAGMENT;
        return RouteType.UNKNOWN;
    }

    private static boolean contains(byte[] b, byte[] s) {
        outer:
        for (int i = 0, n = b.length - s.length; i <= n; i++) {
            for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
            return true;
        }
        return false;
    }

    /** The class name and the class-level annotations (visible and invisible) of one class file. */
    static final class ClassAnnotations {
        String className;
        final Map<String, Map<String, Object>> annotations = new HashMap<>();

        static ClassAnnotations read(byte[] bytes) throws IOException {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
            in.skipBytes(8);
            int n = in.readUnsignedShort();
            Object[] pool = new Object[n];
            for (int k = 1; k < n; k++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1: pool[k] = in.readUTF(); break;
                    case 3: pool[k] = in.readInt(); break;
                    case 4: pool[k] = in.readFloat(); break;
                    case 5: pool[k] = in.readLong(); k++; break;
                    case 6: pool[k] = in.readDouble(); k++; break;
                    case 7: case 8: case 16: case 19: case 20: pool[k] = in.readUnsignedShort(); break;
                    case 15: in.skipBytes(3); break;
                    default: in.skipBytes(4); break; // 9, 10, 11, 12, 17, 18
                }
            }
            ClassAnnotations a = new ClassAnnotations();
            in.skipBytes(2);
            a.className = ((String) pool[(Integer) pool[in.readUnsignedShort()]]).replace('/', '.');
            in.skipBytes(2);
            in.skipBytes(2 * in.readUnsignedShort());
            for (int members = 0; members < 2; members++) {
                int count = in.readUnsignedShort();
                for (int m = 0; m < count; m++) {
                    in.skipBytes(6);
                    skipAttributes(in);
                }
            }
            int attrs = in.readUnsignedShort();
            for (int k = 0; k < attrs; k++) {
                String name = (String) pool[in.readUnsignedShort()];
                int len = in.readInt();
                if (name.equals("RuntimeInvisibleAnnotations") || name.equals("RuntimeVisibleAnnotations")) {
                    int count = in.readUnsignedShort();
                    for (int j = 0; j < count; j++) {
                        String type = (String) pool[in.readUnsignedShort()];
                        a.annotations.put(type, annotation(in, pool));
                    }
                } else {
                    in.skipBytes(len);
                }
            }
            return a;
        }

        private static void skipAttributes(DataInputStream in) throws IOException {
            int count = in.readUnsignedShort();
            for (int k = 0; k < count; k++) {
                in.skipBytes(2);
                in.skipBytes(in.readInt());
            }
        }

        private static Map<String, Object> annotation(DataInputStream in, Object[] pool) throws IOException {
            Map<String, Object> values = new LinkedHashMap<>();
            int pairs = in.readUnsignedShort();
            for (int p = 0; p < pairs; p++) values.put((String) pool[in.readUnsignedShort()], value(in, pool));
            return values;
        }

        private static Object value(DataInputStream in, Object[] pool) throws IOException {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 'e': in.skipBytes(2); return pool[in.readUnsignedShort()];
                case 'c': return pool[in.readUnsignedShort()];
                case '@': in.skipBytes(2); return annotation(in, pool);
                case '[': {
                    int count = in.readUnsignedShort();
                    Object[] items = new Object[count];
                    for (int k = 0; k < count; k++) items[k] = value(in, pool);
                    return items;
                }
                default: return pool[in.readUnsignedShort()];
            }
        }
    }
}
