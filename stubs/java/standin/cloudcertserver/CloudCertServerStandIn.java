/*
 * Stand-in for the cloud certificate server (server0 and its serverN servers) that the
 * com.zenbevex.cloudcertapi client talks to. It listens on 127.0.0.1 and keeps, in memory, the
 * devices that register (with their public keys) and the certificates that each user uploads:
 * server0 registers devices, logs them in by signed nonce, checks the container password and
 * splits or joins the encrypted data; the serverN servers, "s1" and "s2" under the same address,
 * keep each their part and their server secret. Requests and answers are the JSON messages of
 * the client's builders and response classes. confirm() stands for the user entering the confirm
 * code on the cloud service.
 */
package standin.cloudcertserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Key;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jose4j.base64url.Base64Url;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.keys.HmacKey;
import org.jose4j.lang.JoseException;

public class CloudCertServerStandIn {

	private static final String[] SERVER_N = {"s1", "s2"};

	private static class Device {
		String pubkId, publicKey, confirmCode, deviceName, updatedAt;
		User user;
		String status = "WAITING";
		int loginCount;
	}

	private static class User {
		String cloudId, name, phone;
		final Map<String, StoredCert> certs = new LinkedHashMap<>();
	}

	private static class StoredCert {
		JsonObject certInfo;
		String sharedPassword;
		byte[] key;
		boolean complete;
		int failCount;
	}

	/** What a serverN keeps of a certificate: the derived password, its secret and its part. */
	private static class Part {
		String sharedPassword, serverSecret, serverEncData;
	}

	private static class Session {
		final Map<String, String> nonces = new HashMap<>();
		final Map<String, String> pending = new HashMap<>();
		final Map<String, String> loggedIn = new HashMap<>();
	}

	private final HttpServer http;
	private final SecureRandom random = new SecureRandom();
	private final byte[] serverKey = randomBytes(32);
	private final Map<String, Device> devices = new HashMap<>();
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	/** per serverN: the devices it knows (pubkId to public key) and its parts (cloudId/fingerprint) */
	private final Map<String, Map<String, Device>> known = new HashMap<>();
	private final Map<String, Map<String, Part>> parts = new HashMap<>();
	private int certificateLimit = 5;
	private int deviceLimit = 3;
	private int passwordFailCountLimit = 5;
	private boolean partsInReverse;

