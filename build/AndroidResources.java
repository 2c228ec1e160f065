// Build step run by maven-antrun in generate-sources (java build/AndroidResources.java BASEDIR TARGET FRAMEWORK_RES ANDROID_ALL).
// Maven can't use AARs: this unpacks their classes into target/classes, rewrites their res for Debian's aapt 10
// (linked against the API 29 framework-res.apk), merges the manifests, links all res with one aapt run into
// co.eldanix.yvos_sdk.R and resources.ap_, writes every library's own R class, compiles the R classes into
// target/classes and writes the test_config.properties that Robolectric reads.
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * All state lives in static fields shared by the steps of main. readFramework must fill the
 * framework sets and collectMacros must fill macros before any res file is rewritten, because
 * missingFramework, the attribute filters and inlineMacros read them.
 */
public class AndroidResources {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * aapt:attr elements in this namespace hold inline resources, which rewriteXml moves into
     * files of their own.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * tools:node="remove" in this namespace marks library manifest entries that mergeManifest
     * leaves out.
     */
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    static final String PACKAGE = "co.eldanix.yvos_sdk";
    /**
     * frameworkAttrs holds bare attr names such as "theme", and frameworkRes holds "type/name"
     * keys such as "attr/theme". While they are empty, every android: attribute and every
     * framework reference counts as missing.
     */
    static Set<String> frameworkAttrs = new HashSet<>(), frameworkRes = new HashSet<>();
    /**
     * Maps each macro name to its trimmed text, gathered from every library; a later definition of
     * the same name replaces an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Counts inline resources over the whole run, so two files with the same base name in
     * different libraries still get distinct names such as foo_inline_0 and foo_inline_1.
     */
    static int inlineCount;

