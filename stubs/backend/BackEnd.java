// Stand-in for the app's PHP back end, which can't be had here: answers the nine endpoints of
// ApiInterface (the login as a form POST, the rest as GET) from the seed data in stubs/seed.json.
// Start it with the README's command.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class BackEnd {

    // table -> {key column, column shown as search.php's sub_item}
    private static final Map<String, String[]> TABLES = new LinkedHashMap<>();

    static {
        TABLES.put("permit", new String[]{"reg_no", "owner_name"});
        TABLES.put("taxi_permit", new String[]{"reg_no", "owner_name"});
        TABLES.put("goods_permit", new String[]{"reg_no", "owner_name"});
        TABLES.put("bus_permit", new String[]{"reg_no", "owner_name"});
        TABLES.put("guest_workers", new String[]{"worker_mobile", "name"});
        TABLES.put("used_mobiles", new String[]{"imei_no", "model"});
    }

    private final JsonObject data;
    private final JsonArray fines = new JsonArray();

    private BackEnd(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, "stubs/seed.json");
        System.out.println("Back end stand-in listening on http://localhost:" + port + "/");
    }

    public static BackEnd start(int port, String seedFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        final BackEnd backEnd = new BackEnd(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> backEnd.handle(exchange));
        server.start();
        return backEnd;
    }

    /** The fines recorded since the start, oldest first. */
    public synchronized JsonArray fines() {
        return fines.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parseQuery(new BufferedReader(new InputStreamReader(
                exchange.getRequestBody(), StandardCharsets.UTF_8)).lines().collect(Collectors.joining()));
        JsonArray answer = answer(path.substring(path.lastIndexOf('/') + 1), query, form);
        byte[] body = (answer == null ? "[]" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null || answer.size() == 0 ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonArray answer(String endpoint, Map<String, String> q, Map<String, String> form) {
        String key = q.getOrDefault("key", "");
        switch (endpoint) {
            case "user_login.php":
                return login(form.getOrDefault("user", ""), form.getOrDefault("pass", ""));
            case "user_details.php":
                return userDetails(q.getOrDefault("user_id", ""));
            case "search.php":
                return search(q.getOrDefault("table", ""), key);
            case "getDetails.php":
                return rows(q.getOrDefault("table", ""), key);
            case "getBusDetails.php":
                return rows("bus_permit", key);
            case "getWorker.php":
                return rows("guest_workers", key);
            case "getMobiles.php":
                return rows("used_mobiles", key);
            case "qr_scan.php":
                return qrScan(key);
            case "updateFine.php":
                return updateFine(key, q.getOrDefault("id", ""), q.getOrDefault("desc", ""),
                        q.getOrDefault("amount", ""));
            default:
                return null;
        }
    }

    private JsonArray login(String user, String pass) {
        JsonArray result = new JsonArray();
        for (JsonElement row : table("users")) {
            JsonObject u = row.getAsJsonObject();
            if (user.equals(text(u, "username")) && pass.equals(text(u, "password"))) {
                JsonObject login = new JsonObject();
                login.addProperty("status", true);
                copy(u, login, "user_id", "name", "username");
                result.add(login);
            }
        }
        return result;
    }

    private JsonArray userDetails(String userId) {
        JsonArray result = new JsonArray();
        for (JsonElement row : table("users")) {
            JsonObject u = row.getAsJsonObject();
            if (userId.equals(text(u, "user_id"))) {
                JsonObject details = new JsonObject();
                copy(u, details, "username", "name", "station", "user_status");
                result.add(details);
            }
        }
        return result;
    }

    private JsonArray search(String table, String key) {
        JsonArray result = new JsonArray();
        String[] columns = TABLES.get(table);
        if (columns == null || key.isEmpty()) {
            return result;
        }
        for (JsonElement row : table(table)) {
            JsonObject r = row.getAsJsonObject();
            if (text(r, columns[0]).toLowerCase().contains(key.toLowerCase())) {
                JsonObject item = new JsonObject();
                item.addProperty("id", text(r, "id"));
                item.addProperty("main_item", text(r, columns[0]));
                item.addProperty("sub_item", text(r, columns[1]));
                result.add(item);
            }
        }
        return result;
    }

    private JsonArray rows(String table, String key) {
        JsonArray result = new JsonArray();
        String[] columns = TABLES.get(table);
        if (columns == null) {
            return result;
        }
        for (JsonElement row : table(table)) {
            if (key.equals(text(row.getAsJsonObject(), columns[0]))) {
                result.add(row);
            }
        }
        return result;
    }

    private JsonArray qrScan(String key) {
        JsonArray result = new JsonArray();
        for (String table : TABLES.keySet()) {
            if (rows(table, key).size() > 0) {
                JsonObject scan = new JsonObject();
                scan.addProperty("table", table);
                result.add(scan);
                break;
            }
        }
        return result;
    }

    private JsonArray updateFine(String regNo, String copId, String desc, String amount) {
        JsonArray result = new JsonArray();
        boolean vehicle = false;
        for (String table : TABLES.keySet()) {
            vehicle |= "reg_no".equals(TABLES.get(table)[0]) && rows(table, regNo).size() > 0;
        }
        if (!vehicle) {
            return result;
        }
        JsonObject fine = new JsonObject();
        fine.addProperty("id", String.valueOf(fines.size() + 1));
        fine.addProperty("reg_no", regNo);
        fine.addProperty("cop_id", copId);
        fine.addProperty("date", LocalDate.now().toString());
        fine.addProperty("desc", desc);
        fine.addProperty("amount", amount);
        fines.add(fine);
        JsonObject answer = new JsonObject();
        copy(fine, answer, "id", "date", "desc", "amount");
        result.add(answer);
        return result;
    }

    private JsonArray table(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(JsonObject row, String column) {
        return row.has(column) && !row.get(column).isJsonNull() ? row.get(column).getAsString() : "";
    }

    private static void copy(JsonObject from, JsonObject to, String... columns) {
        for (String column : columns) {
            to.addProperty(column, text(from, column));
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }
}
