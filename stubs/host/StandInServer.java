// Stands in for the three remote servers the app names: the ad-id server, the install counter and the
// image search (with the images it serves), on 127.0.0.1.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class StandInServer {
    private static final String[] AD_KEYS = {"f_native_ad_id1", "f_native_ad_id2", "f_interstial_ad_id1",
            "f_interstial_ad_id2", "f_banner_ad_id", "g_reward_ad_id", "g_native_ad_id1", "g_native_ad_id2",
            "g_interstial_ad_id1", "g_interstial_ad_id2", "g_banner_ad_id"};
    private final HttpServer server;
    private final File dir;
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();

    private StandInServer(File imagesDir) throws IOException {
        dir = imagesDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(File imagesDir) {
        try {
            return new StandInServer(imagesDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int installCount(String pkg) {
        return installs.getOrDefault(pkg, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean post = ex.getRequestMethod().equals("POST"), get = ex.getRequestMethod().equals("GET");
        Map<String, String> q = form(post ? new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)
                : ex.getRequestURI().getRawQuery());
        String pkg = q.get("packagename");
        if (post && path.equals("/prank_adservice/getalladswithadid.php")) {
            StringBuilder s = new StringBuilder();
            if (pkg == null || pkg.isEmpty()) s.append("{\"success\":0}");
            else {
                for (String k : AD_KEYS) s.append(s.length() == 0 ? "" : ",").append(str(k)).append(':').append(str(pkg + ":" + k));
                s.insert(0, "{\"success\":1,\"ad_data\":{").append("}}");
            }
            send(ex, 200, "application/json", s.toString());
        } else if (post && path.equals("/adservice/updatedownloadcount.php")) {
            send(ex, 200, "text/plain", pkg == null ? "0" : String.valueOf(installs.merge(pkg, 1, Integer::sum)));
        } else if (get && (path.equals("/api/") || path.equals("/api"))) {
            send(ex, 200, "application/json", search(q));
        } else if (get && path.startsWith("/images/") && dir != null && new File(dir, new File(path.substring(8)).getName()).isFile()) {
            File f = new File(dir, new File(path.substring(8)).getName());
            String type = URLConnection.guessContentTypeFromName(f.getName());
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    private String search(Map<String, String> q) throws IOException {
        String[] words = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("[+\\s]+");
        String orientation = q.getOrDefault("orientation", "");
        int minW = num(q.get("min_width"), 0), minH = num(q.get("min_height"), 0), perPage = num(q.get("per_page"), 20);
        Properties likes = new Properties();
        File likesFile = dir == null ? null : new File(dir, "likes.properties");
        if (likesFile != null && likesFile.isFile()) {
            try (InputStream in = new FileInputStream(likesFile)) {
                likes.load(in);
            }
        }
        String[] names = dir == null ? null : dir.list();
        if (names == null) names = new String[0];
        Arrays.sort(names);
        StringBuilder hits = new StringBuilder();
        int total = 0, shown = 0;
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            String name = names[i].toLowerCase(Locale.ROOT);
            boolean match = true;
            for (String w : words) {
                if (w.isEmpty()) continue;
                match = name.contains(w);
                if (match) break;
            }
            BufferedImage img = match && f.isFile() ? ImageIO.read(f) : null;
            if (img == null) continue;
            int w = img.getWidth(), h = img.getHeight();
            if (w < minW || h < minH || orientation.equals("horizontal") && w < h || orientation.equals("vertical") && h < w) continue;
            total++;
            if (shown >= perPage) continue;
            String[] lf = likes.getProperty(names[i], "0,0").split(",");
            String url = baseUrl() + "images/" + URLEncoder.encode(names[i], "UTF-8").replace("+", "%20");
            hits.append(shown++ == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"previewURL\":").append(str(url))
                    .append(",\"webformatURL\":").append(str(url)).append(",\"likes\":").append(num(lf[0], 0))
                    .append(",\"favorites\":").append(num(lf.length > 1 ? lf[1] : "", 0)).append('}');
        }
        return "{\"total\":" + total + ",\"totalHits\":" + total + ",\"hits\":[" + hits + "]}";
    }

    private static int num(String s, int def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream o = ex.getResponseBody();
        o.write(body);
        o.close();
    }
}
