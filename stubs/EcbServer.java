// Stand-in for the ECB's rate server (www.ecb.int, www.ecb.europa.eu), which no machine here
// reaches. GetECBRatesTag uses it as its HTTP proxy (proxyHost/proxyPort), so each request carries
// the whole ECB URL; the answer is the file in stubs/data named like the end of its path, else 404.
// Run from the project's root: java stubs/EcbServer.java PORT (0 takes a free port; it prints it).
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class EcbServer {
  public static void main(String[] args) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      Path file = Path.of("stubs", "data", path.substring(path.lastIndexOf('/') + 1));
      if (Files.isRegularFile(file)) {
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
      } else {
        exchange.sendResponseHeaders(404, -1);
      }
      exchange.close();
    });
    server.start();
    System.out.println("ECB stand-in listening on port " + server.getAddress().getPort());
  }
}
