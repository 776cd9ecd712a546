/*
 * Stand-in for the OnePass sign-in server that the OnePass SDK (com.dalleria.wellavik.onepass.sdk)
 * talks to. It listens on 127.0.0.1 and answers each POSTed JSON request (or its "params", named
 * by "method") by its name or "command" (a UAF request by its "op", a UAF response by its
 * "uafResponse"), from what it keeps in memory: the
 * devices registered per service user, the service transactions waiting for a device, the UAF
 * challenges it handed out, the tokens saved per device, the devices' push ids and local
 * authentication failures. Answers are {"resultCode", "resultMsg", "resultData"}; an empty result
 * code is success, as the SDK reads it. openTransaction() stands for the bank's site asking the
 * server to have a device register, authenticate or deregister.
 */
package standin.onepassserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OnePassServerStandIn {
    /** Result codes of the server's refusals, which the SDK hands on to the app. */
    public static final String NO_TRANSACTION = "7001";
    public static final String ALREADY_REGISTERED = "7002";
    public static final String NOT_REGISTERED = "7003";
    public static final String UNKNOWN_CHALLENGE = "7004";
    public static final String UNKNOWN_COMMAND = "7005";
    public static final String BAD_REQUEST = "7006";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> registered = new HashSet<>();
    private final Map<String, String> pendingJobs = new HashMap<>();
    private final Map<String, String[]> challenges = new HashMap<>();
    private String activeDevice;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> pushIds = new HashMap<>();
    private final Map<String, Integer> localFailures = new HashMap<>();
    private final Map<String, Integer> received = new HashMap<>();

    public OnePassServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, to be given to the app as its OnePass server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The bank's site asks that the device run the job (Reg, Auth or Dereg) for the service user. */
    public synchronized void openTransaction(String deviceId, String job) {
        pendingJobs.put(deviceId, job);
    }

    public synchronized boolean isRegistered(String deviceId) {
        return registered.contains(deviceId);
    }

    /** How many requests of the command the server has received. */
    public synchronized int received(String command) {
        return received.getOrDefault(command, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            answer = answer(request);
        } catch (RuntimeException e) {
            answer = result(BAD_REQUEST, "not a JSON request: " + e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(JsonObject request) {
        String method = text(request, "method");
        if (request.has("params") && request.get("params").isJsonObject()) {
            request = request.getAsJsonObject("params");
        }
        if (request.has("op")) {
            return uafRequest(request.get("op").getAsString());
        }
        if (request.has("uafResponse")) {
            return uafResponse(request.get("uafResponse").getAsString());
        }
        String command = method != null ? method : text(request, "command");
        received.merge(String.valueOf(command), 1, Integer::sum);
        String device = text(request, "deviceId") != null ? text(request, "deviceId") : text(request, "deviceMac");
        switch (command == null ? "" : command) {
            case "requestServiceRegist":
                return openService(device, "Reg", !registered.contains(device), ALREADY_REGISTERED);
            case "requestServiceAuth":
                return openService(device, "Auth", registered.contains(device), NOT_REGISTERED);
            case "requestServiceRelease":
                return openService(device, "Dereg", registered.contains(device), NOT_REGISTERED);
            case "bizReqCheck":
                return jobList(device);
            case "deviceInfoReg":
                pushIds.put(device, text(request, "pushId"));
                return result("", "");
            case "reportLocalAuthFail":
                localFailures.merge(device, 1, Integer::sum);
                return result("", "");
            case "requestTokenUpdate":
                tokens.put(device, text(request, "loginId"));
                return result("", "");
            case "requestTokenSelect": {
                JsonObject answer = result("", "");
                JsonArray devices = new JsonArray();
                String login = text(request, "loginId");
                tokens.forEach((tokenDevice, tokenLogin) -> {
                    if (tokenLogin != null && tokenLogin.equals(login)) {
                        devices.add(tokenDevice);
                    }
                });
                answer.getAsJsonObject("resultData").add("devices", devices);
                return answer;
            }
            case "checkTokenStatus":
                return tokens.containsKey(device) ? result("", "") : result(NOT_REGISTERED, "no token for this device");
            case "deleteTokens":
                return tokens.remove(device) != null ? result("", "") : result(NOT_REGISTERED, "no token for this device");
            default:
                return result(UNKNOWN_COMMAND, "unknown command: " + command);
        }
    }

    private JsonObject openService(String device, String job, boolean allowed, String refusal) {
        if (device == null || !allowed) {
            return result(refusal, job + " refused for device " + device);
        }
        pendingJobs.put(device, job);
        JsonObject answer = result("", "");
        answer.getAsJsonObject("resultData").addProperty("trId", newId());
        return answer;
    }

    private JsonObject jobList(String device) {
        String job = pendingJobs.get(device);
        if (job == null) {
            return result(NO_TRANSACTION, "no transaction waits for this device");
        }
        activeDevice = device;
        JsonObject answer = result("", "");
        JsonObject data = answer.getAsJsonObject("resultData");
        data.addProperty("mainJob", job);
        JsonArray jobs = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("job", job);
        first.addProperty("order", 1);
        jobs.add(first);
        data.add("jobList", jobs);
        data.addProperty("trId", newId());
        return answer;
    }

    /**
     * A UAF request of the operation, for the device whose job list was handed out last: the
     * challenge is remembered until the response comes.
     */
    private JsonObject uafRequest(String op) {
        String serverData = newId();
        String challenge = newId();
        challenges.put(serverData, new String[]{op, activeDevice});
        JsonObject header = new JsonObject();
        JsonObject upv = new JsonObject();
        upv.addProperty("major", 1);
        upv.addProperty("minor", 0);
        header.add("upv", upv);
        header.addProperty("op", op);
        header.addProperty("serverData", serverData);
        JsonObject message = new JsonObject();
        message.add("header", header);
        message.addProperty("challenge", challenge);
        JsonArray protocol = new JsonArray();
        protocol.add(message);
        JsonObject uafMessage = new JsonObject();
        uafMessage.addProperty("uafProtocolMessage", protocol.toString());
        return uafMessage;
    }

    /** A UAF response answers a challenge handed out before; its operation then takes effect. */
    private JsonObject uafResponse(String uafResponse) {
        try {
            JsonObject response = JsonParser.parseString(uafResponse).getAsJsonArray().get(0).getAsJsonObject();
            JsonObject header = response.getAsJsonObject("header");
            String[] opened = challenges.remove(header.get("serverData").getAsString());
            if (opened == null) {
                return result(UNKNOWN_CHALLENGE, "the response answers no challenge of this server");
            }
            String op = opened[0];
            String device = opened[1];
            if ("Reg".equals(op)) {
                registered.add(device);
            } else if ("Dereg".equals(op)) {
                registered.remove(device);
            }
            pendingJobs.remove(device);
            return result("", "");
        } catch (RuntimeException e) {
            return result(BAD_REQUEST, "not a UAF response: " + e.getMessage());
        }
    }

    private String newId() {
        byte[] id = new byte[16];
        random.nextBytes(id);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(id);
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /** An answer: a success carries its data, a refusal its code and message alone. */
    private static JsonObject result(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        answer.addProperty("resultMsg", message);
        if (code.isEmpty()) {
            answer.add("resultData", new JsonObject());
        }
        return answer;
    }
}
