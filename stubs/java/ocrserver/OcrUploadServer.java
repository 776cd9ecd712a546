// Stand-in for the OCR upload server that com.norvivan.finocr.common.Idrecog_util posts ID-card images to: an HTTP
// server on 127.0.0.1 that takes a multipart/form-data POST and answers, one line per part, what it received
// ("name=value" for a field, "name=filename:size" for a file) after a line with the request's Cookie header.
package ocrserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class OcrUploadServer implements AutoCloseable {
    private final HttpServer server;

    public OcrUploadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to upload to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        // ISO-8859-1 keeps one char per byte, so a file's size is its length here
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        StringBuilder answer = new StringBuilder("cookie=" + exchange.getRequestHeaders().getFirst("Cookie") + "\n");
        for (String part : body.split("--" + type.substring(at + 9))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head)
                continue;
            String value = part.substring(head + 4, part.length() - 2);
            int file = part.indexOf("filename=\"");
            answer.append(part, name + 6, part.indexOf('"', name + 6)).append('=');
            if (file >= 0 && file < head)
                answer.append(part, file + 10, part.indexOf('"', file + 10)).append(':').append(value.length());
            else
                answer.append(value);
            answer.append('\n');
        }
        byte[] reply = answer.toString().getBytes(StandardCharsets.ISO_8859_1);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
