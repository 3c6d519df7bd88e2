/*
 * Generates the source of ARouter's routing tables from compiled class files, then compiles that
 * source back into target/classes. build() walks target/classes and keeps each class file whose
 * bytes contain the @Route or @Interceptor descriptor. It parses those files with
 * ClassAnnotations, loads each class without initializing it, and fills the shared static maps
 * ROUTES, PROVIDERS and INTERCEPTORS. main() must call build() first, then turn those maps into
 * source lines, write one table class per group plus the root, provider and interceptor tables,
 * and run the system Java compiler on them.
 */
import android.app.Activity;
import android.app.Service;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.tools.ToolProvider;

/**
 * Writes ARouter's route tables for the app, as arouter-compiler does in a Gradle build (run by exec-maven-plugin
 * in process-classes, after the app is compiled, since several @Route paths are constants): reads the @Route and
 * @Interceptor annotations (class retention) out of the app's class files in target/classes and writes
 * com.alibaba.android.arouter.routes.ARouter$$Root$$app (each group to its group class), ARouter$$Group$$GROUP
 * (RouteMeta.build(...) for each path), ARouter$$Providers$$app (by interface name) and
 * ARouter$$Interceptors$$app (by priority) to target/generated-sources/arouter, then compiles them into
 * target/classes. The served compiler 1.5.2 cannot run here: it looks up android.support.v4.app.Fragment, which
 * only a Jetifier-rewritten copy finds on an AndroidX class path.
 * Usage: java -cp COMPILE_CLASS_PATH tools/RouteTables.java   (working directory = project base dir)
 */
public final class RouteTables {
    /**
     * Descriptor form of the annotation type, as stored in the constant pool; build() searches raw
     * bytes for it and add() uses it as a key into ClassAnnotations.annotations.
     */
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final String INTERCEPTOR = "Lcom/alibaba/android/arouter/facade/annotation/Interceptor;";
    /**
     * A relative path, so the working directory decides where class files are read and where
     * compiled tables go.
     */
    private static final Path CLASSES = Paths.get("target/classes");
    private static final String TABLES = "com.alibaba.android.arouter.routes";

    /** path -> route, providers by interface name, interceptors by priority. */
    static final Map<String, RouteMeta> ROUTES = new TreeMap<>();
    /**
     * Several keys can share one RouteMeta, one for each provider interface the class declares.
     */
    static final Map<String, RouteMeta> PROVIDERS = new TreeMap<>();
    /**
     * A TreeMap keyed by priority, so two interceptors with the same priority keep only the one
     * read later.
     */
    static final Map<Integer, Class<? extends IInterceptor>> INTERCEPTORS = new TreeMap<>();

