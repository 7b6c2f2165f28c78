/*
 * Stand-in for the app's own REST server, which can't be had here. It answers the paths under
 * /hbzk-api/api/ that com.alrolix.android.envbook.http calls, and the version check and file
 * download that com.torvilin.webapp uses (mobile/base/searchBbxxDetail, webapp/downloadFile).
 * Every answer is computed from the JSON files under data/ and the files under files/ that it
 * ships. Start it with `mvn -q -pl stubs/server compile exec:java` (127.0.0.1:18090).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A request arrives at handle, which counts it, serves the version check and the download outside
 * the API prefix, and requires a valid access_token header for every API path except auth/token.
 * api then routes on the first two path segments. All records are held in memory, and link() has
 * already completed them in the constructor. Tokens live in a concurrent map because the HTTP
 * server may handle requests on other threads.
 */
public class StandInServer {

    /**
     * Used by main when no port argument is given.
     */
    public static final int DEFAULT_PORT = 18090;
    private static final String API = "/hbzk-api/api/";
    /**
     * Formats expires_at in the token reply, in the system's time zone.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** What search and the hot list show of a kind of record; index = the search type. */
    private record Kind(String type, String typeName, JSONArray records, String idKey, String idField,
                        String title, String content, String date, String... keyFields) {
    }