	public CloudCertServerStandIn() throws IOException {
		for (String name : SERVER_N) {
			known.put(name, new HashMap<>());
			parts.put(name, new HashMap<>());
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** The address the client is pointed at, "http://127.0.0.1:PORT". */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized void setCertificateLimit(int certificateLimit) {
		this.certificateLimit = certificateLimit;
	}

	/** requestServerEncrypt lists the serverN parts last server first. */
	public synchronized void setPartsInReverse(boolean partsInReverse) {
		this.partsInReverse = partsInReverse;
	}

	/** The user enters the confirm code of a waiting registration; false when none waits for it. */
	public synchronized boolean confirm(String confirmCode) {
		for (Device device : devices.values()) {
			if ("WAITING".equals(device.status) && device.confirmCode.equals(confirmCode)) {
				device.status = "REGISTERED";
				return true;
			}
		}
		return false;
	}

	/** Every session forgets its logins, as when they time out on the server. */
	public synchronized void expireSessions() {
		sessions.clear();
	}

	private void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(body);
		String sessionId = null;
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null) {
			for (String pair : cookie.split(";\\s*")) {
				if (pair.startsWith("SESSION=")) sessionId = pair.substring(8);
			}
		}
		JsonObject answer;
		synchronized (this) {
			if (sessionId == null || !sessions.containsKey(sessionId)) {
				sessionId = Base64Url.encode(randomBytes(16));
				sessions.put(sessionId, new Session());
				exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + sessionId + "; Path=/");
			}
			String[] path = exchange.getRequestURI().getPath().split("/");
			JsonObject req = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
			Session session = sessions.get(sessionId);
			try {
				if (path.length == 3 && "server0".equals(path[1])) {
					answer = server0(path[2], req, session);
				} else if (path.length == 4 && known.containsKey(path[1]) && "serverN".equals(path[2])) {
					answer = serverN(path[1], path[3], req, session);
				} else {
					answer = null;
				}
			} catch (GeneralSecurityException | JoseException e) {
				answer = error(1401, "verification failed: " + e.getMessage());
			}
		}
		byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private JsonObject server0(String api, JsonObject req, Session session) throws GeneralSecurityException, JoseException {
		switch (api) {
		case "registerRequest": {
			User user = users.get(str(req, "phone"));
			if (user == null) {
				user = new User();
				user.cloudId = Base64Url.encode(randomBytes(9));
				user.phone = str(req, "phone");
				user.name = str(req, "name");
				users.put(user.phone, user);
			}
			if (devicesOf(user).size() >= deviceLimit) return error(1707, "over the number of devices that can be registered.");
			Device device = new Device();
			device.pubkId = Base64Url.encode(randomBytes(12));
			device.publicKey = str(req, "publicKey");
			device.confirmCode = String.format("%06d", random.nextInt(1000000));
			device.deviceName = str(req, "platform") + " " + str(req, "agent");
			device.user = user;
			devices.put(device.pubkId, device);
			JsonObject rsp = ok();
			rsp.addProperty("confirmCode", device.confirmCode);
			rsp.addProperty("pubkId", device.pubkId);
			rsp.addProperty("phone", user.phone);
			return rsp;
		}
		case "registerStatus": {
			Device device = devices.get(str(req, "pubkId"));
			if (device == null) return error(1706, "there is no registered pubkId.");
			switch (device.status) {
			case "WAITING": return error(1702, "waiting for the confirm code.");
			case "CANCELED": return error(1705, "the registration was cancelled.");
			default: return ok();
			}
		}
		case "cancelRegisterRequest": {
			Device device = devices.get(str(req, "pubkId"));
			if (device == null || !"WAITING".equals(device.status)) return error(1706, "there is no waiting registration.");
			device.status = "CANCELED";
			return ok();
		}
		case "loginNonce":
			return nonce("server0", devices.get(str(req, "pubkId")), session);
		case "loginRequest": {
			Device device = devices.get(session.pending.get("server0"));
			if (device == null) return error(1403, "there is no login nonce.");
			JsonObject claims = verify(str(req, "jws"), publicKey(device.publicKey));
			if (!str(claims, "nonce").equals(session.nonces.remove("server0"))) return error(1401, "the nonce does not match.");
			session.loggedIn.put("server0", device.pubkId);
			device.loginCount++;
			device.updatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
			JsonObject rsp = latestLoginInfo(device.user, null);
			rsp.addProperty("cloudId", device.user.cloudId);
			rsp.addProperty("pubkId", device.pubkId);
			return rsp;
		}
		}
		Device device = devices.get(session.loggedIn.get("server0"));
		if (device == null || !"REGISTERED".equals(device.status)) return error(1403, "the session has expired.");
		User user = device.user;
		StoredCert cert = user.certs.get(str(req, "fingerprint"));
		switch (api) {
		case "requestToken": {
			JsonObject rsp = ok();
			rsp.addProperty("jws", hmac(Map.of("pubkId", device.pubkId, "publicKey", device.publicKey, "cloudId", user.cloudId)));
			return rsp;
		}
		case "getLatestLoginInfo":
			return latestLoginInfo(user, req.getAsJsonArray("reqProps"));
		case "requestServerEncrypt": {
			JsonObject certInfo = req.getAsJsonObject("certInfo");
			int stored = 0;
			for (Map.Entry<String, StoredCert> e : user.certs.entrySet()) {
				if (e.getValue().complete && !e.getKey().equals(str(req, "fingerprint"))) stored++;
			}
			if (stored >= certificateLimit) return error(1803, "over the number of certificates that can be stored.");
			cert = new StoredCert();
			cert.certInfo = certInfo;
			cert.sharedPassword = str(req, "sharedPassword");
			cert.key = randomBytes(32);
			user.certs.put(str(req, "fingerprint"), cert);
			byte[] iv = randomBytes(16);
			byte[] sealed = aes(Cipher.ENCRYPT_MODE, cert.key, iv, str(req, "encData").getBytes(StandardCharsets.UTF_8));
			byte[] all = new byte[iv.length + sealed.length];
			System.arraycopy(iv, 0, all, 0, iv.length);
			System.arraycopy(sealed, 0, all, iv.length, sealed.length);
			JsonObject pack = new JsonObject();
			int partLength = (all.length + SERVER_N.length - 1) / SERVER_N.length;
			for (int k = 0; k < SERVER_N.length; k++) {
				int i = partsInReverse ? SERVER_N.length - 1 - k : k;
				byte[] part = Arrays.copyOfRange(all, Math.min(all.length, i * partLength), Math.min(all.length, (i + 1) * partLength));
				JsonObject encData = new JsonObject();
				encData.addProperty("jws", hmac(Map.of("fingerprint", str(req, "fingerprint"), "index", String.valueOf(i), "part", Base64Url.encode(part))));
				pack.add(url() + "/" + SERVER_N[i], encData);
			}
			JsonObject rsp = ok();
			rsp.add("serverEncDataPack", pack);
			return rsp;
		}
		case "completeUpload": {
			if (cert == null) return error(1805, "there is no such certificate.");
			for (String name : SERVER_N) {
				Part part = parts.get(name).get(user.cloudId + "/" + str(req, "fingerprint"));
				if (part == null || part.serverEncData == null) return error(1804, "the upload to " + name + " is not complete.");
			}
			cert.complete = true;
			JsonObject rsp = ok();
			rsp.add("certInfos", certInfos(user));
			return rsp;
		}
		case "deleteCertInfo": {
			if (cert == null) return error(1805, "there is no such certificate.");
			user.certs.remove(str(req, "fingerprint"));
			JsonArray certInfos = new JsonArray();
			for (StoredCert c : user.certs.values()) {
				if (c.complete) certInfos.add(c.certInfo);
			}
			JsonObject rsp = ok();
			rsp.add("certInfos", certInfos);
			return rsp;
		}
		case "deleteDevice": {
			Device removed = devices.get(str(req, "pubkId"));
			if (removed == null || removed.user != user) return error(1706, "there is no registered pubkId.");
			devices.remove(removed.pubkId);
			JsonObject rsp = ok();
			rsp.add("devices", devicesJson(user));
			return rsp;
		}
		case "requestFingerprintToken": {
			if (cert == null || !cert.complete) return error(1805, "there is no such certificate.");
			if (cert.failCount >= passwordFailCountLimit) return passwordError(1910, "the certificate is locked.", cert);
			if (!cert.sharedPassword.equals(str(req, "sharedPassword"))) {
				cert.failCount++;
				return cert.failCount >= passwordFailCountLimit
						? passwordError(1909, "password fail count has exceeded the maximum value.", cert)
						: passwordError(1901, "password does not match.", cert);
			}
			cert.failCount = 0;
			JsonObject rsp = ok();
			rsp.addProperty("fingerprintToken", hmac(Map.of("cloudId", user.cloudId, "fingerprint", str(req, "fingerprint"))));
			return rsp;
		}
		case "requestServerDecrypt": {
			JsonObject token = verify(str(req, "fingerprintToken"), new HmacKey(serverKey));
			if (cert == null || !str(token, "fingerprint").equals(str(req, "fingerprint"))) return error(1805, "there is no such certificate.");
			ByteArrayOutputStream all = new ByteArrayOutputStream();
			JsonArray list = req.getAsJsonArray("serverEncDataList");
			for (int i = 0; i < list.size(); i++) {
				JsonObject part = verify(list.get(i).getAsString(), new HmacKey(serverKey));
				if (Integer.parseInt(str(part, "index")) != i) return error(1806, "the parts are out of order.");
				all.writeBytes(Base64Url.decode(str(part, "part")));
			}
			byte[] joined = all.toByteArray();
			byte[] encData = aes(Cipher.DECRYPT_MODE, cert.key, Arrays.copyOf(joined, 16), Arrays.copyOfRange(joined, 16, joined.length));
			JsonObject rsp = ok();
			rsp.addProperty("encData", new String(encData, StandardCharsets.UTF_8));
			return rsp;
		}
		default:
			return null;
		}
	}

