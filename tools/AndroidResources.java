import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

/**
 * Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources):
 *  1. explodes every AAR listed (in Maven's resolution order) in target/aar-main.txt and target/aar-test.txt
 *     to target/aar/NAME/ (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt);
 *  2. unzips the AAR classes (classes.jar + libs/*.jar) into target/classes (main AARs) or
 *     target/test-classes (test-only AARs such as androidx.test:monitor), which puts them on the
 *     compile and test class paths;
 *  0. copies src/main/java less the files listed in tools/left-out.txt into target/build-src;
 *  3. runs Debian's aapt over src/main/res + every AAR res/ dir: R.java for the app package and for
 *     every library package that has resources (--extra-packages), and target/aapt/resources.ap_ for
 *     Robolectric (android_resource_apk).
 * Usage: java tools/AndroidResources.java   (working directory = project base dir)
 */
public class AndroidResources {
    static final Path FRAMEWORK = Paths.get("/usr/share/android-framework-res/framework-res.apk");
    static final Path TARGET = Paths.get("target");
    static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        String aapt = System.getenv().getOrDefault("AAPT", "aapt");
        if (!Files.isRegularFile(FRAMEWORK)) {
            System.err.println(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");
            System.exit(2);
        }
        if (!Files.isRegularFile(Paths.get("src/main/AndroidManifest.xml"))) {
            System.err.println("src/main/AndroidManifest.xml missing");
            System.exit(2);
        }
        copySources(Paths.get("src/main/java"), TARGET.resolve("build-src"), Paths.get("tools/left-out.txt"));
        List<Path> main = readList(TARGET.resolve("aar-main.txt"));
        List<Path> test = new ArrayList<>(readList(TARGET.resolve("aar-test.txt")));
        test.removeAll(main);

        Path exploded = TARGET.resolve("aar");
        deleteTree(exploded);
        List<Path> libDirs = new ArrayList<>();
        main = jetify(main, TARGET.resolve("jetified"));
        for (Path aar : main) libDirs.add(explode(aar, exploded, TARGET.resolve("classes")));
        Map<String, String> macros = new HashMap<>();
        for (Path lib : libDirs) collectMacros(lib.resolve("res"), macros);
        for (Path lib : libDirs) sanitize(lib.resolve("res"), macros);
        for (Path aar : test) explode(aar, exploded, TARGET.resolve("test-classes"));

        Path gen = TARGET.resolve("generated-sources/aapt");
        Path out = TARGET.resolve("aapt");
        deleteTree(gen);
        deleteTree(out);
        Files.createDirectories(gen);
        Files.createDirectories(out);

        // --max-res-version 29: drop values-v30+/color-v31 etc. (they use API 31+ framework resources)
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--max-res-version", "29", "-M", "src/main/AndroidManifest.xml",
                "-I", FRAMEWORK.toString(), "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString()));
        if (Files.isDirectory(Paths.get("src/main/res"))) { cmd.add("-S"); cmd.add("src/main/res"); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        TreeSet<String> packages = new TreeSet<>();
        for (Path lib : libDirs) {
            Path res = lib.resolve("res");
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
            Path rtxt = lib.resolve("R.txt");
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
                Matcher m = PKG.matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        StringBuilder shown = new StringBuilder(aapt + " package");   // for reading: target/aapt/aapt-command.txt
        for (int i = 2; i < cmd.size(); i++) {
            String a = cmd.get(i);
            boolean takesValue = i + 1 < cmd.size() && !cmd.get(i + 1).startsWith("-");
            shown.append(" \\\n  ").append(a).append(takesValue ? " " + cmd.get(++i) : "");
        }
        Files.writeString(out.resolve("aapt-command.txt"), shown + "\n");
        long t0 = System.currentTimeMillis();
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
        Files.copy(Paths.get("src/main/AndroidManifest.xml"), out.resolve("AndroidManifest.xml"),
                StandardCopyOption.REPLACE_EXISTING);
        System.out.printf("android: %d main AARs, %d test AARs, R for app + %d library packages, aapt %d ms%n",
                main.size(), test.size(), packages.size(), System.currentTimeMillis() - t0);
    }

    static final Pattern ANDROID_ATTR_WITH_FORMAT =
            Pattern.compile("<attr(\\s[^>]*?)?\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\"[^>]*)>"
                    + "|<attr(\\s[^>]*?\\bname=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"([^>]*)>");

    /** Framework attributes newer than API 29 (absent from Debian's framework-res.apk) used in AAR styleables. */
    static final Map<String, String> NEWER_FRAMEWORK_ATTRS = Map.of("lStar", "float");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen(\\s[^>]*)>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*(?:/>|>\\s*</id>)");

    /**
     * Makes AAR resources (written for aapt2) acceptable to aapt 1:
     *  - <attr name="android:x" format="..."/> inside a declare-styleable: aapt 1 refuses to redefine the
     *    format of a framework attribute ("Attribute android:x has already been defined"): drop the format;
     *  - <id name="x"/> (aapt2 shorthand; aapt 1: "Found tag id where item is expected") becomes
     *    <item type="id" name="x"/>;
     *  - layouts referring to an id declared further down (@id/x: aapt 1 "No resource found") use @+id/x;
     *  - <dimen name="x">30%</dimen> (aapt 1: "Fraction types not allowed") becomes <item type="dimen" ...>;
     *  - <attr name="android:lStar"/> in a declare-styleable (API 31; aapt 1: "unable to find attribute
     *    android:lStar") becomes a local attr android_lStar, so R.styleable.X_android_lStar still exists
     *    (androidx.core reads it; the value is then simply never set, as on API < 31);
     *  - <macro> definitions (Material 1.9+, aapt 1: "Found tag macro where item is expected") are removed
     *    and every @macro/x reference is replaced by the macro's value.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /** aapt2's <macro name="x">value</macro> (Material 1.9+): collected here, inlined and removed by sanitize. */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res, true)) {
            Matcher m = MACRO_DEF.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static List<Path> xmlFiles(Path res, boolean values) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(f -> f.toString().endsWith(".xml")
                    && f.getParent().getFileName().toString().startsWith("values") == values)
                    .collect(Collectors.toList());
        }
    }

