package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the two servers the app talks to, which can't be had here: the stars API
 * (com.cyterix.horoscope.http.ApiService, at starsBase()) and the app API
 * (com.allania.horoscope.net.Api, at apiBase() = starsBase() + "v1/"). One JDK HttpServer on
 * 127.0.0.1 serves the endpoints those two interfaces declare, plus the image URLs it hands out
 * (under files/). App state lives in memory, seeded from stubserver/seed.json on the class path.
 * Horoscopes are worked out from sign, type and date. Every request is recorded for requests().
 */
public class StubServer {
    private static final int PAGE_SIZE = 5;
    private static final String[] COLORS = {"红色", "橙色", "金色", "黄色", "绿色", "青色", "蓝色", "紫色", "粉色", "白色", "黑色", "银色"};
    private static final String[] PERIODS = {"today", "今天", "tomorrow", "明天", "week", "本周", "month", "本月", "year", "今年"};
    private static final String[][] TIPS = {
            {"适合整理计划，按部就班推进。", "宜主动沟通，容易得到他人支持。", "注意控制情绪，避免冲动决定。", "把握机会，勇于表现自己。", "放慢节奏，多留一些时间给自己。"},
            {"单身者有机会在聚会中结识心仪对象。", "有伴者多些体贴，感情更加稳定。", "避免翻旧账，坦诚交流最重要。", "一次轻松的约会能让关系升温。", "不妨主动表达心意。"},
            {"注意作息规律，早睡早起。", "适当运动，缓解久坐带来的疲劳。", "饮食清淡，少吃生冷食物。", "三餐定时定量，留意肠胃。", "多喝水，保持心情舒畅。"},
            {"工作效率高，适合处理棘手任务。", "与同事配合顺畅，团队合作有成果。", "细节容易出错，提交前多检查。", "有表现机会，准备充分再发言。", "计划可能有变，保持弹性。"},
            {"正财稳定，适合做长期规划。", "偏财运一般，不宜投机。", "注意冲动消费，理性购物。", "有小额进账的机会。", "适合学习理财，积累经验。"}};
    private static final String[] ASPECTS = {"overview", "整体运势", "love", "爱情运", "health", "健康运", "work", "工作运", "wealth", "财运"};

    static class User {
        String id, code, nickname, head_url, desc_word, birthday, created_at, account_num, account_type, token;
        int sex_id, star_id = 1;
    }

    static class Article {
        String id, title, content, mobile_link;
        String[] covers, tags;
        long read_count;
    }

    static class Moment {
        String id, userId, content;
        List<String> photos = new ArrayList<>();
        long created;
    }

    /** A comment or a praise on an object; type is "Article" or "Moment". */
    static class Act {
        String id, userId, type, objectId, content;
        long created;
    }

    static class Msg {
        String id, receiverId;
        Act act;
        boolean comment, read;
    }

    static class Seed {
        String splash_bg;
        JsonObject[] signs;
        User[] users;
        Article[] articles;
        SeedMoment[] moments;
    }

    static class SeedMoment {
        String user_id, content;
        String[] photos, praised_by;
        int hours_ago;
        SeedComment[] comments;
    }

    static class SeedComment {
        String user_id, content;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean offline;
    private final Map<String, JsonObject> signs = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<Moment> moments = new ArrayList<>();
    private final List<Act> comments = new ArrayList<>();
    private final List<Act> praises = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final String splashBg;
    private int nextId = 1000;

