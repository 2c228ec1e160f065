/*
 * Stands in for the SDK's web service (upload, OCR single/double, document data), used by tests
 * and the README example. A small HTTP server on 127.0.0.1 (free port) that knows a set of
 * merchant keys, keeps uploads in a temp dir, reads pages with tesseract and keeps posted records.
 */
package co.eldanix.yvos_sdk.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class ServiceStub {
    /** Data field, then the labels that name it on a page (longer labels first). */
    private static final String[][] LABELS = {
            {"lastName", "surname", "last name"},
            {"firstName", "given names", "given name", "first names", "first name"},
            {"middleName", "middle name"},
            {"dateOfBirth", "date of birth"},
            {"documentNumber", "document number", "document no", "passport number", "passport no",
                    "id number", "id no"},
            {"gender", "sex", "gender"},
            {"nationality", "nationality"},
            {"dateOfIssue", "date of issue"},
            {"dateOfExpiry", "date of expiry"},
            {"issuingAuthority", "issuing authority"},
            {"placeOfBirth", "place of birth"},
    };

    private final Gson gson = new Gson();
    private final Set<String> merchantKeys;
    private final HttpServer server;
    private final Path dir;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, File> files = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> documents = new CopyOnWriteArrayList<>();

    /** Starts the server at once; requests must name one of merchantKeys. */
    public ServiceStub(String... merchantKeys) throws IOException {
        this.merchantKeys = new HashSet<>(Arrays.asList(merchantKeys));
        dir = Files.createTempDirectory("service-stub");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    /** Records posted to /document, oldest first, as answered (posted fields plus id, status...). */
    public List<Map<String, Object>> documents() {
        return documents;
    }

    public Map<String, Object> lastDocument() {
        return documents.isEmpty() ? null : documents.get(documents.size() - 1);
    }

    /** Bytes stored under an upload key, or null. */
    public byte[] file(String key) throws IOException {
        File f = files.get(key);
        return f == null ? null : Files.readAllBytes(f.toPath());
    }

    /** Text tesseract reads from an image file. */
    public static String tesseract(File image) throws IOException {
        Process p = new ProcessBuilder("tesseract", image.getPath(), "stdout")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("tesseract failed on " + image);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return text;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
                byte[] bytes = file(path.substring("/files/".length()));
                if (bytes == null) error(ex, 404, "File not found");
                else send(ex, 200, "application/octet-stream", bytes);
            } else if (path.equals("/upload")) {
                upload(ex, body);
            } else if (path.equals("/ocr") || path.equals("/ocr/double")) {
                ocr(ex, gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class));
            } else if (path.equals("/document")) {
                document(ex, gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class));
            } else {
                error(ex, 404, "Not found");
            }
        } catch (Exception e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        if (!merchantKeys.contains(ex.getRequestHeaders().getFirst("X-Merchant-Key"))) {
            error(ex, 400, "Invalid or missing merchant key");
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        List<Map<String, String>> data = new ArrayList<>();
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"files\"")) continue;
            String key = UUID.randomUUID().toString();
            File f = dir.resolve(key).toFile();
            Files.write(f.toPath(), part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            files.put(key, f);
            String location = baseUrl() + "files/" + key;
            data.add(Map.of("key", key, "cachedLocation", location, "location", location));
        }
        json(ex, 200, Map.of("data", data, "message", "Upload successful", "statusCode", 200, "success", true));
    }

    private void ocr(HttpExchange ex, Map<?, ?> req) throws IOException {
        if (!merchantKeys.contains(req.get("publicMerchantID"))) {
            error(ex, 404, "Merchant not found");
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String side : new String[]{"fullDocumentFrontImage", "fullDocumentBackImage"}) {
            Object location = req.get(side);
            if (location == null) continue;
            File f = files.get(location.toString().replace(baseUrl() + "files/", ""));
            if (f == null) {
                error(ex, 404, "Document image not found: " + location);
                return;
            }
            text.append(tesseract(f)).append('\n');
        }
        Map<String, Object> data = fields(text.toString());
        if (data.get("documentNumber") == null) {
            error(ex, 400, "Document Number could not be retrieved");
            return;
        }
        data.put("fullName", (data.getOrDefault("firstName", "") + " " + data.getOrDefault("lastName", "")).trim());
        for (String k : new String[]{"documentType", "documentCountry", "fullDocumentFrontImage", "fullDocumentBackImage"})
            data.put(k, req.get(k));
        data.put("components", List.of());
        json(ex, 200, answer(record(data), "OCR completed"));
    }

    /** Fields read from "Label: value" lines, or a label line followed by its value line. */
    static Map<String, Object> fields(String text) {
        Map<String, Object> data = new LinkedHashMap<>();
        String[] lines = text.split("\\R");
        for (int i = 0; i < lines.length; i++) {
            String[] label = label(lines[i]);
            if (label == null || data.containsKey(label[0])) continue;
            String value = lines[i].trim().substring(label[1].length()).replaceFirst("^[\\s:.;-]+", "").trim();
            for (int j = i + 1; value.isEmpty() && j < lines.length; j++) {
                if (label(lines[j]) != null) break;
                value = lines[j].trim();
            }
            if (!value.isEmpty()) data.put(label[0], value);
        }
        return data;
    }

    /** {field, label} for a line that starts with a known label, else null. */
    private static String[] label(String line) {
        String l = line.trim().toLowerCase(Locale.ROOT);
        for (String[] labels : LABELS)
            for (int k = 1; k < labels.length; k++)
                if (l.startsWith(labels[k])) return new String[]{labels[0], labels[k]};
        return null;
    }

    private void document(HttpExchange ex, Map<String, Object> req) throws IOException {
        if (!merchantKeys.contains(req.get("publicMerchantID"))) {
            error(ex, 404, "Merchant not found");
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>(req);
        Object components = req.get("components");
        data.put("components", components == null ? List.of() : Arrays.asList(components.toString().split("\\s*,\\s*")));
        documents.add(record(data));
        json(ex, 200, answer(data, "Document saved"));
    }

    /** Adds what the service sets on every record: id, status, method, times and licence details. */
    private static Map<String, Object> record(Map<String, Object> data) {
        String now = Instant.now().toString();
        data.put("id", UUID.randomUUID().toString());
        data.put("status", "completed");
        data.put("method", "id_capture");
        data.put("createdAt", now);
        data.put("requestedAt", now);
        data.put("lastModifiedAt", now);
        data.putIfAbsent("licenseDetails", Map.of());
        return data;
    }

    private static Map<String, Object> answer(Object data, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        answer.put("idData", null);
        answer.put("links", List.of());
        answer.put("message", message);
        answer.put("statusCode", 200);
        answer.put("success", true);
        return answer;
    }

    private void error(HttpExchange ex, int code, String message) throws IOException {
        json(ex, code, Map.of("message", message, "statusCode", code, "success", false));
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
