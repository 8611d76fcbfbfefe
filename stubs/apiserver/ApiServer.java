/*
 * Stub API server: an in-memory stand-in for the app's backend at https://api.example/app/, and for WeChat's OAuth
 * token and user-info calls. Form POSTs answer {"code":0,"msg":"...","data":...} (code 0 = success) and must carry
 * `sign`: the MD5 (lower-case hex) of the other fields sorted by name, written name=value and joined with '&'.
 * The user is known by `token`. Start it with ApiServer.start(port) or `java apiserver.ApiServer [port]`.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;

public class ApiServer {
    static final int COINS_PER_YUAN = 10000, STEPS_PER_COIN = 10, STEP_VIDEO_THRESHOLD = 3000, WITHDRAW_COINS = 3000,
            NEW_BEE_COINS = 500, SPORT_GIFT = 100, SIGN_TIMES = 2;
    static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    /** Timed bubbles 1..3: coins (0 = drawn anew each round, shown as "?") and minutes until the next round. */
    static final int[] BUBBLE_COINS = {20, 30, 0}, BUBBLE_MINUTES = {10, 30, 60};
    /** Ladder stages: lowerBound (reaching it earns the stage's coins), upperBound (-1 = none), coins. */
    static final int[][] LADDER = {{1000, 3000, 10}, {3000, 6000, 20}, {6000, 10000, 30}, {10000, -1, 50}};
    /** Sports 1..5 (ids of the app's Sports enum): coins, calories, minutes. */
    static final int[][] SPORTS = {{50, 120, 30}, {80, 300, 45}, {60, 250, 40}, {40, 200, 20}, {30, 100, 15}};
    static final String[] SPORT_TITLES = {"乒乓球", "足球", "篮球", "跑步", "健身操"};
    /** Calorie coins (ids 101..103): calories reached, coins. */
    static final int[][] CALORIE_COINS = {{100, 20}, {300, 40}, {600, 60}};
    /** Quests by source 1..8: coins and how often a day (1..4) or ever (5..8) they can be claimed. */
    static final int[] QUEST_COINS = {0, 50, 30, 100, 50, 200, 200, 100, 100}, QUEST_LIMIT = {0, 1, 5, 1, 1, 1, 1, 1, 1};
    static final String[][] QUESTS = {{}, {"去运动", "完成一项运动"}, {"看视频", "观看一段视频"},
            {"步数目标", "今日步数达到目标步数"}, {"分享", "分享给微信好友"}, {"绑定微信", "绑定微信账号"},
            {"绑定手机", "绑定手机号"}, {"签到提醒", "开启签到提醒"}, {"身体数据", "填写性别、年龄、身高和体重"}};

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class User {
        final long id;
        String deviceId, phone, unionId, openId, nickname, avatar;
        final Map<String, String> body = new LinkedHashMap<>();
        boolean tourist = true, newBee, gifted, reminder;
        int coins, earned, todayEarned, redeemed, ladder, streak;
        long signCoin = -1;
        LocalDate day, lastSign;
        final TreeMap<LocalDate, Integer> steps = new TreeMap<>();
        final int[] done = new int[9], claimed = new int[9], bubbleCoins = new int[3];
        final long[] bubbleAt = new long[3], sportStart = new long[6];
        final boolean[] sportDone = new boolean[6], calorieDone = new boolean[3], signMult = new boolean[7];

        User(long id) { this.id = id; }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), wxTokens = new HashMap<>();
    private final Map<Long, long[]> multipliable = new HashMap<>();
    private final Set<String> abnormalDevices = new HashSet<>();
    private Clock clock = Clock.systemDefaultZone();
    private long userSeq = 10000, coinSeq;
    private String latestVersion = "1.0.0";
    private boolean force;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on localhost; port 0 takes any free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The SMS code last sent to this phone and not used yet (null if none). */
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** The version checkUpdate offers (default 1.0.0, not forced); the served package changes with it. */
    public synchronized void setLatestVersion(String version, boolean force) {
        this.latestVersion = version;
        this.force = force;
    }

    /** The clock that decides "today" and when bubbles and sport coins become available. */
    public synchronized void setClock(Clock clock) { this.clock = clock; }

    /** Logins from this device get status 2 (abnormal device). */
    public synchronized void markAbnormalDevice(String deviceId) { abnormalDevices.add(deviceId); }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceFirst("^[/\\s]+", "");
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path, parse(ex.getRequestURI().getRawQuery()));
                return;
            }
            Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                send(ex, 200, m("code", 0, "msg", "success", "data", post(path, form)));
            } catch (Fail e) {
                send(ex, e.code == 404 ? 404 : 200, m("code", e.code, "msg", e.getMessage(), "data", null));
            }
        } catch (RuntimeException e) {
            send(ex, 500, m("code", 500, "msg", String.valueOf(e), "data", null));
        } finally {
            ex.close();
        }
    }

    private Object post(String path, Map<String, String> f) {
        String sign = f.remove("sign");
        if (sign == null || !sign.equals(sign(f, StandardCharsets.UTF_8)) && !sign.equals(sign(f, Charset.defaultCharset()))) {
            throw new Fail(401, "sign error");
        }
        User u;
        switch (path) {
        case "v1/account/initAccount":
            if (tokens.containsKey(f.get("token"))) return login(tokens.get(f.get("token")), f.get("token"));
            String device = device(f);
            u = find(x -> x.tourist && device.equals(x.deviceId));
            return login(u != null ? u : newUser(device), null);
        case "v1/account/sendSmsCode":
            if (blank(f.get("phone"))) throw new Fail(400, "请输入手机号");
            smsCodes.put(f.get("phone"), String.format("%06d", random.nextInt(1000000)));
            return null;
        case "v1/account/loginByPhone":
            String phone = checkCode(f);
            u = find(x -> phone.equals(x.phone));
            if (u == null) {
                User current = tokens.get(f.get("token"));
                u = current != null && current.tourist ? current : newUser(device(f));
                u.phone = phone;
                u.tourist = false;
            }
            return login(u, null);
        case "v1/account/bindPhone":
            u = need(f);
            String bound = checkCode(f);
            User owner = find(x -> bound.equals(x.phone));
            if (owner != null && owner != u) throw new Fail(400, "该手机号已绑定其他账号");
            u.phone = bound;
            u.tourist = false;
            return login(u, f.get("token"));
        case "v1/account/wechatLogin":
            String unionId = f.get("unionId");
            if (blank(unionId)) throw new Fail(400, "微信授权失败");
            User current = tokens.get(f.get("token")), other = find(x -> unionId.equals(x.unionId));
            if (("true".equalsIgnoreCase(f.get("bind")) || "1".equals(f.get("bind"))) && current != null) {
                if (other != null && other != current) throw new Fail(400, "该微信已绑定其他账号");
                return login(wechat(roll(current), f), f.get("token"));
            }
            return login(wechat(other != null ? other : current != null && current.tourist ? current : newUser(device(f)), f), null);
        case "v1/account/getInfo":
            u = need(f);
            String name = u.nickname != null ? u.nickname
                    : u.phone != null ? "用户" + u.phone.substring(Math.max(0, u.phone.length() - 4)) : "游客" + u.id;
            return m("avatar", u.avatar, "nickname", name, "phone", u.phone, "phoneBound", u.phone != null,
                    "wechatBound", u.unionId != null);
        case "v1/account/getBalance":
            u = need(f);
            return m("cumulativeCoins", u.earned, "todayCoins", u.todayEarned, "totalCoins", u.coins,
                    "valuation", valuation(u.coins), "withdrawable", u.coins >= WITHDRAW_COINS);
        case "v1/account/updateBodyData":
            u = need(f);
            for (String k : new String[]{"age", "gender", "height", "weight", "targetSteps"}) {
                if (!blank(f.get(k))) u.body.put(k, f.get(k));
            }
            return bodyData(u);
        case "v1/account/getBodyData":
            return bodyData(need(f));
        case "v1/account/logout":
            need(f);
            tokens.remove(f.get("token"));
            return null;
        case "v1/account/collectNewBeeCoin":
            u = need(f);
            if (u.newBee) throw new Fail(400, "新人金币已领取");
            u.newBee = true;
            return credit(u, NEW_BEE_COINS, false, null, null);
        case "v1/system/checkUpdate":
            boolean hasNew = compare(latestVersion, f.getOrDefault("current", "0")) > 0;
            return m("currentVersion", f.get("current"), "latestVersion", latestVersion, "force", hasNew && force,
                    "hasNew", hasNew, "downloadUrl", baseUrl() + "download/app.apk",
                    "updateDetail", "1. 新版本 v" + latestVersion + "\\n2. 修复已知问题", "packageMd5", md5(apk()));
        case "v1/walking/steps/sync":
            u = need(f);
            long time = num(f.get("time"));
            LocalDate day = time > 0 ? Instant.ofEpochMilli(time).atZone(clock.getZone()).toLocalDate() : today();
            u.steps.merge(day, (int) Math.max(0, num(f.get("steps"))), Math::max);
            return walkingInfo(u);
        case "v1/walking/collectCoins/fixedTime":
            u = need(f);
            int i = (int) num(f.get("coinId")) - 1;
            if (i < 0 || i > 2) throw new Fail(400, "没有这个金币");
            if (now() < u.bubbleAt[i]) throw new Fail(400, "还没到时间哦~");
            int coins = bubbleCoins(u, i);
            u.bubbleAt[i] = now() + BUBBLE_MINUTES[i] * 60000L;
            u.bubbleCoins[i] = 10 + random.nextInt(41);
            return credit(u, coins, true, null, null);
        case "v1/walking/collectCoins/fixedSteps":
            u = need(f);
            int n = (int) num(f.get("number"));
            if (n <= 0 || n > steps(u) - u.redeemed) throw new Fail(400, "可兑换的步数不足");
            u.redeemed += n;
            return credit(u, n / STEPS_PER_COIN, true, null, n);
        case "v1/walking/collectCoins/ladderSteps":
            u = need(f);
            if (u.ladder >= stage(steps(u))) throw new Fail(400, "还没达到阶梯步数");
            return credit(u, LADDER[u.ladder++][2], true, null, null);
        case "v1/walking/getShareData":
            u = need(f);
            return m("apkUrl", baseUrl() + "download/app.apk", "walkingDays",
                    u.steps.values().stream().filter(s -> s > 0).count(), "currentSteps", steps(u));
        case "v1/walking/getHistoricSteps":
            u = need(f);
            int page = (int) Math.max(1, num(f.get("pageNum"))), size = (int) Math.max(1, num(f.get("pageSize")));
            List<LocalDate> days = new ArrayList<>(u.steps.descendingKeySet());
            List<Object> list = new ArrayList<>();
            for (LocalDate d : days.subList(Math.min(days.size(), (page - 1) * size), Math.min(days.size(), page * size))) {
                Map<String, Object> e = m("steps", u.steps.get(d), "targetSteps", target(u),
                        "createTime", d.atStartOfDay(clock.getZone()).toInstant().toEpochMilli());
                e.putAll(walked(u.steps.get(d)));
                list.add(e);
            }
            return m("total", days.size(), "pageNum", page, "pageSize", size, "list", list);
        case "v1/quests/getAll":
            u = opt(f);
            List<Object> tasks = new ArrayList<>();
            for (int s = 1; s <= 8; s++) {
                tasks.add(m("coins", QUEST_COINS[s], "title", QUESTS[s][0], "introduction", QUESTS[s][1],
                        "dailyRepeats", s <= 4 ? QUEST_LIMIT[s] : 0, "completionTimes", Math.min(done(u, s), QUEST_LIMIT[s]),
                        "status", status(u, s), "source", s, "targetSteps", target(u), "steps", steps(u),
                        "collectionNeedVideo", false));
            }
            return tasks;
        case "v1/quests/signIn":
            u = need(f);
            // The app sends signIn each time the money tab shows: a day already signed answers null data.
            if (today().equals(u.lastSign)) return null;
            u.streak = streak(u) + 1;
            u.lastSign = today();
            if (u.streak == 1) Arrays.fill(u.signMult, false);
            Map<String, Object> result = credit(u, SIGN_COINS[u.streak - 1], true, u.streak, null);
            u.signCoin = (Long) result.get("coinId");
            return result;
        case "v1/quests/collectMultipleSignCoin":
            u = need(f);
            if (!today().equals(u.lastSign)) throw new Fail(400, "今日还未签到");
            if (!multipliable.containsKey(u.signCoin)) throw new Fail(400, "今日签到已翻倍");
            return multiply(u, u.signCoin);
        case "v1/quests/getSignInfo":
            u = opt(f);
            int streak = streak(u), todayIndex = today().equals(u.lastSign) ? streak - 1 : streak;
            List<Object> signs = new ArrayList<>();
            for (int k = 0; k < 7; k++) {
                signs.add(m("coins", SIGN_COINS[k], "times", SIGN_TIMES, "signed", k < streak,
                        "multipleCollected", k < streak && u.signMult[k], "today", k == todayIndex));
            }
            return m("continuousSignNumber", streak, "totalCoins", u.coins, "valuation", valuation(u.coins).doubleValue(),
                    "all7Signs", signs);
        case "v1/quests/completeOpeningReminder":
            need(f).reminder = true;
            return null;
        case "v1/quests/completeSharing":
            need(f).done[4] = 1;
            return null;
        case "v1/quests/completeWatching":
            u = need(f);
            if (u.claimed[2] >= QUEST_LIMIT[2]) throw new Fail(400, "今日观看次数已用完");
            if (u.done[2] == u.claimed[2]) u.done[2]++;
            return null;
        case "v1/quests/collectQuestCoin":
            u = need(f);
            int source = (int) num(f.get("source"));
            if (source < 1 || source > 8 || status(u, source) != 1) throw new Fail(400, "任务还不能领取");
            u.claimed[source]++;
            return credit(u, QUEST_COINS[source], true, null, null);
        case "v1/sports/refresh":
            u = opt(f);
            return sportsInfo(u, u.id != 0);
        case "v1/sports/start":
            u = need(f);
            int id = (int) num(f.get("sportId"));
            if (id < 1 || id > 5) throw new Fail(400, "没有这项运动");
            if (u.sportStart[id] > 0) throw new Fail(400, "此活动今天已经参加过了");
            for (int k = 1; k <= 5; k++) if (sportStatus(u, k) == 1) throw new Fail(400, "当前的运动还没有结束呢~");
            u.sportStart[id] = now();
            return sportsInfo(u, false);
        case "v1/sports/collectCoin":
            u = need(f);
            int c = (int) num(f.get("coinId"));
            if (c >= 1 && c <= 5 && sportStatus(u, c) == 2 && !u.sportDone[c]) {
                u.sportDone[c] = true;
                return credit(u, SPORTS[c - 1][0], true, null, null);
            }
            if (c >= 101 && c <= 103 && calories(u, false) >= CALORIE_COINS[c - 101][0] && !u.calorieDone[c - 101]) {
                u.calorieDone[c - 101] = true;
                return credit(u, CALORIE_COINS[c - 101][1], true, null, null);
            }
            throw new Fail(400, "当前的运动还没有结束呢~");
        case "v1/coins/multiply":
            return multiply(need(f), num(f.get("coinId")));
        default:
            throw new Fail(404, "no such api: " + path);
        }
    }

    private void get(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String h = wxTokens.get(q.get("access_token"));
        switch (path) {
        case "sns/oauth2/access_token":
            // Only `code` is read here. WeChat's access_token call also requires appid, secret and
            // grant_type, and checks them; this stub ignores them.
            if (blank(q.get("code"))) {
                send(ex, 200, m("errcode", 40029, "errmsg", "invalid code"));
                return;
            }
            // The token, openid and unionid are all cut from an MD5 of the code alone. Any
            // non-blank code is therefore accepted, and sending the same code again returns the
            // same answer. WeChat differs: it accepts a code only once, and only for a few
            // minutes.
            h = md5(q.get("code").getBytes(StandardCharsets.UTF_8));
            // A token stored here stays valid for as long as the server runs, even though the
            // answer says expires_in 7200. WeChat access tokens stop working once that time has
            // passed.
            wxTokens.put("wxat" + h.substring(0, 24), h);
            send(ex, 200, m("access_token", "wxat" + h.substring(0, 24), "expires_in", 7200, "refresh_token", "wxrt" + h.substring(8),
                    "openid", "o" + h.substring(0, 16), "scope", "snsapi_userinfo", "unionid", "u" + h.substring(16)));
            return;
        case "sns/userinfo":
            // On success this answer carries only openid, nickname, sex, headimgurl and unionid.
            // WeChat's sns/userinfo also returns province, city, country and privilege, and it
            // honours a lang argument, which this stub ignores.
            send(ex, 200, h == null || !("o" + h.substring(0, 16)).equals(q.get("openid"))
                    ? m("errcode", 40001, "errmsg", "invalid credential")
                    : m("openid", "o" + h.substring(0, 16), "nickname", "微信用户" + h.substring(0, 4), "sex", 0,
                    "headimgurl", baseUrl() + "avatar/" + h.substring(0, 8) + ".png", "unionid", "u" + h.substring(16)));
            return;
        case "download/app.apk":
            byte[] apk = apk();
            String range = ex.getRequestHeaders().getFirst("Range");
            boolean partial = range != null && range.matches("bytes=\\d+-.*");
            // Only the first number of the Range header is read, and any end position is ignored,
            // so every partial answer runs through the last byte. A start at or past the end is
            // clamped to the package length, which gives a 206 with an empty body; HTTP answers
            // such an unsatisfiable range with 416 instead.
            int from = partial ? (int) Math.min(apk.length, Long.parseLong(range.substring(6, range.indexOf('-')))) : 0;
            if (partial) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(partial ? 206 : 200, from == apk.length ? -1 : apk.length - from);
            ex.getResponseBody().write(apk, from, apk.length - from);
            return;
        default:
            send(ex, 404, m("errcode", 404, "errmsg", "not found"));
        }
    }

    private User newUser(String deviceId) {
        User u = roll(new User(++userSeq));
        u.deviceId = deviceId;
        u.bubbleCoins[2] = 10 + random.nextInt(41);
        Arrays.fill(u.bubbleAt, now());
        users.put(u.id, u);
        return u;
    }

    private User need(Map<String, String> f) {
        User u = tokens.get(f.get("token"));
        if (u == null) throw new Fail(403, "请先登录");
        return roll(u);
    }

    /** The caller, or an empty user for calls that also answer without one. */
    private User opt(Map<String, String> f) {
        User u = tokens.get(f.get("token"));
        return roll(u != null ? u : new User(0));
    }

    /** Starts a new day for the user: daily counters reset, today's step record exists. */
    private User roll(User u) {
        if (!today().equals(u.day)) {
            u.day = today();
            u.todayEarned = u.redeemed = u.ladder = 0;
            Arrays.fill(u.done, 1, 5, 0);
            Arrays.fill(u.claimed, 1, 5, 0);
            Arrays.fill(u.sportStart, 0);
            Arrays.fill(u.sportDone, false);
            Arrays.fill(u.calorieDone, false);
            u.steps.putIfAbsent(u.day, 0);
        }
        return u;
    }

    private User find(Predicate<User> p) { return users.values().stream().filter(p).findFirst().orElse(null); }

    /** LoginDataBean for the user; a null token issues a new one. */
    private Map<String, Object> login(User u, String token) {
        if (token == null) tokens.put(token = UUID.randomUUID().toString().replace("-", ""), u);
        return m("userId", u.id, "token", token, "status", abnormalDevices.contains(u.deviceId) ? 2 : 0,
                "tourist", u.tourist, "deviceId", u.deviceId);
    }

    private String device(Map<String, String> f) {
        String d = f.get("customerDeviceId");
        return blank(d) ? "dev" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) : d;
    }

    private String checkCode(Map<String, String> f) {
        String phone = f.get("phone"), code = smsCodes.get(phone);
        if (code == null || !code.equals(f.get("code"))) throw new Fail(400, "验证码错误");
        smsCodes.remove(phone);
        return phone;
    }

    private User wechat(User u, Map<String, String> f) {
        u.unionId = f.get("unionId");
        u.openId = f.get("openId");
        u.nickname = f.get("nickname");
        u.avatar = f.get("headImgUrl");
        u.tourist = false;
        return u;
    }

    private Map<String, Object> credit(User u, int coins, boolean canMultiply, Integer streak, Integer steps) {
        u.coins += coins;
        u.earned += coins;
        u.todayEarned += coins;
        long id = ++coinSeq;
        if (canMultiply) multipliable.put(id, new long[]{u.id, coins});
        return m("coinId", id, "coins", coins, "totalCoins", u.coins, "valuation", valuation(u.coins), "multipliable",
                canMultiply, "multiplicationNeedsVideo", canMultiply, "continuousSignNumber", streak, "steps", steps);
    }

    /** Credits a multipliable result once more; a sign-in (times - 1) times its coins. */
    private Map<String, Object> multiply(User u, long coinId) {
        long[] r = multipliable.get(coinId);
        if (r == null || r[0] != u.id) throw new Fail(400, "该金币不能翻倍");
        multipliable.remove(coinId);
        if (coinId != u.signCoin) return credit(u, (int) r[1], false, null, null);
        u.signMult[u.streak - 1] = true;
        return credit(u, (int) r[1] * (SIGN_TIMES - 1), false, u.streak, null);
    }

    private BigDecimal valuation(int coins) {
        return BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(COINS_PER_YUAN), 2, RoundingMode.DOWN);
    }

    private int streak(User u) {
        LocalDate t = today();
        return u.lastSign != null && (u.lastSign.equals(t) || u.lastSign.equals(t.minusDays(1)) && u.streak < 7) ? u.streak : 0;
    }

    private Map<String, Object> bodyData(User u) {
        Map<String, Object> data = new LinkedHashMap<>(u.body);
        double h = num(u.body.get("height")) / 100.0, w = num(u.body.get("weight"));
        data.put("bmi", h > 0 && w > 0 ? String.format(Locale.ROOT, "%.1f", w / (h * h)) : null);
        data.put("userId", u.id);
        return data;
    }

    private int steps(User u) { return u.steps.getOrDefault(today(), 0); }

    private int target(User u) { return (int) num(u.body.get("targetSteps")); }

    private int stage(int steps) {
        int stage = 0;
        for (int[] l : LADDER) if (steps >= l[0]) stage++;
        return stage;
    }

    /** Distance at 0.7 m a step, time at 100 steps a minute, 0.04 kcal a step. */
    private Map<String, Object> walked(int steps) {
        return m("mileage", String.format(Locale.ROOT, "%.2f", steps * 0.7 / 1000), "walkingTimeHours", "" + steps / 6000,
                "walkingTimeMinutes", "" + steps / 100 % 60, "calories", "" + Math.round(steps * 0.04));
    }

    private int bubbleCoins(User u, int i) { return BUBBLE_COINS[i] > 0 ? BUBBLE_COINS[i] : u.bubbleCoins[i]; }

    private Map<String, Object> walkingInfo(User u) {
        int steps = steps(u), stage = stage(steps);
        List<Object> fixedTime = new ArrayList<>(), fixedSteps = new ArrayList<>(), rewards = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            fixedTime.add(m("id", i + 1L, "number", bubbleCoins(u, i), "needVideo", false, "totalCoins", u.coins,
                    "valuation", valuation(u.coins), "showQuestionMark", BUBBLE_COINS[i] == 0,
                    "availableTime", u.bubbleAt[i], "millisUntilAvailable", Math.max(0, u.bubbleAt[i] - now())));
        }
        if (steps > u.redeemed) {
            fixedSteps.add(m("id", 4L, "number", steps - u.redeemed, "needVideo", u.redeemed >= STEP_VIDEO_THRESHOLD,
                    "thresholdSteps", STEP_VIDEO_THRESHOLD, "totalCoins", u.coins, "valuation", valuation(u.coins),
                    "showQuestionMark", false));
        }
        for (int k = 0; k < LADDER.length; k++) {
            rewards.add(m("stage", k + 1, "lowerBound", LADDER[k][0], "upperBound", LADDER[k][1] < 0 ? null : LADDER[k][1],
                    "coinNumber", LADDER[k][2]));
        }
        boolean more = u.ladder < LADDER.length;
        Map<String, Object> data = m("steps", steps, "collectible", u.ladder < stage, "needVideo", false,
                "ladderSteps", more ? LADDER[u.ladder][0] : null, "ladderCoins", more ? LADDER[u.ladder][2] : null,
                "rewardList", rewards, "currentStage", stage);
        data.putAll(walked(steps));
        return m("fixedSteps", fixedSteps, "fixedTime", fixedTime, "walkingData", data);
    }

    /** How often a quest was done: 1 sports completed, 3 target steps reached, 5..8 WeChat, phone, reminder, body data. */
    private int done(User u, int s) {
        boolean once = s == 3 ? target(u) > 0 && steps(u) >= target(u) : s == 5 ? u.unionId != null : s == 6 ? u.phone != null
                : s == 7 ? u.reminder : u.body.keySet().containsAll(Arrays.asList("age", "gender", "height", "weight"));
        return s == 1 ? calories(u, true) : s == 2 || s == 4 ? u.done[s] : once ? 1 : 0;
    }

    /** 0 to do, 1 claimable, 2 done. */
    private int status(User u, int s) {
        return u.claimed[s] >= QUEST_LIMIT[s] ? 2 : Math.min(done(u, s), QUEST_LIMIT[s]) > u.claimed[s] ? 1 : 0;
    }

    /** 0 NOT_START, 1 RUNNING, 2 COMPLETED, as the app's SportStatus. */
    private int sportStatus(User u, int id) { return u.sportStart[id] == 0 ? 0 : now() < sportEnd(u, id) ? 1 : 2; }

    private long sportEnd(User u, int id) { return u.sportStart[id] + SPORTS[id - 1][2] * 60000L; }

    /** Calories of today's completed sports, or their count. */
    private int calories(User u, boolean count) {
        int c = 0;
        for (int i = 1; i <= 5; i++) if (sportStatus(u, i) == 2) c += count ? 1 : SPORTS[i - 1][1];
        return c;
    }

    private Map<String, Object> sportsInfo(User u, boolean gift) {
        int calories = calories(u, false);
        List<Object> all = new ArrayList<>(), coins = new ArrayList<>(), calorieCoins = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            all.add(m("id", (long) i, "coins", SPORTS[i - 1][0], "calories", SPORTS[i - 1][1], "duration", SPORTS[i - 1][2],
                    "title", SPORT_TITLES[i - 1], "status", sportStatus(u, i)));
            if (u.sportStart[i] > 0 && !u.sportDone[i]) {
                coins.add(m("id", (long) i, "number", SPORTS[i - 1][0], "needVideo", false, "availableTime", sportEnd(u, i),
                        "millisUntilAvailable", Math.max(0, sportEnd(u, i) - now()), "tag", SPORT_TITLES[i - 1]));
            }
        }
        for (int k = 0; k < CALORIE_COINS.length; k++) {
            if (calories >= CALORIE_COINS[k][0] && !u.calorieDone[k]) {
                calorieCoins.add(m("id", 101L + k, "number", CALORIE_COINS[k][1], "needVideo", true, "availableTime", now(),
                        "millisUntilAvailable", 0L, "tag", CALORIE_COINS[k][0] + "热量"));
            }
        }
        Integer gifted = null;
        if (gift && !u.gifted) {
            u.gifted = true;
            gifted = SPORT_GIFT;
            credit(u, SPORT_GIFT, false, null, null);
        }
        return m("allSports", all, "sportsCoins", coins, "calorieCoins", calorieCoins, "calories", calories, "giftedCoins", gifted);
    }

    private long now() { return clock.millis(); }

    private LocalDate today() { return LocalDate.now(clock); }

    private byte[] apk() { return ("stand-in package v" + latestVersion + "\n").getBytes(StandardCharsets.UTF_8); }

    /** Compares dotted versions number by number ("1.10" > "1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** The leading digits of s as a number, 0 if none. */
    private static long num(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String sign(Map<String, String> fields, Charset charset) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return md5(text.toString().getBytes(charset));
    }

    public static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private void send(HttpExchange ex, int status, Object json) throws IOException {
        byte[] body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