	private JsonObject serverN(String name, String api, JsonObject req, Session session) throws GeneralSecurityException, JoseException {
		Map<String, Device> knownDevices = known.get(name);
		switch (api) {
		case "loginNonce":
			return nonce(name, knownDevices.get(str(req, "pubkId")), session);
		case "loginRequest": {
			JsonWebSignature jws = new JsonWebSignature();
			jws.setCompactSerialization(str(req, "jws"));
			JsonObject claims = JsonParser.parseString(jws.getUnverifiedPayload()).getAsJsonObject();
			Device device;
			if ("TOKEN".equals(str(claims, "type"))) {
				JsonObject token = verify(str(claims, "payload"), new HmacKey(serverKey));
				device = devices.get(str(token, "pubkId"));
				if (device == null) return error(1706, "there is no registered pubkId.");
				verify(str(req, "jws"), publicKey(device.publicKey));
				knownDevices.put(device.pubkId, device);
			} else {
				device = knownDevices.get(session.pending.get(name));
				if (device == null) return error(1403, "there is no login nonce.");
				verify(str(req, "jws"), publicKey(device.publicKey));
				if (!str(claims, "payload").equals(session.nonces.remove(name))) return error(1401, "the nonce does not match.");
			}
			session.loggedIn.put(name, device.pubkId);
			JsonObject rsp = ok();
			rsp.addProperty("pubkId", device.pubkId);
			rsp.addProperty("cloudId", device.user.cloudId);
			return rsp;
		}
		}
		Device device = knownDevices.get(session.loggedIn.get(name));
		if (device == null) return error(1403, "the session has expired.");
		String partKey = device.user.cloudId + "/" + str(req, "fingerprint");
		Part part = parts.get(name).get(partKey);
		switch (api) {
		case "requestServerSecret": {
			part = new Part();
			part.sharedPassword = str(req, "sharedPassword");
			part.serverSecret = Base64Url.encode(randomBytes(32));
			parts.get(name).put(partKey, part);
			JsonObject rsp = ok();
			rsp.addProperty("serverSecret", part.serverSecret);
			return rsp;
		}
		case "uploadServerEncData": {
			JsonWebSignature jws = new JsonWebSignature();
			jws.setCompactSerialization(str(req, "jws"));
			JsonObject claims = JsonParser.parseString(jws.getUnverifiedPayload()).getAsJsonObject();
			part = parts.get(name).get(device.user.cloudId + "/" + str(claims, "fingerprint"));
			if (part == null) return error(1805, "there is no server secret for the certificate.");
			verify(str(req, "jws"), new HmacKey(part.sharedPassword.getBytes()));
			part.serverEncData = str(claims, "serverEncData");
			return ok();
		}
		case "requestServerEncData": {
			JsonObject token = verify(str(req, "fingerprintToken"), new HmacKey(serverKey));
			if (part == null || part.serverEncData == null || !str(token, "fingerprint").equals(str(req, "fingerprint"))
					|| !str(token, "cloudId").equals(device.user.cloudId)) return error(1805, "there is no such certificate.");
			if (!part.sharedPassword.equals(str(req, "sharedPassword"))) return error(1401, "the shared password does not match.");
			JsonObject rsp = ok();
			rsp.addProperty("serverEncData", part.serverEncData);
			rsp.addProperty("serverSecret", part.serverSecret);
			return rsp;
		}
		case "deleteServerEncData":
			parts.get(name).remove(partKey);
			return ok();
		case "deleteDevice":
			if (knownDevices.remove(str(req, "pubkId")) == null) return error(1706, "there is no registered pubkId.");
			return ok();
		default:
			return null;
		}
	}

