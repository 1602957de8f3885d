// Stand-in for the app's backend servers (which can't be had): one plain-Java HTTP and HTTPS server
// (self-signed key in standin.p12, password "standin") for the RPC actions (POST
// /api/androidrpc?action=<Action>, and the detector's /api/detect/<action>), the install tracking
// events (/api/event/<source>), the update ping (/<appId>.xml), the web pages (/trimmed, /applogin),
// the profile pictures (/avatar/), placeholder images (/icon/, /shot/), and the ad network's backend
// (/api/sdk?action=, /api/stats, /offerwall/), which has no ads.
// Start: mvn -q compile exec:java -Dexec.args="8080 8443" (see README).
package stub.server;

import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Both listeners send every request to handle, which picks a route by path and passes the body and
 * query parameters to Backend. RPC calls unwrap and rewrap a binary envelope, so a Backend.Failure
 * or other exception returns as error text in a 200 reply, while the same exception on a detector
 * call, like any other escaping exception, becomes a 500 carrying the exception text. Unknown
 * paths get a 404. Icons, screenshots and missing avatars are drawn as a single-colour PNG
 * coloured from the path's hash. The log flag, which main turns on, prints one line per RPC or
 * detector call.
 */
public class StandInServer {
  public final Backend backend;
  public final HttpServer http;
  public final HttpsServer https;
  public boolean log;

  /** Listens on host at the two ports (0: any free port). */
  public StandInServer(String host, int httpPort, int httpsPort) throws Exception {
    backend = new Backend();
    http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
    https = HttpsServer.create(new InetSocketAddress(host, httpsPort), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
    http.createContext("/", this::handle);
    https.createContext("/", this::handle);
  }

  public void start() {
    http.start();
    https.start();
  }

  public void stop() {
    http.stop(0);
    https.stop(0);
  }

  public String httpUrl() {
    return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
  }

  public String httpsUrl() {
    return "https://" + https.getAddress().getHostString() + ":" + https.getAddress().getPort();
  }

  static SSLContext sslContext() throws Exception {
    char[] password = "standin".toCharArray();
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = StandInServer.class.getResourceAsStream("standin.p12")) {
      keys.load(in, password);
    }
    KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    factory.init(keys, password);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(factory.getKeyManagers(), null, null);
    return context;
  }

