// Stand-in for the radio backend that RadioApi talks to (its hosts can't be reached here): a small
// HTTP server on 127.0.0.1 that answers the reads from the JSON files of a data folder, serves the
// images under it, and does the writes on what it holds in memory.
package app.zallatix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RadioBackend {
    private static final Map<String, String> READS = Map.of(
            "fminfo", "fminfo.json", "dailyprograms", "dailyprograms.json", "banner", "banner.json",
            "events/100/0", "events.json", "city", "city.json");

    private final Path data;
    private final HttpServer server;
    public final Map<Integer, Integer> claps = new HashMap<>();
    public final Map<Integer, JsonArray> votes = new HashMap<>();
    public final List<JsonObject> referrals = new ArrayList<>();
    public final List<JsonObject> stores = new ArrayList<>();
    public final List<String> deviceIds = new ArrayList<>();
    public JsonObject profile;
    public final AtomicInteger presence = new AtomicInteger();
    public final AtomicInteger logouts = new AtomicInteger();

    public RadioBackend(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** The base URL the app is pointed at, ending in "/api/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        deviceIds.add(exchange.getRequestHeaders().getFirst("device_id"));
        String[] parts = path.split("/");
        if (method.equals("GET") && READS.containsKey(path)) {
            JsonElement answer = JsonParser.parseString(Files.readString(data.resolve(READS.get(path))));
            if (path.startsWith("events")) {
                for (JsonElement event : answer.getAsJsonArray()) {
                    if (votes.containsKey(event.getAsJsonObject().get("id").getAsInt())) {
                        event.getAsJsonObject().addProperty("is_voted", 1);
                    }
                }
            }
            send(exchange, 200, answer.toString());
        } else if (method.equals("POST") && parts[0].equals("clap")) {
            int lineup = Integer.parseInt(parts[1]);
            claps.put(lineup, (claps.containsKey(lineup) ? claps.get(lineup) : programClaps(lineup)) + 1);
            send(exchange, 200, store(claps.get(lineup), "clapped"));
        } else if (method.equals("POST") && parts[0].equals("voteevent")) {
            votes.put(Integer.parseInt(parts[1]), JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("members"));
            send(exchange, 200, store(0, "voted"));
        } else if (method.equals("POST") && path.equals("addreferral/")) {
            referrals.add(JsonParser.parseString(body).getAsJsonObject());
            send(exchange, 200, store(0, "referral added"));
        } else if (method.equals("POST") && path.equals("store/")) {
            stores.add(JsonParser.parseString(body).getAsJsonObject());
            send(exchange, 200, store(0, "stored"));
        } else if (method.equals("PUT") && path.equals("updatemyinfo/")) {
            profile = JsonParser.parseString(body).getAsJsonObject();
            send(exchange, 200, store(0, "profile updated"));
        } else if (method.equals("PUT") && path.equals("updatemypresence/")) {
            send(exchange, 200, store(presence.incrementAndGet(), "presence updated"));
        } else if (method.equals("DELETE") && path.equals("logout/")) {
            logouts.incrementAndGet();
            send(exchange, 200, store(0, "logged out"));
        } else if (method.equals("GET") && Files.isRegularFile(data.resolve(path).normalize()) && data.resolve(path).normalize().startsWith(data)) {
            byte[] file = Files.readAllBytes(data.resolve(path));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        } else {
            send(exchange, 404, store(0, "not found"));
        }
    }

    /** The claps that dailyprograms.json gives the show with this id: the count a first clap goes on from. */
    private int programClaps(int lineup) throws IOException {
        for (JsonElement day : JsonParser.parseString(Files.readString(data.resolve("dailyprograms.json"))).getAsJsonArray()) {
            for (JsonElement program : day.getAsJsonObject().getAsJsonArray("programs")) {
                JsonObject show = program.getAsJsonObject();
                if (show.has("id") && show.get("id").getAsInt() == lineup && show.has("claps")) {
                    return show.get("claps").getAsInt();
                }
            }
        }
        return 0;
    }

    private static String store(int claps, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("claps", claps);
        answer.addProperty("message", message);
        return answer.toString();
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