    static String inlineMacros(String x, Map<String, String> macros) {
        for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
            x = MACRO_REF.matcher(x).replaceAll(mr -> Matcher.quoteReplacement(
                    macros.getOrDefault(mr.group(1), mr.group())));
        }
        return x;
    }

    static void sanitize(Path res, Map<String, String> macros) throws IOException {
        List<Path> values = xmlFiles(res, true);
        List<Path> others = xmlFiles(res, false);
        for (Path f : others) {
            String x = Files.readString(f);
            String y = inlineMacros(x.replace("=\"@id/", "=\"@+id/"), macros);
            if (!y.equals(x)) Files.writeString(f, y);
        }
        for (Path f : values) {
            String x = Files.readString(f);
            String y = ANDROID_ATTR_WITH_FORMAT.matcher(x).replaceAll(mr -> mr.group(2) != null
                    ? Matcher.quoteReplacement("<attr" + nz(mr.group(1)) + mr.group(2) + ">")
                    : Matcher.quoteReplacement("<attr" + mr.group(3) + mr.group(4) + ">"));
            y = ID_TAG.matcher(y).replaceAll("<item type=\"id\"$1/>");
            for (Map.Entry<String, String> a : NEWER_FRAMEWORK_ATTRS.entrySet()) {
                y = y.replaceAll("<attr\\s+name=\"android:" + a.getKey() + "\"\\s*/>",
                        "<attr name=\"android_" + a.getKey() + "\" format=\"" + a.getValue() + "\"/>");
            }
            y = FRACTION_DIMEN.matcher(y).replaceAll("<item type=\"dimen\"$1>$2</item>");
            y = inlineMacros(MACRO_DEF.matcher(y).replaceAll(""), macros);
            if (!y.equals(x)) Files.writeString(f, y);
        }
    }

    /**
     * Libraries outside AndroidX that are still compiled against the support library (SmartRefreshLayout,
     * ARouter) are rewritten to AndroidX by Jetifier, as a Gradle build does; the others are used as they are.
     */
    static List<Path> jetify(List<Path> aars, Path dir) throws IOException {
        Files.createDirectories(dir);
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        List<Path> out = new ArrayList<>();
        for (Path aar : aars) {
            if (!usesSupportLibrary(aar)) { out.add(aar); continue; }
            Path to = dir.resolve(aar.getFileName());
            p.transform2(Set.of(new FileMapping(aar.toFile(), to.toFile())), true, false);
            out.add(to);
        }
        return out;
    }

    static boolean usesSupportLibrary(Path aar) throws IOException {
        String s = aar.toString().replace(File.separatorChar, '/');
        if (s.contains("/androidx/") || s.contains("/com/google/android/")) return false;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            ZipEntry e = z.getEntry("classes.jar");
            if (e == null) return false;
            try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                    if (c.getName().endsWith(".class")
                            && new String(jar.readAllBytes(), "ISO-8859-1").contains("android/support/")) return true;
                }
            }
        }
        return false;
    }

    /** The build's sources: src/main/java less the left-out list (a line a path, '#' starts a comment). */
    static void copySources(Path src, Path dest, Path leftOut) throws IOException {
        Set<String> out = new HashSet<>();
        if (Files.exists(leftOut)) {
            for (String l : Files.readAllLines(leftOut)) {
                String p = l.replaceAll("#.*", "").trim();
                if (!p.isEmpty()) out.add(p);
            }
        }
        deleteTree(dest);
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (out.contains(f.toString())) continue;
                Path t = dest.resolve(src.relativize(f));
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
                n++;
            }
        }
        System.out.println("build sources: " + n + " files of " + src + " (" + out.size() + " left out)");
    }

    static String nz(String s) { return s == null ? "" : s; }

    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> x.endsWith(".aar"))
                .map(Paths::get).collect(Collectors.toList());
    }

    /** Explodes one AAR to root/NAME and unzips its jars into classesDir; returns the exploded dir. */
    static Path explode(Path aar, Path root, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = root.resolve(name);
        Files.createDirectories(dir);
        Files.createDirectories(classesDir);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                boolean jar = n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"));
                if (jar) {
                    unzipJar(new ByteArrayInputStream(zin.readAllBytes()), classesDir);
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                    Path t = dir.resolve(n).normalize();
                    if (!t.startsWith(dir)) continue;
                    Files.createDirectories(t.getParent());
                    Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return dir;
    }

    static void unzipJar(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path t = dest.resolve(n).normalize();
                if (!t.startsWith(dest)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