	private JsonObject nonce(String server, Device device, Session session) {
		if (device == null || !"REGISTERED".equals(device.status) || !devices.containsKey(device.pubkId)) {
			return error(1706, "there is no registered pubkId.");
		}
		String nonce = Base64Url.encode(randomBytes(24));
		session.nonces.put(server, nonce);
		session.pending.put(server, device.pubkId);
		JsonObject rsp = ok();
		rsp.addProperty("nonce", nonce);
		return rsp;
	}

	/** The login answer, or the requested parts of it (all when reqProps is null). */
	private JsonObject latestLoginInfo(User user, JsonArray reqProps) {
		JsonObject all = ok();
		JsonArray serverNNames = new JsonArray();
		for (String name : SERVER_N) serverNNames.add(url() + "/" + name);
		all.add("serverNNames", serverNNames);
		all.add("certInfos", certInfos(user));
		all.addProperty("certificateLimit", certificateLimit);
		all.add("devices", devicesJson(user));
		all.addProperty("deviceLimit", deviceLimit);
		JsonObject userInfo = new JsonObject();
		userInfo.addProperty("maskedName", user.name == null || user.name.isEmpty() ? "" : user.name.charAt(0) + "*".repeat(user.name.length() - 1));
		userInfo.addProperty("maskedPhone", user.phone.length() <= 7 ? user.phone
				: user.phone.substring(0, 3) + "*".repeat(user.phone.length() - 7) + user.phone.substring(user.phone.length() - 4));
		all.add("userInfo", userInfo);
		all.add("issuerCertFilter", new JsonArray());
		all.add("policyOidCertFilter", new JsonArray());
		if (reqProps == null) return all;
		JsonObject rsp = ok();
		for (JsonElement prop : reqProps) {
			if (all.has(prop.getAsString())) rsp.add(prop.getAsString(), all.get(prop.getAsString()));
		}
		return rsp;
	}