    /**
     * Arguments in order: the project dir, the build target dir, the framework-res apk passed to
     * aapt as -I, and the android-all jar, which only step 5 reads for framework attr ids.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), frameworkApk = Paths.get(args[2]);
        Path aars = target.resolve("aars"), out = target.resolve("android"), classes = target.resolve("classes");
        List<Path> aarFiles;
        // Sorted so that the stamp text and the order of unpacking, class copying and -S
        // directories stay the same from run to run.
        try (Stream<Path> s = Files.list(aars)) { aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        String stamp = stamp(base, aarFiles);
        Path stampFile = out.resolve("stamp");
        // All work is skipped only when every input is unchanged and the project R.class still
        // exists, so cleaning target/classes alone still forces a rebuild.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(classes.resolve(PACKAGE.replace('.', '/') + "/R.class"))) {
            System.out.println("Android resources are up to date");
            return;
        }
        // Clears target/android so that unpacked files, rewritten res and inline files from AARs
        // that are no longer present do not reach aapt; target/classes is kept.
        deleteTree(out);
        Files.createDirectories(classes);
        // Must run before step 2, which filters against the framework sets.
        readFramework(frameworkApk);

        // 1. unpack each AAR; its classes.jar and libs/*.jar go into target/classes
        Map<String, Path> unpacked = new LinkedHashMap<>();
        for (Path aar : aarFiles) {
            // Strips only a trailing .aar: "foo.aar" gives "foo", which names both the unpack dir
            // and the rewritten res dir.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve("aar").resolve(name);
            unzip(aar, dir);
            unpacked.put(name, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // All jars share one output tree, so an entry with the same path in a later jar
            // overwrites the one from an earlier jar.
            for (Path jar : jars) unzipClasses(jar, classes);
        }

        // 2. rewrite each AAR's res
        for (Path dir : unpacked.values()) if (Files.isDirectory(dir.resolve("res"))) collectMacros(dir.resolve("res"));
        List<Path> resDirs = new ArrayList<>();
        // The project's res goes first. aapt gives precedence to the leftmost -S directory when a
        // resource appears twice, and --auto-add-overlay lets later directories add new resources.
        resDirs.add(base.resolve("src/main/res"));
        for (Map.Entry<String, Path> e : unpacked.entrySet()) {
            Path res = e.getValue().resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path dest = out.resolve("res").resolve(e.getKey());
            rewriteRes(res, dest);
            // dest stays absent when every file of the library was skipped, for example when all
            // of them sit in -v30 or higher folders, so only existing dirs are passed to aapt.
            if (Files.isDirectory(dest)) resDirs.add(dest);
        }

        // 3. merged manifest
        Path manifest = out.resolve("manifest/AndroidManifest.xml");
        mergeManifest(base.resolve("src/main/AndroidManifest.xml"), unpacked.values(), manifest);

        // 4. one aapt run
        Path gen = out.resolve("r-src"), apk = out.resolve("resources.ap_");
        Files.createDirectories(gen);
        // -m creates package dirs for R.java under the -J output, and --output-text-symbols writes
        // R.txt into target/android, which step 5 reads as the final id table.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", frameworkApk.toString(), "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", out.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failing aapt stops the build before the stamp is written, so the next run starts over.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // 5. library R classes from their own R.txt, with the ids of the single final R.txt
        Map<String, Integer> ids = new HashMap<>();
        Map<String, List<String>> finalStyleables = new HashMap<>();
        // Only plain int rows are kept: "int attr colorPrimary 0x7f040001" gives the key
        // "attr/colorPrimary" and the value 0x7f040001, since Integer.decode reads the 0x prefix.
        // The int[] rows are rebuilt per library in libraryR.
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            if (t[0].equals("int")) ids.put(t[1] + "/" + t[2], Integer.decode(t[3]));
        }
        Map<String, Integer> androidAttrs = androidAttrs(Paths.get(args[3]));
        List<File> sources = new ArrayList<>();
        // The project R.java that aapt generated is compiled together with the library R classes.
        try (Stream<Path> s = Files.walk(gen)) { s.filter(f -> f.toString().endsWith(".java")).forEach(f -> sources.add(f.toFile())); }
        for (Path dir : unpacked.values()) {
            Path rtxt = dir.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
            // A library that shares the project package would overwrite aapt's R.java at the same
            // path, so it is skipped.
            if (pkg.equals(PACKAGE)) continue;
            Path src = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(src.getParent());
            Files.writeString(src, libraryR(pkg, Files.readAllLines(rtxt), ids, androidAttrs));
            sources.add(src.toFile());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // One javac call compiles every R source straight into target/classes, next to the
            // unpacked library classes.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-encoding", "UTF-8"), null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R classes did not compile");
        }

        // 6. what Robolectric reads
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\nandroid_resource_apk=" + apk.toAbsolutePath()
                + "\nandroid_custom_package=" + PACKAGE + "\n");
        // Written last: deleteTree already removed the old stamp, so a failure in any earlier step
        // leaves no stamp and the next run redoes everything.
        Files.writeString(stampFile, stamp);
    }

    /**
     * Builds one line per input, holding the path, the modification time in milliseconds and the
     * size, or "-" for a missing file. Touching the AARs, the project manifest, this script or
     * anything under src/main/res changes the result.
     */
    static String stamp(Path base, List<Path> aars) throws IOException {
        StringBuilder sb = new StringBuilder();
        List<Path> inputs = new ArrayList<>(aars);
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        inputs.add(base.resolve("build/AndroidResources.java"));
        // Files.walk also yields directories; sorting keeps the line order stable.
        if (Files.isDirectory(base.resolve("src/main/res"))) try (Stream<Path> s = Files.walk(base.resolve("src/main/res"))) { s.sorted().forEach(inputs::add); }
        for (Path p : inputs) sb.append(p).append(' ').append(Files.exists(p) ? Files.getLastModifiedTime(p).toMillis() + " " + Files.size(p) : "-").append('\n');
        return sb.toString();
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Reverse order puts each child before its parent, so every directory is already empty
        // when it is deleted.
        try (Stream<Path> s = Files.walk(dir)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path f = dest.resolve(e.getName()).normalize();
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies a jar's classes, keeping META-INF/*.kotlin_module and dropping signatures and module-info. */
    static void unzipClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)") || n.equals("META-INF/MANIFEST.MF")) continue;
                Path f = dest.resolve(n).normalize();
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Dumps the framework apk with aapt and keeps each spec line: "spec resource 0x...
     * android:attr/theme" adds "attr/theme" to frameworkRes and "theme" to frameworkAttrs.
     */
    static void readFramework(Path apk) throws Exception {
        // stderr is merged into stdout so a single reader drains both.
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (!m.find()) continue;
                frameworkRes.add(m.group(1) + "/" + m.group(2));
                if (m.group(1).equals("attr")) frameworkAttrs.add(m.group(2));
            }
        }
        p.waitFor();
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // The parse must be namespace aware because rewriteXml and mergeManifest match on
        // getNamespaceURI, getLocalName and getAttributeNS.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document doc, Path f) throws Exception {
        Files.createDirectories(f.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
    }