    /**
     * Field initializers run before the constructor body, so link() finds every data file already
     * loaded.
     */
    private final JSONObject config = (JSONObject) load("config");
    private final JSONArray laws = (JSONArray) load("laws"), standards = (JSONArray) load("standards"),
            behaviours = (JSONArray) load("behaviours"), cases = (JSONArray) load("cases"),
            chemicals = (JSONArray) load("chemicals"), guides = (JSONArray) load("guides"),
            versions = (JSONArray) load("versions");
    /**
     * The array index is the search type that search/solr takes: 0 law, 1 behaviour, 2 case, 3
     * standard, 4 chemical. A law has no fixed type name, so its records' own "type" is used
     * instead. Chemicals have no date, so they are left out of the hot list and carry no pubtime.
     */
    private final Kind[] kinds = {
            new Kind("law", null, laws, "law_id", "id", "title", null, "pubtime", "title"),
            new Kind("behaviour", "违法行为", behaviours, "beh_id", "id", "title", "beh_fact", "uptime", "title", "factor", "beh_fact"),
            new Kind("case", "案例", cases, "case_id", "id", "title", "summary", "case_date", "title", "summary"),
            new Kind("standard", "标准", standards, "std_id", "id", "name", "standardIntroduction", "pubDate", "name", "standardCode", "standardIntroduction"),
            new Kind("chemical", "化学品", chemicals, "chem_id", "chemicalsId", "chineseName", "healthHazard", null, "chineseName", "englishName", "casNo", "healthHazard")};
    /** Issue time (ms) of each token handed out. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /**
     * Counts every request, including those answered 404, 500 or with a token error.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Volatile, so a lifetime set from the test thread is seen by the threads that handle
     * requests.
     */
    private volatile long tokenLifetime = 7200;
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        // link() runs before the server starts, so no request can see records that are not yet
        // completed.
        link();
        // Binds to the loopback address only, with the system's default backlog (0).
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A single context on "/" receives every path, and handle does all the routing.
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        http.stop(0);
    }

    /**
     * Seconds a token is valid from its issue. Checked on each call, so it also applies to the
     * tokens already handed out: 0 expires them all.
     */
    public void setTokenLifetime(long seconds) {
        tokenLifetime = seconds;
    }

    /** Requests received since the start. */
    public int requestCount() {
        return requests.get();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        // Counted before any checks, so requestCount includes rejected and failed calls.
        requests.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            // These two paths lie outside the API prefix and need no token. The version check
            // reads the whole POST body as JSON.
            if (path.equals("/mobile/base/searchBbxxDetail")) {
                json(ex, searchVersion(JSON.parse(new String(ex.getRequestBody().readAllBytes(), UTF_8))));
            } else if (path.equals("/webapp/downloadFile")) {
                // The wdbh parameter is matched against WJID. A version with XH 12 and name app is
                // served as 12-app.apk, and an unknown wdbh leads to 404.
                JSONObject v = find(versions, "WJID", q.get("wdbh"));
                file(ex, v == null ? null : v.getString("XH") + "-" + v.getString("name") + ".apk",
                        v == null ? null : resource("files/" + v.getString("file")));
            } else if (!path.startsWith(API)) {
                // A length of -1 sends the status with no body.
                ex.sendResponseHeaders(404, -1);
            } else if (path.equals(API + "auth/token")) {
                // Issuing a token is the only API call that is allowed without an access_token
                // header.
                json(ex, token(q.get("appid")));
            } else if (!valid(ex.getRequestHeaders().getFirst("access_token"))) {
                // A bad or expired token is still answered with HTTP 200; the error is carried by
                // code 40002 in the body.
                json(ex, reply("40002", "access_token 无效或已过期", 0, null));
            } else {
                // Strips the prefix and splits the rest, so attachment/download/law/7 becomes
                // [attachment, download, law, 7].
                api(ex, path.substring(API.length()).split("/"), q);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            // Runs on every path, so each exchange is closed even after a failure.
            ex.close();
        }
    }

    private void api(HttpExchange ex, String[] p, Map<String, String> q) throws IOException {
        // The third segment is the record id, as in law/detail/7; it is null when there is none.
        String id = p.length > 2 ? p[2] : null;
        // Routes on one or two segments: "config" alone, or a pair such as "law/list".
        switch (p[0] + (p.length > 1 ? "/" + p[1] : "")) {
            case "config" -> json(ex, config());
            // num defaults to 10 when it is absent or not a number.
            case "home/hot" -> json(ex, hot(number(q.get("num"), 10)));
            // type defaults to 0, which means laws.
            case "search/solr" -> json(ex, page(search(number(q.get("type"), 0), q.getOrDefault("keyword", "")), q));
            // The map links each query parameter to the record field it filters. law_filter_data
            // chooses the config filter row whose names may be sent in place of codes.
            case "law/list" -> json(ex, page(filter(laws, q, "law_filter_data", Map.of("lawtype", "type_id", "area", "area",
                    "factor", "factor", "industry", "industry"), "title", "pubdep", "postcode"), q));
            case "standard/list" -> json(ex, page(filter(standards, q, "std_filter_data", Map.of("area", "applicableRegion",
                    "factor", "mediumAttribute", "level", "standardLevel"), "name", "standardCode", "keyword"), q));
            case "behaviour/list" -> json(ex, page(filter(behaviours, q, null, Map.of(), kinds[1].keyFields), q));
            case "case/list" -> json(ex, page(filter(cases, q, null, Map.of(), "title", "summary", "industry", "factor"), q));
            case "chemical/list" -> json(ex, page(filter(chemicals, q, null, Map.of(), kinds[4].keyFields), q));
            case "guide/list" -> json(ex, page(filter(guides, q, null, Map.of(), "title", "pubdep"), q));
            case "law/detail" -> json(ex, detail(laws, "id", id));
            case "standard/detail" -> json(ex, detail(standards, "id", id));
            case "behaviour/detail" -> json(ex, detail(behaviours, "id", id));
            case "case/detail" -> json(ex, detail(cases, "id", id));
            case "chemical/detail" -> json(ex, detail(chemicals, "chemicalsId", id));
            case "guide/detail" -> json(ex, detail(guides, "id", id));
            case "standard/tree" -> json(ex, tree(id));
            // Reads the third and fourth segments directly, so a shorter path throws an index
            // error and handle answers 500.
            case "attachment/download" -> download(ex, p[2], p[3]);
            default -> ex.sendResponseHeaders(404, -1);
        }
    }

    private JSONObject token(String appid) {
        // Only appids listed in the config's clients array can obtain a token.
        JSONObject client = find(config.getJSONArray("clients"), "appid", appid);
        if (client == null) return reply("40001", "appid 无效", 0, null);
        // A random UUID without its dashes gives a 32-character hex token.
        String token = UUID.randomUUID().toString().replace("-", "");
        // The lifetime is read once, so expires_in and expires_at agree even if setTokenLifetime
        // runs meanwhile.
        long now = System.currentTimeMillis(), lifetime = tokenLifetime;
        tokens.put(token, now);
        JSONObject data = new JSONObject(true);
        data.put("access_token", token);
        data.put("expires_in", lifetime);
        // The expiry is issue time plus lifetime seconds; the default of 7200 puts expires_at two
        // hours after the issue.
        data.put("expires_at", TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(now + lifetime * 1000), ZoneId.systemDefault())));
        data.put("extra", client);
        return reply("0", "success", 1, data);
    }

    private boolean valid(String token) {
        Long issued = token == null ? null : tokens.get(token);
        // Checked against the current lifetime, not the one in force at issue. For example, a
        // token issued at t with 7200 s stays valid while now < t + 7,200,000 ms, and with 0 it
        // fails at once.
        return issued != null && System.currentTimeMillis() < issued + tokenLifetime * 1000;
    }

    private JSONObject config() {
        JSONObject data = new JSONObject(true);
        data.put("menus", config.get("menus"));
        JSONArray filters = new JSONArray();
        for (JSONObject f : each(config.getJSONArray("filter"))) {
            // A shallow copy, so replacing "data" below leaves the loaded config unchanged for
            // later calls.
            JSONObject row = new JSONObject(new HashMap<>(f));
            // The filter views parse data from JSON text.
            row.put("data", JSON.toJSONString(f.get("data")));
            filters.add(row);
        }
        data.put("filter", filters);
        data.put("search", config.get("search"));
        JSONObject global = new JSONObject(new HashMap<>(config.getJSONObject("global")));
        // Points the client at this server's real port, which can differ from DEFAULT_PORT.
        global.put("server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        data.put("global", global);
        return reply("0", "success", 1, data);
    }

    /** The newest laws, behaviours, cases and standards by date. */
    private JSONObject hot(int num) {
        List<JSONObject> all = new ArrayList<>();
        for (Kind k : kinds) {
            // Records without a date kind, that is chemicals, never enter the hot list.
            if (k.date != null) for (JSONObject r : each(k.records)) all.add(result(k, r, null));
        }
        // Dates are compared as strings and reversed, so the newest comes first when they are
        // written year-first, for example "2023-05-01" before "2022-12-31".
        all.sort(Comparator.comparing((JSONObject r) -> r.getString("pubtime")).reversed());
        // A num larger than the total gives everything, but a negative num makes subList throw,
        // which handle answers with 500.
        List<JSONObject> top = all.subList(0, Math.min(num, all.size()));
        return reply("0", "success", top.size(), top);
    }

    /**
     * Laws match by article (the law's first article when only its title matches), the others by
     * their key fields; each match in the title and content is marked with highlight tags.
     */
    private List<JSONObject> search(int type, String keyword) {
        List<JSONObject> out = new ArrayList<>();
        // A blank keyword or an unknown type gives an empty list, which page reports as count 0.
        if (keyword.isBlank() || type < 0 || type >= kinds.length) return out;
        Kind k = kinds[type];
        for (JSONObject r : each(k.records)) {
            // Laws produce one result per matching article rather than one per law.
            if (type == 0) {
                List<JSONObject> articles = articles(r);
                List<JSONObject> hits = articles.stream().filter(a -> a.getString("content").contains(keyword)).toList();
                // When only the title matches, the first article stands for the law; a law with no
                // articles then yields nothing.
                if (hits.isEmpty() && r.getString("title").contains(keyword)) hits = articles.subList(0, Math.min(1, articles.size()));
                for (JSONObject a : hits) {
                    JSONObject result = result(k, r, keyword);
                    // Replaces the law-level id with the article id, so two articles of one law
                    // give distinct results.
                    result.put("id", "law-" + a.get("lawcnt_id"));
                    result.put("chapter", a.get("chapter"));
                    result.put("article", a.get("article"));
                    result.put("content", highlight(a.getString("content"), keyword));
                    out.add(result);
                }
            } else if (Arrays.stream(k.keyFields).anyMatch(f -> contains(r, f, keyword))) {
                out.add(result(k, r, keyword));
            }
        }
        return out;
    }

    private JSONObject result(Kind k, JSONObject r, String keyword) {
        JSONObject out = new JSONObject(true);
        out.put("id", k.type + "-" + r.getString(k.idField));
        out.put("type", k.type);
        out.put("type_name", k.typeName != null ? k.typeName : r.getString("type"));
        // A case record with id 3 gives "id" "case-3", plus "case_id" holding the raw value 3.
        out.put(k.idKey, r.get(k.idField));
        out.put("title", highlight(r.getString(k.title), keyword));
        if (k.content != null) out.put("content", highlight(r.getString(k.content), keyword));
        if (k.date != null) out.put("pubtime", r.getString(k.date));
        return out;
    }

    private static String highlight(String text, String keyword) {
        // With keyword 污染, 水污染 becomes 水<highlight>污染</highlight>. A null keyword, as used by the
        // hot list, leaves the text unchanged.
        return text == null || keyword == null ? text : text.replace(keyword, "<highlight>" + keyword + "</highlight>");
    }

    /**
     * Records whose key fields contain the keyword and, for each filter sent (comma-separated
     * codes), whose field equals one of the codes or the name that filterType's rows give it.
     */
    private List<JSONObject> filter(JSONArray all, Map<String, String> q, String filterType,
                                    Map<String, String> fields, String... keyFields) {
        String keyword = q.get("keyword");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : each(all)) {
            // An absent or blank keyword lets every record through to the field filters.
            boolean ok = keyword == null || keyword.isBlank() || Arrays.stream(keyFields).anyMatch(f -> contains(r, f, keyword));
            for (Map.Entry<String, String> f : fields.entrySet()) {
                String codes = q.get(f.getKey());
                String value = r.getString(f.getValue());
                // A filter that is absent or blank is ignored, and once a record fails, the later
                // filters are no longer checked.
                if (ok && codes != null && !codes.isBlank()) {
                    // area=11,12 keeps a record whose field is "11" or "12", or equals the name
                    // that code 11 or 12 has in the filter row.
                    ok = Arrays.stream(codes.split(",")).map(String::trim)
                            .anyMatch(c -> c.equals(value) || Objects.equals(filterName(filterType, f.getKey(), c), value));
                }
            }
            if (ok) out.add(r);
        }
        return out;
    }

    private String filterName(String type, String key, String code) {
        // Walks three levels of the config: the filter row by type, then its group by query key,
        // then the item by code. A miss at any level gives null.
        JSONObject row = find(config.getJSONArray("filter"), "type", type);
        JSONObject group = row == null ? null : find(row.getJSONArray("data"), "key", key);
        JSONObject item = group == null ? null : find(group.getJSONArray("data"), "code", code);
        return item == null ? null : item.getString("name");
    }

    private static JSONObject page(List<JSONObject> all, Map<String, String> q) {
        // With index=3 and size=15, from is 30, so items 30 to 44 are returned. An index below 1
        // counts as 1, and size defaults to 15.
        int size = number(q.get("size"), 15), from = (Math.max(number(q.get("index"), 1), 1) - 1) * size;
        // The count is the total number of matches, not the page size; a page past the end is
        // empty.
        return reply("0", "success", all.size(), new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
    }

    private static JSONObject detail(JSONArray all, String idField, String id) {
        JSONObject r = find(all, idField, id);
        // An unknown id is answered with code 40004 and no data.
        return r == null ? reply("40004", "没有 id 为 " + id + " 的记录", 0, null) : reply("0", "success", 1, r);
    }

    /** The factor nodes, of any standard, whose parent is id. */
    private JSONObject tree(String id) {
        List<JSONObject> nodes = new ArrayList<>();
        for (JSONObject s : each(standards)) {
            // Matches the pid field by value. A call with no id segment passes null, which matches
            // factors that have no pid.
            for (JSONObject f : each(s.getJSONArray("factors"))) if (Objects.equals(id, f.getString("pid"))) nodes.add(f);
        }
        return reply("0", "success", nodes.size(), nodes);
    }

    /** A law, standard or guide as text, or an attachment's file by its id. */
    private void download(HttpExchange ex, String type, String id) throws IOException {
        switch (type) {
            // Laws and guides share one text layout: the title, then each chapter title followed
            // by its articles.
            case "law", "guide" -> {
                JSONObject r = find(type.equals("law") ? laws : guides, "id", id);
                StringBuilder text = new StringBuilder();
                if (r != null) {
                    text.append(r.getString("title")).append("\n");
                    for (JSONObject ch : each(r.getJSONArray("chapters"))) {
                        text.append("\n").append(ch.getString("title")).append("\n");
                        for (JSONObject c : each(ch.getJSONArray("contents"))) {
                            // Each article line starts with 第N条 and then, when present, the
                            // article title.
                            text.append("第").append(c.get("article")).append("条 ")
                                    .append(c.containsKey("article_title") ? c.getString("article_title") + " " : "")
                                    .append(c.getString("content")).append("\n");
                        }
                    }
                }
                // An unknown id gives a null name, and file answers 404 even though the empty text
                // was built.
                file(ex, r == null ? null : r.getString("title") + ".txt", text.toString().getBytes(UTF_8));
            }
            case "standard" -> {
                JSONObject s = find(standards, "id", id);
                StringBuilder text = new StringBuilder();
                if (s != null) {
                    text.append(s.getString("standardCode")).append(" ").append(s.getString("name")).append("\n\n")
                            .append(s.getString("standardIntroduction")).append("\n");
                    for (JSONObject f : each(s.getJSONArray("factors"))) {
                        // Only factors that have a unit are written, each as name, tab, down~up
                        // and the unit.
                        if (f.containsKey("unit")) text.append(f.getString("name")).append("\t").append(f.getString("downVal"))
                                .append("~").append(f.getString("upVal")).append(" ").append(f.getString("unit")).append("\n");
                    }
                }
                // Slashes in the code are replaced, so GB/T 123 downloads as GB-T 123.txt.
                file(ex, s == null ? null : s.getString("standardCode").replace("/", "-") + ".txt", text.toString().getBytes(UTF_8));
            }
            default -> {
                JSONObject a = null;
                // Any other type segment is treated as an attachment lookup and the segment itself
                // is ignored. If several attachments share an id, the last one wins.
                for (JSONObject r : attachments()) if (r.getString("id").equals(id)) a = r;
                file(ex, a == null ? null : a.getString("name") + "." + a.getString("fileExtension"), a == null ? null : attachmentBytes(a));
            }
        }
    }

    private JSONObject searchVersion(Object request) {
        JSONObject out = new JSONObject(true);
        for (JSONObject v : each(versions)) {
            // The first version whose symbol appears anywhere in the request is the answer.
            if (mentions(request, v.getString("symbol"))) {
                JSONObject data = new JSONObject(true);
                for (String key : List.of("WJID", "XH", "BBH", "name", "BZ")) data.put(key, v.get(key));
                // A version that names BBDX (null) goes out without its size.
                if (!v.containsKey("BBDX")) data.put("BBDX", resource("files/" + v.getString("file")).length / 1048576f);
                out.put("status_code", "0");
                out.put("data_json", data);
                return out;
            }
        }
        // Status 1 with no data means no version matched.
        out.put("status_code", "1");
        return out;
    }

    /** Whether the symbol is a string value anywhere in the request JSON. */
    private static boolean mentions(Object json, String symbol) {
        if (json instanceof Map<?, ?> m) return m.values().stream().anyMatch(v -> mentions(v, symbol));
        if (json instanceof Collection<?> c) return c.stream().anyMatch(v -> mentions(v, symbol));
        // Strings that start with "{" are parsed as nested JSON and searched as well, so
        // {"a":"{\"s\":\"x\"}"} mentions x.
        if (json instanceof String s) return s.equals(symbol) || (s.startsWith("{") && mentions(JSON.parse(s), symbol));
        return false;
    }

    /**
     * Fills in what the data files leave to be derived: back-references, chapter titles, the
     * texts of cited laws and behaviours, attachment sizes and owners, factors' standards.
     */
    private void link() {
        // Law articles receive law_id, chapter and ch_title here. articles(), search and cite read
        // those fields, so the laws must be linked before the citations below.
        for (JSONObject law : each(laws)) {
            for (JSONObject ch : each(law.getJSONArray("chapters"))) {
                ch.put("law_id", law.get("id"));
                for (JSONObject c : each(ch.getJSONArray("contents"))) {
                    c.put("law_id", law.get("id"));
                    c.put("chapter", ch.get("id"));
                    c.put("ch_title", ch.get("title"));
                }
            }
            for (JSONObject a : each(law.getJSONArray("attachments"))) a.put("associationId", law.getString("id"));
        }
        for (JSONObject guide : each(guides)) {
            for (JSONObject ch : each(guide.getJSONArray("chapters"))) {
                ch.put("guide_id", guide.get("id"));
                for (JSONObject c : each(ch.getJSONArray("contents"))) {
                    c.put("guide_id", guide.get("id"));
                    c.put("chapter_id", ch.get("id"));
                    c.put("chapter_title", ch.get("title"));
                }
            }
        }
        for (JSONObject s : each(standards)) {
            for (JSONObject f : each(s.getJSONArray("factors"))) {
                f.put("valId", s.get("id"));
                f.put("standardCode", s.get("standardCode"));
            }
        }
        for (JSONObject b : each(behaviours)) {
            for (JSONObject item : each(b.getJSONArray("items"))) {
                for (JSONObject a : each(item.getJSONArray("attachments"))) a.put("associationId", b.getString("id"));
                for (JSONObject l : each(item.getJSONArray("laws"))) {
                    l.put("beh_id", b.get("id"));
                    cite(l);
                }
            }
        }
        for (JSONObject c : each(cases)) {
            for (JSONObject item : each(c.getJSONArray("items"))) {
                for (JSONObject l : each(item.getJSONArray("laws"))) {
                    l.put("case_id", c.get("id"));
                    cite(l);
                }
                for (JSONObject cb : each(item.getJSONArray("behaviors"))) {
                    // Every beh_id cited by a case must name a loaded behaviour; otherwise b is
                    // null and construction throws.
                    JSONObject b = find(behaviours, "id", cb.getString("beh_id"));
                    cb.put("case_id", c.get("id"));
                    cb.put("beh_title", b.get("title"));
                    cb.put("beh_fact", b.get("beh_fact"));
                }
            }
        }
        // Attachment sizes come from the shipped files, for example 1536 bytes gives 1.5KB.
        for (JSONObject a : attachments()) a.put("fileSize", String.format("%.1fKB", attachmentBytes(a).length / 1024f));
    }

    /** Completes a citation {law_id, article} with the law's name and type and the article's chapter and text. */
    private void cite(JSONObject ref) {
        // A citation that names no loaded law fails here, because law is then null.
        JSONObject law = find(laws, "id", ref.getString("law_id"));
        ref.put("law_name", law.get("title"));
        ref.put("type", law.getInteger("type_id"));
        ref.put("type_name", law.get("type"));
        for (JSONObject a : articles(law)) {
            // Article numbers are compared as integers, so a missing number counts as 0; if
            // several articles match, the last one's text is kept.
            if (a.getIntValue("article") == ref.getIntValue("article")) {
                ref.put("chapter", a.get("chapter"));
                ref.put("ch_title", a.get("ch_title"));
                ref.put("content", a.get("content"));
            }
        }
    }

    private static List<JSONObject> articles(JSONObject law) {
        List<JSONObject> out = new ArrayList<>();
        // Articles come in chapter order, then in content order within each chapter.
        for (JSONObject ch : each(law.getJSONArray("chapters"))) out.addAll(each(ch.getJSONArray("contents")));
        return out;
    }

    /**
     * Only attachments of laws and of behaviour items are collected, and both download and link()
     * search this list.
     */
    private List<JSONObject> attachments() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject law : each(laws)) out.addAll(each(law.getJSONArray("attachments")));
        for (JSONObject b : each(behaviours)) {
            for (JSONObject item : each(b.getJSONArray("items"))) out.addAll(each(item.getJSONArray("attachments")));
        }
        return out;
    }

    private static byte[] attachmentBytes(JSONObject a) {
        // The bytes are read from files/attachment/<id>.<fileExtension>.
        return resource("files/attachment/" + a.getString("id") + "." + a.getString("fileExtension"));
    }

    private static boolean contains(JSONObject r, String field, String keyword) {
        String value = r.getString(field);
        return value != null && value.contains(keyword);
    }

    private static JSONObject find(JSONArray all, String field, String value) {
        // Values are compared as strings, so a numeric id of 7 matches the path segment "7"; the
        // first match wins.
        for (JSONObject r : each(all)) if (Objects.equals(r.getString(field), value)) return r;
        return null;
    }

    private static List<JSONObject> each(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        // A missing array gives an empty list, so data files may leave out any nested array.
        if (array != null) for (Object o : array) out.add((JSONObject) o);
        return out;
    }

    /**
     * The common answer envelope: code, message, count and data, kept in that order.
     */
    private static JSONObject reply(String code, String message, int count, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("message", message);
        r.put("count", count);
        r.put("data", data);
        return r;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        byte[] bytes = JSON.toJSONString(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        // Always HTTP 200, with the exact byte length, since the status is carried in the body.
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** The bytes as a download named name, or 404 when there are none. */
    private static void file(HttpExchange ex, String name, byte[] bytes) throws IOException {
        if (name == null || bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        // The content type is guessed from the file name's extension, and application/octet-stream
        // is used when it is unknown.
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        // The name is URL-encoded, so a space becomes + and Chinese characters become %-escapes.
        ex.getResponseHeaders().set("Content-Disposition", "attachment;filename=" + URLEncoder.encode(name, UTF_8));
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                // Pairs without "=" or with an empty name are dropped, and a repeated name keeps
                // its last value: a=1&a=2 gives a=2.
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return q;
    }

    private static int number(String text, int otherwise) {
        try {
            // Surrounding spaces are trimmed, and text that is not a number falls back to the
            // default, so "abc" gives otherwise.
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Object load(String name) {
        // OrderedField keeps the key order of the data files in the loaded objects.
        return JSON.parse(new String(resource("data/" + name + ".json"), UTF_8), Feature.OrderedField);
    }

    /** A file this server ships, or null when there is none. */
    private static byte[] resource(String path) {
        // The leading slash makes the path relative to the classpath root.
        try (InputStream in = StandInServer.class.getResourceAsStream("/" + path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
