// Stand-in for the image host that the app's encrypted asset templates name
// (http://localhost:8089/<category>/<id>.jpg): an HTTP server on this machine that draws, for any
// category and id it is asked, a small JPEG picture of its own.
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ImageServer {
    public static final int PORT = 8089;
    private static final Pattern PATH = Pattern.compile("/(\\d+)/(\\d+)\\.jpg");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", ImageServer::serve);
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        byte[] body = m.matches() ? draw(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : new byte[0];
        exchange.sendResponseHeaders(m.matches() ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A square whose background colour follows the id, with a band whose height follows the category.
     */
    private static byte[] draw(int category, int id) throws IOException {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((id * 0.618f) % 1f, 0.6f, 0.9f));
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(0, 0, 160, 20 * (category + 1));
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }
}