    private StubServer(int port) throws IOException {
        Seed seed;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (JsonObject s : seed.signs) {
            signs.put(s.get("star_name").getAsString(), s);
        }
        users.addAll(Arrays.asList(seed.users));
        articles.addAll(Arrays.asList(seed.articles));
        splashBg = seed.splash_bg;
        // Seeded moments go through the same steps as the endpoints, so their comments and
        // praises also leave messages for the moments' owners.
        for (SeedMoment sm : seed.moments) {
            Moment m = new Moment();
            m.id = newId();
            m.userId = sm.user_id;
            m.content = sm.content;
            m.photos.addAll(Arrays.asList(sm.photos));
            m.created = System.currentTimeMillis() - sm.hours_ago * 3600_000L;
            moments.add(m);
            for (SeedComment c : sm.comments) {
                addAct(comments, user(c.user_id), "Moment", m.id, c.content).created = m.created + 60_000L;
            }
            for (String uid : sm.praised_by) {
                addAct(praises, user(uid), "Moment", m.id, null);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stars API: " + server.starsBase());
        System.out.println("app API:   " + server.apiBase());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String starsBase() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String apiBase() {
        return starsBase() + "v1/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * While set, each request is recorded and its connection dropped unanswered half a second
     * later, as when the network fails.
     */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** Each request received, as "METHOD /decoded/path?decoded query", in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String method = ex.getRequestMethod();
        requests.add(method + " " + uri.getPath() + (uri.getQuery() != null ? "?" + uri.getQuery() : ""));
        if (offline) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.close();
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        List<String> segs = new ArrayList<>();
        for (String s : uri.getRawPath().split("/")) {
            if (!s.isEmpty()) {
                segs.add(URLDecoder.decode(s, "UTF-8"));
            }
        }
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String kv : uri.getRawQuery().split("&")) {
                int eq = kv.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        Reply reply;
        try {
            synchronized (this) {
                reply = route(method, segs, query, ex.getRequestHeaders(), body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, 500, "服务器出错：" + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String method, List<String> segs, Map<String, String> q, Headers headers, byte[] body) throws IOException {
        String path = String.join("/", segs);
        boolean get = method.equals("GET");
        Matcher m;
        if ((m = match(path, "enter\\.php/Api/Horoscope/([^/]+)")) != null && get) {
            return horoscope(m.group(1), q.get("type"));
        }
        if ((m = match(path, "enter\\.php/Api/Star/symbol/id/([^/]+)")) != null && get) {
            JsonObject sign = signs.get(m.group(1));
            return sign == null ? error(404, 10404, "没有这个星座") : json(sign);
        }
        if ((m = match(path, "files/(seed/[^/]+|up/[^/]+)")) != null && get) {
            return image(m.group(1));
        }
        if (!path.startsWith("v1/")) {
            return error(404, 10404, "找不到资源");
        }
        path = path.substring(3);
        User caller = caller(headers);
        if (path.equals("settings/config.json") && get) {
            LinkedHashSet<String> tags = new LinkedHashSet<>();
            for (Article a : articles) {
                tags.addAll(Arrays.asList(a.tags));
            }
            JsonObject o = new JsonObject();
            o.add("article_home_tags", gson.toJsonTree(tags));
            o.addProperty("splash_bg", url(splashBg));
            return json(o);
        }
        if (path.equals("users/wx/login.json") && method.equals("POST")) {
            return login(q.get("code"));
        }
        if ((m = match(path, "users/([^/]+)\\.json")) != null && (get || method.equals("PUT"))) {
            User u = user(m.group(1));
            if (u == null) {
                return error(404, 10404, "用户不存在");
            }
            return get ? json(userJson(u, caller)) : putUser(u, caller, body);
        }
        if ((m = match(path, "users/([^/]+)/moments\\.json")) != null && get) {
            List<Moment> list = new ArrayList<>();
            for (Moment mo : newestFirst()) {
                if (mo.userId.equals(m.group(1))) {
                    list.add(mo);
                }
            }
            return momentList(list, q, caller);
        }
        if (path.equals("articles.json") && get) {
            String tag = q.get("tags");
            JsonArray arr = new JsonArray();
            List<Article> list = new ArrayList<>();
            for (Article a : articles) {
                if (tag == null || tag.isEmpty() || Arrays.asList(a.tags).contains(tag)) {
                    list.add(a);
                }
            }
            for (Article a : page(list, q)) {
                arr.add(articleJson(a, caller));
            }
            return json(list("articles", arr));
        }
        if ((m = match(path, "articles/([^/]+)\\.json")) != null && get) {
            Article a = article(m.group(1));
            if (a == null) {
                return error(404, 10404, "文章不存在");
            }
            a.read_count++;
            return json(articleJson(a, caller));
        }
        if (path.equals("moments.json") && get) {
            return momentList(newestFirst(), q, caller);
        }
        if (path.equals("moments.json") && method.equals("POST")) {
            return caller == null ? unauthorized() : postMoment(caller, q.get("content"), headers.getFirst("Content-Type"), body);
        }
        if ((m = match(path, "moments/([^/]+)\\.json")) != null && get) {
            Moment mo = moment(m.group(1));
            return mo == null ? error(404, 10404, "动态不存在") : json(momentJson(mo, caller));
        }
        if (path.equals("msgs.json") && get) {
            return caller == null ? unauthorized() : msgList(caller, q);
        }
        if ((m = match(path, "(comments|praises)/([^/]+)/([^/]+)\\.json")) != null) {
            String type = m.group(2).equals("article") ? "Article" : m.group(2).equals("moment") ? "Moment" : null;
            String id = m.group(3);
            if (type == null || (type.equals("Article") ? article(id) == null : moment(id) == null)) {
                return error(404, 10404, "找不到评论或点赞的对象");
            }
            if (m.group(1).equals("comments") && get) {
                JsonArray arr = new JsonArray();
                for (Act c : page(acts(comments, type, id), q)) {
                    arr.add(commentJson(c));
                }
                return json(list("comments", arr));
            }
            if (!method.equals("POST") && !(method.equals("DELETE") && m.group(1).equals("praises"))) {
                return error(405, 10405, "不支持的请求方法");
            }
            if (caller == null) {
                return unauthorized();
            }
            if (m.group(1).equals("comments")) {
                String content = q.get("content");
                if (content == null || content.trim().isEmpty()) {
                    return error(400, 10001, "评论内容不能为空");
                }
                return json(commentJson(addAct(comments, caller, type, id, content)));
            }
            Act mine = null;
            for (Act p : acts(praises, type, id)) {
                if (p.userId.equals(caller.id)) {
                    mine = p;
                }
            }
            if (method.equals("POST")) {
                return mine != null ? error(400, 10002, "已经赞过了") : json(praiseJson(addAct(praises, caller, type, id, null)));
            }
            if (mine == null) {
                return error(404, 10404, "还没有赞过");
            }
            praises.remove(mine);
            for (Msg msg : new ArrayList<>(msgs)) {
                if (msg.act == mine) {
                    msgs.remove(msg);
                }
            }
            return json(new JsonObject());
        }
        return error(404, 10404, "找不到资源");
    }

    // ---- stars API ----

    private Reply horoscope(String star, String type) {
        if (!signs.containsKey(star)) {
            return error(404, 10404, "没有这个星座");
        }
        type = type == null ? "today" : type;
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar c = Calendar.getInstance();
        String time;
        if (type.equals("today")) {
            time = day.format(c.getTime());
        } else if (type.equals("tomorrow")) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            time = day.format(c.getTime());
        } else if (type.equals("week")) {
            // Monday to Sunday of the week holding today.
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            String monday = day.format(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 6);
            time = monday + "-" + day.format(c.getTime());
        } else if (type.equals("month")) {
            time = new SimpleDateFormat("yyyy年MM月").format(c.getTime());
        } else if (type.equals("year")) {
            time = new SimpleDateFormat("yyyy年").format(c.getTime());
        } else {
            return error(404, 10404, "没有这种运势");
        }
        String period = PERIODS[Arrays.asList(PERIODS).indexOf(type) + 1];
        Random r = new Random((star + "|" + type + "|" + time).hashCode());
        JsonObject o = new JsonObject();
        o.addProperty("star_name", star);
        for (int i = 0; i < ASPECTS.length; i += 2) {
            int v = 20 + r.nextInt(80);
            String level = v < 40 ? "偏弱" : v < 60 ? "平平" : v < 80 ? "不错" : "极佳";
            o.addProperty(ASPECTS[i] + "_index", v + "%");
            o.addProperty(ASPECTS[i] + "_desc", period + ASPECTS[i + 1] + level + "，" + TIPS[i / 2][r.nextInt(TIPS[i / 2].length)]);
        }
        String color = COLORS[r.nextInt(COLORS.length)];
        List<String> names = new ArrayList<>(signs.keySet());
        o.addProperty("lucky_color", color);
        o.addProperty("lucky_number", String.valueOf(1 + r.nextInt(9)));
        o.addProperty("fast_match", names.get((names.indexOf(star) + 1 + r.nextInt(names.size() - 1)) % names.size()));
        o.addProperty("description", period + "幸运色是" + color + "，" + TIPS[0][r.nextInt(TIPS[0].length)]);
        o.addProperty("update_time", time);
        return json(o);
    }

    // ---- app API ----

    private User caller(Headers h) {
        String token = h.getFirst("User-Token");
        for (User u : users) {
            if (u.token != null && u.token.equals(token) && u.account_num.equals(h.getFirst("Account-Num"))) {
                return u;
            }
        }
        return null;
    }

    private Reply login(String code) {
        if (code == null || code.isEmpty()) {
            return error(400, 10001, "缺少code");
        }
        User u = null;
        for (User x : users) {
            if (code.equals(x.code)) {
                u = x;
            }
        }
        if (u == null) {
            u = new User();
            u.id = newId();
            u.code = code;
            u.nickname = "微信用户" + u.id;
            u.head_url = "seed/avatar" + u.id + ".png";
            u.created_at = format(System.currentTimeMillis());
            users.add(u);
        }
        u.account_num = String.valueOf(100000 + Integer.parseInt(u.id));
        u.account_type = "wx";
        u.token = UUID.randomUUID().toString().replace("-", "");
        return json(userJson(u, u));
    }

    private Reply putUser(User u, User caller, byte[] body) {
        if (caller == null) {
            return unauthorized();
        }
        if (caller != u) {
            return error(403, 10403, "只能修改自己的资料");
        }
        JsonObject in = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        String nickname = str(in, "nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return error(400, 10001, "昵称不能为空");
        }
        u.nickname = nickname;
        u.desc_word = in.has("desc_word") ? str(in, "desc_word") : u.desc_word;
        u.birthday = in.has("birthday") ? str(in, "birthday") : u.birthday;
        u.sex_id = in.has("sex_id") ? in.get("sex_id").getAsInt() : u.sex_id;
        u.star_id = in.has("star_id") ? in.get("star_id").getAsInt() : u.star_id;
        return json(userJson(u, caller));
    }

    private Reply postMoment(User caller, String content, String contentType, byte[] body) {
        Moment m = new Moment();
        m.id = newId();
        m.userId = caller.id;
        m.content = content == null ? "" : content;
        m.created = System.currentTimeMillis();
        // Multipart body: every part with a file name is one photo, kept under files/up/.
        if (contentType != null && contentType.contains("boundary=")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
            while (pos >= -2 && pos + delim.length + 1 < body.length && body[pos + delim.length] != '-') {
                int headStart = pos + delim.length;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
                if (next < 0) {
                    break;
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(head);
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                pos = next;
                if (!name.find()) {
                    continue;
                }
                String file = "up/" + newId() + (name.group(1) != null ? name.group(1) : "");
                files.put(file, Arrays.copyOfRange(body, headEnd + 4, pos));
                fileTypes.put(file, type.find() ? type.group(1) : "application/octet-stream");
                m.photos.add(file);
            }
        }
        if (m.content.trim().isEmpty() && m.photos.isEmpty()) {
            return error(400, 10001, "内容不能为空");
        }
        moments.add(m);
        return json(momentJson(m, caller));
    }

    private Reply msgList(User caller, Map<String, String> q) {
        List<Msg> mine = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg msg = msgs.get(i);
            if (msg.receiverId.equals(caller.id) && !(msg.read && "true".equals(q.get("only_show_unread")))) {
                mine.add(msg);
            }
        }
        JsonArray arr = new JsonArray();
        for (Msg msg : page(mine, q)) {
            arr.add(msgJson(msg));
            msg.read |= "true".equals(q.get("mark_read"));
        }
        int unread = 0;
        for (Msg msg : msgs) {
            unread += msg.receiverId.equals(caller.id) && !msg.read ? 1 : 0;
        }
        JsonObject o = list("msgs", arr);
        o.addProperty("unread_count", unread);
        return json(o);
    }

    /** Adds a comment or praise; one on someone else's moment leaves a message for its owner. */
    private Act addAct(List<Act> into, User user, String type, String objectId, String content) {
        Act a = new Act();
        a.id = newId();
        a.userId = user.id;
        a.type = type;
        a.objectId = objectId;
        a.content = content;
        a.created = System.currentTimeMillis();
        into.add(a);
        Moment m = type.equals("Moment") ? moment(objectId) : null;
        if (m != null && !m.userId.equals(user.id)) {
            Msg msg = new Msg();
            msg.id = newId();
            msg.receiverId = m.userId;
            msg.act = a;
            msg.comment = into == comments;
            msgs.add(msg);
        }
        return a;
    }

    private Reply momentList(List<Moment> list, Map<String, String> q, User caller) {
        JsonArray arr = new JsonArray();
        for (Moment m : page(list, q)) {
            arr.add(momentJson(m, caller));
        }
        return json(list("moments", arr));
    }

    // ---- JSON views, with the field names of the app's models ----

    private JsonObject userJson(User u, User caller) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("head_url", url(u.head_url));
        JsonArray photos = new JsonArray();
        for (Moment m : newestFirst()) {
            for (String p : m.photos) {
                if (m.userId.equals(u.id) && photos.size() < 9) {
                    photos.add(url(p));
                }
            }
        }
        o.add("photos", photos);
        o.addProperty("desc_word", u.desc_word);
        o.addProperty("sex_id", u.sex_id);
        o.addProperty("birthday", u.birthday);
        o.addProperty("star_id", u.star_id);
        o.addProperty("age", age(u.birthday));
        o.addProperty("account_type", u.account_type);
        o.addProperty("account_num", u.account_num);
        o.addProperty("created_at", u.created_at);
        if (u == caller) {
            o.addProperty("token", u.token);
        }
        return o;
    }

    private JsonObject articleJson(Article a, User caller) {
        JsonObject o = gson.toJsonTree(a).getAsJsonObject();
        JsonArray covers = new JsonArray();
        for (String c : a.covers) {
            covers.add(url(c));
        }
        o.add("covers", covers);
        o.addProperty("praise_count", acts(praises, "Article", a.id).size());
        o.addProperty("comment_count", acts(comments, "Article", a.id).size());
        o.addProperty("praised", praisedBy(caller, "Article", a.id));
        return o;
    }

    private JsonObject momentJson(Moment m, User caller) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.add("user", userJson(user(m.userId), caller));
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(m.created);
        int days = (int) ((startOfDay(now) - startOfDay(then)) / 86400_000L);
        o.addProperty("date_ago", days == 0 ? "今天" : days == 1 ? "昨天" : new SimpleDateFormat("dd/M月").format(new Date(m.created)));
        o.addProperty("time_ago", timeAgo(m.created));
        o.addProperty("content", m.content);
        JsonArray photos = new JsonArray();
        for (String p : m.photos) {
            photos.add(url(p));
        }
        o.add("photos", photos);
        o.addProperty("created_at", format(m.created));
        List<Act> cs = acts(comments, "Moment", m.id);
        List<Act> ps = acts(praises, "Moment", m.id);
        o.addProperty("comment_count", cs.size());
        o.addProperty("praise_count", ps.size());
        JsonArray carr = new JsonArray();
        for (Act c : cs) {
            carr.add(commentJson(c));
        }
        o.add("comments", carr);
        o.addProperty("praised", praisedBy(caller, "Moment", m.id));
        JsonArray parr = new JsonArray();
        for (Act p : ps) {
            parr.add(userJson(user(p.userId), caller));
        }
        o.add("praises", parr);
        return o;
    }

    private JsonObject commentJson(Act c) {
        JsonObject o = praiseJson(c);
        o.addProperty("content", c.content);
        o.addProperty("time_ago", timeAgo(c.created));
        o.addProperty("created_at", format(c.created));
        return o;
    }

    private JsonObject praiseJson(Act p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.add("user", userJson(user(p.userId), null));
        o.addProperty("meta_type", p.type);
        o.addProperty("meta_id", p.objectId);
        return o;
    }

    private JsonObject msgJson(Msg msg) {
        User sender = user(msg.act.userId);
        Moment m = moment(msg.act.objectId);
        JsonObject o = new JsonObject();
        o.addProperty("id", msg.id);
        o.addProperty("content_type", msg.comment ? "Comment" : "Praise");
        o.addProperty("msg_title", sender.nickname + (msg.comment ? " 评论了你的动态" : " 赞了你的动态"));
        o.addProperty("msg_cover", m.photos.isEmpty() ? null : url(m.photos.get(0)));
        o.addProperty("msg_detail", msg.comment ? msg.act.content : m.content);
        o.add("sender", userJson(sender, null));
        o.add("receiver", userJson(user(msg.receiverId), null));
        o.add(msg.comment ? "comment" : "praise", msg.comment ? commentJson(msg.act) : praiseJson(msg.act));
        return o;
    }

    // ---- helpers ----

    private Reply image(String file) {
        if (file.startsWith("up/")) {
            byte[] data = files.get(file);
            return data == null ? error(404, 10404, "图片不存在") : new Reply(200, fileTypes.get(file), data);
        }
        // Seeded images: a small solid PNG whose colour comes from the file name.
        int h = file.hashCode();
        return new Reply(200, "image/png", png(0x404040 | (h & 0xBFBFBF), 64));
    }

    private static byte[] png(int rgb, int size) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            new DataOutputStream(ihdr).writeInt(size);
            new DataOutputStream(ihdr).writeInt(size);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private String url(String file) {
        return file == null ? null : starsBase() + "files/" + file;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private Article article(String id) {
        for (Article a : articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private Moment moment(String id) {
        for (Moment m : moments) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    private List<Moment> newestFirst() {
        List<Moment> list = new ArrayList<>(moments);
        list.sort((a, b) -> Long.compare(b.created, a.created));
        return list;
    }

    private static List<Act> acts(List<Act> from, String type, String objectId) {
        List<Act> list = new ArrayList<>();
        for (Act a : from) {
            if (a.type.equals(type) && a.objectId.equals(objectId)) {
                list.add(a);
            }
        }
        return list;
    }

    private boolean praisedBy(User caller, String type, String objectId) {
        for (Act p : acts(praises, type, objectId)) {
            if (caller != null && p.userId.equals(caller.id)) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(q.get("page")));
        } catch (NumberFormatException e) {
            // no page: the first one
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(name, items);
        return o;
    }

    private static int age(String birthday) {
        if (birthday == null || !birthday.matches("\\d+-\\d+-\\d+")) {
            return 0;
        }
        String[] p = birthday.split("-");
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(p[0]);
        int month = now.get(Calendar.MONTH) + 1;
        if (month < Integer.parseInt(p[1]) || (month == Integer.parseInt(p[1]) && now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(p[2]))) {
            age--;
        }
        return Math.max(0, age);
    }

    private static long startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }

    private static String timeAgo(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60_000L;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 24 * 60 ? minutes / 60 + "小时前"
                : minutes < 30 * 24 * 60 ? minutes / (24 * 60) + "天前" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Matcher match(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** Error body in the form of the app's ApiResult: {code, error}. */
    private Reply error(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", message);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply unauthorized() {
        return error(401, 10401, "请先登录");
    }
}