    public static void main(String[] args) throws IOException {
        build();
        // TreeMap, so group classes and root lines come out in group-name order; each list follows
        // path order because ROUTES is sorted.
        Map<String, List<String>> groups = new TreeMap<>();
        for (RouteMeta meta : ROUTES.values())
            groups.computeIfAbsent(meta.getGroup(), g -> new ArrayList<>()).add("atlas.put(\"" + meta.getPath() + "\", " + build(meta) + ");");
        Path out = Paths.get("target/generated-sources/arouter"), dir = out.resolve(TABLES.replace('.', '/'));
        // Removes source from earlier runs, so a group that no longer exists leaves no table file
        // to be compiled again.
        deleteTree(out);
        Files.createDirectories(dir);
        List<String> sources = new ArrayList<>(), root = new ArrayList<>(), providers = new ArrayList<>(), interceptors = new ArrayList<>();
        for (Map.Entry<String, List<String>> g : groups.entrySet()) {
            // write() returns each file's path, and sources collects these paths as javac's input
            // files.
            sources.add(write(dir, "Group$$" + g.getKey(), "IRouteGroup", "Map<String, RouteMeta> atlas", g.getValue()));
            root.add("routes.put(\"" + g.getKey() + "\", ARouter$$Group$$" + g.getKey() + ".class);");
        }
        sources.add(write(dir, "Root$$app", "IRouteRoot", "Map<String, Class<? extends IRouteGroup>> routes", root));
        for (Map.Entry<String, RouteMeta> p : PROVIDERS.entrySet())
            providers.add("providers.put(\"" + p.getKey() + "\", " + build(p.getValue()) + ");");
        sources.add(write(dir, "Providers$$app", "IProviderGroup", "Map<String, RouteMeta> providers", providers));
        for (Map.Entry<Integer, Class<? extends IInterceptor>> i : INTERCEPTORS.entrySet())
            interceptors.add("interceptors.put(" + i.getKey() + ", " + i.getValue().getCanonicalName() + ".class);");
        sources.add(write(dir, "Interceptors$$app", "IInterceptorGroup", "Map<Integer, Class<? extends IInterceptor>> interceptors", interceptors));
        // -proc:none keeps annotation processors off the generated code; the class path of this
        // JVM supplies the ARouter templates and the app classes the tables name.
        List<String> javac = new ArrayList<>(List.of("-nowarn", "-proc:none", "-cp", System.getProperty("java.class.path"), "-d", CLASSES.toString()));
        javac.addAll(sources);
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0]));
        // A failed compile ends the process with javac's own non-zero code, so the calling build
        // step fails too.
        if (rc != 0) System.exit(rc);
        System.out.printf("arouter: %d routes in %d groups, %d providers, %d interceptors%n",
                ROUTES.size(), groups.size(), PROVIDERS.size(), INTERCEPTORS.size());
    }

    /** RouteMeta.build(type, class, path, group, null, priority, extras), as arouter-compiler writes it. */
    private static String build(RouteMeta m) {
        // Path and group are placed between quotes exactly as read; a nested class appears with
        // its canonical Outer.Inner name, which is valid in source.
        return "RouteMeta.build(RouteType." + m.getType() + ", " + m.getDestination().getCanonicalName()
                + ".class, \"" + m.getPath() + "\", \"" + m.getGroup() + "\", null, " + m.getPriority() + ", " + m.getExtra() + ")";
    }

    /** One table class ARouter$$NAME implementing the template ITF, its loadInto(PARAM) holding the lines. */
    private static String write(Path dir, String name, String itf, String param, List<String> lines) throws IOException {
        // Files.writeString replaces any existing file of the same name.
        Path f = dir.resolve("ARouter$$" + name + ".java");
        Files.writeString(f, "// Written by tools/RouteTables.java from the app's @Route and @Interceptor annotations.\n"
                + "package " + TABLES + ";\n\n"
                + "import com.alibaba.android.arouter.facade.enums.RouteType;\n"
                + "import com.alibaba.android.arouter.facade.model.RouteMeta;\n"
                + "import com.alibaba.android.arouter.facade.template.*;\n"
                + "import java.util.Map;\n\n"
                + "public class ARouter$$" + name + " implements " + itf + " {\n"
                + "    @Override\n"
                + "    public void loadInto(" + param + ") {\n"
                + lines.stream().map(l -> "        " + l + "\n").collect(Collectors.joining())
                + "    }\n}\n");
        return f.toString();
    }

    /** Reads the annotations of every class file of the app under target/classes. */
    static void build() throws IOException {
        // Encoded once, so every class file is checked with a plain byte search before any
        // parsing.
        byte[] route = ROUTE.getBytes(StandardCharsets.UTF_8), interceptor = INTERCEPTOR.getBytes(StandardCharsets.UTF_8);
        // arouter-api's own services (com.alibaba.android.arouter.core) come with its own tables (ARouter$$Root$$arouterapi)
        Path own = CLASSES.resolve("com/alibaba/android/arouter");
        try (Stream<Path> files = Files.walk(CLASSES)) {
            // Path.startsWith compares whole name elements, so only classes under
            // com/alibaba/android/arouter are excluded.
            files.filter(p -> p.toString().endsWith(".class") && !p.startsWith(own)).forEach(p -> {
                try {
                    byte[] b = Files.readAllBytes(p);
                    // The search is only a prefilter: a match from a member annotation still
                    // reaches add(), which then finds no class-level entry and adds nothing.
                    if (contains(b, route) || contains(b, interceptor)) add(b);
                } catch (IOException | RuntimeException e) {
                    // A truncated file, a bad cast or a path that yields no group throws here; the
                    // file is reported and the walk continues with the rest.
                    System.out.println("route table: skipped " + p + ": " + e);
                }
            });
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In Path order a directory sorts before its entries; reversing deletes children
            // first, since Files.delete needs an empty directory.
            for (Path x : s.sorted(java.util.Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    @SuppressWarnings("unchecked")
    private static void add(byte[] bytes) throws IOException {
        // Parsing gives only names and constants; the Class is needed to choose the RouteType and
        // to read interfaces.
        ClassAnnotations a = ClassAnnotations.read(bytes);
        Class<?> cls;
        try {
            // initialize=false loads the class without running its static initializers.
            cls = Class.forName(a.className, false, RouteTables.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            // A class that cannot be loaded or linked is dropped without a message, unlike the
            // failures reported in build().
            return;
        }
        Map<String, Object> r = a.annotations.get(ROUTE);
        if (r != null) {
            String path = (String) r.get("path");
            // A class file records only the elements written explicitly in the annotation, so an
            // omitted element is absent and these defaults apply.
            String group = (String) r.getOrDefault("group", "");
            // Example: "/main/home" gives indexOf('/', 1) = 5 and group "main"; a path with no
            // second slash makes indexOf return -1, substring throws, and build() skips the file.
            if (group.isEmpty()) group = path.substring(1, path.indexOf('/', 1));
            int priority = (Integer) r.getOrDefault("priority", -1), extras = (Integer) r.getOrDefault("extras", Integer.MIN_VALUE);
            RouteType type = typeOf(cls);
            RouteMeta meta = RouteMeta.build(type, cls, path, group, priority, extras);
            // A second class with the same path replaces the first.
            ROUTES.put(path, meta);
            if (type == RouteType.PROVIDER) {
                boolean direct = false;
                // getInterfaces lists only directly declared interfaces, so an interface inherited
                // through a superclass gets no entry.
                for (Class<?> itf : cls.getInterfaces()) {
                    if (itf == IProvider.class) direct = true;
                    else if (IProvider.class.isAssignableFrom(itf)) PROVIDERS.put(itf.getName(), meta);
                }
                // A class that implements IProvider itself, with no sub-interface, is found by its
                // own name.
                if (direct) PROVIDERS.put(cls.getName(), meta);
            }
        }
        Map<String, Object> i = a.annotations.get(INTERCEPTOR);
        // Only classes that really implement IInterceptor are added; the priority value is an
        // Integer because int constants are parsed as Integer.
        if (i != null && IInterceptor.class.isAssignableFrom(cls))
            INTERCEPTORS.put((Integer) i.get("priority"), (Class<? extends IInterceptor>) cls);
    }

    private static RouteType typeOf(Class<?> cls) {
        // Checks run in this order, so a class matching several types takes the first; a class
        // matching none becomes UNKNOWN.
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
        /**
         * Keyed by annotation descriptor; each value maps element names to the parsed values.
         */
        final Map<String, Map<String, Object>> annotations = new HashMap<>();

        static ClassAnnotations read(byte[] bytes) throws IOException {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
            // Skips the magic number and the minor and major version, 4 + 2 + 2 bytes.
            in.skipBytes(8);
            int n = in.readUnsignedShort();
            Object[] pool = new Object[n];
            // Pool indexes start at 1, and entry 0 is never filled.
            for (int k = 1; k < n; k++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    // readUTF reads the same two-byte length and modified UTF-8 that Utf8 entries
                    // use.
                    case 1: pool[k] = in.readUTF(); break;
                    case 3: pool[k] = in.readInt(); break;
                    case 4: pool[k] = in.readFloat(); break;
                    // Long and double entries take two pool slots, so the index moves one extra.
                    case 5: pool[k] = in.readLong(); k++; break;
                    case 6: pool[k] = in.readDouble(); k++; break;
                    // Class, String, MethodType, Module and Package entries each hold one two-byte
                    // index, kept so later lookups can follow it.
                    case 7: case 8: case 16: case 19: case 20: pool[k] = in.readUnsignedShort(); break;
                    // MethodHandle: a one-byte kind plus a two-byte index.
                    case 15: in.skipBytes(3); break;
                    default: in.skipBytes(4); break; // 9, 10, 11, 12, 17, 18
                }
            }
            ClassAnnotations a = new ClassAnnotations();
            // Skips access_flags; this_class follows.
            in.skipBytes(2);
            // this_class points to a Class entry that holds the index of its Utf8 name, so
            // "com/example/Foo$Bar" becomes "com.example.Foo$Bar", the binary name Class.forName
            // expects.
            a.className = ((String) pool[(Integer) pool[in.readUnsignedShort()]]).replace('/', '.');
            // Skips super_class; the next skip passes the interface count and its two-byte
            // entries.
            in.skipBytes(2);
            in.skipBytes(2 * in.readUnsignedShort());
            // Two passes, fields then methods; each member has access, name and descriptor (6
            // bytes) followed by attributes.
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
                // Visible and invisible annotations share one map, so a repeated type keeps the
                // later entry.
                if (name.equals("RuntimeInvisibleAnnotations") || name.equals("RuntimeVisibleAnnotations")) {
                    int count = in.readUnsignedShort();
                    for (int j = 0; j < count; j++) {
                        String type = (String) pool[in.readUnsignedShort()];
                        a.annotations.put(type, annotation(in, pool));
                    }
                } else {
                    // The length field lets any other attribute be skipped without parsing it.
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
                // An enum constant stores its type and constant name; only the constant name is
                // kept.
                case 'e': in.skipBytes(2); return pool[in.readUnsignedShort()];
                // Gives the class's descriptor string, not a loaded Class.
                case 'c': return pool[in.readUnsignedShort()];
                case '@': in.skipBytes(2); return annotation(in, pool);
                case '[': {
                    int count = in.readUnsignedShort();
                    Object[] items = new Object[count];
                    for (int k = 0; k < count; k++) items[k] = value(in, pool);
                    return items;
                }
                // Primitive and String constants point straight to a pool entry: byte, char,
                // short, boolean and int become Integer, and "s" becomes String.
                default: return pool[in.readUnsignedShort()];
            }
        }
    }
}
