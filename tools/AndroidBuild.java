import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper for a Maven-built Android app, run with the JDK's source launcher (no compile step):
 *
 *   java tools/AndroidBuild.java unpack AAR_DIR CLASSES_OUT EXTRACT_DIR
 *     Maven puts no AAR on a class path. For every *.aar in AAR_DIR: the contents of classes.jar and
 *     libs/*.jar go to CLASSES_OUT; R.txt, AndroidManifest.xml and res/ go to EXTRACT_DIR/NAME/.
 *     Library XML resources are made linkable against API 29's framework-res (Debian's): references to
 *     android:lStar (API 31) are dropped.
 *
 *   java tools/AndroidBuild.java res AAPT2 FRAMEWORK_APK APP_MANIFEST APP_RES OUT_DIR MAIN_EXTRACT TEST_EXTRACT [ASSETS]
 *     Compiles APP_RES and every library res/ with aapt2 and links them (libraries as overlays) into
 *     OUT_DIR/resources.ap_, writing R.java for the app package and for every library package that
 *     declares resources (R.txt not empty) into OUT_DIR/r. OUT_DIR/AndroidManifest.xml is the app
 *     manifest plus the application components of the test-only AARs (e.g. ui-test-manifest's
 *     ComponentActivity), and OUT_DIR/test_config.properties points Robolectric at both. ASSETS, when
 *     given, goes into the same apk; *.db files stay uncompressed (the app opens them with openFd).
 */
