// Stand-in for the app's web API server (cinema API v2/v3, TV sections, about.json, media, images, subtitles):
// serves the catalogue in catalogue.json, keeping users, tokens and favourites in memory per instance.
package com.norvotia.msa.apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    /** Caller addresses whose isInside answer is "1" (the subscription gate); empty by default. */
    public final Set<String> insideAddresses = ConcurrentHashMap.newKeySet();
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String url;
    private final JsonObject cat;
    private final List<JsonObject> movies = new ArrayList<>(), users = new CopyOnWriteArrayList<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final Set<String> media = new HashSet<>(), subs = new HashSet<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> favs = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/catalogue.json"), UTF_8)) {
            cat = absolute(JsonParser.parseReader(r)).getAsJsonObject();
        }
        movies.addAll(objects(cat.getAsJsonArray("movies")));
        users.addAll(objects(cat.getAsJsonArray("users")));
        for (JsonElement c : cat.getAsJsonArray("categories"))
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sub_categories"))
                parents.put(s.getAsJsonObject().get("category_id").getAsInt(), c.getAsJsonObject().get("category_id").getAsInt());
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return url; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    // Links starting with "/" in the catalogue point at this server; media and subtitle names are the known ones.
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(x -> a.add(absolute(x))); return a; }
        if (e.isJsonObject()) { JsonObject o = new JsonObject(); e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue()))); return o; }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString() || !e.getAsString().startsWith("/")) return e;
        String s = e.getAsString();
        if (s.startsWith("/media/")) media.add(s.substring(7, s.length() - 4));
        if (s.startsWith("/subs/")) subs.add(s.substring(6, s.length() - 4));
        return new JsonPrimitive(url + s);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            q.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            String auth = Optional.ofNullable(ex.getRequestHeaders().getFirst("Authorization")).orElse("").replaceFirst("^Bearer ", "");
            if (p.startsWith("/cinema/api/v2/")) api(ex, p.substring(15), q, auth);
            else if (p.equals("/cinema/api/v3/sendtoken")) {
                if (!tokens.containsKey(auth)) error(ex, 401, "Unauthenticated.");
                else if (q.get("fToken") == null) error(ex, 422, "fToken is required");
                else ok(ex, "Token saved");
            } else if (p.equals("/api/getTvCategories")) json(ex, 200, obj("status", true, "sections", cat.get("tv")));
            else if (p.equals("/about.json")) json(ex, 200, cat.get("about"));
            else if (p.matches("/media/[^/]+\\.wav") && media.contains(name(p))) wav(ex, name(p));
            else if (p.matches("/img/[^/]+\\.png")) png(ex, name(p));
            else if (p.matches("/subs/[^/]+\\.(vtt|srt)") && subs.contains(name(p))) subtitle(ex, name(p), p.endsWith(".vtt"));
            else error(ex, 404, "Not found");
        } catch (Exception e) {
            e.printStackTrace();
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> q, String auth) throws IOException {
        JsonObject user = tokens.get(auth);
        if (user == null && List.of("myInfo", "myFavorites", "addTofavs", "delFav", "logout", "getNotify").contains(path)) {
            error(ex, 401, "Unauthenticated.");
            return;
        }
        Set<Long> f = user == null ? Set.of() : favs.computeIfAbsent(user.get("user_id").getAsLong(), k -> ConcurrentHashMap.newKeySet());
        switch (path) {
            case "genres" -> json(ex, 200, GSON.toJsonTree(movies.stream().flatMap(m -> strings(m, "movie_genres").stream()).distinct().toList()));
            case "years" -> json(ex, 200, GSON.toJsonTree(movies.stream().map(m -> m.get("movie_year").getAsInt()).distinct().sorted(Comparator.reverseOrder()).toList()));
            case "home" -> {
                JsonArray rows = new JsonArray();
                for (JsonObject r : objects(cat.getAsJsonArray("home")))
                    rows.add(obj("title", r.get("title"), "category", r.get("category"), "tag", r.get("tag"), "style", r.get("style"),
                            "data", page(tagged(r), "home/" + r.get("tag").getAsString(), Map.of(), 15, user)));
                json(ex, 200, rows);
            }
            case "getByCategory", "search" -> json(ex, 200, page(find(q), path, q, num(q.get("limit"), 0) > 0 ? num(q.get("limit"), 0) : 15, user));
            case "getMovie" -> {
                JsonObject m = movies.stream().filter(x -> x.get("movie_token").getAsString().equals(q.get("token"))).findFirst().orElse(null);
                if (m == null) error(ex, 404, "Movie not found");
                else json(ex, 200, out(m, user, true));
            }
            case "getFullCategories" -> json(ex, 200, cat.get("categories"));
            case "getRnd" -> {
                List<JsonObject> l = new ArrayList<>(find(q));
                Collections.shuffle(l);
                json(ex, 200, GSON.toJsonTree(l.stream().limit(6).map(m -> out(m, user, false)).toList()));
            }
            case "isInside" -> json(ex, 200, obj("inside", insideAddresses.contains(ex.getRemoteAddress().getAddress().getHostAddress()) ? "1" : "0"));
            case "login" -> {
                if (missing(ex, q, "username", "password")) return;
                JsonObject u = users.stream().filter(x -> x.get("user_name").getAsString().equals(q.get("username"))
                        && x.get("password").getAsString().equals(q.get("password"))).findFirst().orElse(null);
                if (u == null) error(ex, 401, "Wrong username or password");
                else signedIn(ex, u, "Welcome " + q.get("username"));
            }
            case "join" -> {
                if (missing(ex, q, "name", "password", "email")) return;
                synchronized (users) {
                    if (users.stream().anyMatch(x -> x.get("user_name").getAsString().equalsIgnoreCase(q.get("name")))) {
                        fieldError(ex, Map.of("name", "The name has already been taken."));
                        return;
                    }
                    int id = users.stream().mapToInt(x -> x.get("user_id").getAsInt()).max().orElse(0) + 1;
                    JsonObject u = obj("user_id", id, "user_name", q.get("name"), "password", q.get("password"), "user_email", q.get("email"),
                            "user_fname", q.get("name"), "user_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                            "user_enabled", 1, "user_img", url + "/img/user" + id + ".png");
                    users.add(u);
                    signedIn(ex, u, "Account created");
                }
            }
            case "myInfo" -> {
                JsonObject d = user.deepCopy();
                d.remove("password");
                json(ex, 200, obj("code", "ok", "data", d));
            }
            case "myFavorites" -> json(ex, 200, page(movies.stream().filter(m -> f.contains(m.get("movie_id").getAsLong())).toList(), path, q, 15, user));
            case "addTofavs", "delFav" -> {
                long id = num(q.get("movie_id"), -1);
                if (movies.stream().noneMatch(m -> m.get("movie_id").getAsLong() == id)) error(ex, 404, "Movie not found");
                else if (path.equals("addTofavs")) { f.add(id); ok(ex, "Added to favourites"); }
                else if (f.remove(id)) ok(ex, "Removed from favourites");
                else error(ex, 404, "Not in favourites");
            }
            case "logout" -> { tokens.remove(auth); ok(ex, "Logged out"); }
            case "getNotify" -> json(ex, 200, page(objects(cat.getAsJsonArray("notifications")), path, q, 15, user));
            default -> {
                JsonObject r = objects(cat.getAsJsonArray("home")).stream().filter(x -> path.equals("home/" + x.get("tag").getAsString())).findFirst().orElse(null);
                if (r == null) error(ex, 404, "Not found");
                else json(ex, 200, page(tagged(r), path, q, 15, user));
            }
        }
    }

    private List<JsonObject> tagged(JsonObject row) {
        return row.getAsJsonArray("movies").asList().stream().map(i -> movies.stream()
                .filter(m -> m.get("movie_id").getAsLong() == i.getAsLong()).findFirst().orElseThrow()).toList();
    }

    private boolean inCat(JsonObject m, int id) {
        int c = m.getAsJsonObject("category").get("id").getAsInt();
        return id <= 0 || c == id || parents.getOrDefault(c, 0) == id;
    }

    private List<JsonObject> find(Map<String, String> q) {
        String kw = q.getOrDefault("keyword", "").toLowerCase(), g = q.get("genre"), y = q.get("year");
        Comparator<JsonObject> c = switch (q.getOrDefault("sortBy", "added_date")) {
            case "rate" -> Comparator.comparingDouble(m -> m.get("movie_rate").getAsDouble());
            case "year" -> Comparator.comparingInt(m -> m.get("movie_year").getAsInt());
            case "watched" -> Comparator.comparingLong(m -> m.get("movie_watched").getAsLong());
            default -> Comparator.comparing(m -> m.get("movie_added_date").getAsString());
        };
        return movies.stream().filter(m -> inCat(m, num(q.get("categoryID"), 0))
                        && m.get("movie_title").getAsString().toLowerCase().contains(kw)
                        && (g == null || g.isEmpty() || strings(m, "movie_genres").contains(g))
                        && (y == null || y.isEmpty() || y.equals(m.get("movie_year").getAsString())))
                .sorted("asc".equals(q.get("sortType")) ? c : c.reversed()).toList();
    }

    private JsonObject page(List<JsonObject> all, String path, Map<String, String> q, int per, JsonObject user) {
        int page = Math.max(1, num(q.get("page"), 1)), from = Math.min((page - 1) * per, all.size()), to = Math.min(from + per, all.size());
        Map<String, String> next = new TreeMap<>(q);
        next.put("page", String.valueOf(page + 1));
        return obj("current_page", page, "per_page", per, "total", all.size(), "next_page_url", to < all.size() ? url + "/cinema/api/v2/" + path + "?"
                + next.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), UTF_8)).collect(Collectors.joining("&")) : null,
                "data", all.subList(from, to).stream().map(x -> out(x, user, false)).toList());
    }

    private JsonObject out(JsonObject m, JsonObject user, boolean full) {
        if (!m.has("movie_id")) return m;
        JsonObject o = m.deepCopy();
        if (!full) o.remove("seasons");
        if (user != null && favs.getOrDefault(user.get("user_id").getAsLong(), Set.of()).contains(m.get("movie_id").getAsLong())) o.addProperty("isFav", 1);
        return o;
    }

    private void signedIn(HttpExchange ex, JsonObject u, String message) throws IOException {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        json(ex, 200, obj("code", "ok", "message", message, "auth", t));
    }

    private boolean missing(HttpExchange ex, Map<String, String> q, String... fields) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String f : fields) if (q.getOrDefault(f, "").isBlank()) m.put(f, "The " + f + " field is required.");
        if (!m.isEmpty()) fieldError(ex, m);
        return !m.isEmpty();
    }

    // Validation errors: "message" maps each field to its messages, the form UtilFuns reads line by line.
    private void fieldError(HttpExchange ex, Map<String, String> fields) throws IOException {
        JsonObject m = new JsonObject();
        fields.forEach((k, v) -> m.add(k, GSON.toJsonTree(List.of(v))));
        json(ex, 422, obj("code", "error", "message", m));
    }

    private void ok(HttpExchange ex, String message) throws IOException { json(ex, 200, obj("code", "ok", "message", message)); }

    private void error(HttpExchange ex, int status, String message) throws IOException { json(ex, status, obj("code", "error", "message", message)); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private void json(HttpExchange ex, int status, JsonElement e) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    // 60 s of 8 kHz mono 16-bit PCM, a tone whose pitch follows the name.
    private void wav(HttpExchange ex, String name) throws IOException {
        int rate = 8000, n = rate * 60, hz = 220 + Math.floorMod(name.hashCode(), 8) * 55;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(UTF_8)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes(UTF_8)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        send(ex, 200, "audio/wav", b.array());
    }

    private void png(HttpExchange ex, String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        send(ex, 200, "image/png", o.toByteArray());
    }

    private void subtitle(HttpExchange ex, String name, boolean vtt) throws IOException {
        String sep = vtt ? "." : ",", text = vtt ? "WEBVTT\n\n" : "";
        for (int i = 1; i <= 6; i++)
            text += (vtt ? "" : i + "\n") + String.format("00:00:%02d%s000 --> 00:00:%02d%s000\n%s line %d\n\n", i * 10 - 9, sep, i * 10 - 4, sep, name, i);
        send(ex, 200, vtt ? "text/vtt; charset=utf-8" : "application/x-subrip; charset=utf-8", text.getBytes(UTF_8));
    }

    private static String name(String path) { return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')); }

    private static List<JsonObject> objects(JsonArray a) { return a.asList().stream().map(JsonElement::getAsJsonObject).toList(); }

    private static List<String> strings(JsonObject m, String key) {
        return m.has(key) ? m.getAsJsonArray(key).asList().stream().map(JsonElement::getAsString).toList() : List.of();
    }

    private static int num(String s, int def) {
        try { return Integer.parseInt(s); } catch (Exception e) { return def; }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                m.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
            }
        return m;
    }
}
