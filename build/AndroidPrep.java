/*
 * Prepares sources, library classes and resources for a Maven build of an Android app, in a fixed
 * order. main first sets the static base and target paths that every other method resolves
 * against. It then mirrors the Java sources, unpacks the AARs and runs aapt2 to compile each
 * resource set and link them all. The symbol table the link writes gives the final resource IDs,
 * and writeR emits an R class per library or project package using those IDs, so each R agrees
 * with resources.ap_. Unchanged sources and AARs are left alone between runs, while the R
 * directory is rebuilt every time.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Readies the Android parts of the Maven build (run by exec-maven-plugin in generate-sources):
 * 1. mirrors src/main/java to target/selected-src, leaving out the globs of build/sources-exclude.txt;
 * 2. unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes in target/classes
 *    and compiles their res/ with Debian's aapt2;
 * 3. links the app's res/ over them with aapt2: com.uupet.R and target/resources.ap_ (what Robolectric loads);
 * 4. writes a non-final R for each AAR package and for the project packages whose R the code imports.
 */
public class AndroidPrep {
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.uupet";
    /** Project packages that read the app's resources through an R of their own; the string class of com.yy.imui is committed. */
    static final Map<String, Set<String>> PROJECT_R = Map.of("com.yy.comm", Set.of(), "com.yy.imui", Set.of("string"));