    /**
     * Returns a copy of the element children, so callers can remove children from parent while
     * they loop over the list.
     */
    static List<Element> elements(Node parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) list.add((Element) n);
        return list;
    }

    static void collectMacros(Path res) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            // Reads only XML files in folders whose names start with values, such as values-night,
            // and only root children named macro.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList()))
                for (Element e : elements(parse(f).getDocumentElement()))
                    if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
        }
    }

    /** A value that names a framework resource or attribute the API 29 framework lacks. */
    static boolean missingFramework(String v) {
        // A null value has nothing to drop.
        if (v == null) return false;
        v = v.trim();
        // Theme references: "?android:colorAccent" and "?android:attr/colorAccent" both check
        // "colorAccent" against frameworkAttrs.
        Matcher m = Pattern.compile("^\\?android:(?:attr/)?([\\w.]+)$").matcher(v);
        if (m.find()) return !frameworkAttrs.contains(m.group(1));
        // Resource references, with or without the private *: "@android:color/foo" checks
        // "color/foo" against frameworkRes. Any other text, such as "@color/foo" or a plain value,
        // does not count as missing.
        m = Pattern.compile("^@\\*?android:(\\w+)/([\\w.]+)$").matcher(v);
        return m.find() && !frameworkRes.contains(m.group(1) + "/" + m.group(2));
    }

    static String inlineMacros(String v) {
        // Up to five passes resolve macros whose text holds further macros. With a = "@macro/b"
        // and b = "@string/x", "@macro/a" becomes "@macro/b" and then "@string/x".
        for (int i = 0; i < 5 && v != null && v.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            v = sb.toString();
        }
        return v;
    }

    static void rewriteRes(Path res, Path dest) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
            // The framework is API 29, so a -vNN qualifier above 29 drops the file. values-v31 and
            // drawable-night-v30 are skipped, drawable-v24 is kept, and folders with no -v
            // qualifier are always kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path to = dest.resolve(res.relativize(f));
            // Non-XML files such as images are copied byte for byte.
            if (!f.toString().endsWith(".xml")) {
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            Document doc = parse(f);
            // A values file is a list of resources; every other XML file is a single resource
            // whose attributes and inline children are rewritten.
            if (folder.startsWith("values")) rewriteValues(doc);
            else rewriteXml(doc, doc.getDocumentElement(), dest, folder, f.getFileName().toString().replace(".xml", ""));
            write(doc, to);
        }
    }

    static void rewriteValues(Document doc) {
        Element root = doc.getDocumentElement();
        for (Element e : elements(root)) {
            String tag = e.getTagName();
            // These entries are dropped outright; uses of a macro are instead inlined from the
            // macros map.
            if (tag.equals("macro") || tag.equals("overlayable") || tag.equals("staging-public-group") || tag.equals("staging-public-group-final")) { root.removeChild(e); continue; }
            // <id name="x"/> becomes <item name="x" type="id"/>, and the element then goes through
            // the generic checks below.
            if (tag.equals("id")) { doc.renameNode(e, null, "item"); e.setAttribute("type", "id"); }
            if (tag.equals("declare-styleable")) {
                // An android: attr in a styleable loses its format, which the framework defines,
                // and is removed when API 29 lacks it; substring(8) cuts off the "android:"
                // prefix.
                for (Element a : elements(e)) if (a.getAttribute("name").startsWith("android:")) {
                    a.removeAttribute("format");
                    if (!frameworkAttrs.contains(a.getAttribute("name").substring(8))) e.removeChild(a);
                }
                continue;
            }
            // A dimen such as "50%" becomes <item type="dimen" format="fraction">, whether it was
            // written as a dimen tag or as a dimen item.
            if ((tag.equals("dimen") || (tag.equals("item") && e.getAttribute("type").equals("dimen"))) && e.getTextContent().trim().endsWith("%")) {
                doc.renameNode(e, null, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "fraction");
            }
            if (tag.equals("style")) {
                for (Element item : elements(e)) {
                    String name = item.getAttribute("name");
                    // An item is removed when it sets an android: attribute the framework lacks,
                    // or when its value names a missing framework resource after macro expansion;
                    // kept items get their macros inlined.
                    if ((name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) || missingFramework(inlineMacros(item.getTextContent()))) { e.removeChild(item); continue; }
                    inlineText(item);
                }
                // A parent such as "@android:style/Foo" that the framework lacks is removed, and
                // the style keeps its own items.
                if (missingFramework(e.getAttribute("parent"))) e.removeAttribute("parent");
                continue;
            }
            // getTextContent joins all descendant text, so this drops an element whose whole value
            // is one missing framework reference; the child items are then checked one by one.
            if (missingFramework(inlineMacros(e.getTextContent()))) { root.removeChild(e); continue; }
            for (Element item : elements(e)) {
                if (missingFramework(inlineMacros(item.getTextContent()))) e.removeChild(item); else inlineText(item);
            }
            inlineText(e);
        }
    }

    static void inlineText(Element e) {
        // Only leaf elements are changed, because setTextContent would replace any child elements.
        if (!elements(e).isEmpty()) return;
        String t = e.getTextContent();
        if (t != null && t.contains("@macro/")) e.setTextContent(inlineMacros(t));
    }

    static void rewriteXml(Document doc, Element e, Path dest, String folder, String fileName) throws Exception {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shifts the later indices of the live
        // NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String value = inlineMacros(a.getValue());
            // Removes android: attributes the framework lacks and any attribute whose value names
            // a missing framework resource after macro expansion; every kept value is written back
            // with its macros inlined.
            if ((ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttrs.contains(a.getLocalName())) || missingFramework(value)) { e.removeAttributeNode(a); continue; }
            // In layouts "@id/x" becomes "@+id/x", so aapt creates the id even when no values file
            // declares it.
            if (value.startsWith("@id/") && folder.startsWith("layout")) value = "@+id/" + value.substring(4);
            a.setValue(value);
        }
        for (Element child : elements(e)) {
            if (AAPT_NS.equals(child.getNamespaceURI()) && "attr".equals(child.getLocalName())) {
                // an inline resource becomes a file of its own
                Element inline = elements(child).get(0);
                String tag = inline.getTagName();
                // A gradient becomes a color resource, animator tags become an animator, and
                // anything else becomes a drawable. For example, a <gradient> in
                // drawable/ic_foo.xml goes to color/ic_foo_inline_0.xml when the counter is 0.
                String type = tag.equals("gradient") ? "color" : (tag.equals("objectAnimator") || tag.equals("set") || tag.equals("animator") || tag.equals("propertyValuesHolder")) ? "animator" : "drawable";
                String name = fileName + "_inline_" + (inlineCount++);
                Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element copy = (Element) d.importNode(inline, true);
                d.appendChild(copy);
                // The new root declares the android prefix itself, so the written file binds it
                // without the original root.
                if (copy.getAttributeNode("xmlns:android") == null) copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                // Recurses with the new type as the folder, so nested aapt:attr elements are
                // extracted too and the layout-only @id rule does not apply.
                rewriteXml(d, copy, dest, type, name);
                write(d, dest.resolve(type).resolve(name + ".xml"));
                String attr = child.getAttribute("name");
                // The attribute now references the new file, for example
                // android:fillColor="@color/ic_foo_inline_0".
                if (attr.startsWith("android:")) e.setAttributeNS(ANDROID_NS, attr, "@" + type + "/" + name);
                else e.setAttribute(attr, "@" + type + "/" + name);
                // Removing inside the loop is possible because elements returned a copy.
                e.removeChild(child);
                continue;
            }
            rewriteXml(doc, child, dest, folder, fileName);
        }
    }

    static String packageOf(Path manifest) throws Exception {
        return parse(manifest).getDocumentElement().getAttribute("package");
    }

    /**
     * Starts from the project manifest and adds each library's uses-permission entries and
     * application children. The project manifest must contain an application element, because the
     * library entries are appended to it.
     */
    static void mergeManifest(Path own, Collection<Path> aars, Path dest) throws Exception {
        Document doc = parse(own);
        Element root = doc.getDocumentElement();
        Element app = elements(root).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElse(null);
        Set<String> permissions = new HashSet<>(), removed = new HashSet<>();
        // Seeded with the project's permissions, so a library that repeats one of them adds
        // nothing.
        for (Element e : elements(root)) if (e.getTagName().equals("uses-permission")) permissions.add(e.getAttributeNS(ANDROID_NS, "name"));
        List<Element> added = new ArrayList<>();
        for (Path dir : aars) {
            Path m = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element libRoot = parse(m).getDocumentElement();
            String pkg = libRoot.getAttribute("package");
            for (Element e : elements(libRoot)) {
                if (e.getTagName().equals("uses-permission")) {
                    String name = e.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", PACKAGE);
                    // add returns false for a permission already present; new permissions go just
                    // before application.
                    if (permissions.add(name)) { Element c = (Element) doc.importNode(e, true); c.setAttributeNS(ANDROID_NS, "android:name", name); root.insertBefore(c, app); }
                } else if (e.getTagName().equals("application")) {
                    for (Element child : elements(e)) {
                        Element c = (Element) doc.importNode(child, true);
                        fillNames(c, pkg);
                        // A remove entry is kept as a key such as "activity|a.b.Foo". Filtering
                        // waits until all libraries are read, so it hides matching entries from
                        // every library, whichever library came first.
                        if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) removed.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"));
                        else added.add(c);
                    }
                }
            }
        }
        for (Element c : added) {
            if (removed.contains(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"))) continue;
            // Nested entries marked remove, such as a meta-data inside a provider, are dropped
            // from the copy.
            for (Element inner : elements(c)) if ("remove".equals(inner.getAttributeNS(TOOLS_NS, "node"))) c.removeChild(inner);
            app.appendChild(c);
        }
        write(doc, dest);
    }

    /**
     * Replaces ${applicationId} with the project package in every attribute of the subtree and
     * completes android:name values that start with a dot: ".Foo" in package a.b gives "a.b.Foo".
     * meta-data names are left as they are.
     */
    static void fillNames(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            String v = a.getValue().replace("${applicationId}", PACKAGE);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && a.getLocalName().equals("name") && v.startsWith(".") && !e.getTagName().equals("meta-data")) v = pkg + v;
            a.setValue(v);
        }
        for (Element c : elements(e)) fillNames(c, pkg);
    }

    static Map<String, Integer> androidAttrs(Path androidAll) throws Exception {
        Map<String, Integer> map = new HashMap<>();
        // A loader with a null parent takes android.R$attr from the android-all jar; its ids fill
        // the android_ entries of library styleables.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (java.lang.reflect.Field f : cl.loadClass("android.R$attr").getFields()) map.put(f.getName(), f.getInt(null));
        }
        return map;
    }

    /** A library's R: its own symbols, ids from the final table, styleables rebuilt sorted by attr id. */
    static String libraryR(String pkg, List<String> rtxt, Map<String, Integer> ids, Map<String, Integer> androidAttrs) {
        // Sorted by type name, and each type becomes one nested class in the output.
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> arrays = new HashSet<>();
        // First pass: the names of the int[] rows are the styleable arrays.
        for (String line : rtxt) { String[] t = line.split(" ", 4); if (t.length > 2 && t[0].equals("int[]")) arrays.add(t[2]); }
        Map<String, List<String>> styleableAttrs = new TreeMap<>();
        for (String line : rtxt) {
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            if (t[0].equals("int") && t[1].equals("styleable")) {
                // An index row belongs to the longest array name it extends with "_". With arrays
                // Foo and Foo_Bar, the row Foo_Bar_baz goes to Foo_Bar with the attr name baz.
                String array = arrays.stream().filter(a -> t[2].startsWith(a + "_")).max(Comparator.comparingInt(String::length)).orElse(null);
                if (array != null) styleableAttrs.computeIfAbsent(array, k -> new ArrayList<>()).add(t[2].substring(array.length() + 1));
            } else if (t[0].equals("int")) {
                // Other rows keep the library's name but take the id from aapt's final table, or 0
                // when the final table lacks that name.
                types.computeIfAbsent(t[1], k -> new StringBuilder()).append("    public static int ").append(t[2]).append(" = 0x")
                        .append(Integer.toHexString(ids.getOrDefault(t[1] + "/" + t[2], 0))).append(";\n");
            }
        }
        // Arrays without index rows still get an empty declaration.
        for (String array : arrays) styleableAttrs.putIfAbsent(array, new ArrayList<>());
        StringBuilder styleable = new StringBuilder();
        for (Map.Entry<String, List<String>> e : styleableAttrs.entrySet()) {
            List<int[]> attrs = new ArrayList<>();
            List<String> names = e.getValue();
            for (int i = 0; i < names.size(); i++) {
                String n = names.get(i);
                // android_ entries take their framework id from android-all and the others their
                // final attr id; unknown ones get 0.
                int id = n.startsWith("android_") ? androidAttrs.getOrDefault(n.substring(8), 0) : ids.getOrDefault("attr/" + n, 0);
                attrs.add(new int[]{id, i});
            }
            // Ids are sorted as unsigned values, and each index constant is the attr's position
            // after sorting. For names x and android_textSize, where the framework id is lower,
            // the array lists textSize first, so Foo_android_textSize = 0 and Foo_x = 1.
            attrs.sort(Comparator.comparingLong(a -> a[0] & 0xffffffffL));
            styleable.append("    public static int[] ").append(e.getKey()).append(" = {");
            for (int[] a : attrs) styleable.append("0x").append(Integer.toHexString(a[0])).append(',');
            styleable.append("};\n");
            for (int i = 0; i < attrs.size(); i++)
                styleable.append("    public static int ").append(e.getKey()).append('_').append(names.get(attrs.get(i)[1])).append(" = ").append(i).append(";\n");
        }
        if (styleable.length() > 0) types.put("styleable", styleable);
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        return sb.append("}\n").toString();
    }
}