	private JsonArray certInfos(User user) {
		JsonArray certInfos = new JsonArray();
		for (Map.Entry<String, StoredCert> e : user.certs.entrySet()) {
			if (!e.getValue().complete) continue;
			JsonObject certInfos0 = new JsonObject();
			certInfos0.add("serverList", new Gson().toJsonTree(SERVER_N));
			certInfos0.addProperty("fingerprint", e.getKey());
			certInfos0.add("certInfo", e.getValue().certInfo);
			certInfos.add(certInfos0);
		}
		return certInfos;
	}

	private List<Device> devicesOf(User user) {
		List<Device> list = new ArrayList<>();
		for (Device device : devices.values()) {
			if (device.user == user && "REGISTERED".equals(device.status)) list.add(device);
		}
		return list;
	}

	private JsonObject devicesJson(User user) {
		JsonArray deviceNames = new JsonArray();
		for (Device device : devicesOf(user)) {
			JsonObject d = new JsonObject();
			d.addProperty("deviceName", device.deviceName);
			d.addProperty("updatedAt", device.updatedAt);
			d.addProperty("loginCount", device.loginCount);
			d.addProperty("pubkId", device.pubkId);
			deviceNames.add(d);
		}
		JsonObject devicesJson = new JsonObject();
		devicesJson.add("deviceNames", deviceNames);
		return devicesJson;
	}

	private JsonObject passwordError(int code, String message, StoredCert cert) {
		JsonObject rsp = error(code, message);
		JsonObject errorDetails = new JsonObject();
		errorDetails.addProperty("failCount", cert.failCount);
		errorDetails.addProperty("passwordFailCountLimit", passwordFailCountLimit);
		rsp.add("errorDetails", errorDetails);
		return rsp;
	}

	private String hmac(Map<String, String> claims) throws JoseException {
		JsonWebSignature jws = new JsonWebSignature();
		jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.HMAC_SHA256);
		jws.setPayload(new Gson().toJson(claims));
		jws.setKey(new HmacKey(serverKey));
		return jws.getCompactSerialization();
	}

	/** The claims of a JWS whose signature the key verifies; a bad signature throws. */
	private static JsonObject verify(String compact, Key key) throws JoseException {
		JsonWebSignature jws = new JsonWebSignature();
		jws.setCompactSerialization(compact);
		jws.setKey(key);
		if (!jws.verifySignature()) throw new JoseException("bad signature");
		return JsonParser.parseString(jws.getPayload()).getAsJsonObject();
	}

	private static PublicKey publicKey(String encoded) throws GeneralSecurityException {
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Url.decode(encoded)));
	}

	private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}

	private static String str(JsonObject json, String key) {
		JsonElement value = json.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static JsonObject ok() {
		JsonObject rsp = new JsonObject();
		rsp.addProperty("code", 0);
		return rsp;
	}

	private static JsonObject error(int code, String message) {
		JsonObject rsp = new JsonObject();
		rsp.addProperty("code", code);
		rsp.addProperty("message", message);
		return rsp;
	}

	private byte[] randomBytes(int length) {
		byte[] bytes = new byte[length];
		random.nextBytes(bytes);
		return bytes;
	}
}