    /**
     * Set once by main before any other step runs; every path the steps read or write is resolved
     * from these two, with base the absolute, normalized project root.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // The first argument names the project root, and without one the working directory is
        // used; the normalized form matters to unzip, whose startsWith check compares against
        // paths built from it.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        mirrorSources();
        List<Path> aarDirs = unpackAars();
        Path rDir = target.resolve("generated-sources/r");
        // Emptied on each run so that an R for a package that has gone, or for an AAR no longer
        // copied, does not stay behind and get compiled.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path rTxt = target.resolve("r-txt");
        Files.createDirectories(rTxt);
        Path compiled = target.resolve("aapt2");
        Files.createDirectories(compiled);
        Path appRes = compiled.resolve("app.zip");
        run(List.of("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appRes.toString()));
        // The framework package here predates some manifest elements (<queries>): aapt2 warns of them and keeps them.
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "--warn-manifest-validation", "-I", FRAMEWORK_RES,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(), "--java", rDir.toString(),
                "--output-text-symbols", rTxt.resolve("R.txt").toString(), "-o", target.resolve("resources.ap_").toString()));
        // Library resources go in as -R overlays in the sorted order unpackAars returns, then the
        // app's; under aapt2's overlay rule the last conflicting resource wins, so an app resource
        // overrides a library one of the same name.
        for (Path d : aarDirs) {
            Path zip = d.resolve("res.zip");
            if (Files.exists(zip)) {
                cmd.add("-R");
                cmd.add(zip.toString());
            }
        }
        cmd.add("-R");
        cmd.add(appRes.toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        run(cmd);
        List<String> all = Files.readAllLines(rTxt.resolve("R.txt"));
        // Maps type/name to the ID the link just assigned; each library's R.txt carries IDs from
        // its own build, and only these values match resources.ap_.
        Map<String, String> values = readSymbols(all);
        for (Path d : aarDirs) {
            Path manifest = d.resolve("AndroidManifest.xml"), symbols = d.resolve("R.txt");
            if (!Files.exists(manifest) || !Files.exists(symbols)) {
                continue;
            }
            // The first package attribute names the library's R package; an AAR with the app's own
            // package is skipped, since writing it would replace the com.uupet.R the link put in
            // the same directory.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find() && !m.group(1).equals(APP_PACKAGE)) {
                // The AAR's own symbol list decides which names appear, so its R holds only the
                // library's resources, but with the app's IDs; no type is skipped and the fields
                // are not final.
                writeR(rDir, m.group(1), Files.readAllLines(symbols), values, Set.of(), "");
            }
        }
        for (Map.Entry<String, Set<String>> e : PROJECT_R.entrySet()) {
            // Project packages take the app's full symbol table minus the types in their set, so
            // com.yy.imui gets no string class here; their fields are final.
            writeR(rDir, e.getKey(), all, values, e.getValue(), "final ");
        }
    }

    // ---- 1. sources ----

    static void mirrorSources() throws IOException {
        Path src = base.resolve("src/main/java"), dst = target.resolve("selected-src");
        List<PathMatcher> excludes = new ArrayList<>();
        Path list = base.resolve("build/sources-exclude.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.strip();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    excludes.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
                }
            }
        }
        Set<Path> wanted = new HashSet<>();
        try (var files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                if (excludes.stream().anyMatch(m -> m.matches(rel))) {
                    continue;
                }
                wanted.add(rel);
                Path out = dst.resolve(rel);
                // Copies when the mirror is missing, older than the source, or a different size;
                // COPY_ATTRIBUTES carries the modified time over, so on the next run the times are
                // equal and an unchanged file is not copied again.
                if (!Files.exists(out) || Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(f)) < 0
                        || Files.size(out) != Files.size(f)) {
                    Files.createDirectories(out.getParent());
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Removes mirrored files whose source was deleted or is now excluded; directories left
        // empty stay.
        if (Files.exists(dst)) {
            try (var files = Files.walk(dst)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    if (!wanted.contains(dst.relativize(f))) {
                        Files.delete(f);
                    }
                }
            }
        }
    }

    // ---- 2. AARs ----

    static List<Path> unpackAars() throws IOException, InterruptedException {
        Path in = target.resolve("aar-files"), out = target.resolve("aars"), classes = target.resolve("classes");
        List<Path> dirs = new ArrayList<>();
        if (!Files.isDirectory(in)) {
            return dirs;
        }
        try (var files = Files.list(in)) {
            // Sorting keeps the order of unpacking, and so of the -R overlays in main, the same on
            // every run.
            for (Path aar : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".aar")).sorted()::iterator) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = out.resolve(name), done = dir.resolve(".done");
                dirs.add(dir);
                // .done: the AAR's fingerprint, then the class files taken from it (removed when another version comes)
                String fingerprint = Files.size(aar) + " " + crc(aar);
                List<String> last = Files.exists(done) ? Files.readAllLines(done) : List.of();
                // An unchanged AAR is skipped only while target/classes exists; after that
                // directory is cleaned, every AAR's classes are extracted again.
                if (!last.isEmpty() && last.get(0).equals(fingerprint) && Files.isDirectory(classes)) {
                    continue;
                }
                // Lines after the fingerprint are the entries this AAR last put into
                // target/classes, deleted before the new ones are written; on a first run last is
                // empty, so the sub-list is empty too.
                for (String f : last.subList(Math.min(1, last.size()), last.size())) {
                    Files.deleteIfExists(classes.resolve(f));
                }
                deleteTree(dir);
                unzip(aar, dir, n -> true);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) {
                    jars.add(dir.resolve("classes.jar"));
                }
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (var libs = Files.list(dir.resolve("libs"))) {
                        libs.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                List<String> taken = new ArrayList<>(List.of(fingerprint));
                for (Path jar : jars) {
                    // Leaves out META-INF except Kotlin module files and service registrations,
                    // which keep Kotlin's module metadata and ServiceLoader entries in
                    // target/classes.
                    taken.addAll(unzip(jar, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module")
                            || n.startsWith("META-INF/services/")));
                }
                if (Files.isDirectory(dir.resolve("res"))) {
                    run(List.of("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString()));
                }
                // Written last, so a failure in unzip or aapt2 leaves no matching fingerprint and
                // the AAR is redone on the next run.
                Files.write(done, taken);
            }
        }
        return dirs;
    }

    // ---- 4. R classes ----

    /** R.txt: "int id name 0x7f..." or "int[] styleable Name { 0x.., 0x.. }"; type/name to value. */
    static Map<String, String> readSymbols(List<String> symbols) {
        Map<String, String> values = new HashMap<>();
        for (String line : symbols) {
            // A limit of four keeps a styleable's brace list, which contains spaces, whole: "int[]
            // styleable Foo { 0x7f010000, 0x7f010001 }" maps styleable/Foo to "{ 0x7f010000,
            // 0x7f010001 }"; lines with fewer parts are ignored.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                values.put(parts[1] + "/" + parts[2], parts[3]);
            }
        }
        return values;
    }

    /** Library R classes are not final, as AGP makes them; the project's are, like the app's, so switch cases can use them. */
    static void writeR(Path rDir, String pkg, List<String> symbols, Map<String, String> values, Set<String> skipTypes,
            String modifier) throws IOException {
        // Keyed by resource type; TreeMap sorts the nested classes by name, so the same input
        // always writes the same file.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4 || skipTypes.contains(parts[1])) {
                continue;
            }
            String value = values.get(parts[1] + "/" + parts[2]);
            // A symbol the app link did not produce is left out rather than written with a
            // library's own ID.
            if (value == null) {
                continue;
            }
            StringBuilder b = types.computeIfAbsent(parts[1], t -> new StringBuilder());
            if (parts[0].equals("int[]")) {
                // The brace list becomes an array initializer, e.g. public static int[] Foo = new
                // int[] { 0x7f010000, 0x7f010001 }; for an AAR, whose modifier is empty.
                b.append("    public static ").append(modifier).append("int[] ").append(parts[2]).append(" = new int[] ").append(value).append(";\n");
            } else {
                b.append("    public static ").append(modifier).append("int ").append(parts[2]).append(" = ").append(value).append(";\n");
            }
        }
        // The outer class and each type class are final whatever the modifier; only the fields
        // follow it.
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        out.append("}\n");
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out.toString());
    }

    // ---- helpers ----

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // A non-zero exit stops the build, naming the tool and subcommand, e.g. "aapt2 link
            // failed".
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed");
        }
    }

    static long crc(Path file) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(Files.readAllBytes(file));
        return crc.getValue();
    }

    /** Returns the names of the entries written. */
    static List<String> unzip(Path zip, Path into, Predicate<String> filter) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.test(e.getName())) {
                    continue;
                }
                // An entry whose normalized path lands outside into, such as one starting with
                // ../, is not written.
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // All jars share target/classes, so a later jar overwrites a same-named entry from
                // an earlier one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                // The entry name, relative to into, is what .done records and what the next run
                // deletes.
                names.add(e.getName());
            }
        }
        return names;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        // Each file is deleted as it is visited and each directory after its contents, so it is
        // empty when deleted.
        Files.walkFileTree(dir, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
                Files.delete(f);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
                Files.delete(d);
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
