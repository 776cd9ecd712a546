// Stand-in for the crash-report server that com.brilalin.crashreport.CrashReport posts saved crashes to: an HTTP
// server on 127.0.0.1 that takes the JSON report ({"req_code": "0000", "data": [...]}), keeps each crash of its data,
// and answers {"res_code": "0000"} for a report it could read, "9999" otherwise.
package crashserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReportServer implements AutoCloseable {
    private final HttpServer server;
    private final List<JSONObject> crashes = new CopyOnWriteArrayList<>();

    public CrashReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to report to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/crash";
    }

    /** The crashes received so far. */
    public List<JSONObject> crashes() {
        return crashes;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String code = "9999";
        try {
            JSONObject report = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if ("0000".equals(report.optString("req_code"))) {
                JSONArray data = report.getJSONArray("data");
                for (int i = 0; i < data.length(); i++)
                    crashes.add(data.getJSONObject(i));
                code = "0000";
            }
        } catch (Exception e) {
            code = "9999";
        }
        byte[] reply = ("{\"res_code\":\"" + code + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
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
