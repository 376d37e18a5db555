// Stand-in for the maker's API server, for tests and the start command. It does the real work on
// the data in server-data.json (read from the classpath) and keeps what clients save in memory.
// Served on one loopback port:
//   common/v2/api/rest                      operations picked by the body's methodName
//   common/v2/api/basiclogin/auth           simple login (JSON body)
//   common/v2/api/basiclogin/tokenResponse  password and refresh_token grants (form body)
//   common/v2/api/participant/accessibleApp/{appId}/{userId}, common/v2/api/pic/getByUserAccount/{id}
//   files/**.apk                            the update download
//   iken_app_trouble/ (and other "hosting" pages of the data file)
//   <path>.json                             realtime-database tree, Firebase REST form: GET, PUT,
//                                           DELETE; GET ?since=<version>[&wait=ms] long-polls
// API answers use the IkenBase shape {code, message, data, child}; CODE_OK is the success code.
// Start: java -cp <classes>:<stubs/resources>:gson-2.10.1.jar stubs.server.ApiServer [port]
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    public static final String API_PATH = "common/v2/api/";
    /** IkenBase codes: success, bad parameter, login failure (wrong id/password/refresh token), not found. */
    public static final String CODE_OK = "200";
    public static final String CODE_BAD_PARAM = "400";
    public static final String CODE_LOGIN_FAILED = "401";
    public static final String CODE_NOT_FOUND = "404";
    /** Kinds for stored(kind). */
    public static final String DEVICES = "devices", FCM_TOKENS = "fcmTokens", OPINIONS = "opinions",
            TODAY_HIDES = "todayHides", BADGE_RESETS = "badgeResets";
    public static final long TOKEN_SECONDS = 3600;
    static final String CLIENT_BASIC = "Basic " + Base64.getEncoder().encodeToString("default:secret".getBytes(UTF_8));
    private static final Set<String> NEEDS_LOGIN = Set.of("saveDeviceInfo", "saveOfFCMDeviceToken",
            "saveOfAppOpinion", "resetBadge", "searchUserOfKeywordInCompany", "searchUser", "searchDepartment",
            "searchTopInDept");
    private static final String[] NOTICE_LISTS = {"fullScreen", "working", "popup", "url", "survey", "error"};
    private static final String[] NOTICE_FIELDS = {"id", "appIdParticipant", "targetParticipant", "appNtcGbCd",
            "appNtcSbjctNm", "appCbgtYn", "ntcBltnDttm", "ntcEndDttm", "ntcTmpltCd", "ntcDscr", "ntcLnkAddr",
            "recnfrmYn", "relyAppId", "relyAppPackageNm", "relyAppSchm", "creatrNm", "creatrId", "modrId",
            "creatDttm", "modDttm", "ext"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String STAMP = "2024-01-02 09:00:00";
    private static final String LOGIN_FAILED = "아이디 또는 비밀번호가 올바르지 않습니다.";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final byte[] apk = Assets.apk();
    private volatile boolean echo;
    private volatile boolean apkTruncated;
    private volatile boolean stopped;
    // guarded by this
    private final JsonObject data;
    private JsonObject tree;
    private long treeVersion;
    private final Map<String, Long> writes = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> stored = new LinkedHashMap<>();
    private final Map<String, Integer> faults = new LinkedHashMap<>();
    private int opinionSeq;

    private record Token(String user, long expiresAt) {
    }

    private static final class HttpFail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpFail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        String code;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("error", message);
            return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(UTF_8));
        }
    }

    /** One request: its exchange, path below the API root (or below "/"), log label, and whether it came encrypted. */
    private static final class Req {
        final HttpExchange ex;
        final String rel;
        String label;
        boolean enc;

        Req(HttpExchange ex, String rel) {
            this.ex = ex;
            this.rel = rel;
            this.label = ex.getRequestMethod() + " " + rel;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String query(String name) {
            String q = ex.getRequestURI().getRawQuery();
            return q == null ? null : form(q).get(name);
        }
    }

    private ApiServer(HttpServer http, ExecutorService pool) throws IOException {
        this.http = http;
        this.pool = pool;
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubs/server/server-data.json")) {
            if (in == null) throw new IOException("stubs/server/server-data.json is not on the classpath");
            data = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        tree = data.getAsJsonObject("realtime");
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        ApiServer server = new ApiServer(http, pool);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /** e.g. http://127.0.0.1:PORT/ — also the hosting URL and the realtime-database URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** baseUrl() + "common/v2/api/": the client's API server URL (KolonCore commonUrl). */
    public String apiUrl() {
        return baseUrl() + API_PATH;
    }

    public void stop() {
        stopped = true;
        synchronized (this) {
            notifyAll();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** What it answered so far, one line each, e.g. "POST rest updateCheck -> 200". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    // ---- mutators and getters for tests --------------------------------------------------------

    /** Copies of what clients saved: kind is DEVICES, FCM_TOKENS, OPINIONS, TODAY_HIDES or BADGE_RESETS. */
    public synchronized List<JsonObject> stored(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : stored.getOrDefault(kind, List.of())) out.add(o.deepCopy());
        return out;
    }

    /** Sets the version offered to an app by updateCheck, and whether the update is forced. */
    public synchronized void setOfferedVersion(int appId, String version, boolean forced) {
        JsonObject v = app(String.valueOf(appId), true).getAsJsonObject("version");
        v.addProperty("targetVersion", version);
        v.addProperty("cmpsYn", forced ? "Y" : "N");
        v.addProperty("appVerDscr", version + " 업데이트");
        String digits = version.replaceAll("\\D", "");
        if (!digits.isEmpty() && digits.length() < 10) v.addProperty("targetVersionId", Integer.parseInt(digits));
        if ("app".equals(str(v, "updateKind")) && String.valueOf(str(v, "appUpdUrlAddr")).startsWith("${BASE}")) {
            v.addProperty("appUpdUrlAddr", "${BASE}files/apk/" + appId + "/app-" + version + ".apk");
        }
    }

    /** Offers the update as a web page ("web": appInstallAddr) or as an APK from this server ("app"). */
    public synchronized void setUpdateKind(int appId, String kind) {
        JsonObject v = app(String.valueOf(appId), true).getAsJsonObject("version");
        v.addProperty("updateKind", kind);
        v.addProperty("appUpdUrlAddr", "app".equals(kind)
                ? "${BASE}files/apk/" + appId + "/app-" + str(v, "targetVersion") + ".apk" : str(v, "appInstallAddr"));
    }

    /** Grants or takes away a user's access to an app (participant/accessibleApp). */
    public synchronized void setAppAccess(int appId, String userId, boolean allowed) {
        JsonArray denied = app(String.valueOf(appId), true).getAsJsonObject("access").getAsJsonArray("deniedUsers");
        denied.remove(new JsonPrimitive(userId));
        if (!allowed) denied.add(userId);
    }

    /** Sets notices/<appType>/<appId>/error in the realtime tree (appType "dev" or "prd"). */
    public void setNoticeError(String appType, int appId, boolean error) {
        putNode("notices/" + appType + "/" + appId + "/error", new JsonPrimitive(error));
    }

    /** Replaces a node of the realtime tree ("" = root); null or JsonNull removes it. */
    public synchronized void putNode(String path, JsonElement value) {
        String node = normalize(path);
        if (node.isEmpty()) {
            tree = value != null && value.isJsonObject() ? value.getAsJsonObject().deepCopy() : new JsonObject();
        } else {
            String[] segs = node.split("/");
            JsonObject parent = tree;
            for (int i = 0; i < segs.length - 1; i++) {
                JsonElement child = parent.get(segs[i]);
                if (child == null || !child.isJsonObject()) {
                    child = new JsonObject();
                    parent.add(segs[i], child);
                }
                parent = child.getAsJsonObject();
            }
            if (value == null || value.isJsonNull()) parent.remove(segs[segs.length - 1]);
            else parent.add(segs[segs.length - 1], value.deepCopy());
        }
        writes.put(node, ++treeVersion);
        notifyAll();
    }

    /** A copy of a node of the realtime tree, or null when absent. */
    public synchronized JsonElement getNode(String path) {
        JsonElement at = tree;
        for (String seg : normalize(path).split("/")) {
            if (seg.isEmpty()) continue;
            if (at == null || !at.isJsonObject()) return null;
            at = at.getAsJsonObject().get(seg);
        }
        return at == null || at.isJsonNull() ? null : at.deepCopy();
    }

    /** When on, the APK download sends only a quarter of the advertised bytes. */
    public void setApkTruncated(boolean truncated) {
        apkTruncated = truncated;
    }

    /** Forgets every access token issued so far (calls then get 401); refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /**
     * The next request for this operation answers with this HTTP status instead. operation is a
     * rest methodName ("updateCheck") or a path below the API root or "/" ("basiclogin/tokenResponse",
     * "participant", "pic", "files", "notices", "iken_app_trouble").
     */
    public synchronized void failNext(String operation, int httpStatus) {
        faults.put(operation, httpStatus);
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        // update=none|web|app (the start command's option): what updateCheck offers the shortcut app (3005)
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("update=none")) server.setOfferedVersion(3005, "1.0.0", false);
            else if (args[i].startsWith("update=")) server.setUpdateKind(3005, args[i].substring(7));
        }
        System.out.println(server.baseUrl());
        System.out.println("# api server url (commonUrl): " + server.apiUrl());
        System.out.println("# fbHostingUrl = fbRealtimeDbUrl: " + server.baseUrl()
                + "  (error page " + server.baseUrl() + "iken_app_trouble/)");
        System.out.flush();
        server.echo = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---- dispatch -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        boolean api = path.startsWith("/" + API_PATH);
        Req r = new Req(ex, path.substring(api ? API_PATH.length() + 1 : 1));
        Reply reply;
        try {
            reply = api ? api(r) : site(r, path);
        } catch (HttpFail e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, e.toString());
        }
        String line = r.label + " -> " + reply.status + (reply.code == null || CODE_OK.equals(reply.code) ? "" : " code=" + reply.code);
        log.add(line);
        if (echo) {
            System.out.println(line);
            System.out.flush();
        }
        try {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", reply.type);
            reply.headers.forEach(h::set);
            if ("HEAD".equals(ex.getRequestMethod())) {
                h.set("Content-Length", String.valueOf(reply.body.length));
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                ex.getResponseBody().write(reply.body);
            }
        } catch (IOException ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private Reply api(Req r) throws IOException {
        String sub = r.rel;
        if (sub.equals("rest")) return rest(r);
        Reply fault = fault(sub);
        if (fault != null) return fault;
        if (sub.equals("basiclogin/auth")) return simpleAuth(r);
        if (sub.equals("basiclogin/tokenResponse")) return token(r);
        if (sub.startsWith("participant/accessibleApp/")) return permission(r, sub.split("/"));
        if (sub.startsWith("pic/getByUserAccount/")) return picture(r, sub.substring("pic/getByUserAccount/".length()));
        throw new HttpFail(404, "no such API path: " + sub);
    }

    private Reply site(Req r, String path) throws IOException {
        Reply fault = fault(r.rel);
        if (fault != null) return fault;
        if (path.endsWith(".json")) return realtime(r, path.substring(1, path.length() - ".json".length()));
        if (path.startsWith("/files/") && path.endsWith(".apk")) {
            need(r, "GET", "HEAD");
            byte[] bytes = apkTruncated ? Arrays.copyOf(apk, apk.length / 4) : apk;
            return new Reply(200, "application/vnd.android.package-archive", bytes);
        }
        String key = r.rel.endsWith("index.html") ? r.rel.substring(0, r.rel.length() - "index.html".length()) : r.rel;
        JsonObject hosting = data.getAsJsonObject("hosting");
        String page = hosting.has(key) ? str(hosting, key) : hosting.has(key + "/") ? str(hosting, key + "/") : null;
        if (page == null) throw new HttpFail(404, "not found: " + path);
        need(r, "GET", "HEAD");
        return new Reply(200, "text/html; charset=utf-8", withBase(page).getBytes(UTF_8));
    }

    private static void need(Req r, String... methods) {
        if (!Arrays.asList(methods).contains(r.ex.getRequestMethod())) {
            throw new HttpFail(405, r.ex.getRequestMethod() + " not allowed on " + r.rel);
        }
    }

    private synchronized Reply fault(String key) {
        for (Iterator<Map.Entry<String, Integer>> it = faults.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> e = it.next();
            if (key.equals(e.getKey()) || key.startsWith(e.getKey() + "/")) {
                it.remove();
                return Reply.error(e.getValue(), "injected failure");
            }
        }
        return null;
    }

    /** Reads a JSON object body; a body that is not JSON is taken as IF-encrypted and decrypted. */
    private JsonObject jsonBody(Req r) throws IOException {
        String text = new String(r.ex.getRequestBody().readAllBytes(), UTF_8).trim();
        if (!text.isEmpty() && text.charAt(0) != '{' && text.charAt(0) != '[') {
            String plain = IfCipher.decrypt(text);
            if (plain == null) throw new HttpFail(400, "body is neither JSON nor IF-encrypted JSON");
            text = plain.trim();
            r.enc = true;
        }
        try {
            JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
            if (!e.isJsonObject()) throw new HttpFail(400, "body must be a JSON object");
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new HttpFail(400, "bad JSON: " + e.getMessage());
        }
    }

    /** An IkenBase answer, encrypted (with Content-Type exactly application/json) when the request was. */
    private Reply iken(Req r, String code, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", payload == null ? JsonNull.INSTANCE : payload);
        o.add("child", JsonNull.INSTANCE);
        String json = withBase(gson.toJson(o));
        Reply reply = r.enc
                ? new Reply(200, "application/json", IfCipher.encrypt(json).getBytes(UTF_8))
                : new Reply(200, "application/json; charset=utf-8", json.getBytes(UTF_8));
        reply.code = code;
        return reply;
    }

    private Reply ok(Req r, JsonElement payload) {
        return iken(r, CODE_OK, "success", payload);
    }

    private String withBase(String text) {
        return text.replace("${BASE}", baseUrl());
    }

    // ---- rest -----------------------------------------------------------------------------------

    private Reply rest(Req r) throws IOException {
        need(r, "POST");
        JsonObject body = jsonBody(r);
        String op = str(body, "methodName");
        r.label = "POST rest " + op + (r.enc ? " (enc)" : "");
        Reply fault = fault(op == null ? "rest" : op);
        if (fault != null) return fault;
        if (op == null) throw new HttpFail(400, "methodName missing");
        JsonElement param = body.get("methodParam");
        if (param != null && param.isJsonPrimitive()) { // methodParam alone encrypted as a string
            String plain = IfCipher.decrypt(param.getAsString());
            param = plain == null ? null : JsonParser.parseString(plain);
        }
        JsonObject p = param != null && param.isJsonObject() ? param.getAsJsonObject() : new JsonObject();
        String user = bearerUser(r);
        if (NEEDS_LOGIN.contains(op) && user == null) throw new HttpFail(401, "login required for " + op);
        synchronized (this) {
            switch (op) {
                case "splash": return splash(r, p);
                case "noticeAll": return notices(r, p);
                case "saveNoticeTodayHide": return todayHide(r, p);
                case "updateCheck": return updateCheck(r, p);
                case "saveDeviceInfo":
                case "saveDeviceInfoByAnonymous": return save(r, op, DEVICES, "deviceId", p, user);
                case "saveOfFCMDeviceToken":
                case "saveOfFCMDeviceTokenByAnonymous": return save(r, op, FCM_TOKENS, "devId", p, user);
                case "saveOfAppOpinion":
                case "saveOfAppOpinionByAnonymous": return opinion(r, op, p, user);
                case "resetBadge": return save(r, op, BADGE_RESETS, null, p, user);
                case "searchUserOfKeywordInCompany": return keywordSearch(r, p);
                case "searchUser": return deptUsers(r, p);
                case "searchDepartment": return departments(r, p);
                case "searchTopInDept": return deptHead(r, p);
                default: throw new HttpFail(404, "unknown methodName: " + op);
            }
        }
    }

    private Reply splash(Req r, JsonObject p) {
        String appId = first(str(p, "appId"), r.header("appId"));
        JsonObject app = app(appId, false);
        if (app == null) return iken(r, CODE_NOT_FOUND, "등록되지 않은 앱입니다: " + appId, null);
        JsonObject s = app.getAsJsonObject("splash");
        byte[] png = Assets.png(180, 320, Assets.colour(str(s, "color"), appId));
        JsonObject d = new JsonObject();
        d.add("id", s.get("id"));
        d.addProperty("appId", Integer.parseInt(appId));
        d.add("appNm", app.get("appNm"));
        d.add("appPkgNm", app.get("appPkgNm"));
        d.add("sbjctNm", s.get("sbjctNm"));
        d.addProperty("useYn", "Y");
        d.add("attfileNm", s.get("attfileNm"));
        d.addProperty("imageFileData", "data:image/png;base64," + Base64.getEncoder().encodeToString(png));
        d.addProperty("userName", "관리자");
        audit(d);
        return ok(r, d);
    }

    private Reply notices(Req r, JsonObject p) {
        String appId = r.header("appId");
        String userId = nz(str(p, "userId"));
        JsonArray all = appId == null ? null : data.getAsJsonObject("notices").getAsJsonArray(appId);
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> shown = new ArrayList<>();
        if (all != null) {
            for (JsonElement e : all) {
                JsonObject n = e.getAsJsonObject();
                boolean active = !now.isBefore(LocalDateTime.parse(str(n, "ntcBltnDttm"), TIME))
                        && !now.isAfter(LocalDateTime.parse(str(n, "ntcEndDttm"), TIME));
                if (active && !hiddenToday(userId, n.get("id").getAsInt())) shown.add(n);
            }
        }
        shown.sort(Comparator.comparingInt((JsonObject n) -> n.has("sortOrder") ? n.get("sortOrder").getAsInt() : 0)
                .thenComparingInt(n -> n.get("id").getAsInt()));
        JsonObject d = new JsonObject();
        for (String list : NOTICE_LISTS) d.add("notice" + Character.toUpperCase(list.charAt(0)) + list.substring(1), new JsonArray());
        JsonArray order = new JsonArray();
        for (JsonObject n : shown) {
            String list = nz(str(n, "category"));
            JsonElement target = d.get("notice" + (list.isEmpty() ? "" : Character.toUpperCase(list.charAt(0)) + list.substring(1)));
            if (target == null) continue;
            JsonObject out = new JsonObject();
            for (String f : NOTICE_FIELDS) out.add(f, n.has(f) ? n.get(f) : JsonNull.INSTANCE);
            out.addProperty("appIdParticipant", appId);
            if (!n.has("targetParticipant")) out.addProperty("targetParticipant", "ALL");
            if (!n.has("creatrNm")) out.addProperty("creatrNm", "관리자");
            audit(out);
            if (!n.has("creatDttm")) out.add("creatDttm", n.get("ntcBltnDttm"));
            target.getAsJsonArray().add(out);
            order.add(n.get("id").getAsInt());
        }
        d.add("noticeOrder", order);
        return ok(r, d);
    }

    private boolean hiddenToday(String userId, int noticeId) {
        String today = LocalDate.now().toString();
        for (JsonObject h : stored.getOrDefault(TODAY_HIDES, List.of())) {
            if (userId.equals(str(h, "userId")) && String.valueOf(noticeId).equals(str(h, "noticeId"))
                    && today.equals(str(h, "date"))) return true;
        }
        return false;
    }

    private Reply todayHide(Req r, JsonObject p) {
        Integer noticeId = num(p, "noticeId");
        boolean known = false;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("notices").entrySet()) {
            for (JsonElement n : e.getValue().getAsJsonArray()) {
                known |= noticeId != null && n.getAsJsonObject().get("id").getAsInt() == noticeId;
            }
        }
        if (!known) return iken(r, CODE_NOT_FOUND, "공지를 찾을 수 없습니다: " + noticeId, null);
        JsonObject entry = new JsonObject();
        entry.addProperty("methodName", "saveNoticeTodayHide");
        entry.addProperty("userId", nz(str(p, "userId")));
        entry.addProperty("noticeId", noticeId);
        entry.addProperty("date", LocalDate.now().toString());
        entry.addProperty("appId", r.header("appId"));
        keep(TODAY_HIDES, entry, null);
        return ok(r, new JsonPrimitive(true));
    }

    private Reply updateCheck(Req r, JsonObject p) {
        String appId = r.header("appId");
        JsonObject app = app(appId, false);
        if (app == null) return iken(r, CODE_NOT_FOUND, "등록되지 않은 앱입니다: " + appId, null);
        String current = str(p, "currentVersion");
        if (current == null || current.isBlank()) return iken(r, CODE_BAD_PARAM, "currentVersion이 없습니다.", null);
        JsonObject v = app.getAsJsonObject("version");
        JsonObject access = app.getAsJsonObject("access");
        String target = str(v, "targetVersion");
        String url = str(v, "appUpdUrlAddr");
        JsonObject d = new JsonObject();
        d.addProperty("result", compareVersions(target, current) > 0 ? "OK" : "LATEST");
        d.add("appVerDscr", v.get("appVerDscr"));
        d.addProperty("hckMngYn", yn(access, "hckMng"));
        d.add("updateKind", v.get("updateKind"));
        d.add("cmpsYn", v.get("cmpsYn"));
        d.addProperty("appUpdUrlAddr", url);
        d.addProperty("scrnshtPrevntYn", yn(access, "scrnshtPrevnt"));
        d.add("message", v.get("message"));
        d.addProperty("currentVersion", current);
        d.addProperty("targetVersion", target);
        d.add("appInstallAddr", v.get("appInstallAddr"));
        d.addProperty("wtmkUseYn", yn(access, "wtmkUse"));
        d.addProperty("appInstlltnFileSiz", url != null && url.startsWith("${BASE}") && url.endsWith(".apk")
                ? String.valueOf(apk.length) : str(v, "appInstlltnFileSiz"));
        d.add("targetVersionId", v.get("targetVersionId"));
        return ok(r, d);
    }

    /** Device info, FCM tokens, badge resets: kept (replacing an older entry with the same key per app), answered true. */
    private Reply save(Req r, String op, String kind, String keyField, JsonObject p, String user) {
        JsonObject entry = p.deepCopy();
        entry.addProperty("methodName", op);
        entry.addProperty("userId", op.endsWith("ByAnonymous") || user == null ? nz(str(p, "userId")) : user);
        entry.addProperty("appId", r.header("appId"));
        entry.addProperty("osVerNm", r.header("osVerNm"));
        entry.addProperty("hckMngYn", r.header("hckMngYn"));
        entry.addProperty("savedAt", LocalDateTime.now().format(TIME));
        keep(kind, entry, keyField);
        return ok(r, new JsonPrimitive(true));
    }

    private void keep(String kind, JsonObject entry, String keyField) {
        List<JsonObject> list = stored.computeIfAbsent(kind, k -> new ArrayList<>());
        String key = keyField == null ? null : str(entry, keyField);
        if (key != null) {
            list.removeIf(o -> key.equals(str(o, keyField)) && String.valueOf(str(entry, "appId")).equals(String.valueOf(str(o, "appId"))));
        }
        list.add(entry);
    }

    private Reply opinion(Req r, String op, JsonObject p, String user) {
        Integer appId = num(p, "appId");
        JsonObject app = app(String.valueOf(appId), false);
        if (app == null) return iken(r, CODE_NOT_FOUND, "등록되지 않은 앱입니다: " + appId, null);
        float point;
        try {
            point = Float.parseFloat(nz(str(p, "appStraPoint")));
        } catch (NumberFormatException e) {
            return iken(r, CODE_BAD_PARAM, "appStraPoint가 숫자가 아닙니다.", null);
        }
        String who = op.endsWith("ByAnonymous") || user == null ? nz(str(p, "userId")) : user;
        JsonObject u = user(who);
        JsonObject profile = u == null ? new JsonObject() : profile(u);
        String now = LocalDateTime.now().format(TIME);
        JsonObject d = new JsonObject();
        d.addProperty("id", ++opinionSeq);
        d.addProperty("appId", appId);
        d.add("app", app.get("appNm"));
        d.addProperty("comnCdAppUserOpnnGb", "REVIEW");
        d.addProperty("revicwDscr", nz(str(p, "revicwDscr")));
        d.addProperty("appOpnnExpsrYn", first(str(p, "appOpnnExpsrYn"), "Y"));
        d.add("asw", JsonNull.INSTANCE);
        d.add("aswCreatDt", JsonNull.INSTANCE);
        d.addProperty("appStraPoint", point);
        d.addProperty("appPlfTpNm", first(r.header("devicePlatformNm"), "Android"));
        d.add("reviewRegUserNm", profile.get("userName"));
        d.add("reviewRegUserTeamNm", profile.get("deptName"));
        d.add("reviewRegUserJobstnNm", profile.get("titleName"));
        d.add("reviewRegUserJobSpnNm", profile.get("roleName"));
        d.addProperty("creatrId", who.isEmpty() ? "anonymous" : who);
        d.add("modrId", JsonNull.INSTANCE);
        d.addProperty("creatDttm", now);
        d.addProperty("modDttm", now);
        d.add("ext", JsonNull.INSTANCE);
        JsonObject entry = d.deepCopy();
        entry.addProperty("methodName", op);
        keep(OPINIONS, entry, null);
        return ok(r, d);
    }

    // ---- employees and departments --------------------------------------------------------------

    private Reply keywordSearch(Req r, JsonObject p) {
        String keyword = nz(str(p, "searchKeyword")).trim().toLowerCase();
        String company = companyParam(p);
        boolean nameOnly = !"N".equalsIgnoreCase(str(p, "nameSearch"));
        List<JsonObject> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject u = profile(e.getAsJsonObject());
                if (company != null && !company.equals(str(u, "companyCd"))) continue;
                String[] fields = nameOnly ? new String[] {"userName"} : new String[] {"userName", "userAccount",
                        "deptName", "companyName", "email", "mobileNum", "telNum", "task", "titleName", "roleName"};
                for (String f : fields) {
                    if (nz(str(u, f)).toLowerCase().contains(keyword)) {
                        found.add(u);
                        break;
                    }
                }
            }
        }
        return ok(r, sortedUsers(found));
    }

    private Reply deptUsers(Req r, JsonObject p) {
        String company = companyParam(p);
        String deptCode = str(p, "deptCode");
        String fullPath = str(p, "fullPath");
        if (deptCode == null && fullPath == null) return iken(r, CODE_BAD_PARAM, "deptCode 또는 fullPath가 필요합니다.", null);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = profile(e.getAsJsonObject());
            if (company != null && !company.equals(str(u, "companyCd"))) continue;
            if (deptCode != null ? deptCode.equals(str(u, "deptCode")) : str(u, "fullPath").equals(fullPath)) found.add(u);
        }
        return ok(r, sortedUsers(found));
    }

    private Reply departments(Req r, JsonObject p) {
        String company = companyParam(p);
        String deptCode = str(p, "deptCode");
        String parentCd = str(p, "parentCd");
        String fullPath = str(p, "fullPath");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (company != null && !company.equals(str(d, "companyCd"))) continue;
            if (deptCode != null && !deptCode.equals(str(d, "deptCode"))) continue;
            if (parentCd != null && !parentCd.equals(str(d, "parentCd"))) continue;
            if (fullPath != null && !fullPath(d).startsWith(fullPath)) continue;
            found.add(d);
        }
        found.sort(Comparator.comparingInt((JsonObject d) -> d.get("groupOrder").getAsInt()).thenComparing(d -> str(d, "deptCode")));
        JsonArray out = new JsonArray();
        for (JsonObject d : found) {
            JsonObject id = new JsonObject();
            id.add("companyCd", d.get("companyCd"));
            id.add("deptCode", d.get("deptCode"));
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.add("deptCode", d.get("deptCode"));
            item.add("deptName", d.get("deptName"));
            item.add("companyCd", d.get("companyCd"));
            item.add("company", company(str(d, "companyCd")));
            item.addProperty("fullPath", fullPath(d));
            item.add("groupOrder", d.get("groupOrder"));
            item.add("parentCd", d.get("parentCd"));
            item.addProperty("status", "A");
            item.addProperty("updatedt", STAMP);
            item.addProperty("createdt", STAMP);
            out.add(item);
        }
        return ok(r, out);
    }

    private Reply deptHead(Req r, JsonObject p) {
        JsonObject dept = dept(companyParam(p), str(p, "deptCode"));
        if (dept == null) return "0".equals(str(p, "deptCode")) ? ok(r, null) // the root above the companies has no head
                : iken(r, CODE_NOT_FOUND, "부서를 찾을 수 없습니다: " + str(p, "deptCode"), null);
        JsonObject head = user(str(dept, "head"));
        if (head == null) { // no head named: the member with the highest title
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(dept, "deptCode").equals(str(u, "deptCode")) && str(dept, "companyCd").equals(str(u, "companyCd"))
                        && (head == null || u.get("titleOrder").getAsInt() < head.get("titleOrder").getAsInt())) head = u;
            }
        }
        return ok(r, head == null ? null : profile(head)); // a department without a head is an ordinary answer
    }

    private static String companyParam(JsonObject p) {
        String c = first(str(p, "companyCd"), str(p, "companyCode"));
        return c == null || c.isEmpty() ? null : c;
    }

    private static JsonArray sortedUsers(List<JsonObject> users) {
        users.sort(Comparator.comparing((JsonObject u) -> str(u, "companyCd"))
                .thenComparingInt(u -> u.get("titleOrder").getAsInt()).thenComparing(u -> str(u, "userName")));
        JsonArray out = new JsonArray();
        users.forEach(out::add);
        return out;
    }

    /** A user as every employee/login answer shows it (EmployeeSearchResponseItem, BossInfoResponse, UserData). */
    private JsonObject profile(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        JsonObject dept = dept(str(u, "companyCd"), str(u, "deptCode"));
        JsonObject company = company(str(u, "companyCd"));
        o.add("companyName", company == null ? JsonNull.INSTANCE : company.get("companyName"));
        o.add("deptName", dept == null ? JsonNull.INSTANCE : dept.get("deptName"));
        o.add("deptOrder", dept == null ? JsonNull.INSTANCE : dept.get("groupOrder"));
        o.addProperty("fullPath", dept == null ? "" : fullPath(dept));
        String[][] defaults = {{"absence", "N"}, {"maindeptflag", "Y"}, {"personNumber", str(u, "employeeNo")},
                {"securityLevel", "3"}, {"roles", "ROLE_USER"}, {"creatDttm", STAMP}, {"creatrId", "system"},
                {"modDttm", STAMP}, {"modrId", "system"}};
        for (String[] kv : defaults) if (!o.has(kv[0])) o.addProperty(kv[0], kv[1]);
        for (String k : new String[] {"mkolon", "officeCode", "roleCode", "roleName", "roleOrder"}) if (!o.has(k)) o.add(k, JsonNull.INSTANCE);
        return o;
    }

    private JsonObject user(String account) {
        if (account == null) return null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (account.equals(str(e.getAsJsonObject(), "userAccount"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject dept(String companyCd, String deptCode) {
        for (JsonElement e : data.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "deptCode").equals(deptCode) && (companyCd == null || companyCd.equals(str(d, "companyCd")))) return d;
        }
        return null;
    }

    private JsonObject company(String companyCd) {
        for (JsonElement e : data.getAsJsonArray("companies")) {
            if (str(e.getAsJsonObject(), "companyCd").equals(companyCd)) return e.getAsJsonObject();
        }
        return null;
    }

    /** "/<company root>/.../<dept>" from the parent chain. */
    private String fullPath(JsonObject dept) {
        List<String> codes = new ArrayList<>();
        for (JsonObject d = dept; d != null && codes.size() < 32; d = dept(str(d, "companyCd"), str(d, "parentCd"))) {
            codes.add(0, str(d, "deptCode"));
            if ("0".equals(str(d, "parentCd"))) break;
        }
        return "/" + String.join("/", codes);
    }

    // ---- login ----------------------------------------------------------------------------------

    private Reply simpleAuth(Req r) throws IOException {
        need(r, "POST");
        JsonObject b = jsonBody(r);
        if (r.enc) r.label += " (enc)";
        synchronized (this) {
            JsonObject u = checkPassword(str(b, "userAccount"), str(b, "passwd"));
            return u == null ? iken(r, CODE_LOGIN_FAILED, LOGIN_FAILED, null) : ok(r, profile(u));
        }
    }

    private Reply token(Req r) throws IOException {
        need(r, "POST");
        if (!CLIENT_BASIC.equals(r.header("Authorization"))) throw new HttpFail(401, "client authentication failed");
        Map<String, String> f = form(new String(r.ex.getRequestBody().readAllBytes(), UTF_8));
        String grant = nz(f.get("grant_type"));
        r.label += " " + grant;
        synchronized (this) {
            String account;
            String refresh;
            if (grant.equals("password")) {
                JsonObject u = checkPassword(f.get("username"), f.get("password"));
                if (u == null) return iken(r, CODE_LOGIN_FAILED, LOGIN_FAILED, null);
                account = str(u, "userAccount");
                refresh = UUID.randomUUID().toString();
                refreshTokens.put(refresh, account);
            } else if (grant.equals("refresh_token")) {
                refresh = nz(f.get("refresh_token"));
                account = refreshTokens.get(refresh);
                String name = f.get("username");
                if (account == null || (name != null && !name.isEmpty() && !name.equals(account))) {
                    return iken(r, CODE_LOGIN_FAILED, "유효하지 않은 refresh token입니다.", null);
                }
            } else {
                return iken(r, CODE_BAD_PARAM, "지원하지 않는 grant_type: " + grant, null);
            }
            String access = UUID.randomUUID().toString();
            accessTokens.put(access, new Token(account, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
            JsonObject d = new JsonObject();
            d.addProperty("access_token", access);
            d.addProperty("token_type", "bearer");
            d.addProperty("refresh_token", refresh);
            d.addProperty("expires_in", TOKEN_SECONDS);
            d.addProperty("scope", first(f.get("scope"), "read"));
            d.add("user", profile(user(account)));
            d.addProperty("jti", UUID.randomUUID().toString());
            return ok(r, d);
        }
    }

    private JsonObject checkPassword(String account, String password) {
        JsonObject u = user(account);
        return u != null && password != null && password.equals(str(u, "password")) ? u : null;
    }

    /** The account of a valid "Authorization: Bearer <token>", else null. */
    private synchronized String bearerUser(Req r) {
        String h = r.header("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return null;
        Token t = accessTokens.get(h.substring("Bearer ".length()).trim());
        return t == null || t.expiresAt() < System.currentTimeMillis() ? null : t.user();
    }

    private Reply permission(Req r, String[] parts) {
        need(r, "GET");
        if (parts.length != 4) throw new HttpFail(404, "expected participant/accessibleApp/{appId}/{userId}");
        if (bearerUser(r) == null) throw new HttpFail(401, "login required");
        synchronized (this) {
            JsonObject app = app(parts[2], false);
            JsonObject access = app == null ? new JsonObject() : app.getAsJsonObject("access");
            boolean allowed = app != null && user(parts[3]) != null
                    && !access.getAsJsonArray("deniedUsers").contains(new JsonPrimitive(parts[3]));
            JsonObject d = new JsonObject();
            d.addProperty("accessMsg", app == null ? "등록되지 않은 앱입니다." : allowed ? "사용 가능한 앱입니다." : "앱 사용 권한이 없습니다.");
            d.addProperty("accessApp", allowed);
            if (access.has("scrnshtPrevnt")) d.addProperty("scrnshtPrevnt", access.get("scrnshtPrevnt").getAsBoolean());
            d.addProperty("wtmkUse", access.has("wtmkUse") && access.get("wtmkUse").getAsBoolean());
            d.addProperty("hckMng", access.has("hckMng") && access.get("hckMng").getAsBoolean());
            return ok(r, d);
        }
    }

    private synchronized Reply picture(Req r, String account) {
        need(r, "GET", "HEAD");
        if (user(account) == null) throw new HttpFail(404, "no picture for " + account);
        return new Reply(200, "image/png", Assets.png(96, 96, Assets.colour(null, account)));
    }

    // ---- realtime database (Firebase REST form) -------------------------------------------------

    private Reply realtime(Req r, String path) throws IOException {
        // Path segments are used as they come, with only empty ones dropped; Firebase rejects keys
        // containing ".", "$", "#", "[" or "]" with a 400, but no such check is made here.
        String node = normalize(path);
        String method = r.ex.getRequestMethod();
        JsonElement value = null;
        if (method.equals("PUT")) {
            try {
                value = JsonParser.parseString(new String(r.ex.getRequestBody().readAllBytes(), UTF_8));
            } catch (JsonParseException e) {
                throw new HttpFail(400, "bad JSON: " + e.getMessage());
            }
        }
        synchronized (this) {
            switch (method) {
                case "GET":
                    // Only the "since" and "wait" query parameters are read. Firebase's own
                    // parameters, such as shallow, orderBy or print, are ignored here. Firebase's
                    // REST API has no since/wait long-poll; it pushes changes through Server-Sent
                    // Events (Accept: text/event-stream) instead.
                    String since = r.query("since");
                    if (since != null) {
                        long seen = Long.parseLong(since);
                        String w = r.query("wait");
                        long deadline = System.currentTimeMillis() + Math.min(w == null ? 2000 : Long.parseLong(w), 10000);
                        r.label += "?since=" + since;
                        while (!stopped && nodeVersion(node) == seen) {
                            long left = deadline - System.currentTimeMillis();
                            if (left <= 0) break;
                            try {
                                wait(left);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                break;
                            }
                        }
                    }
                    break;
                case "PUT":
                case "DELETE":
                    putNode(node, value);
                    break;
                // Only GET, PUT and DELETE are served. PATCH and POST get 405 here, whereas
                // Firebase's REST API accepts them to update several children at once and to push
                // a child under a generated key.
                default:
                    throw new HttpFail(405, method + " not allowed on " + r.rel);
            }
            JsonElement now = getNode(node);
            // Every "${BASE}" in the stored JSON is swapped for this server's base URL before it
            // is sent, and an X-Version header is added. Firebase returns stored strings unchanged
            // and sends no such header.
            Reply reply = new Reply(200, "application/json; charset=utf-8",
                    (now == null ? "null" : withBase(gson.toJson(now))).getBytes(UTF_8));
            reply.headers.put("X-Version", String.valueOf(nodeVersion(node)));
            return reply;
        }
    }

    /** Version of a node: the last write to it, to anything below it, or to anything above it. */
    private long nodeVersion(String node) {
        long v = 0;
        for (Map.Entry<String, Long> e : writes.entrySet()) {
            String w = e.getKey();
            if (w.equals(node) || w.isEmpty() || node.isEmpty() || w.startsWith(node + "/") || node.startsWith(w + "/")) {
                v = Math.max(v, e.getValue());
            }
        }
        return v;
    }

    private static String normalize(String path) {
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segs.add(s);
        return String.join("/", segs);
    }

    // ---- small helpers --------------------------------------------------------------------------

    private JsonObject app(String appId, boolean required) {
        JsonElement app = appId == null ? null : data.getAsJsonObject("apps").get(appId);
        if (app == null && required) throw new IllegalArgumentException("no app " + appId + " in server-data.json");
        return app == null ? null : app.getAsJsonObject();
    }

    private static void audit(JsonObject o) {
        for (String k : new String[] {"creatrId", "modrId"}) if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, "admin");
        for (String k : new String[] {"creatDttm", "modDttm"}) if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, STAMP);
        if (!o.has("ext")) o.add("ext", JsonNull.INSTANCE);
    }

    private static int compareVersions(String a, String b) {
        String[] x = nz(a).split("[^0-9]+");
        String[] y = nz(b).split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static String yn(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean() ? "Y" : "N";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Integer num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String first(String a, String b) {
        return a != null ? a : b;
    }

    static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return out;
    }
}
