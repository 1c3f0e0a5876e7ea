// Stand-in for the station's servers, radio-app.example and station.example, which can't be
// reached from here: an HTTPS server on 127.0.0.1:443, inside the JVM that runs the app, that
// serves the file <folder>/<host>/<path> and answers 404 for any other path. The folder is
// stubs/station/data, or the one named by the setting -Dstation.data (read at every request). Its
// certificate, for both names, is the key in the trust store that the build gives the JVM
// (-Djavax.net.ssl.trustStore), whose hosts file (-Djdk.net.hosts.file) points both names at
// 127.0.0.1.
package station;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Station {
  private static HttpsServer server;

  private Station() {}

  /** Starts the server once for this JVM; later calls do nothing. */
  public static synchronized void start() throws Exception {
    if (server != null) {
      return;
    }
    String keys = System.getProperty("javax.net.ssl.trustStore");
    char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(Paths.get(keys))) {
      store.load(in, password);
    }
    KeyManagerFactory factory =
        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    factory.init(store, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(factory.getKeyManagers(), null, null);

    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
    https.createContext("/", Station::serve);
    https.setExecutor(Executors.newCachedThreadPool(task -> {
      Thread thread = new Thread(task, "station");
      thread.setDaemon(true);
      return thread;
    }));
    https.start();
    server = https;
  }

  private static void serve(HttpExchange exchange) throws IOException {
    try {
      Path folder = Paths.get(System.getProperty("station.data", "stubs/station/data"))
          .toAbsolutePath().normalize();
      String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
      Path file = folder.resolve(host + exchange.getRequestURI().getPath()).normalize();
      if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
        exchange.sendResponseHeaders(404, -1);
        return;
      }
      String name = file.getFileName().toString();
      if (name.equals("stream")) {
        stream(file, exchange);
        return;
      }
      exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
          : name.endsWith(".png") ? "image/png" : "image/jpeg");
      exchange.sendResponseHeaders(200, Files.size(file));
      try (OutputStream body = exchange.getResponseBody()) {
        Files.copy(file, body);
      }
    } finally {
      exchange.close();
    }
  }

  /**
   * The stream never ends, as a station's does: the WAV's header, its data size made as large as it
   * goes, then its samples over and over until the player hangs up.
   */
  private static void stream(Path file, HttpExchange exchange) throws IOException {
    byte[] wav = Files.readAllBytes(file);
    ByteBuffer.wrap(wav, 40, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(Integer.MAX_VALUE);
    exchange.getResponseHeaders().set("Content-Type", "audio/wav");
    exchange.sendResponseHeaders(200, 0);
    try (OutputStream body = exchange.getResponseBody()) {
      body.write(wav, 0, 44);
      while (true) {
        body.write(wav, 44, wav.length - 44);
      }
    } catch (IOException hungUp) {
      // The player stopped or released its connection.
    }
  }
}
