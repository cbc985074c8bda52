/*
 * Stand-in for the app's servers (which can't be had here): the in-memory state behind StubServer.
 * The feeds, configs, goods, banners and tasks come from the seed file; users, coins, ledgers,
 * sign-ins, invites, cash records, SMS codes, uploads and feedback live in memory until stop.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer.Part;
import stubserver.StubServer.Refusal;

class Backend {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int FEED_PAGE_SIZE = 10;
    /** Where the server's own pictures are served; the seed names them under it. */
    static final String PICTURES = "pictures/";
    /** Ledger types, as listed in the app's BudgetEntity; 13 (sign-in) is not in that list. */
    private static final int BUDGET_REGISTER = 10;
    private static final int BUDGET_PURCHASE = 12;
    private static final int BUDGET_SIGN = 13;
    /** New-user task and sign-day flags as the app reads them: 1 done, 2 still open. */
    private static final int DONE = 1;
    private static final int OPEN = 2;

    private final JsonObject seed;
    private final JsonObject rules;
    private final Map<String, JsonObject> newsByKey = new HashMap<>();
    private final Map<String, JsonObject> videosByKey = new HashMap<>();

    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByUnionid = new HashMap<>();
    private final Map<String, User> usersByInviteCode = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> adReports = new ArrayList<>();
    private final Random random = new Random();
    private long nextUserId = 10001;
    private int hotWordCursor;

    /** One account. Only the server sees this; the app gets userView and accountView. */
    private static final class User {
        long id;
        String token, unionid, invitecode, nickname, headimgurl, phone, alipayaccount, realname;
        String age = "";
        int sex;
        boolean fresh = true;
        long coinbalance, cointotal, invitecash, invitetotal;
        User inviter;
        String invitedAt;
        final List<User> invitees = new ArrayList<>();
        final List<Map<String, Object>> ledger = new ArrayList<>();      // BudgetEntity rows, newest first
        final List<Map<String, Object>> cashRecords = new ArrayList<>(); // CashRecordEntity rows, newest first
        final Map<Map<String, Object>, Long> cashRecordCoins = new IdentityHashMap<>(); // coins paid for a goods record
        final Map<String, Integer> rewardsPerDay = new HashMap<>(); // "type|date" -> count
        final Set<String> rewardedItems = new HashSet<>();          // "type|articleid"
        LocalDate lastSign;
        int signStreak;
        LocalDate lastInviteCash;

        String userid() {
            return String.valueOf(id);
        }
    }

    private Backend(JsonObject seed) {
        this.seed = seed;
        this.rules = seed.getAsJsonObject("rules");
        index(seed.getAsJsonObject("news"), newsByKey);
        index(seed.getAsJsonObject("videos"), videosByKey);
    }

    static Backend load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Backend(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    /** Every article under its id and under its path. */
    private static void index(JsonObject channels, Map<String, JsonObject> byKey) {
        for (Map.Entry<String, JsonElement> channel : channels.entrySet()) {
            for (JsonElement e : channel.getValue().getAsJsonObject().getAsJsonArray("articles")) {
                JsonObject article = e.getAsJsonObject();
                byKey.put(article.get("articleId").getAsString(), article);
                byKey.put(article.get("path").getAsString(), article);
            }
        }
    }

    // ---- feeds ----

    Object newsList(String cid, String page) {
        JsonObject channel = channel("news", cid);
        List<JsonElement> all = articles(channel);
        String title = channel == null ? "" : channel.get("title").getAsString();
        return map("columns", map("columnId", toInt(cid, 0), "title", title, "articleCount", all.size()),
                "articles", byId(page(all, toInt(page, -1), FEED_PAGE_SIZE)));
    }

    /** NewsDetialEntity for an article id or path; null (a 404) when there is none. */
    Object newsDetail(String id) {
        JsonObject article = id == null ? null : newsByKey.get(id);
        if (article == null) {
            return null;
        }
        String articleId = article.get("articleId").getAsString();
        JsonObject extra = seed.getAsJsonObject("newsDetails").getAsJsonObject(articleId);
        // Related: the next three articles of the same channel, wrapping round.
        List<JsonElement> siblings = articles(channel("news", article.get("columnId").getAsString()));
        List<JsonElement> related = new ArrayList<>();
        int at = siblings.indexOf(article);
        for (int i = 1; i < siblings.size() && related.size() < 3; i++) {
            related.add(siblings.get((at + i) % siblings.size()));
        }
        return map("content", text(extra, "content"), "title", article.get("title"),
                "source", extra != null ? text(extra, "source") : article.get("feature").getAsString(),
                "keywords", text(extra, "keywords"), "uperId", null, "publishTime", article.get("publishTime"),
                "typeId", article.get("columnId"), "articleId", article.get("articleId"),
                "relatedArticles", byId(related));
    }

    Object videoList(String cid, String page) {
        List<JsonElement> all = articles(channel("videos", cid));
        return map("articles", byId(page(all, toInt(page, -1), FEED_PAGE_SIZE)));
    }

    Object videoDetail(String id) {
        List<JsonElement> found = new ArrayList<>();
        if (id != null && videosByKey.containsKey(id)) {
            found.add(videosByKey.get(id));
        }
        return map("articles", byId(found));
    }

    Object weather(String cityKey) {
        JsonObject weather = seed.getAsJsonObject("weather");
        JsonElement city = cityKey == null ? null : weather.get(cityKey);
        return city == null ? map("status", 1002, "desc", "invilad-citykey", "data", null)
                : map("status", 1000, "desc", "OK", "data", city);
    }

    /** Opensearch suggestions: [word, [stored words containing it]]. */
    Object suggestions(String word) {
        String typed = word == null ? "" : word.trim();
        List<String> matches = new ArrayList<>();
        if (!typed.isEmpty()) {
            int limit = rules.get("suggestionLimit").getAsInt();
            for (JsonElement e : seed.getAsJsonArray("suggestWords")) {
                String candidate = e.getAsString();
                if (candidate.toLowerCase().contains(typed.toLowerCase()) && !matches.contains(candidate)
                        && matches.size() < limit) {
                    matches.add(candidate);
                }
            }
        }
        return Arrays.asList(word == null ? "" : word, matches);
    }

    // ---- start-up, search words, goods ----

    Object init() {
        return seed.get("init");
    }

    Object open() {
        return map("isOpen", seed.get("isOpen"));
    }

    /** The next batch of hot words; each call moves on, for the app's "换一批". */
    Object hotWords() {
        JsonArray pool = seed.getAsJsonArray("hotWords");
        int batch = Math.min(rules.get("hotWordBatch").getAsInt(), pool.size());
        List<JsonElement> words = new ArrayList<>();
        for (int i = 0; i < batch; i++) {
            words.add(pool.get((hotWordCursor + i) % pool.size()));
        }
        hotWordCursor = (hotWordCursor + batch) % Math.max(1, pool.size());
        return words;
    }

    Object goods() {
        return seed.get("goods");
    }

    // ---- users ----

    Object login(Map<String, String> body) {
        String unionid = required(body, "unionid", "缺少 unionid");
        User user = usersByUnionid.get(unionid);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.unionid = unionid;
            user.nickname = body.get("nickname");
            user.headimgurl = body.get("headimgurl");
            user.sex = toInt(body.get("sex"), 0);
            do {
                user.invitecode = String.valueOf(100000 + random.nextInt(900000));
            } while (usersByInviteCode.containsKey(user.invitecode));
            usersByUnionid.put(unionid, user);
            usersByInviteCode.put(user.invitecode, user);
            long redPacket = seed.getAsJsonObject("init").getAsJsonObject("redPacket").get("redpacketamount").getAsLong();
            if (redPacket > 0) {
                credit(user, BUDGET_REGISTER, redPacket, "新用户红包");
            }
        }
        // Each login issues a new token; the old one stops working.
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        Object reply = userView(user);
        user.fresh = false;
        return reply;
    }

    Object userInfo(Map<String, String> body) {
        return userView(user(body.get("token")));
    }

    Object account(Map<String, String> body) {
        User user = user(body.get("token"));
        return map("id", user.id, "coinbalance", user.coinbalance, "cointotal", user.cointotal,
                "invitecash", user.invitecash, "invitetotal", user.invitetotal);
    }

    Object editUser(Map<String, String> body) {
        User user = user(body.get("token"));
        checkOwner(user, body.get("id"));
        String sex = body.get("sex");
        if (!isEmpty(sex) && !sex.equals("1") && !sex.equals("2")) {
            throw new Refusal(400, "性别只能是 1 或 2");
        }
        if (!isEmpty(body.get("nickname"))) user.nickname = body.get("nickname");
        if (!isEmpty(sex)) user.sex = Integer.parseInt(sex);
        if (!isEmpty(body.get("age"))) user.age = body.get("age");
        return userView(user);
    }

    /** Keeps the image and serves it back from files/; the user's headimgurl points at it. */
    Object uploadHeader(String token, String id, Part file, String host) {
        User user = user(token);
        checkOwner(user, id);
        if (file == null || file.data.length == 0) {
            throw new Refusal(400, "没有收到头像文件");
        }
        String name = file.filename == null ? "" : file.filename.toLowerCase();
        String ext = name.matches(".*\\.(png|gif|webp|jpe?g)$") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String stored = "header-" + user.userid() + "-" + (files.size() + 1) + ext;
        files.put(stored, file.data);
        user.headimgurl = "http://" + host + "/files/" + stored;
        return map("imageUrl", user.headimgurl);
    }

    byte[] file(String name) {
        return files.get(name);
    }

    /**
     * Points the seed's pictures, named relative to this server ("pictures/..."), at its address
     * (such as http://127.0.0.1:8360/), once it is known.
     */
    void resolve(String base) {
        resolve(seed, base);
    }

    private static void resolve(JsonElement element, String base) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                JsonElement value = e.getValue();
                if (value.isJsonPrimitive() && value.getAsString().startsWith(PICTURES)) {
                    e.setValue(new JsonPrimitive(base + value.getAsString()));
                } else {
                    resolve(value, base);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                resolve(e, base);
            }
        }
    }

    /**
     * A small plain PNG for any picture name: one colour, taken from the name, made once. A name
     * ending in "-WxH.png" (a poster template) gets that size, others 96 x 72.
     */
    byte[] picture(String name) {
        byte[] png = pictures.get(name);
        if (png == null) {
            Matcher size = Pattern.compile("-(\\d+)x(\\d+)\\.png$").matcher(name);
            BufferedImage image = size.find()
                    ? new BufferedImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)), BufferedImage.TYPE_INT_RGB)
                    : new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            image.setRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            png = out.toByteArray();
            pictures.put(name, png);
        }
        return png;
    }

    /**
     * The files offered for download, made here: a plain text file of 256 KB and a small .apk (a
     * zip with a manifest and a dex entry); null for any other name.
     */
    byte[] download(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (name.equals("notes.txt")) {
                for (int line = 1; out.size() < 256 * 1024; line++) {
                    out.write(String.format("line %05d of the notes to download\n", line).getBytes(StandardCharsets.UTF_8));
                }
                return Arrays.copyOf(out.toByteArray(), 256 * 1024);
            }
            if (name.equals("demo.apk")) {
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(entry("AndroidManifest.xml"));
                    zip.write("<manifest package=\"com.example.demo\"/>".getBytes(StandardCharsets.UTF_8));
                    zip.putNextEntry(entry("classes.dex"));
                    zip.write("dex\n035\0".getBytes(StandardCharsets.UTF_8));
                }
                return out.toByteArray();
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A zip entry with a fixed time, so that the same file is made on every call. */
    private static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        return entry;
    }

    Object invite(Map<String, String> body) {
        User user = user(body.get("token"));
        String code = required(body, "invitecode", "请输入邀请码").toLowerCase().replace("dx", "").trim();
        if (user.inviter != null) {
            throw new Refusal(500, "已经填写过邀请码了");
        }
        User inviter = usersByInviteCode.get(code);
        if (inviter == null) {
            throw new Refusal(500, "邀请码不存在");
        }
        if (inviter == user) {
            throw new Refusal(500, "不能填写自己的邀请码");
        }
        user.inviter = inviter;
        user.invitedAt = now();
        inviter.invitees.add(0, user);
        long bonus = rules.get("inviteBonus").getAsLong();
        inviter.invitecash += bonus;
        inviter.invitetotal += bonus;
        return userView(user);
    }

    /** The users this user invited, newest first; finishschedule counts their new-user tasks. */
    Object friends(Map<String, String> body) {
        User user = user(body.get("token"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (User friend : user.invitees) {
            int done = 1 + (friend.phone != null ? 1 : 0) + (hasRead(friend) ? 1 : 0);
            all.add(map("nickname", friend.nickname, "invitetime", friend.invitedAt, "finishschedule", "新手任务 " + done + "/3"));
        }
        return paged(all, body, "list");
    }

    Object sendSms(Map<String, String> body) {
        User user = user(body.get("token"));
        String phone = required(body, "phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(400, "手机号格式不正确");
        }
        checkPhoneFree(user, phone);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is only printed here and kept in smsCodes, where smsCode reads it back; this
        // stub sends no text message.
        System.out.println("[stub] SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    Object bindMobile(Map<String, String> body) {
        User user = user(body.get("token"));
        String phone = required(body, "phone", "请输入手机号");
        String code = body.get("smscode");
        if (isEmpty(code) || !code.equals(smsCodes.get(phone))) {
            throw new Refusal(500, "验证码错误");
        }
        checkPhoneFree(user, phone);
        smsCodes.remove(phone);
        user.phone = phone;
        return userView(user);
    }

    Object bindAlipay(Map<String, String> body) {
        User user = user(body.get("token"));
        String account = required(body, "alipayaccountno", "请填写支付宝账号");
        String name = required(body, "realname", "请填写真实姓名");
        user.alipayaccount = account;
        user.realname = name;
        return userView(user);
    }

    List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    Object feedback(Map<String, String> body) {
        String content = required(body, "feedbackcontent", "请填写反馈内容");
        User user = isEmpty(body.get("token")) ? null : usersByToken.get(body.get("token"));
        feedbacks.add(map("userid", user == null ? null : user.userid(), "content", content,
                "contact", body.get("contact"), "createtime", now()));
        System.out.println("[stub] feedback #" + feedbacks.size() + ": " + content);
        return null;
    }

    // ---- the ad server (com.ads.sdk.AdClient) ----

    /** The app's ad entries ({url, pkgName, adid}). */
    Object ads(String appid, String secret) {
        return adApp(appid, secret).getAsJsonArray("entries");
    }

    /** Records one ad's stats report, all its parameters but the secret. */
    Object adStats(Map<String, String> query) {
        adApp(query.get("appid"), query.get("secret"));
        Map<String, String> report = new TreeMap<>(query);
        report.remove("secret");
        adReports.add(report);
        return null;
    }

    List<Map<String, String>> adReports() {
        return new ArrayList<>(adReports);
    }

    private JsonObject adApp(String appid, String secret) {
        JsonObject app = appid == null ? null : seed.getAsJsonObject("ads").getAsJsonObject(appid);
        if (app == null || !app.get("secret").getAsString().equals(secret)) {
            throw new Refusal(403, "appid 或 secret 错误");
        }
        return app;
    }

    // ---- coins ----

    /** Type 3 search, 4 article, 5 video; amounts and daily limits from the seed's rewards. */
    Object reward(Map<String, String> body) {
        User user = user(body.get("token"));
        String type = required(body, "type", "缺少奖励类型");
        JsonObject config = seed.getAsJsonObject("rewards").getAsJsonObject(type);
        if (config == null) {
            throw new Refusal(400, "未知的奖励类型");
        }
        String articleId = body.get("articleid");
        if (type.equals("4") || type.equals("5")) {
            Map<String, JsonObject> known = type.equals("4") ? newsByKey : videosByKey;
            if (isEmpty(articleId) || !known.containsKey(articleId)) {
                throw new Refusal(400, "内容不存在");
            }
            if (user.rewardedItems.contains(type + "|" + articleId)) {
                throw new Refusal(500, "该内容已经领过奖励了");
            }
        }
        int limit = config.get("daylimit").getAsInt();
        String dayKey = type + "|" + today();
        int count = user.rewardsPerDay.containsKey(dayKey) ? user.rewardsPerDay.get(dayKey) : 0;
        if (count >= limit) {
            throw new Refusal(500, "今日奖励次数已用完");
        }
        int amount = config.get("amount").getAsInt();
        user.rewardsPerDay.put(dayKey, count + 1);
        if (!isEmpty(articleId)) {
            user.rewardedItems.add(type + "|" + articleId);
        }
        credit(user, config.get("budgettype").getAsInt(), amount, config.get("remark").getAsString());
        return rewardView(amount, limit - count - 1);
    }

    Object signIn(Map<String, String> body) {
        User user = user(body.get("token"));
        LocalDate today = today();
        if (today.equals(user.lastSign)) {
            throw new Refusal(500, "今天已经签到过了");
        }
        user.signStreak = signDays(user) + 1;
        user.lastSign = today;
        int amount = rules.getAsJsonArray("signRewards").get(user.signStreak - 1).getAsInt();
        credit(user, BUDGET_SIGN, amount, "第" + user.signStreak + "天签到奖励");
        return rewardView(amount, 0);
    }

    /** Signed out (no token), the parts that need no user: the sign-in week, the tasks and the banners, none signed or done. */
    Object centerInfo(Map<String, String> body) {
        User user = isEmpty(body.get("token")) ? new User() : user(body.get("token"));
        int signDays = signDays(user);
        JsonArray signRewards = rules.getAsJsonArray("signRewards");
        List<Map<String, Object>> week = new ArrayList<>();
        for (int i = 0; i < signRewards.size(); i++) {
            week.add(map("day", i + 1, "flag", i < signDays ? DONE : OPEN, "num", signRewards.get(i)));
        }
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            task.addProperty("status", taskDone(user, task.get("channel").getAsInt()) ? "1" : "0");
            tasks.add(task);
        }
        return map("isSign", today().equals(user.lastSign) ? 1 : 0, "signDays", signDays,
                "bindphone", user.phone != null ? DONE : OPEN, "writeinvitecode", user.inviter != null ? DONE : OPEN,
                "firstinvite", user.invitees.isEmpty() ? OPEN : DONE, "firstread", hasRead(user) ? DONE : OPEN,
                "focusPicture", seed.get("banners"), "sign", week, "tasks", tasks);
    }

    Object budgetList(Map<String, String> body) {
        User user = user(body.get("token"));
        Map<String, Object> reply = map("coinbalance", user.coinbalance, "cointotal", user.cointotal);
        reply.putAll(paged(user.ledger, body, "budgetlist"));
        return reply;
    }

    /** cashtype 1 pays out the invite cash (once a day); 2 exchanges coins for goods. */
    Object withdraw(Map<String, String> body) {
        User user = user(body.get("token"));
        String cashType = required(body, "cashtype", "缺少提现类型");
        if (!cashType.equals("1") && !cashType.equals("2")) {
            throw new Refusal(400, "未知的提现类型");
        }
        if (isEmpty(user.alipayaccount)) {
            throw new Refusal(500, "请先绑定支付宝账号");
        }
        String product;
        long coins = 0;
        if (cashType.equals("1")) {
            if (today().equals(user.lastInviteCash)) {
                return map("isCash", 1);
            }
            if (user.invitecash <= 0) {
                throw new Refusal(500, "暂无可提现的邀请奖励");
            }
            product = String.format("邀请奖励提现%.2f元", user.invitecash / 10000.0);
            user.invitecash = 0;
            user.lastInviteCash = today();
        } else {
            JsonObject goods = findGoods(body.get("goodsid"));
            long price = goods.get("goodsprice").getAsLong();
            if (user.coinbalance < price) {
                throw new Refusal(500, "金币余额不足");
            }
            product = goods.get("goodsname").getAsString();
            user.coinbalance -= price;
            coins = price;
            user.ledger.add(0, ledgerRow(BUDGET_PURCHASE, price, "兑换" + product, 1));
        }
        // Status 1: under review.
        Map<String, Object> record = map("status", 1, "createtime", now(), "alipayaccount", user.alipayaccount,
                "productname", product, "refusereason", null);
        user.cashRecords.add(0, record);
        if (coins > 0) {
            user.cashRecordCoins.put(record, coins);
        }
        return map("isCash", 0);
    }

    /**
     * The operator's review of the user's newest record under review: 2 paid, 3 refused with a
     * reason, which gives the coins of a goods exchange back.
     */
    void review(String token, int status, String reason) {
        User user = user(token);
        for (Map<String, Object> record : user.cashRecords) {
            if (record.get("status").equals(1)) {
                record.put("status", status);
                Long coins = user.cashRecordCoins.remove(record);
                if (status == 3) {
                    record.put("refusereason", reason);
                    if (coins != null) {
                        user.coinbalance += coins;
                        user.ledger.add(0, ledgerRow(BUDGET_PURCHASE, coins, "提现失败退回", 0));
                    }
                }
                return;
            }
        }
    }

    Object cashRecords(Map<String, String> body) {
        return paged(user(body.get("token")).cashRecords, body, "list");
    }

    // ---- helpers ----

    /** The token's user; an unknown token is code 300, which logs the app out. */
    private User user(String token) {
        User user = isEmpty(token) ? null : usersByToken.get(token);
        if (user == null) {
            throw new Refusal(300, "登录已失效，请重新登录");
        }
        return user;
    }

    private static void checkOwner(User user, String id) {
        if (!isEmpty(id) && !id.equals(user.userid())) {
            throw new Refusal(400, "用户不匹配");
        }
    }

    private void checkPhoneFree(User user, String phone) {
        for (User other : usersByUnionid.values()) {
            if (other != user && phone.equals(other.phone)) {
                throw new Refusal(500, "该手机号已绑定其他账号");
            }
        }
    }

    private JsonObject findGoods(String id) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(400, "商品不存在");
    }

    private void credit(User user, int type, long amount, String remark) {
        user.coinbalance += amount;
        user.cointotal += amount;
        user.ledger.add(0, ledgerRow(type, amount, remark, 0));
    }

    /** A BudgetEntity row; childtype 0 is income, 1 expense. */
    private static Map<String, Object> ledgerRow(int type, long amount, String remark, int childtype) {
        return map("type", type, "amount", amount, "createtime", now(), "remark", remark, "childtype", childtype);
    }

    /**
     * Days signed in the current run of up to 7, today included. The run breaks when a day is
     * missed, and starts over after its seventh day.
     */
    private int signDays(User user) {
        LocalDate today = today();
        if (today.equals(user.lastSign)) {
            return user.signStreak;
        }
        boolean unbroken = today.minusDays(1).equals(user.lastSign);
        return unbroken && user.signStreak < rules.getAsJsonArray("signRewards").size() ? user.signStreak : 0;
    }

    private static boolean hasRead(User user) {
        for (String item : user.rewardedItems) {
            if (item.startsWith("4|")) {
                return true;
            }
        }
        return false;
    }

    /** A daily task is done once its reward type has reached today's limit. */
    private boolean taskDone(User user, int channel) {
        String type = channel == 2 ? "3" : channel == 1 || channel == 3 ? "4" : channel == 4 ? "5" : null;
        if (type == null) {
            return false;
        }
        Integer count = user.rewardsPerDay.get(type + "|" + today());
        return count != null && count >= seed.getAsJsonObject("rewards").getAsJsonObject(type).get("daylimit").getAsInt();
    }

    private Map<String, Object> userView(User user) {
        return map("_id", user.id, "token", user.token, "userid", user.userid(), "invitecode", user.invitecode,
                "nickname", user.nickname, "headimgurl", user.headimgurl, "phone", user.phone,
                "alipayaccount", user.alipayaccount, "realname", user.realname, "sex", user.sex, "age", user.age,
                "isnewuser", user.fresh ? 1 : 2);
    }

    private static Map<String, Object> rewardView(int reward, int left) {
        return map("reward", reward, "rewardlimit", left);
    }

    /** One page by pageNum (from 1) and pageSize, with the page count, as {pages, listKey}. */
    private static Map<String, Object> paged(List<?> all, Map<String, String> body, String listKey) {
        int size = Math.max(1, Math.min(100, toInt(body.get("pageSize"), 20)));
        int number = toInt(body.get("pageNum"), 1);
        return map("pages", (all.size() + size - 1) / size, listKey, page(all, number - 1, size));
    }

    /** Page index (from 0) of the list; out of range gives an empty list. */
    private static <T> List<T> page(List<T> all, int index, int size) {
        if (index < 0 || (long) index * size >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(index * size, Math.min(all.size(), (index + 1) * size)));
    }

    private JsonObject channel(String feed, String cid) {
        return cid == null ? null : seed.getAsJsonObject(feed).getAsJsonObject(cid);
    }

    private static List<JsonElement> articles(JsonObject channel) {
        List<JsonElement> list = new ArrayList<>();
        if (channel != null) {
            for (JsonElement e : channel.getAsJsonArray("articles")) {
                list.add(e);
            }
        }
        return list;
    }

    /** Articles keyed by articleId, in order, as the feeds send them. */
    private static Map<String, JsonElement> byId(List<JsonElement> articles) {
        Map<String, JsonElement> map = new LinkedHashMap<>();
        for (JsonElement e : articles) {
            map.put(e.getAsJsonObject().get("articleId").getAsString(), e);
        }
        return map;
    }

    private static String required(Map<String, String> body, String key, String message) {
        String value = body.get(key);
        if (isEmpty(value)) {
            throw new Refusal(400, message);
        }
        return value;
    }

    private static String text(JsonObject object, String key) {
        return object != null && object.has(key) ? object.get(key).getAsString() : "";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private static String now() {
        return LocalDateTime.now(ZONE).format(TIME);
    }

    /** An ordered map from alternating keys and values: the JSON objects the app reads. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
