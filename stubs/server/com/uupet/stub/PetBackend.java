// Stand-in for the pet tracker's HTTP backend, the maker's server that can't be had (details in the class comment).
package com.uupet.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the pet tracker's HTTP backend, the maker's server that can't be had: every endpoint of
 * app.pet.api.PetService over its own in-memory store, on 127.0.0.1. Accounts log in by SMS code (each code is printed
 * and kept for {@link #lastSmsCode}, as a phone would show it) or by password (sent as its hex MD5); every other call needs the login
 * token in the "token" header and gets code 4096 for an unknown one. The collar is a plain stand-in: its reports
 * (position, steps, sleep, battery) come from a data file or from {@link #load} lines, and location, track, activity
 * and health answers are computed from them. Orders stay unpaid; only a test's own {@link #markPaid} pays one.
 * <p>
 * Data lines: {@code account MOBILE PASSWORD [NICKNAME]}, {@code package ORIGIN SALE YEARS MONTHS DAYS CONTENT...},
 * {@code collar IMEI}, {@code report IMEI TIME [lat=..] [lng=..] [alt=..] [gps=0|1] [steps=N] [battery=N] [sleep=1]}
 * with TIME {@code now}, {@code -Nm} or {@code -Ns} (minutes or seconds ago) or {@code [-Nd]HH:mm} (N days ago, default today).
 * Runs and tests start it through {@link #shared}; stand-alone (port 41000 by default, the setting's default):
 * {@code java -cp gson.jar stubs/server/com/uupet/stub/PetBackend.java [port] [data file]}.
 */
public class PetBackend {
    static final long MIN = 60_000L, DAY = 86_400_000L;
    static final int EXPIRED = 4096;
    static final Gson GSON = new Gson();

    final HttpServer server;
    final Random random = new Random();
    long nextId = 1000;
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();   // mobile -> {code, sent millis}
    final Map<String, Collar> collars = new LinkedHashMap<>();
    final Map<Long, Pet> pets = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> zones = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> applies = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> plans = new LinkedHashMap<>();
    final List<Map<String, Object>> diaries = new ArrayList<>();
    final Map<Long, Map<String, Object>> voices = new LinkedHashMap<>();
    final List<Map<String, Object>> notifies = new ArrayList<>();
    final List<Map<String, Object>> packages = new ArrayList<>();
    final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    static class Account { long userId; String mobile, password, nickName, avatarUrl = "", langCode = "86"; int gender; }
    static class Collar { long deviceId, activeTime, expireTime; String imei; final List<Report> reports = new ArrayList<>(); }
    static class Report { long time; Double lat, lng, alt; Integer gps, battery; int steps; boolean sleep; }
    static class Pet {
        long petId, userId, deviceId, switchTime, lightTime;
        int switchStatus, lightStatus, soundStatus, powerSaveStatus;
        String qrString;
        final Map<String, Object> info = new LinkedHashMap<>();
        List<Map<String, Object>> wifis = new ArrayList<>();
        final Map<Integer, Long> medals = new HashMap<>();   // achievement class*10+level -> finish time
        final Map<Long, Boolean> inZone = new HashMap<>();
        long goalDay = -1, lowBattery = -1;
    }
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public PetBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    static PetBackend shared;

    /**
     * The one stand-in of this run or test JVM, on a free port of 127.0.0.1; it points the app's backend setting (the
     * uupet.api property that app.config.FeatureFlags reads) at itself.
     */
    public static synchronized PetBackend shared() throws IOException {
        if (shared == null) {
            shared = new PetBackend(0);
            System.setProperty("uupet.api", shared.url());
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        PetBackend backend = new PetBackend(args.length > 0 ? Integer.parseInt(args[0]) : 41000);
        if (args.length > 1) {
            backend.loadFile(args[1]);
        }
        System.out.println("pet backend stand-in on " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized String lastSmsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    /** Another phone signs in to the account (made on first use, as an SMS login makes it): its login token. */
    public synchronized String signIn(String mobile) {
        return (String) login(account(mobile)).get("token");
    }

    /** A test's own call: the payment went through, so the order is paid and the collar's subscription extended. */
    public synchronized void markPaid(long orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null || (int) order.get("status") == 2) {
            return;
        }
        order.put("status", 2);
        Collar collar = collarById((long) order.get("deviceId"));
        Map<String, Object> pkg = pkg((long) order.get("packetId"));
        long now = System.currentTimeMillis();
        if (collar.expireTime < now) {
            collar.activeTime = now;
        }
        collar.expireTime = extend(Math.max(collar.expireTime, now), pkg);
        Pet pet = petOfDevice(collar.deviceId);
        notifyOrder(order, pet);
    }

    public void loadFile(String path) throws IOException {
        for (String line : Files.readAllLines(Paths.get(path))) {
            load(line);
        }
    }

    /** One data line (see the class comment); collar reports also raise the alerts they cause. */
    public synchronized void load(String line) {
        String[] w = line.strip().split("\\s+");
        switch (w[0]) {
            case "account": {
                Account a = account(w[1]);
                a.password = hash("MD5", w[2]);
                if (w.length > 3) {
                    a.nickName = w[3];
                }
                break;
            }
            case "package": {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("packageId", ++nextId);
                p.put("originPrice", Long.parseLong(w[1]));
                p.put("salePrice", Long.parseLong(w[2]));
                p.put("year", Integer.parseInt(w[3]));
                p.put("month", Integer.parseInt(w[4]));
                p.put("day", Integer.parseInt(w[5]));
                p.put("content", line.strip().split("\\s+", 7)[6]);
                packages.add(p);
                break;
            }
            case "collar":
                collar(w[1]);
                break;
            case "report": {
                Collar c = collar(w[1]);
                Report r = new Report();
                r.time = parseWhen(w[2]);
                for (int i = 3; i < w.length; i++) {
                    String[] kv = w[i].split("=", 2);
                    switch (kv[0]) {
                        case "lat": r.lat = Double.valueOf(kv[1]); break;
                        case "lng": r.lng = Double.valueOf(kv[1]); break;
                        case "alt": r.alt = Double.valueOf(kv[1]); break;
                        case "gps": r.gps = Integer.valueOf(kv[1]); break;
                        case "steps": r.steps = Integer.parseInt(kv[1]); break;
                        case "battery": r.battery = Integer.valueOf(kv[1]); break;
                        case "sleep": r.sleep = "1".equals(kv[1]); break;
                        default: throw new IllegalArgumentException("unknown report field " + w[i]);
                    }
                }
                c.reports.add(r);
                c.reports.sort(Comparator.comparingLong(x -> x.time));
                Pet pet = petOfDevice(c.deviceId);
                if (pet != null) {
                    collarAlerts(pet, c);
                }
                break;
            }
            default:
                if (!w[0].isEmpty() && !w[0].startsWith("#")) {
                    throw new IllegalArgumentException("unknown data line: " + line);
                }
        }
    }

    static long parseWhen(String s) {
        long now = System.currentTimeMillis();
        if (s.equals("now")) {
            return now;
        }
        if ((s.endsWith("m") || s.endsWith("s")) && s.startsWith("-")) {
            return now - Long.parseLong(s.substring(1, s.length() - 1)) * (s.endsWith("m") ? MIN : 1000);
        }
        int days = 0;
        if (s.contains("d")) {
            days = Integer.parseInt(s.substring(1, s.indexOf('d')));
            s = s.substring(s.indexOf('d') + 1);
        }
        String[] hm = s.split(":");
        return dayStart(now) - days * DAY + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * MIN;
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath().strip();
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/oss/") && ex.getRequestMethod().equals("GET")) {
                out = files.get(path.substring(5));
                type = "application/octet-stream";
            } else {
                Map<String, Object> resp = new LinkedHashMap<>();
                try {
                    JsonObject req = parse(body, ex.getRequestHeaders().getFirst("Content-Type"));
                    Account user = path.startsWith("/login/") ? null : tokens.get(ex.getRequestHeaders().getFirst("token"));
                    if (user == null && !path.startsWith("/login/")) {
                        throw new Fail(EXPIRED, "登录已过期，请重新登录");
                    }
                    Object data = path.equals("/oss/upload") ? upload(body) : call(path, req, user);
                    resp.put("code", 0);
                    resp.put("message", "ok");
                    resp.put("data", data);
                } catch (Fail f) {
                    resp.put("code", f.code);
                    resp.put("message", f.getMessage());
                } catch (RuntimeException e) {
                    resp.put("code", 1);
                    resp.put("message", "参数错误: " + e);
                }
                out = GSON.toJson(resp).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject parse(byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("application/json")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    public Object upload(byte[] body) {
        String key = "f" + (++nextId) + "-" + Long.toHexString(random.nextLong());
        files.put(key, body);
        return key;
    }

    Object call(String path, JsonObject q, Account me) {
        if (path.startsWith("/user/profile/update/")) {
            String value = str(q, "target");
            switch (path.substring("/user/profile/update/".length())) {
                case "nickname": me.nickName = value; break;
                case "avatar": me.avatarUrl = value; break;
                default: throw new Fail(1, "不支持的资料项");
            }
            return value;
        }
        if (path.startsWith("/plan/planInfo/")) {
            Map<String, Object> plan = plan(Long.parseLong(path.substring(15)), me);
            Map<String, Object> info = new LinkedHashMap<>(plan);
            info.put("petName", pets.get((long) plan.get("petId")).info.get("nickname"));
            return info;
        }
        if (path.startsWith("/healthy/getDataUpdatedTime/")) {
            Collar c = collarOf(pet(Long.parseLong(path.substring(28)), me, false));
            List<Report> r = reports(c, 0, Long.MAX_VALUE);
            return r.isEmpty() ? "无数据" : format("yyyy-MM-dd HH:mm", r.get(r.size() - 1).time);
        }
        long now = System.currentTimeMillis();
        switch (path) {
            // ------------------------------------------------ accounts
            case "/login/sendsms": {
                String mobile = need(q, "mobile");
                String[] last = smsCodes.get(mobile);
                if (last != null && now - Long.parseLong(last[1]) < MIN) {
                    throw new Fail(1, "验证码发送太频繁，请稍后再试");
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(mobile, new String[]{code, String.valueOf(now)});
                System.out.println("SMS to +" + str(q, "langCode") + " " + mobile + ": your UUPet code is " + code);
                return Map.of("timeout", 60000);
            }
            case "/login/enter/sms": {
                String mobile = need(q, "mobile");
                checkSmsCode(mobile, str(q, "code"), now);
                smsCodes.remove(mobile);
                Account a = account(mobile);
                if (str(q, "langCode") != null) {
                    a.langCode = str(q, "langCode");
                }
                return login(a);
            }
            case "/login/enter/pwd": {
                Account a = accounts.get(need(q, "mobile"));
                if (a == null || a.password == null || !a.password.equals(str(q, "password"))) {
                    throw new Fail(1, "手机号或密码错误");
                }
                return login(a);
            }
            case "/login/reset/pwd": {
                String mobile = need(q, "mobile");
                checkSmsCode(mobile, str(q, "code"), now);
                smsCodes.remove(mobile);
                account(mobile).password = need(q, "password");
                return null;
            }
            case "/logout":
                tokens.values().removeIf(a -> a == me);
                return null;
            case "/user/mobile/update": {
                String mobile = need(q, "mobile"), newMobile = need(q, "newMobile");
                if (!mobile.equals(me.mobile)) {
                    throw new Fail(1, "当前手机号不符");
                }
                checkSmsCode(mobile, str(q, "code"), now);
                checkSmsCode(newMobile, str(q, "newCode"), now);
                if (accounts.containsKey(newMobile)) {
                    throw new Fail(1, "该手机号已被其他账号使用");
                }
                smsCodes.remove(mobile);
                smsCodes.remove(newMobile);
                accounts.remove(mobile);
                me.mobile = newMobile;
                accounts.put(newMobile, me);
                return null;
            }
            // ------------------------------------------------ pets
            case "/pet/list": {
                List<Object> list = new ArrayList<>();
                for (Pet p : pets.values()) {
                    if (p.userId == me.userId || shareOf(p, me) != null) {
                        list.add(petJson(p, me));
                    }
                }
                return Map.of("list", list);
            }
            case "/pet/add": {
                Pet p = new Pet();
                p.petId = ++nextId;
                p.userId = me.userId;
                p.qrString = url() + "p/" + UUID.randomUUID().toString().replace("-", "");
                p.info.put("type", 0);
                p.info.put("goal", 0);
                p.info.put("duration", 0);
                editPet(p, q);
                if (lng(q, "zoneId") > 0) {
                    zone(lng(q, "zoneId"), me).put("petId", p.petId);
                }
                pets.put(p.petId, p);
                return null;
            }
            case "/pet/update":
                editPet(pet(lng(q, "petId"), me, true), q);
                return null;
            case "/pet/delete": {
                Pet p = pet(lng(q, "petId"), me, true);
                pets.remove(p.petId);
                zones.values().removeIf(z -> (long) z.get("petId") == p.petId);
                voices.values().removeIf(v -> (long) v.get("petId") == p.petId);
                applies.values().removeIf(a -> (long) a.get("petId") == p.petId);
                return null;
            }
            case "/location":
                return petJson(pet(lng(q, "petId"), me, false), me);
            case "/pet/trace/list": {
                Pet p = pet(lng(q, "petId"), me, false);
                List<Object> list = new ArrayList<>();
                for (Report r : reports(collarOf(p), day(need(q, "startTime")), day(need(q, "endTime")))) {
                    if (r.lat != null) {
                        list.add(0, Map.of("date", r.time, "longitude", r.lng, "latitude", r.lat, "altitude", r.alt == null ? 0.0 : r.alt));
                    }
                }
                return Map.of("list", list);
            }
            case "/pet/activity/list":
                return activity(pet(lng(q, "petId"), me, false), day(need(q, "startTime")), day(need(q, "endTime")), (int) lng(q, "type"));
            case "/device/get": {
                Collar c = collars.get(need(q, "imei").strip());
                if (c == null) {
                    throw new Fail(1, "设备不存在，请检查IMEI");
                }
                return deviceJson(c);
            }
            // ------------------------------------------------ sharing
            case "/apply/contact": {
                String qr = need(q, "qrString");
                Pet p = pets.values().stream().filter(x -> qr.equals(x.qrString)).findFirst().orElseThrow(() -> new Fail(1, "二维码无效"));
                if (p.userId == me.userId || shareOf(p, me) != null) {
                    throw new Fail(1, "你已经拥有这只宠物");
                }
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("applyId", ++nextId);
                a.put("petId", p.petId);
                a.put("userId", me.userId);
                a.put("status", 1);
                a.put("date", now);
                applies.put((long) a.get("applyId"), a);
                notifyApply(a, 11, p.userId);
                return "申请已发送";
            }
            case "/apply/handle": {
                Map<String, Object> a = applies.get(lng(q, "applyId"));
                int status = (int) lng(q, "applyStatus");
                if (a == null || pets.get((long) a.get("petId")).userId != me.userId || (int) a.get("status") != 1) {
                    throw new Fail(1, "申请不存在或已处理");
                }
                if (status != 2 && status != 3) {
                    throw new Fail(1, "无效的处理结果");
                }
                a.put("status", status);
                notifyApply(a, status == 2 ? 12 : 13, (long) a.get("userId"));
                return "ok";
            }
            case "/apply/pet/delete": {
                Map<String, Object> a = applies.get(lng(q, "applyId"));
                Pet p = a == null ? null : pets.get((long) a.get("petId"));
                if (p == null || (p.userId != me.userId && (long) a.get("userId") != me.userId)) {
                    throw new Fail(1, "共享不存在");
                }
                applies.remove(lng(q, "applyId"));
                a.put("status", 4);
                notifyApply(a, 14, p.userId == me.userId ? (long) a.get("userId") : p.userId);
                return "ok";
            }
            case "/apply/sharedpet/user": {
                Pet p = pet(lng(q, "petId"), me, false);
                List<Object> users = new ArrayList<>();
                for (Map<String, Object> a : applies.values()) {
                    if ((long) a.get("petId") == p.petId && (int) a.get("status") == 2) {
                        Account u = accountById((long) a.get("userId"));
                        users.add(Map.of("applyId", a.get("applyId"), "userId", u.userId, "nickName", u.nickName, "mobile", u.mobile,
                                "gender", u.gender, "date", a.get("date"), "avatarUrl", u.avatarUrl, "langCode", u.langCode));
                    }
                }
                return users;
            }
            // ------------------------------------------------ zones
            case "/zone/add": {
                long petId = lng(q, "petId");
                if (petId != 0) {
                    pet(petId, me, true);
                }
                Map<String, Object> z = new LinkedHashMap<>();
                z.put("zoneId", ++nextId);
                z.put("petId", petId);
                z.put("userId", me.userId);
                z.put("accessRestricted", 0);
                z.put("detailAddress", "");
                zones.put((long) z.get("zoneId"), z);
                editZone(z, q);
                return z;
            }
            case "/zone/profile/update":
                editZone(zone(lng(q, "zoneId"), me), q);
                return null;
            case "/zone/delete":
                zones.remove((long) zone(lng(q, "zoneId"), me).get("zoneId"));
                return null;
            // ------------------------------------------------ collar signals and voices
            case "/signal/frequence":
            case "/signal/light":
            case "/signal/powersave": {
                Pet p = pet(lng(q, "petId"), me, false);
                online(p);
                int on = (int) lng(q, "signal") == 1 ? 1 : 0;
                if (path.equals("/signal/light")) {
                    p.lightStatus = on;
                    p.lightTime = now;
                } else if (path.equals("/signal/frequence")) {
                    p.switchStatus = on;
                    p.switchTime = now;
                } else {
                    p.powerSaveStatus = on;
                    return on == 1 ? "省电模式已开启" : "省电模式已关闭";
                }
                return null;
            }
            case "/signal/device/rebootDevice": {
                Pet p = pet(lng(q, "petBreed"), me, true);
                if (!collarOf(p).imei.equals(str(q, "imei"))) {
                    throw new Fail(1, "设备与宠物不匹配");
                }
                online(p);
                p.switchStatus = p.lightStatus = p.soundStatus = 0;
                Map<String, Object> day = sports(p, dayStart(now), false);
                day.keySet().removeAll(List.of("dataList", "times", "lastDate"));
                return day;
            }
            case "/signal/voice/list": {
                Pet p = pet(lng(q, "petId"), me, false);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> v : voices.values()) {
                    if ((long) v.get("petId") == p.petId) {
                        list.add(v);
                    }
                }
                return Map.of("count", list.size(), "voiceList", list);
            }
            case "/signal/voice/upload": {
                Pet p = pet(lng(q, "petId"), me, false);
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("voiceId", ++nextId);
                v.put("petId", p.petId);
                v.put("on", false);
                editVoice(v, q);
                voices.put((long) v.get("voiceId"), v);
                return null;
            }
            case "/signal/voice/delete":
                voices.remove((long) voice(q, me).get("voiceId"));
                return null;
            case "/signal/voice/profile/update":
                editVoice(voice(q, me), q);
                return null;
            case "/signal/voice/play": {
                Map<String, Object> v = voice(q, me);
                Pet p = pets.get((long) v.get("petId"));
                online(p);
                boolean play = lng(q, "signal") == 1;
                voices.values().forEach(x -> { if ((long) x.get("petId") == p.petId) x.put("on", false); });
                v.put("on", play);
                p.soundStatus = play ? 1 : 0;
                return null;
            }
            // ------------------------------------------------ notifications
            case "/notify/user": {
                long after = lng(q, "notifyId");
                List<Object> list = new ArrayList<>();
                for (int i = notifies.size() - 1; i >= 0 && list.size() < lng(q, "pageSize"); i--) {
                    Map<String, Object> n = notifies.get(i);
                    if ((long) n.get("userId") == me.userId && (long) n.get("notifyId") > after) {
                        list.add(notifyJson(n));
                    }
                }
                return list;
            }
            case "/messageNotify/getFirstNotify": {
                Map<Integer, Object> latest = new java.util.TreeMap<>();
                for (Map<String, Object> n : mine(me, null)) {
                    Map<String, Object> j = dayNotifyJson(n);
                    j.put("hasRead", mine(me, (int) n.get("type")).stream().allMatch(x -> (boolean) x.get("hasRead")));
                    latest.put((int) n.get("type"), j);
                }
                return new ArrayList<>(latest.values());
            }
            case "/messageNotify/getSecondaryNotify": {
                List<Map<String, Object>> list = mine(me, (int) lng(q, "type"));
                Collections.reverse(list);
                return page(list, q, this::dayNotifyJson);
            }
            case "/messageNotify/haveRead":
                mine(me, (int) lng(q, "type")).forEach(n -> n.put("hasRead", true));
                return null;
            // ------------------------------------------------ subscriptions and orders
            case "/pay/device": {
                List<Object> list = new ArrayList<>();
                for (Pet p : pets.values()) {
                    if (p.userId == me.userId && p.deviceId != 0) {
                        list.add(deviceJson(collarOf(p)));
                    }
                }
                return list;
            }
            case "/pay/package": {
                Collar c = myCollar(lng(q, "deviceId"), me);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> p : packages) {
                    Map<String, Object> j = new LinkedHashMap<>(p);
                    j.put("expireDate", extend(Math.max(c.expireTime, now), p));
                    list.add(j);
                }
                return list;
            }
            case "/wxpay/app": {
                Collar c = myCollar(lng(q, "deviceId"), me);
                Map<String, Object> pkg = pkg(lng(q, "packageId"));
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("orderId", ++nextId);
                o.put("imei", c.imei);
                o.put("date", now);
                o.put("packetId", pkg.get("packageId"));
                o.put("price", pkg.get("salePrice"));
                o.put("userId", me.userId);
                o.put("deviceId", c.deviceId);
                o.put("status", 1);
                o.put("content", pkg.get("content"));
                orders.put((long) o.get("orderId"), o);
                notifyOrder(o, petOfDevice(c.deviceId));
                // WeChat Pay accepts only a prepay id issued by its own order API, signed with the
                // merchant's key. The app id, partner id, prepay id and bare SHA-256 built below
                // are made up, so the WeChat app could not complete a payment with them.
                String nonce = Long.toHexString(random.nextLong());
                String stamp = String.valueOf(now / 1000);
                String prePay = "wx" + o.get("orderId");
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("orderId", o.get("orderId"));
                pay.put("appId", "wxstandin");
                pay.put("partnerId", "standin");
                pay.put("prePayId", prePay);
                pay.put("nonceStr", nonce);
                pay.put("timestamp", stamp);
                pay.put("aPackage", "Sign=WXPay");
                pay.put("signType", "SHA-256");
                pay.put("paySign", sha256("wxstandin" + nonce + prePay + stamp));
                return pay;
            }
            case "/wxpay/query": {
                Map<String, Object> o = orders.get(lng(q, "orderId"));
                if (o == null || (long) o.get("userId") != me.userId) {
                    throw new Fail(1, "订单不存在");
                }
                return o;
            }
            // ------------------------------------------------ plans
            case "/plan/addPlan":
            case "/plan/updatePlan": {
                Map<String, Object> plan;
                if (path.equals("/plan/addPlan")) {
                    plan = new LinkedHashMap<>();
                    plan.put("id", ++nextId);
                    plan.put("planId", plan.get("id"));
                    plan.put("createBy", me.userId);
                    plan.put("finished", false);
                    plans.put((long) plan.get("id"), plan);
                } else {
                    plan = plan(lng(q, "id"), me);
                }
                for (String k : List.of("planMatters", "classification", "planCompletionTime", "remark", "reminderTime", "repetitionPeriod", "petId")) {
                    if (q.has(k) && !q.get(k).isJsonNull()) {
                        plan.put(k, List.of("reminderTime", "repetitionPeriod", "petId").contains(k) ? (Object) lng(q, k) : str(q, k));
                    }
                }
                pet((long) plan.get("petId"), me, false);
                when(plan);
                plan.put("content", plan.get("remark"));
                plan.put("lastUpdateTime", format("yyyy-MM-dd HH:mm:ss", now));
                return "ok";
            }
            case "/plan/findPlan": {
                Pet p = pet(lng(q, "petId"), me, false);
                int status = (int) lng(q, "status");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> plan : plans.values()) {
                    if ((long) plan.get("petId") == p.petId && planStatus(plan) == status) {
                        list.add(plan);
                    }
                }
                list.sort(Comparator.comparingLong(this::when));
                return page(list, q, plan -> {
                    Map<String, Object> r = new LinkedHashMap<>(plan);
                    r.put("planCompletionTimeStr", plan.get("planCompletionTime"));
                    r.put("status", planStatus(plan));
                    return r;
                });
            }
            case "/plan/finishPlan": {
                Map<String, Object> plan = plan(lng(q, "id"), me);
                boolean finish = q.get("finish").getAsBoolean();
                Pet p = pets.get((long) plan.get("petId"));
                if (finish && !(boolean) plan.get("finished")) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    for (String k : List.of("planCompletionTime", "classification", "planMatters")) {
                        c.put(k, plan.get(k));
                    }
                    c.put("planId", plan.get("id"));
                    notifyPet(p, 81, c);
                }
                plan.put("finished", finish);
                medals(p);
                return "ok";
            }
            // ------------------------------------------------ diary
            case "/petLog/addLog": {
                Pet p = pet(lng(q, "petId"), me, false);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", ++nextId);
                d.put("petId", p.petId);
                d.put("content", str(q, "content"));
                List<String> img = new ArrayList<>();
                if (q.has("img") && q.get("img").isJsonArray()) {
                    q.getAsJsonArray("img").forEach(e -> img.add(e.getAsString()));
                }
                d.put("img", img);
                d.put("logType", 2);
                d.put("createTime", format("yyyy-MM-dd HH:mm:ss", now));
                diaries.add(d);
                medals(p);
                return "ok";
            }
            case "/petLog/findLog": {
                Pet p = pet(lng(q, "petId"), me, false);
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = diaries.size() - 1; i >= 0; i--) {
                    if ((long) diaries.get(i).get("petId") == p.petId) {
                        list.add(diaries.get(i));
                    }
                }
                Map<String, Object> page = page(list, q, d -> d);
                Map<String, Map<String, Object>> byDate = new LinkedHashMap<>();
                for (Object o : (List<?>) page.get("records")) {
                    Map<String, Object> d = (Map<String, Object>) o;
                    String date = ((String) d.get("createTime")).substring(0, 10);
                    byDate.computeIfAbsent(date, k -> new LinkedHashMap<>(Map.of("date", k, "dataList", new ArrayList<>())));
                    ((List<Object>) byDate.get(date).get("dataList")).add(d);
                }
                page.put("records", new ArrayList<>(byDate.values()));
                return page;
            }
            // ------------------------------------------------ achievements
            case "/petAchievement/findByList": {
                Pet p = pet(lng(q, "petId"), me, false);
                medals(p);
                List<Object> processing = new ArrayList<>(), finish = new ArrayList<>();
                for (int k = 1; k <= 3; k++) {
                    int level = level(p, k);
                    for (int l = 1; l <= level; l++) {
                        finish.add(medal(p, k, l));
                    }
                    if (level < 3) {
                        processing.add(medal(p, k, level + 1));
                    }
                }
                return Map.of("processing", processing, "finish", finish);
            }
            case "/petAchievement/achievementInfo": {
                Pet p = pet(lng(q, "petId"), me, false);
                medals(p);
                long id = lng(q, "id");
                int k = (int) lng(q, "classItemIndex");
                if (id > 0) {
                    if (id / 100 != p.petId) {
                        throw new Fail(1, "成就不存在");
                    }
                    return medal(p, (int) (id % 100) / 10, (int) (id % 10));
                }
                if (k < 1 || k > 3) {
                    throw new Fail(1, "成就不存在");
                }
                return medal(p, k, Math.min(3, level(p, k) + 1));
            }
            // ------------------------------------------------ health
            case "/healthy/petSuggestSports": {
                double kg = number(str(q, "weight"), 5);
                int base = kg < 10 ? 30 : kg < 25 ? 60 : 90;
                long years = lng(q, "year");
                if (years < 1 || years >= 8) {
                    base = base * 2 / 3;
                }
                return Map.of("startDuration", base, "endDuration", base + 30);
            }
            case "/healthy/sportsIndicators":
            case "/healthy/sleepIndicators": {
                Pet p = pet(lng(q, "petId"), me, false);
                long day = day(need(q, "dateTime"));
                boolean sleep = path.endsWith("sleepIndicators");
                Map<String, Object> result = sleep ? sleep(p, day) : sports(p, day, true);
                Collar c = collarById(p.deviceId);
                if (c != null && reports(c, day, day + DAY).isEmpty()) {
                    int step = q.has("left") && !q.get("left").getAsBoolean() ? 1 : -1;
                    for (long d = day + step * DAY; d >= day - 366 * DAY && d <= dayStart(now); d += step * DAY) {
                        if (!reports(c, d, d + DAY).isEmpty()) {
                            result.put("lastDate", format("yyyy-MM-dd", d));
                            break;
                        }
                    }
                }
                return result;
            }
            case "/healthy/healthyCondition": {
                Pet p = pet(lng(q, "petId"), me, false);
                long[] t = totals(p, dayStart(now), now);
                t[3] = totals(p, dayStart(now) - NIGHT, now)[3];
                Map<String, Object> r = new LinkedHashMap<>();
                int goal = goalMinutes(p);
                r.put("sleepDuration", t[3]);
                r.put("restTime", t[2]);
                r.put("totalDistance", t[4]);
                r.put("totoalSportTime", t[1]);
                r.put("healthyMinute", Math.min(50, t[1] * 50 / goal) + Math.min(50, t[3] * 50 / 720));
                r.put("calories", calories(p, t[4]));
                r.put("toDay", t[0]);
                r.put("sleepQuality", Math.min(100, t[3] * 100 / 720));
                return r;
            }
            case "/healthy/healthyInfo":
                return healthyInfo(pet(lng(q, "petId"), me, false), day(need(q, "startTime")), day(need(q, "endTime")), (int) lng(q, "type"));
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- store helpers

    Account account(String mobile) {
        return accounts.computeIfAbsent(mobile, m -> {
            Account a = new Account();
            a.userId = ++nextId;
            a.mobile = m;
            a.nickName = "用户" + m.substring(Math.max(0, m.length() - 4));
            return a;
        });
    }

    /** Refuses a code that is not the last one sent to the phone, or is older than five minutes. */
    void checkSmsCode(String mobile, String code, long now) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || now - Long.parseLong(sent[1]) > 5 * MIN) {
            throw new Fail(1, "验证码错误或已过期");
        }
    }

    Account accountById(long id) {
        return accounts.values().stream().filter(a -> a.userId == id).findFirst().orElseThrow();
    }

    Map<String, Object> login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", a.userId);
        u.put("passwordSet", a.password != null);
        u.put("langCode", a.langCode);
        u.put("nickName", a.nickName);
        u.put("avatarUrl", a.avatarUrl);
        u.put("gender", a.gender);
        u.put("mobile", a.mobile);
        u.put("token", token);
        return u;
    }

    Collar collar(String imei) {
        return collars.computeIfAbsent(imei, i -> {
            Collar c = new Collar();
            c.deviceId = ++nextId;
            c.imei = i;
            return c;
        });
    }

    Collar collarById(long deviceId) {
        return collars.values().stream().filter(c -> c.deviceId == deviceId).findFirst().orElse(null);
    }

    Collar collarOf(Pet p) {
        Collar c = collarById(p.deviceId);
        if (c == null) {
            throw new Fail(1, "宠物未绑定设备");
        }
        return c;
    }

    Collar myCollar(long deviceId, Account me) {
        Pet p = petOfDevice(deviceId);
        if (p == null || p.userId != me.userId) {
            throw new Fail(1, "设备不存在");
        }
        return collarOf(p);
    }

    Pet petOfDevice(long deviceId) {
        return deviceId == 0 ? null : pets.values().stream().filter(p -> p.deviceId == deviceId).findFirst().orElse(null);
    }

    Map<String, Object> shareOf(Pet p, Account me) {
        return applies.values().stream().filter(a -> (long) a.get("petId") == p.petId && (long) a.get("userId") == me.userId
                && (int) a.get("status") == 2).findFirst().orElse(null);
    }

    Pet pet(long petId, Account me, boolean ownerOnly) {
        Pet p = pets.get(petId);
        if (p == null || (p.userId != me.userId && (ownerOnly || shareOf(p, me) == null))) {
            throw new Fail(1, p == null || shareOf(p, me) == null ? "宠物不存在" : "共享的宠物不能修改");
        }
        return p;
    }

    void online(Pet p) {
        if (!isOnline(collarById(p.deviceId))) {
            throw new Fail(1, "设备不在线");
        }
    }

    /** A collar is online while its last report is at most half an hour old. */
    static boolean isOnline(Collar c) {
        if (c == null) {
            return false;
        }
        List<Report> all = reports(c, 0, Long.MAX_VALUE);
        return !all.isEmpty() && System.currentTimeMillis() - all.get(all.size() - 1).time <= 30 * MIN;
    }

    void editPet(Pet p, JsonObject q) {
        for (String k : List.of("nickname", "avatar", "type", "breed", "sex", "year", "month", "goal", "weight", "duration")) {
            if (q.has(k)) {
                p.info.put(k, k.equals("nickname") || k.equals("avatar") || k.equals("breed") || k.equals("weight") ? str(q, k) : (Object) lng(q, k));
            }
        }
        if (q.has("deviceId") && lng(q, "deviceId") != p.deviceId) {
            Collar c = collarById(lng(q, "deviceId"));
            if (lng(q, "deviceId") != 0 && (c == null || petOfDevice(c.deviceId) != null)) {
                throw new Fail(1, c == null ? "设备不存在" : "设备已被其他宠物绑定");
            }
            p.deviceId = lng(q, "deviceId");
            p.inZone.clear();
        }
        if (q.has("wifi")) {
            p.wifis = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(str(q, "wifi")).getAsJsonArray()) {
                JsonObject w = e.getAsJsonObject();
                p.wifis.add(Map.of("wifiId", ++nextId, "ssid", need(w, "name"), "mac", need(w, "mac"), "petId", p.petId));
            }
        }
    }

    Map<String, Object> petJson(Pet p, Account viewer) {
        Map<String, Object> j = new LinkedHashMap<>(p.info);
        long now = System.currentTimeMillis();
        j.put("petId", p.petId);
        j.put("userId", p.userId);
        j.put("deviceId", p.deviceId);
        j.put("qrString", p.qrString);
        j.put("wifis", p.wifis);
        Map<String, Object> share = viewer == null ? null : shareOf(p, viewer);
        j.put("applyId", share == null ? 0 : share.get("applyId"));
        List<Object> zs = new ArrayList<>();
        zones.values().stream().filter(z -> (long) z.get("petId") == p.petId).forEach(zs::add);
        j.put("zones", zs);
        Collar c = collarById(p.deviceId);
        if (c != null) {
            j.put("imei", c.imei);
            List<Report> all = reports(c, 0, Long.MAX_VALUE);
            for (Report r : all) {
                if (r.lat != null) {
                    j.put("latitude", r.lat);
                    j.put("longitude", r.lng);
                    j.put("altitude", r.alt == null ? 0.0 : r.alt);
                    j.put("GPS", r.gps == null ? 1 : r.gps);
                }
                if (r.battery != null) {
                    j.put("battery", r.battery);
                }
            }
            if (!all.isEmpty()) {
                j.put("deviceTime", all.get(all.size() - 1).time);
            }
            j.put("totalSteps", totals(p, dayStart(now), now)[0]);
        }
        j.put("online", isOnline(c) ? 1 : 0);
        // the collar leaves light and follow mode by itself after ten minutes
        j.put("switchStatus", now - p.switchTime < 10 * MIN ? p.switchStatus : 0);
        j.put("switchTime", p.switchTime);
        j.put("lightStatus", now - p.lightTime < 10 * MIN ? p.lightStatus : 0);
        j.put("lightTime", p.lightTime);
        j.put("soundStatus", p.soundStatus);
        j.put("powerSaveStatus", p.powerSaveStatus);
        return j;
    }

    Map<String, Object> deviceJson(Collar c) {
        Map<String, Object> d = new LinkedHashMap<>();
        Pet p = petOfDevice(c.deviceId);
        d.put("deviceId", c.deviceId);
        d.put("imei", c.imei);
        d.put("status", c.expireTime > System.currentTimeMillis() ? 1 : 0);
        d.put("activeTime", c.activeTime);
        d.put("expireTime", c.expireTime);
        d.put("petId", p == null ? 0 : p.petId);
        if (p != null) {
            d.put("petNickName", p.info.get("nickname"));
            d.put("petAvatarUrl", p.info.get("avatar"));
            d.put("mobile", accountById(p.userId).mobile);
        }
        return d;
    }

    Map<String, Object> zone(long zoneId, Account me) {
        Map<String, Object> z = zones.get(zoneId);
        if (z == null || ((long) z.get("petId") == 0 ? (long) z.get("userId") != me.userId : pets.get((long) z.get("petId")).userId != me.userId)) {
            throw new Fail(1, "围栏不存在");
        }
        return z;
    }

    void editZone(Map<String, Object> z, JsonObject q) {
        for (String k : List.of("name", "geomDetailX", "geomDetailY", "geomDetailR", "url", "iconFlag", "accessRestricted")) {
            if (q.has(k)) {
                z.put(k, k.startsWith("geom") || k.equals("name") || k.equals("url") ? str(q, k) : (Object) lng(q, k));
            }
        }
        if (z.get("name") == null || z.get("geomDetailX") == null) {
            throw new Fail(1, "围栏名称和位置不能为空");
        }
    }

    Map<String, Object> voice(JsonObject q, Account me) {
        Map<String, Object> v = voices.get(lng(q, "voiceId"));
        if (v == null) {
            throw new Fail(1, "语音不存在");
        }
        pet((long) v.get("petId"), me, false);
        return v;
    }

    void editVoice(Map<String, Object> v, JsonObject q) {
        for (String k : List.of("url", "name", "totalLength")) {
            if (q.has(k)) {
                v.put(k, k.equals("totalLength") ? (Object) lng(q, k) : str(q, k));
            }
        }
    }

    Map<String, Object> plan(long id, Account me) {
        Map<String, Object> plan = plans.get(id);
        if (plan == null) {
            throw new Fail(1, "计划不存在");
        }
        pet((long) plan.get("petId"), me, false);
        return plan;
    }

    long when(Map<String, Object> plan) {
        String t = (String) plan.get("planCompletionTime");
        for (String f : List.of("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return new SimpleDateFormat(f).parse(t).getTime();
            } catch (ParseException | NullPointerException e) {
                // next format
            }
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            throw new Fail(1, "计划完成时间格式错误");
        }
    }

    int planStatus(Map<String, Object> plan) {
        return (boolean) plan.get("finished") ? 1 : when(plan) < System.currentTimeMillis() ? 2 : 0;
    }

    Map<String, Object> pkg(long packageId) {
        return packages.stream().filter(p -> (long) p.get("packageId") == packageId).findFirst().orElseThrow(() -> new Fail(1, "套餐不存在"));
    }

    static long extend(long from, Map<String, Object> pkg) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.YEAR, (int) pkg.get("year"));
        c.add(Calendar.MONTH, (int) pkg.get("month"));
        c.add(Calendar.DAY_OF_MONTH, (int) pkg.get("day"));
        return c.getTimeInMillis();
    }

    <T> Map<String, Object> page(List<T> all, JsonObject q, java.util.function.Function<T, Object> row) {
        int size = Math.max(1, (int) lng(q, "pageSize"));
        int current = Math.max(1, (int) lng(q, "pageNo"));
        List<Object> records = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(row.apply(all.get(i)));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    // ---------------------------------------------------------------- notifications

    void notify(long userId, long petId, int notifyType, Map<String, Object> content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("notifyId", ++nextId);
        n.put("userId", userId);
        n.put("petId", petId);
        n.put("date", System.currentTimeMillis());
        content.put("notifyType", notifyType);
        n.put("content", GSON.toJson(content));
        n.put("notifyType", notifyType);
        // message-centre category: 1 system and orders, 2 sharing, 3 safety, 4 movement, 5 battery, 6 medals, 7 plans
        n.put("type", new int[]{1, 2, 1, 3, 4, 5, 1, 6, 7, 1}[notifyType / 10]);
        n.put("hasRead", false);
        notifies.add(n);
    }

    void notifyPet(Pet p, int notifyType, Map<String, Object> content) {
        content.put("petId", p.petId);
        content.put("petName", p.info.get("nickname"));
        notify(p.userId, p.petId, notifyType, content);
        for (Map<String, Object> a : applies.values()) {
            if ((long) a.get("petId") == p.petId && (int) a.get("status") == 2) {
                notify((long) a.get("userId"), p.petId, notifyType, new LinkedHashMap<>(content));
            }
        }
    }

    void notifyApply(Map<String, Object> a, int notifyType, long to) {
        Pet p = pets.get((long) a.get("petId"));
        Account applicant = accountById((long) a.get("userId")), owner = accountById(p.userId);
        // the app names the other party under applyUserId/applyNickName: the applicant to the owner, else the owner
        Account other = to == owner.userId ? applicant : owner;
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("petId", p.petId);
        c.put("petName", p.info.get("nickname"));
        c.put("id", a.get("applyId"));
        c.put("applyUserId", other.userId);
        c.put("applyNickName", other.nickName);
        c.put("contactUid", owner.userId);
        c.put("contactName", owner.nickName);
        c.put("applyStatus", a.get("status"));
        notify(to, p.petId, notifyType, c);
    }

    void notifyOrder(Map<String, Object> o, Pet p) {
        Map<String, Object> c = new LinkedHashMap<>();
        for (String k : List.of("orderId", "price", "status", "deviceId", "imei", "content", "date", "userId")) {
            c.put(k, o.get(k));
        }
        c.put("packetId", o.get("packetId"));
        c.put("petId", p == null ? null : p.petId);
        c.put("petName", p == null ? null : p.info.get("nickname"));
        notify((long) o.get("userId"), p == null ? 0 : p.petId, 21, c);
    }

    Map<String, Object> notifyJson(Map<String, Object> n) {
        Map<String, Object> j = new LinkedHashMap<>(n);
        j.remove("userId");
        return j;
    }

    /** The message centre shows the day as given. */
    Map<String, Object> dayNotifyJson(Map<String, Object> n) {
        Map<String, Object> j = notifyJson(n);
        j.put("date", format("yyyy-MM-dd", (long) n.get("date")));
        return j;
    }

    List<Map<String, Object>> mine(Account me, Integer type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : notifies) {
            if ((long) n.get("userId") == me.userId && (type == null || (int) n.get("type") == type)) {
                list.add(n);
            }
        }
        return list;
    }

    /** Alerts a new collar report causes: leaving or returning to a zone, low battery, the day's step goal. */
    void collarAlerts(Pet p, Collar c) {
        List<Report> all = reports(c, 0, Long.MAX_VALUE);
        if (all.isEmpty()) {
            return;
        }
        Report last = all.get(all.size() - 1);
        for (Map<String, Object> z : zones.values()) {
            if ((long) z.get("petId") != p.petId || ((Number) z.get("accessRestricted")).intValue() != 0 || last.lat == null) {
                continue;
            }
            double[] at = gcj02(last.lat, last.lng);
            double d = distance(at[0], at[1], Double.parseDouble((String) z.get("geomDetailY")), Double.parseDouble((String) z.get("geomDetailX")));
            boolean inside = d <= Double.parseDouble((String) z.get("geomDetailR"));
            Boolean was = p.inZone.put((long) z.get("zoneId"), inside);
            if (was != null && was != inside) {
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("zoneId", z.get("zoneId"));
                content.put("zoneName", z.get("name"));
                content.put("wifiName", z.get("name"));
                content.put("distance", String.valueOf(Math.round(d)));
                notifyPet(p, inside ? 32 : 31, content);
            }
        }
        long today = dayStart(last.time);
        if (last.battery != null && last.battery < 20 && p.lowBattery < 0) {
            notifyPet(p, 51, new LinkedHashMap<>(Map.of("battery", (double) last.battery, "imei", c.imei)));
        }
        p.lowBattery = last.battery != null && last.battery < 20 ? last.battery : -1;
        long[] t = totals(p, today, today + DAY);
        int goal = ((Number) p.info.getOrDefault("goal", 0)).intValue();
        if (goal > 0 && t[0] >= goal && p.goalDay != today) {
            p.goalDay = today;
            notifyPet(p, 41, new LinkedHashMap<>(Map.of("steps", t[0], "duration", t[1])));
        }
        medals(p);
    }

    /** A WGS-84 report as {lat, lng} in GCJ-02, where the app keeps zone centres (as its CoordinateConverter.wgs84ToGcj02). */
    static double[] gcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[] {lat, lng};
        }
        double x = lng - 105, y = lat - 35, pi = Math.PI, a = 6378245.0, ee = 0.00669342162296594323;
        double wave = (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + wave
                + (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3 + (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
        double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + wave
                + (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3 + (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
        double rad = Math.toRadians(lat), magic = 1 - ee * Math.sin(rad) * Math.sin(rad);
        return new double[] {lat + dLat * 180 / (a * (1 - ee) / (magic * Math.sqrt(magic)) * pi),
                lng + dLng * 180 / (a / Math.sqrt(magic) * Math.cos(rad) * pi)};
    }

    // ---------------------------------------------------------------- achievements

    static final String[] MEDAL = {null, "运动达人", "日记达人", "计划达人"};
    static final int[][] TARGET = {null, {1, 7, 30}, {1, 10, 50}, {1, 10, 50}};

    /** Progress of achievement class k: days the sport goal was met, diary entries, finished plans. */
    int progress(Pet p, int k) {
        if (k == 2) {
            return (int) diaries.stream().filter(d -> (long) d.get("petId") == p.petId).count();
        }
        if (k == 3) {
            return (int) plans.values().stream().filter(x -> (long) x.get("petId") == p.petId && (boolean) x.get("finished")).count();
        }
        Collar c = collarById(p.deviceId);
        if (c == null) {
            return 0;
        }
        int days = 0;
        List<Report> all = reports(c, 0, Long.MAX_VALUE);
        for (long d = all.isEmpty() ? 1 : dayStart(all.get(0).time); !all.isEmpty() && d <= all.get(all.size() - 1).time; d += DAY) {
            if (totals(p, d, d + DAY)[1] >= goalMinutes(p)) {
                days++;
            }
        }
        return days;
    }

    int level(Pet p, int k) {
        int level = 0;
        while (level < 3 && p.medals.containsKey(k * 10 + level + 1)) {
            level++;
        }
        return level;
    }

    /** Finishes the levels whose targets are now met, and tells the pet's people about each new medal. */
    void medals(Pet p) {
        for (int k = 1; k <= 3; k++) {
            int done = progress(p, k);
            for (int l = 1; l <= 3; l++) {
                if (done >= TARGET[k][l - 1] && !p.medals.containsKey(k * 10 + l)) {
                    p.medals.put(k * 10 + l, System.currentTimeMillis());
                    notifyPet(p, 71, new LinkedHashMap<>(Map.of("finishAchievementId", medalId(p, k, l), "itemIndexName", MEDAL[k] + " Lv" + l)));
                }
            }
        }
    }

    static long medalId(Pet p, int k, int l) {
        return p.petId * 100 + k * 10 + l;
    }

    Map<String, Object> medal(Pet p, int k, int l) {
        int target = TARGET[k][l - 1], done = Math.min(target, progress(p, k));
        String unit = k == 1 ? "天" : k == 2 ? "篇" : "个";
        Map<String, Object> m = new LinkedHashMap<>();
        Long finished = p.medals.get(k * 10 + l);
        m.put("id", finished == null ? null : medalId(p, k, l));
        m.put("classItem", MEDAL[k] + " Lv" + l);
        m.put("classItemIndex", k);
        m.put("achievementType", k);
        m.put("highlight", "已完成<font color='#FF7A45'>" + done + "</font>/" + target + unit);
        m.put("document", (k == 1 ? "累计" + target + "天完成运动目标" : k == 2 ? "累计写下" + target + "篇日记" : "累计完成" + target + "个计划"));
        m.put("createTime", finished == null ? null : format("yyyy-MM-dd HH:mm:ss", finished));
        m.put("configVo", Map.of(k == 1 ? "conductTarget" : "finishTarget", target));
        return m;
    }

    // ---------------------------------------------------------------- collar statistics

    /** Reports the collar has sent (none from the future) in [from, to). */
    static List<Report> reports(Collar c, long from, long to) {
        long now = System.currentTimeMillis();
        List<Report> list = new ArrayList<>();
        for (Report r : c.reports) {
            if (r.time >= from && r.time < to && r.time <= now) {
                list.add(r);
            }
        }
        return list;
    }

    /** Minutes a report stands for: the time since the collar's report before it, at most an hour. */
    static long minutes(Collar c, Report r) {
        int i = c.reports.indexOf(r);
        return i == 0 ? 10 : Math.min(60, (r.time - c.reports.get(i - 1).time) / MIN);
    }

    /** steps, sport minutes, rest minutes, sleep minutes, metres walked in [from, to); by[kind][bucket] per bucket ms. */
    long[] totals(Pet p, long from, long to) {
        return buckets(p, from, to, to - from)[0];
    }

    long[][] buckets(Pet p, long from, long to, long bucket) {
        int n = (int) Math.max(1, (to - from + bucket - 1) / bucket);
        long[][] by = new long[n][5];
        Collar c = collarById(p.deviceId);
        Report prev = null;
        for (Report r : c == null ? List.<Report>of() : reports(c, from, to)) {
            long[] b = by[(int) ((r.time - from) / bucket)];
            long m = minutes(c, r);
            b[0] += r.steps;
            b[r.sleep ? 3 : r.steps > 0 ? 1 : 2] += m;
            if (r.lat != null) {
                if (prev != null) {
                    b[4] += Math.round(distance(prev.lat, prev.lng, r.lat, r.lng));
                }
                prev = r;
            }
        }
        return by;
    }

    int goalMinutes(Pet p) {
        int d = ((Number) p.info.getOrDefault("duration", 0)).intValue();
        return d > 0 ? d : 60;
    }

    long calories(Pet p, long metres) {
        // about one kilocalorie per kilogram of body weight and kilometre walked
        return Math.round(metres / 1000.0 * number((String) p.info.get("weight"), 5));
    }

    Map<String, Object> sports(Pet p, long day, boolean chart) {
        long[] t = totals(p, day, day + DAY);
        long[] week = totals(p, day - 7 * DAY, day);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("restTime", t[2]);
        r.put("totalDistance", t[4]);
        r.put("totoalSportTime", t[1]);
        r.put("calories", calories(p, t[4]));
        r.put("lastWeekRestTime", avg(week[2], 7));
        r.put("lastWeekTotalDistance", avg(week[4], 7));
        r.put("lastWeekTotoalSportTime", avg(week[1], 7));
        hourly(p, day, r, 1);
        return r;
    }

    /** A day's sleep is the night before it and the day itself: from 18:00 of the evening before. */
    static final long NIGHT = 6 * 3_600_000L;

    Map<String, Object> sleep(Pet p, long day) {
        Map<String, Object> r = new LinkedHashMap<>();
        long[] t = totals(p, day - NIGHT, day + DAY - NIGHT);
        r.put("sleepDuration", t[3]);
        r.put("state", t[3] >= 600 ? 1 : 0);
        Collar c = collarById(p.deviceId);
        for (Report x : c == null ? List.<Report>of() : reports(c, day - NIGHT, day + DAY - NIGHT)) {
            if (x.sleep) {
                r.putIfAbsent("sleepTime", format("HH:mm", x.time - minutes(c, x) * MIN));
                r.put("wakeUpTime", format("HH:mm", x.time));
            }
        }
        hourly(p, day - NIGHT, r, 3);
        return r;
    }

    /** 24 hourly values of one measure from start, with their hour labels; none when the collar sent nothing. */
    void hourly(Pet p, long start, Map<String, Object> r, int kind) {
        List<Object> data = new ArrayList<>(), times = new ArrayList<>();
        Collar c = collarById(p.deviceId);
        if (c != null && !reports(c, start, start + DAY).isEmpty()) {
            long[][] by = buckets(p, start, start + DAY, 3_600_000L);
            for (int h = 0; h < 24; h++) {
                data.add(by[h][kind]);
                times.add(format("HH:00", start + h * 3_600_000L));
            }
        }
        r.put("dataList", data);
        r.put("times", times);
    }

    Map<String, Object> activity(Pet p, long from, long to, int type) {
        boolean hours = type == 1;
        long[][] by = buckets(p, from, hours ? from + DAY : to, hours ? 3_600_000L : DAY);
        long[] t = new long[5];
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < by.length; i++) {
            for (int k = 0; k < 5; k++) {
                t[k] += by[i][k];
            }
            data.add(Map.of("steps", by[i][0], "date", hours ? format("yyyyMMdd", from) + String.format("%02d", i) : format("yyyyMMdd", from + i * DAY)));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("petId", p.petId);
        r.put("totoalSteps", t[0]);
        r.put("totalDistance", t[4]);
        r.put("calories", calories(p, t[4]));
        r.put("totoalSportTime", t[1]);
        r.put("totoalRestTime", t[2]);
        r.put("data", data);
        return r;
    }

    /** Daily values of one measure over [from, to] with their average and how they compare with what suits the pet. */
    Map<String, Object> healthyInfo(Pet p, long from, long to, int type) {
        Collar c = collarById(p.deviceId);
        if (c == null || reports(c, from, to + DAY).isEmpty()) {
            return null;
        }
        int kind = new int[]{1, 1, 4, 2, 3}[Math.max(0, Math.min(4, type))];
        String[] names = {null, "运动时长", "运动距离", "休息时长", "睡眠时长"};
        long[] low = {0, goalMinutes(p), 1000, 240, 600}, high = {0, goalMinutes(p) * 3 / 2, 5000, 600, 960};
        int t = Math.max(1, Math.min(4, type));
        List<Object> days = new ArrayList<>(), data = new ArrayList<>();
        long sum = 0, n = 0;
        for (long d = from; d <= to; d += DAY) {
            long v = kind == 3 ? totals(p, d - NIGHT, d + DAY - NIGHT)[3] : totals(p, d, d + DAY)[kind];
            days.add(format("MM-dd", d));
            data.add(v);
            if (!reports(c, d, d + DAY).isEmpty()) {
                sum += v;
                n++;
            }
        }
        BigDecimal average = avg(sum, (int) Math.max(1, n));
        String unit = t == 2 ? "米" : "分钟";
        String label = average.longValue() < low[t] ? "偏低" : average.longValue() > high[t] ? "偏高" : "正常";
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("days", days);
        r.put("data", data);
        r.put("average", average);
        r.put("label", label);
        r.put("labelCopy", names[t] + label);
        r.put("item", names[t]);
        r.put("standard", "建议每日" + low[t] + "-" + high[t] + unit);
        r.put("weeklyEvaluationContent", "这段时间平均每日" + names[t] + average.stripTrailingZeros().toPlainString() + unit + "，" + label + "。");
        r.put("suggestedContent", label.equals("正常") ? "请继续保持。" : label.equals("偏低") ? "建议适当增加，达到每日" + low[t] + unit + "以上。"
                : "建议适当减少，保持在每日" + high[t] + unit + "以内。");
        return r;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- values

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A day given as yyyyMMdd or yyyy-MM-dd. */
    static long day(String s) {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(s.replace("-", "").substring(0, 8)).getTime();
        } catch (ParseException | IndexOutOfBoundsException e) {
            throw new Fail(1, "日期格式错误: " + s);
        }
    }

    static String format(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    static BigDecimal avg(long sum, int n) {
        return BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP);
    }

    static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static String str(JsonObject q, String k) {
        return q.has(k) && !q.get(k).isJsonNull() ? q.get(k).getAsString() : null;
    }

    static String need(JsonObject q, String k) {
        String v = str(q, k);
        if (v == null || v.isBlank()) {
            throw new Fail(1, "缺少参数 " + k);
        }
        return v;
    }

    static long lng(JsonObject q, String k) {
        String v = str(q, k);
        return v == null || v.isBlank() ? 0 : v.equals("true") ? 1 : v.equals("false") ? 0 : new BigDecimal(v).longValue();
    }

    static String sha256(String s) {
        return hash("SHA-256", s);
    }

    static String hash(String algorithm, String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
