/*
 * Unpacks Android library archives into the class folders, then runs aapt to write R sources and a
 * resource package. main calls unpack first for the main archives and then for the test archives.
 * The main pass records each library's resource folder and manifest package, and main builds the
 * aapt command only from that record. unpack extracts each archive under target/aar-unpacked and
 * passes its jars to extractJar, which copies their entries into the given class folder.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step, run by the pom with the JDK's single-file launcher: unpacks the AARs that
 * maven-dependency-plugin copied to target/aar, puts their classes into target/classes (test-only
 * ones into target/test-classes), then runs Debian's aapt over the app's and the libraries'
 * resources to write R classes and the resource package Robolectric loads.
 * Arguments: the project folder and the build folder.
 */
public class PrepareAndroid {

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        unpack(target.resolve("aar/main"), target.resolve("classes"), target, resDirs, packages);
        // Test archives get throwaway lists, so their resources and packages never reach aapt.
        unpack(target.resolve("aar/test"), target.resolve("test-classes"), target, new ArrayList<>(), new ArrayList<>());

        Path generated = target.resolve("generated-sources/r");
        Files.createDirectories(generated);
        // aapt takes the first match from left to right among its -S folders, so the app's own
        // res, given first, overrides the libraries; --auto-add-overlay lets library folders add
        // resources the app lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", generated.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            command.add("-S");
            command.add(res);
        }
        // Also writes an R class for each library package, so library classes that refer to their
        // own R find it.
        command.add("--extra-packages");
        command.add(String.join(":", packages));
        int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        // A nonzero aapt status becomes this process's exit status, which fails the build step.
        if (exit != 0) {
            System.exit(exit);
        }
    }

    /**
     * Appends to resDirs and packages. With no archive folder it returns before creating the class
     * folder.
     */
    private static void unpack(Path aars, Path classes, Path target, List<String> resDirs, List<String> packages)
            throws IOException {
        if (!Files.isDirectory(aars)) {
            return;
        }
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> list = Files.list(aars)) {
            // Sorting fixes the order across runs: later archives overwrite same-named classes and
            // follow earlier ones on the aapt line.
            files = list.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar-unpacked").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    Path out = dir.resolve(entry.getName()).normalize();
                    // Normalizing before startsWith skips any entry whose name climbs out of dir,
                    // such as ../x.
                    if (entry.isDirectory() || !out.startsWith(dir)) {
                        continue;
                    }
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                    // Runs after the copy because extractJar reads the jar from out; nested jars
                    // under libs/ match too.
                    if (entry.getName().equals("classes.jar")
                            || (entry.getName().startsWith("libs/") && entry.getName().endsWith(".jar"))) {
                        extractJar(out, classes);
                    }
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (Stream<Path> walk = Files.walk(res)) {
                    // A res tree of empty folders only is left out of the aapt call.
                    if (walk.anyMatch(Files::isRegularFile)) {
                        resDirs.add(res.toString());
                    }
                }
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Takes the first package attribute in the raw manifest text, and records each
                // package once.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    private static void extractJar(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                Path out = classes.resolve(entry.getName()).normalize();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/") || !out.startsWith(classes)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream stops at the end of the current entry and leaves
                // the stream open for getNextEntry.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