  void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
    String base = (exchange instanceof HttpsExchange ? "https://" : "http://")
        + exchange.getRequestHeaders().getFirst("Host");
    try {
      if (path.equals("/api/androidrpc")) {
        rpc(exchange, params.get("action"), base);
      } else if (path.equals("/api/sdk") || path.equals("/api/stats")) {
        reply(exchange, 200, "application/octet-stream",
            backend.adBackend(params.get("action"), exchange.getRequestBody().readAllBytes()));
      } else if (path.startsWith("/offerwall/")) {
        text(exchange, "text/html", backend.offerwall(params.get("data")));
      } else if (path.startsWith("/api/event/")) {
        backend.event(path.substring("/api/event/".length()), exchange.getRequestBody().readAllBytes());
        reply(exchange, 200, "application/octet-stream", new byte[0]);
      } else if (path.startsWith("/api/detect/")) {
        detect(exchange, path.substring("/api/detect/".length()), base);
      } else if (path.startsWith("/icon/") || path.startsWith("/shot/")) {
        boolean icon = path.startsWith("/icon/");
        reply(exchange, 200, "image/png", png(icon ? 96 : 180, icon ? 96 : 320, path.hashCode() & 0xffffff));
      } else if (path.startsWith("/avatar/")) {
        byte[] avatar = backend.avatar(path);
        reply(exchange, 200, avatar == null ? "image/png" : "image/jpeg",
            avatar == null ? png(96, 96, path.hashCode() & 0xffffff) : avatar);
      } else if (path.equals("/trimmed")) {
        text(exchange, "text/html", backend.page(params));
      } else if (path.equals("/applogin")) {
        String page = backend.loginPage(params);
        if (page == null) {
          exchange.getResponseHeaders().set("Location", params.get("scheme") + "://login_success");
          reply(exchange, 302, "text/plain", new byte[0]);
        } else {
          text(exchange, "text/html", page);
        }
      } else if (path.endsWith(".xml")) {
        text(exchange, "text/xml", backend.ping(path.substring(1, path.length() - 4), base));
      } else {
        text(exchange, "text/plain", null);
      }
    } catch (Exception e) {
      e.printStackTrace();
      reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
    } finally {
      exchange.close();
    }
  }

  /**
   * Reads the client's envelope (sections as type, length, bytes; -1; the message), answers with
   * the reply sections, -1, the error text ("" when the call worked) and the response message.
   */
  void rpc(HttpExchange exchange, String action, String base) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
    Map<Integer, byte[]> sections = new LinkedHashMap<>();
    for (int type = in.readInt(); type != -1; type = in.readInt()) {
      sections.put(type, readBytes(in));
    }
    Backend.Call call = new Backend.Call(action, readBytes(in), sections, base);
    String error = "";
    byte[] message = new byte[0];
    try {
      message = backend.dispatch(call).toByteArray();
    } catch (Backend.Failure e) {
      error = e.getMessage();
    } catch (Exception e) {
      e.printStackTrace();
      error = "Server error: " + e;
    }
    if (log) {
      System.out.println(action + (error.isEmpty() ? ": ok" : ": " + error));
    }
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    for (Map.Entry<Integer, MessageLite> section : call.replySections.entrySet()) {
      out.writeInt(section.getKey());
      writeBytes(out, section.getValue().toByteArray());
    }
    out.writeInt(-1);
    out.writeUTF(error);
    writeBytes(out, message);
    reply(exchange, 200, "application/octet-stream", bytes.toByteArray());
  }

  /** The detector's calls: the bare request message in, the bare response message out. */
  void detect(HttpExchange exchange, String action, String base) throws Exception {
    byte[] body = exchange.getRequestBody().readAllBytes();
    byte[] message = backend.dispatch(new Backend.Call(action, body, new LinkedHashMap<>(), base)).toByteArray();
    if (log) {
      System.out.println("detector " + action + ": ok");
    }
    reply(exchange, 200, "application/octet-stream", message);
  }

  static byte[] readBytes(DataInputStream in) throws IOException {
    byte[] bytes = new byte[in.readInt()];
    in.readFully(bytes);
    return bytes;
  }

  static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
    out.writeInt(bytes.length);
    out.write(bytes);
  }

  static Map<String, String> query(String query) {
    Map<String, String> params = new HashMap<>();
    for (String pair : query == null ? new String[0] : query.split("&")) {
      int eq = pair.indexOf('=');
      params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
          eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return params;
  }

  /** The text, or 404 when it is null. */
  static void text(HttpExchange exchange, String type, String text) throws IOException {
    reply(exchange, text == null ? 404 : 200, type + "; charset=utf-8",
        (text == null ? "Not found" : text).getBytes(StandardCharsets.UTF_8));
  }

  static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** A PNG of one colour. */
  static byte[] png(int width, int height, int rgb) throws IOException {
    ByteArrayOutputStream pixels = new ByteArrayOutputStream();
    try (DeflaterOutputStream rows = new DeflaterOutputStream(pixels)) {
      for (int y = 0; y < height; y++) {
        rows.write(0);
        for (int x = 0; x < width; x++) {
          rows.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
    chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
    chunk(png, "IDAT", pixels.toByteArray());
    chunk(png, "IEND", new byte[0]);
    return png.toByteArray();
  }

  static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
    DataOutputStream out = new DataOutputStream(png);
    CRC32 crc = new CRC32();
    crc.update(type.getBytes(StandardCharsets.US_ASCII));
    crc.update(data);
    out.writeInt(data.length);
    out.write(type.getBytes(StandardCharsets.US_ASCII));
    out.write(data);
    out.writeInt((int) crc.getValue());
  }

  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080,
        args.length > 1 ? Integer.parseInt(args[1]) : 8443);
    server.log = true;
    server.start();
    System.out.println("Stand-in server at " + server.httpUrl() + " and " + server.httpsUrl());
  }
}
