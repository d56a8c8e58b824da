// Stands in for the app's backend server (not to be had): accounts, products, white noise, messages, feedback, files.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A small HTTP server on localhost, in memory, seeded from backend-seed.json. It answers the paths of
 * app.api.ApiService under /index.php/api/ with the {errorCode, message, data} envelope, the web
 * pages under /index.php/home/web/, and the files it holds under /files/ and /uploads/. The session
 * token comes in the "token" header; a token it does not know is answered with 1003. The
 * verification codes it issues are printed to standard output as the mail they stand for.
 */
public final class BackendServer {
    public static final File DEFAULT_SEED = new File("stubs/backend/backend-seed.json");
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    // 1x1 grey PNG served for every picture of the seed data.
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final HttpServer server;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>(); // email -> user
    private final Map<String, String> tokens = new HashMap<>(); // token -> email
    private final Map<String, String[]> codes = new HashMap<>(); // email -> {code, type, expiry}
    private final Map<String, byte[]> files = new HashMap<>(); // path -> content
    private final Map<String, String> fileTypes = new HashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    private final java.util.Set<String> readMessages = new java.util.HashSet<>(); // ids of messages opened
    private int nextUid = 10001;

    private BackendServer(File seedFile, int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            Map<String, String> record = newUser(user.get("email").getAsString(), user.get("passwordHash").getAsString(),
                    user.get("country_code").getAsString());
            for (String key : new String[]{"uid", "nickName", "sex", "birth"}) {
                record.put(key, user.get(key).getAsString());
            }
            nextUid = Math.max(nextUid, Integer.parseInt(record.get("uid")) + 1);
        }
        for (JsonElement element : seed.getAsJsonArray("whiteNoise")) {
            JsonObject noise = element.getAsJsonObject();
            putFile("/files/noise/" + noise.get("id").getAsString() + ".wav", wav(noise.get("hz").getAsInt()), "audio/wav");
        }
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            putFile(firmwarePath(product), firmware(product), "application/octet-stream");
        }
        for (JsonElement element : seed.getAsJsonArray("messages")) {
            if (element.getAsJsonObject().get("isRead").getAsInt() != 0) {
                readMessages.add(element.getAsJsonObject().get("id").getAsString());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the given port (0: a free one) with the default seed file. */
    public static BackendServer start(int port) throws IOException {
        return start(DEFAULT_SEED, port);
    }

    public static BackendServer start(File seedFile, int port) throws IOException {
        BackendServer backend = new BackendServer(seedFile, port);
        backend.server.start();
        System.out.println("[backend] listening on " + backend.url());
        return backend;
    }

    /** Scheme, host and port, e.g. http://127.0.0.1:41234 (the value of the app's server setting). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code mailed to this address, or null. */
    public synchronized String issuedCode(String email) {
        String[] code = codes.get(email);
        return code == null ? null : code[0];
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    // ---- requests

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            if (files.containsKey(path)) {
                send(exchange, 200, fileTypes.get(path), files.get(path));
            } else if (path.startsWith("/index.php/home/web/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(20), params).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/index.php/api/")) {
                String lang = exchange.getRequestHeaders().getFirst("lang");
                String token = exchange.getRequestHeaders().getFirst("token");
                Object[] reply = api(path.substring(15), params, lang, token, contentType, body);
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("errorCode", reply[0]);
                envelope.put("message", reply[1]);
                envelope.put("data", reply[2]);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Returns {errorCode, message, data}. */
    private Object[] api(String name, Map<String, String> p, String lang, String token, String contentType, byte[] body) {
        String host = url();
        Map<String, String> user = token == null || token.isEmpty() ? null : users.get(tokens.get(token));
        boolean unknownToken = token != null && !token.isEmpty() && user == null;
        switch (name) {
            case "app/version": {
                JsonObject version = seed.getAsJsonObject("appVersion").deepCopy();
                version.addProperty("url", host + "/index.php/home/web/download?file=" + version.get("fileName").getAsString());
                return ok(version);
            }
            case "user/loginStatus":
                return unknownToken ? invalid() : ok(null);
            case "product/cateList": {
                List<Map<String, String>> list = new ArrayList<>();
                for (JsonElement element : seed.getAsJsonArray("categories")) {
                    JsonObject cate = element.getAsJsonObject();
                    JsonObject names = cate.getAsJsonObject("name");
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("cateId", cate.get("cateId").getAsString());
                    item.put("name", (names.has(lang) ? names.get(lang) : names.get("en")).getAsString());
                    item.put("cateImage", image(host, "cate" + item.get("cateId")));
                    list.add(item);
                }
                return unknownToken ? reply(1003, "token invalid", list) : ok(list);
            }
            case "product/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement element : seed.getAsJsonArray("products")) {
                    JsonObject product = element.getAsJsonObject();
                    if (product.get("cateId").getAsString().equals(p.get("cateId"))
                            && (lang == null || contains(product.getAsJsonArray("countries"), lang))) {
                        list.add(product(host, product));
                    }
                }
                return unknownToken ? reply(1003, "token invalid", list) : ok(list);
            }
            case "product/info": {
                for (JsonElement element : seed.getAsJsonArray("products")) {
                    if (element.getAsJsonObject().get("pid").getAsString().equals(p.get("pid"))) {
                        return ok(product(host, element.getAsJsonObject()));
                    }
                }
                return reply(2005, "no such product", null);
            }
            case "music/whiteNoiseList": {
                List<Map<String, String>> list = new ArrayList<>();
                for (JsonElement element : seed.getAsJsonArray("whiteNoise")) {
                    JsonObject noise = element.getAsJsonObject();
                    Map<String, String> item = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "name", "singer", "cateId"}) {
                        item.put(key, noise.get(key).getAsString());
                    }
                    item.put("filePath", host + "/files/noise/" + item.get("id") + ".wav");
                    item.put("image", image(host, "noise" + item.get("id")));
                    item.put("lang", "en");
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("topList", new ArrayList<>());
                data.put("recommendList", list);
                data.put("bottomList", new ArrayList<>());
                return unknownToken ? reply(1003, "token invalid", data) : ok(data);
            }
            case "message/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement element : seed.getAsJsonArray("messages")) {
                    JsonObject message = element.getAsJsonObject();
                    if (visible(message, p.get("countryCode"))) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        for (String key : new String[]{"id", "title", "intro"}) {
                            item.put(key, message.get(key).getAsString());
                        }
                        item.put("isRead", readMessages.contains(message.get("id").getAsString()) ? 1 : 0);
                        item.put("url", host + "/index.php/home/web/message?id=" + item.get("id"));
                        item.put("image", image(host, "message" + item.get("id")));
                        list.add(item);
                    }
                }
                return unknownToken ? reply(1003, "token invalid", list) : ok(list);
            }
            case "user/sendVerifyCode": {
                String email = p.get("account");
                if (!isEmail(email)) {
                    return reply(2005, "account format error", null);
                }
                boolean exists = users.containsKey(email);
                if ("1".equals(p.get("type")) && exists) {
                    return reply(2002, "user already registered", null);
                }
                if (!"1".equals(p.get("type")) && !exists) {
                    return reply(2003, "user does not exist", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(email, new String[]{code, p.get("type"), String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
                System.out.println("[backend] mail to " + email + ": your verification code is " + code);
                return ok(null);
            }
            case "user/register": {
                String email = p.get("email");
                if (!isEmail(email)) {
                    return reply(2005, "account format error", null);
                }
                if (users.containsKey(email)) {
                    return reply(2002, "user already registered", null);
                }
                Object[] codeError = useCode(email, "1", p.get("vcode"));
                if (codeError != null) {
                    return codeError;
                }
                newUser(email, p.get("password"), p.get("countryCode"));
                return ok(null);
            }
            case "user/login": {
                Map<String, String> account = users.get(p.get("email"));
                if (account == null) {
                    return reply(2003, "user does not exist", null);
                }
                if (!account.get("passwordHash").equals(hash(account.get("salt"), p.get("password")))) {
                    return reply(2025, "password error", null);
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, account.get("email"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", newToken);
                data.put("userInfo", userInfo(account));
                return ok(data);
            }
            case "user/retrievePassword": {
                String email = p.get("email");
                Map<String, String> account = users.get(email);
                if (account == null) {
                    return reply(2003, "user does not exist", null);
                }
                if (p.get("password") == null || !p.get("password").equals(p.get("confirmPassword"))) {
                    return reply(2025, "passwords differ", null);
                }
                Object[] codeError = useCode(email, "2", p.get("vcode"));
                if (codeError != null) {
                    return codeError;
                }
                setPassword(account, p.get("password"));
                tokens.values().removeIf(email::equals);
                return ok(null);
            }
            case "feedback/submit": {
                if (unknownToken) {
                    return invalid();
                }
                Map<String, String> entry = new LinkedHashMap<>(p);
                entry.put("uid", user == null ? "" : user.get("uid"));
                feedback.add(entry);
                System.out.println("[backend] feedback stored: " + entry);
                return ok(null);
            }
            default:
                break;
        }
        // The calls below act on the session's user.
        if (user == null) {
            return invalid();
        }
        switch (name) {
            case "user/info":
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userInfo", userInfo(user));
                return ok(data);
            case "user/editNickname":
                return edit(user, "nickName", p.get("nickName"));
            case "user/editUserGender":
                return edit(user, "sex", p.get("sex"));
            case "user/editUserBirth":
                return edit(user, "birth", p.get("birth"));
            case "user/editCountryCode":
                return edit(user, "country_code", p.get("countryCode"));
            case "user/editAvatar":
                return edit(user, "iconUrl", p.get("iconUrl"));
            case "user/editPassword":
                if (!user.get("passwordHash").equals(hash(user.get("salt"), p.get("oldPassword")))) {
                    return reply(2038, "old password error", null);
                }
                setPassword(user, p.get("newPassword"));
                return ok(null);
            case "user/delete":
                users.remove(user.get("email"));
                tokens.values().removeIf(user.get("email")::equals);
                return ok(null);
            case "upload/pic": {
                String[] part = filePart(contentType, body);
                if (part == null) {
                    return reply(2005, "no file", null);
                }
                String path = "/uploads/" + UUID.randomUUID().toString().replace("-", "") + part[0];
                putFile(path, part[1].getBytes(StandardCharsets.ISO_8859_1), part[2]);
                Map<String, String> upload = new LinkedHashMap<>();
                upload.put("path", host + path);
                return ok(upload);
            }
            default:
                return reply(404, "unknown call " + name, null);
        }
    }

    private Object[] useCode(String email, String type, String vcode) {
        String[] code = codes.get(email);
        if (code == null || !code[0].equals(vcode)) {
            return reply(2009, "verification code error", null);
        }
        if (!code[1].equals(type)) {
            return reply(2004, "verification code of another kind", null);
        }
        if (System.currentTimeMillis() > Long.parseLong(code[2])) {
            return reply(2008, "verification code expired", null);
        }
        codes.remove(email);
        return null;
    }

    private Object[] edit(Map<String, String> user, String key, String value) {
        if (value == null) {
            return reply(2005, key + " missing", null);
        }
        user.put(key, value);
        return ok(null);
    }

    private String page(String name, Map<String, String> params) {
        String title = name;
        String text = params.containsKey("lang") ? "lang " + params.get("lang") : "";
        if (name.equals("message")) {
            for (JsonElement element : seed.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("id").getAsString().equals(params.get("id"))) {
                    readMessages.add(params.get("id"));
                    title = message.get("title").getAsString();
                    text = message.get("intro").getAsString();
                }
            }
        }
        return "<html><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    // ---- data

    private Map<String, String> newUser(String email, String passwordHash, String countryCode) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("uid", String.valueOf(nextUid++));
        user.put("email", email);
        user.put("userName", email);
        user.put("nickName", email.substring(0, email.indexOf('@')));
        user.put("iconUrl", "");
        user.put("sex", "3");
        user.put("birth", "");
        user.put("country_code", countryCode == null ? "" : countryCode);
        setPassword(user, passwordHash);
        users.put(email, user);
        return user;
    }

    private void setPassword(Map<String, String> user, String passwordHash) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        user.put("salt", hex(salt));
        user.put("passwordHash", hash(user.get("salt"), passwordHash));
    }

    private Map<String, String> userInfo(Map<String, String> user) {
        Map<String, String> info = new LinkedHashMap<>(user);
        info.remove("salt");
        info.remove("passwordHash");
        info.put("areaCode", "");
        info.put("location", "");
        int unread = 0;
        for (JsonElement element : seed.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (visible(message, user.get("country_code")) && !readMessages.contains(message.get("id").getAsString())) {
                unread++;
            }
        }
        info.put("unreadCount", String.valueOf(unread));
        return info;
    }

    private Map<String, Object> product(String host, JsonObject product) {
        Map<String, Object> item = new LinkedHashMap<>();
        String pid = product.get("pid").getAsString();
        item.put("pid", pid);
        item.put("name", product.get("name").getAsString());
        List<String> images = new ArrayList<>();
        images.add(image(host, "product" + pid));
        item.put("image", images);
        item.put("instructionsPage", host + "/index.php/home/web/manual?pid=" + pid);
        item.put("desc", host + "/index.php/home/web/shop?pid=" + pid);
        item.put("firmwareVersion", product.get("firmwareVersion").getAsString());
        item.put("firmwareUpdateDesc", product.get("firmwareUpdateDesc").getAsString());
        List<Map<String, String>> firmwareList = new ArrayList<>();
        Map<String, String> file = new LinkedHashMap<>();
        file.put("url", host + firmwarePath(product));
        firmwareList.add(file);
        item.put("firmwareList", firmwareList);
        return item;
    }

    private String image(String host, String name) {
        String path = "/files/img/" + name + ".png";
        putFile(path, PNG, "image/png");
        return host + path;
    }

    private static String firmwarePath(JsonObject product) {
        return "/files/firmware/" + product.get("pid").getAsString() + "_" + product.get("firmwareVersion").getAsString() + ".bin";
    }

    /** A firmware image of the seed's size: "FW", the pid and version, then bytes of a fixed sequence. */
    private static byte[] firmware(JsonObject product) {
        byte[] data = new byte[product.get("firmwareSize").getAsInt()];
        byte[] head = ("FW" + product.get("pid").getAsString() + ":" + product.get("firmwareVersion").getAsString() + "\n")
                .getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, data, 0, Math.min(head.length, data.length));
        for (int i = head.length; i < data.length; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        return data;
    }

    /** Half a second of 8 kHz 8-bit mono sound: a tone of hz, or noise when hz is 0. */
    private static byte[] wav(int hz) {
        int rate = 8000;
        int samples = rate / 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples, 4);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate, 4);
        writeInt(out, 1, 2);
        writeInt(out, 8, 2);
        writeAscii(out, "data");
        writeInt(out, samples, 4);
        java.util.Random noise = new java.util.Random(hz);
        for (int i = 0; i < samples; i++) {
            double value = hz == 0 ? noise.nextGaussian() * 0.2 : Math.sin(2 * Math.PI * hz * i / rate) * 0.5;
            out.write(128 + (int) Math.max(-127, Math.min(127, value * 127)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        out.write(text.getBytes(StandardCharsets.US_ASCII), 0, text.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xff);
        }
    }

    private void putFile(String path, byte[] content, String type) {
        files.put(path, content);
        fileTypes.put(path, type);
    }

    // ---- helpers

    private static Object[] ok(Object data) {
        return reply(0, "success", data);
    }

    private static Object[] invalid() {
        return reply(1003, "token invalid", null);
    }

    private static Object[] reply(int code, String message, Object data) {
        return new Object[]{code, message, data};
    }

    /** A message with no countries goes to everyone. */
    private static boolean visible(JsonObject message, String countryCode) {
        JsonArray countries = message.getAsJsonArray("countries");
        return countries.size() == 0 || contains(countries, countryCode);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmail(String text) {
        return text != null && text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The first file part of a multipart body: {extension, content as ISO-8859-1, content type}. */
    private static String[] filePart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("filename=")) {
                continue;
            }
            String headers = part.substring(0, split);
            String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            extension = extension.matches("\\.[A-Za-z0-9]{1,8}") ? extension : "";
            String type = headers.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")
                    ? headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return new String[]{extension, content, type};
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
