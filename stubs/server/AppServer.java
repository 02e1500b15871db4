/*
 * Stand-in for the app's own servers (not a rebuild of them): cloud save (FenriRexServ
 * reportData / getData / delData and the archive download path) and the sensitive-word check
 * (/sensitive/v1/{text,image}/check) and the online parameters (/online/v1/params, answering the
 * "data" in online-params.json beside this file). Requests carry ENCODE_DATA, the Base64 of the JSON
 * parameters; answers are JSON encrypted as the app's CipherUtil expects (AES/CBC/PKCS5 over Base64,
 * key text zero-padded to 16 bytes, IV "0000000000000000"), with the key text the app computes.
 * Archives live in memory per app id, device and dataKey; the banned words are read from
 * banned-words.txt beside this file.
 *
 * Run: java stubs/server/AppServer.java [port]   (default 8640)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {
    /** The key text the app computes for these answers (its KeyBuilder answers an empty string). */
    private static final String KEY = "";
    private static final String ARCHIVE_PATH = "/archive/";

    private final Map<String, String> archives = new ConcurrentHashMap<>();
    private final List<String> bannedWords;
    private final Path dataDir;
    private final HttpServer http;

    public AppServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        bannedWords = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve("banned-words.txt"))) {
            if (!line.isBlank()) bannedWords.add(line.trim().toLowerCase(Locale.ROOT));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8640;
        AppServer server = new AppServer(port, Path.of("stubs/server"));
        server.start();
        System.out.println("app server on http://127.0.0.1:" + server.port());
    }

    public void start() { http.start(); }
    public void stop() { http.stop(0); }
    public int port() { return http.getAddress().getPort(); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(ARCHIVE_PATH)) {
                String content = archives.get(URLDecoder.decode(path.substring(ARCHIVE_PATH.length()), StandardCharsets.UTF_8));
                send(ex, content == null ? 404 : 200, content == null ? "not found" : content);
                return;
            }
            Map<String, String> params = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (params == null) {
                send(ex, 400, "bad request");
                return;
            }
            String answer;
            switch (path) {
                case "/FenriRexServ/device/reportData": answer = report(params); break;
                case "/FenriRexServ/device/getData": answer = get(params); break;
                case "/FenriRexServ/device/delData": answer = delete(params); break;
                case "/sensitive/v1/text/check": answer = check(params.get("text")); break;
                case "/sensitive/v1/image/check": answer = check(params.get("img")); break;
                case "/online/v1/params": answer = "{\"code\":\"0000\",\"msg\":\"success\",\"data\":"
                        + Files.readString(dataDir.resolve("online-params.json")) + "}"; break;
                default: send(ex, 404, "not found"); return;
            }
            send(ex, 200, encrypt(answer));
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e));
        }
    }

    /** The JSON parameters inside ENCODE_DATA, or null when the request has none. */
    private static Map<String, String> params(String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !pair.substring(0, eq).equals("ENCODE_DATA")) continue;
            String json = new String(Base64.getDecoder().decode(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            Map<String, String> params = new HashMap<>();
            Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
            while (m.find()) params.put(unescape(m.group(1)), unescape(m.group(2)));
            return params;
        }
        return null;
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) { out.append(c); continue; }
            char n = s.charAt(++i);
            if (n == 'u') { out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
            else out.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
        }
        return out.toString();
    }

    /** Archives are kept per app id (the request's unnamed parameter), device and data key. */
    private static String archiveId(Map<String, String> p, String dataKey) {
        return p.getOrDefault("", "") + "/" + p.getOrDefault("deviceId", "") + "/" + dataKey;
    }

    private String report(Map<String, String> p) {
        String key = p.get("dataKey");
        if (key == null || key.isEmpty()) return error("-1", "dataKey missing");
        archives.put(archiveId(p, key), p.getOrDefault("", ""));
        return "{\"code\":\"0000\",\"msg\":\"success\"}";
    }

    private String get(Map<String, String> p) {
        String id = archiveId(p, p.getOrDefault("dataKey", ""));
        if (!archives.containsKey(id)) return error("-10", "no archive");
        String url = ARCHIVE_PATH.substring(1) + URLEncoder.encode(id, StandardCharsets.UTF_8);
        return "{\"code\":\"0000\",\"msg\":\"success\",\"data\":{\"downloadUrl\":\"" + url + "\"}}";
    }

    private String delete(Map<String, String> p) {
        if (archives.remove(archiveId(p, p.getOrDefault("dataKeys", ""))) == null) return error("-10", "no archive");
        return "{\"code\":\"0000\",\"msg\":\"success\"}";
    }

    private String check(String info) {
        if (info == null || info.isEmpty()) return error("400", "nothing to check");
        String text = info.toLowerCase(Locale.ROOT);
        boolean banned = bannedWords.stream().anyMatch(text::contains);
        return "{\"code\":\"200\",\"msg\":\"success\",\"data\":{\"levelFlag\":" + banned
                + ",\"requestId\":\"" + UUID.randomUUID() + "\"}}";
    }

    private static String error(String code, String msg) {
        return "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}";
    }

    private static String encrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
