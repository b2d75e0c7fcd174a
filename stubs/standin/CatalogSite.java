/*
 * Stand-in for the catalogue site (www.sms-catalog.example, sms-catalog.example), which can't be
 * had here: an HTTP server on this machine that serves the files under a folder by the request's
 * path, whatever host the request names, and answers 404 for a path it doesn't hold; the share
 * page /sms/index.php answers 200, printing and keeping the query it received. The program
 * reaches it through the JVM's http.proxyHost and http.proxyPort settings.
 * Run: java standin.CatalogSite PORT FOLDER
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class CatalogSite implements HttpHandler {
    /** Each query received by /sms/index.php, in order. */
    public static final Vector shares = new Vector();

    private final File root;

    public CatalogSite(File root) {
        this.root = root;
    }

    /** Serves root on this loopback port (0 takes a free one). */
    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new CatalogSite(root));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath());
        if (exchange.getRequestURI().getPath().equals("/sms/index.php")) {
            System.out.println("share: " + exchange.getRequestURI().getRawQuery());
            shares.addElement(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
        } else if (file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
