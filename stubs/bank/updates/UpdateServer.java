/*
 * Stand-in for the update server, which can't be had here. It runs on this machine (127.0.0.1, a free port) over
 * plain HTTP and answers the two requests the updater makes: the version file that VersionCheckTask reads
 * (versionCode, versionName, changes, apkUrl) and the package at the apkUrl it names, which ApkDownloadTask fetches.
 * Both are computed from the version it is asked to offer; anything else is answered 404. The program reaches it
 * through AppSettings.setUpdateServer(address()).
 */
package updates;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class UpdateServer implements AutoCloseable {
    /** Where AldariaUpdaterService looks for the version file on its update server. */
    private static final String VERSION_FILE = "/mobile/jsp/include/version.json";

    private final HttpServer server;
    private final int versionCode;
    private final String versionName;
    private final String[] changes;

    /** Starts a server that offers this version of the program. */
    public UpdateServer(int versionCode, String versionName, String... changes) throws IOException {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.changes = changes;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** What AppSettings.setUpdateServer takes to point the program at this server. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String packageUrl() {
        return address() + "/mobile/download/mbank_" + versionCode + ".apk";
    }

    /** The package offered: a zip naming the version, with a payload drawn from it. */
    public byte[] packageBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("versionCode=" + versionCode + "\nversionName=" + versionName + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("classes.dex"));
                byte[] payload = new byte[8192];
                new Random(versionCode).nextBytes(payload);
                zip.write(payload);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String versionFile() {
        StringBuilder json = new StringBuilder("{\"versionCode\":\"").append(versionCode)
                .append("\",\"versionName\":").append(quote(versionName)).append(",\"changes\":[");
        for (int i = 0; i < changes.length; i++) {
            json.append(i == 0 ? "" : ",").append(quote(changes[i]));
        }
        return json.append("],\"apkUrl\":").append(quote(packageUrl())).append('}').toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (exchange.getRequestMethod().equals("GET") && path.equals(VERSION_FILE)) {
            body = versionFile().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (exchange.getRequestMethod().equals("GET") && path.equals(URI.create(packageUrl()).getPath())) {
            body = packageBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