public class AndroidBuild {
  public static void main(String[] args) throws Exception {
    switch (args[0]) {
      case "unpack": unpack(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3])); break;
      case "res": res(args[1], Paths.get(args[2]), Paths.get(args[3]), Paths.get(args[4]), Paths.get(args[5]),
          Paths.get(args[6]), Paths.get(args[7]), args.length > 8 ? Paths.get(args[8]) : null); break;
      default: throw new IllegalArgumentException(args[0]);
    }
  }

  // ---------------------------------------------------------------------------------------------- unpack
  static void unpack(Path aarDir, Path classesOut, Path extractDir) throws IOException {
    Files.createDirectories(classesOut);
    Files.createDirectories(extractDir);
    if (!Files.isDirectory(aarDir)) return;
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    int n = 0;
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dest = extractDir.resolve(name);
      Path stamp = dest.resolve(".unpacked");
      Path classesStamp = classesOut.resolve("META-INF/aar-unpacked/" + name);
      if (Files.exists(stamp) && Files.exists(classesStamp)
          && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
      Files.createDirectories(dest);
      try (ZipFile zf = new ZipFile(aar.toFile())) {
        for (Enumeration<? extends ZipEntry> en = zf.entries(); en.hasMoreElements();) {
          ZipEntry e = en.nextElement();
          String entry = e.getName();
          if (e.isDirectory()) continue;
          if (entry.equals("classes.jar") || (entry.startsWith("libs/") && entry.endsWith(".jar"))) {
            try (ZipInputStream jar = new ZipInputStream(zf.getInputStream(e))) {
              for (ZipEntry je; (je = jar.getNextEntry()) != null;) {
                String jn = je.getName();
                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path out = classesOut.resolve(jn).normalize();
                if (!out.startsWith(classesOut)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
              }
            }
          } else if (entry.equals("R.txt") || entry.equals("AndroidManifest.xml") || entry.startsWith("res/")) {
            Path out = dest.resolve(entry).normalize();
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            byte[] bytes;
            try (InputStream in = zf.getInputStream(e)) { bytes = in.readAllBytes(); }
            if (entry.startsWith("res/") && entry.endsWith(".xml")) bytes = sanitize(bytes);
            Files.write(out, bytes);
          }
        }
      }
      Files.createDirectories(classesStamp.getParent());
      Files.write(classesStamp, new byte[0]);
      Files.write(stamp, new byte[0]);
      n++;
    }
    System.out.println("AndroidBuild unpack: " + n + " of " + aars.size() + " AARs unpacked from " + aarDir);
  }

  /** Drops what API 29's framework-res cannot link: android:lStar (API 31). */
  static byte[] sanitize(byte[] xml) {
    String s = new String(xml, StandardCharsets.UTF_8);
    if (!s.contains("android:lStar")) return xml;
    s = s.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
    s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
    s = s.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
    return s.getBytes(StandardCharsets.UTF_8);
  }

  // ------------------------------------------------------------------------------------------------- res
  static void res(String aapt2, Path framework, Path appManifest, Path appRes, Path outDir, Path mainExtract,
      Path testExtract, Path assets) throws Exception {
    Path compiled = outDir.resolve("compiled");
    Path javaOut = outDir.resolve("r");
    deleteTree(compiled);
    deleteTree(javaOut);
    Files.createDirectories(compiled);
    Files.createDirectories(javaOut);

    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-I", framework.toString(), "--auto-add-overlay",
        "--java", javaOut.toString()));
    // App resources first (the base), then every library's as an overlay.
    Path appFlat = compiled.resolve("app.zip");
    if (Files.isDirectory(appRes) && hasFiles(appRes)) {
      run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString()));
      link.add(appFlat.toString());
    }
    Set<String> libPackages = new TreeSet<>();
    for (Path lib : listDirs(mainExtract, testExtract)) {
      Path res = lib.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        Path flat = compiled.resolve(lib.getFileName() + ".zip");
        run(List.of(aapt2, "compile", "--dir", res.toString(), "-o", flat.toString()));
        link.add("-R");
        link.add(flat.toString());
      }
      Path rtxt = lib.resolve("R.txt");
      Path man = lib.resolve("AndroidManifest.xml");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(man)) {
        String pkg = attr(Files.readString(man), "package");
        if (pkg != null) libPackages.add(pkg);
      }
    }
    // Manifest for Robolectric: app manifest + application components of the test-only AARs.
    String manifest = Files.readString(appManifest);
    String appPkg = attr(manifest, "package");
    StringBuilder extra = new StringBuilder();
    for (Path lib : listDirs(testExtract)) {
      Path man = lib.resolve("AndroidManifest.xml");
      if (!Files.exists(man)) continue;
      Matcher m = Pattern.compile("<application[^>]*?(?:/>|>(.*?)</application>)", Pattern.DOTALL).matcher(Files.readString(man));
      if (m.find() && m.group(1) != null) extra.append(m.group(1).replace("${applicationId}", appPkg));
    }
    if (extra.length() > 0) {
      if (manifest.contains("</application>")) manifest = manifest.replace("</application>", extra + "</application>");
      else manifest = manifest.replaceFirst("<application([^>]*)/>", "<application$1>" + Matcher.quoteReplacement(extra.toString()) + "</application>");
    }
    Path mergedManifest = outDir.resolve("AndroidManifest.xml");
    Files.writeString(mergedManifest, manifest);
    libPackages.remove(appPkg);
    Path apk = outDir.resolve("resources.ap_");
    // API 29's framework-res knows no foregroundServiceType "microphone" (API 30): aapt2 links a copy without
    // the attribute, while Robolectric reads the whole merged manifest.
    Path linkManifest = Files.createDirectories(outDir.resolve("link")).resolve("AndroidManifest.xml");
    Files.writeString(linkManifest, manifest.replaceAll("\\s+android:foregroundServiceType=\"[^\"]*\"", ""));
    link.addAll(List.of("--manifest", linkManifest.toString(), "-o", apk.toString()));
    if (assets != null && Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString(), "-0", ".db"));
    if (!libPackages.isEmpty()) { link.add("--extra-packages"); link.add(String.join(":", libPackages)); }
    run(link);
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
    p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    p.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(outDir.resolve("test_config.properties"))) { p.store(w, "for Robolectric"); }
    System.out.println("AndroidBuild res: R for " + appPkg + " + " + libPackages.size() + " library packages; " + apk);
  }

  static List<Path> listDirs(Path... roots) throws IOException {
    List<Path> out = new ArrayList<>();
    for (Path r : roots) {
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> s = Files.list(r)) { s.filter(Files::isDirectory).sorted().forEach(out::add); }
    }
    return out;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(out);
      throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd.subList(0, 2)));
    }
    if (!out.isBlank()) System.out.print(out);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
