// Stand-in for the store's backend data: the stand-in's in-memory state, loaded from seed.json, with JSON helpers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class State {
    public static final int PAGE = 10;
    /** Customer-order statuses that count as a sale (paid and not refunded or refused). */
    static final List<String> SOLD = Arrays.asList("1", "2", "3", "4", "9");

    public JsonObject store;
    public String kefuMobile, cartDeliveryPrice;
    public final List<JsonObject> categories = new ArrayList<>(), goods = new ArrayList<>(), orders = new ArrayList<>(),
            incomes = new ArrayList<>(), withdrawals = new ArrayList<>(), mallCategories = new ArrayList<>(),
            mallGoods = new ArrayList<>(), cart = new ArrayList<>(), addresses = new ArrayList<>(),
            images = new ArrayList<>(), feedbacks = new ArrayList<>();
    /** Verification codes sent by user/code, by mobile. */
    public final Map<String, String> codes = new HashMap<>();
    /** Files served under /files/: uploads and the seed's placeholder images. */
    public final Map<String, Upload> files = new HashMap<>();
    String base;
    private long nextId;

    public static class Upload {
        public final String name, type;
        public final byte[] data;

        Upload(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    /** "{base}" becomes the server URL, "@-2 10:00:00" a date 2 days from today, "@ms+15" epoch ms 15 minutes on. */
    void load(String seedText, String base) {
        this.base = base;
        String text = replace(seedText.replace("{base}", base), "@(-?\\d+) (\\d\\d:\\d\\d:\\d\\d)",
                m -> LocalDate.now().plusDays(Long.parseLong(m.group(1))) + " " + m.group(2));
        text = replace(text, "@ms([+-]\\d+)", m -> String.valueOf(System.currentTimeMillis() + Long.parseLong(m.group(1)) * 60000));
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        store = seed.getAsJsonObject("store");
        kefuMobile = seed.get("kefu_mobile").getAsString();
        cartDeliveryPrice = seed.get("cart_delivery_price").getAsString();
        JsonObject defaults = seed.getAsJsonObject("defaults");
        String[] names = {"categories", "goods", "orders", "incomes", "withdrawals", "mall_categories", "mall_goods", "cart", "addresses", "images"};
        List<List<JsonObject>> lists = Arrays.asList(categories, goods, orders, incomes, withdrawals, mallCategories, mallGoods, cart, addresses, images);
        for (int i = 0; i < names.length; i++) {
            List<JsonObject> list = lists.get(i);
            list.clear();
            for (JsonElement e : seed.getAsJsonArray(names[i])) {
                JsonObject o = e.getAsJsonObject();
                if (defaults.has(names[i])) {
                    for (Map.Entry<String, JsonElement> d : defaults.getAsJsonObject(names[i]).entrySet()) {
                        if (!o.has(d.getKey())) o.add(d.getKey(), d.getValue().deepCopy());
                    }
                }
                if (o.has("gmt_create") && !o.has("gmt_modified")) o.add("gmt_modified", o.get("gmt_create"));
                list.add(o);
            }
        }
        feedbacks.clear();
        codes.clear();
        files.clear();
        nextId = 10000;
        Matcher m = Pattern.compile("/files/([\\w.-]+)").matcher(text);
        while (m.find()) files.computeIfAbsent(m.group(1), State::placeholder);
    }

    // ---- for tests and routes ----

    public JsonObject order(String id) {
        return find(orders, "order_id", id);
    }

    public JsonObject goods(String id) {
        return find(goods, "goods_id", id);
    }

    /** The verification code last sent to this mobile, or null. */
    public String code(String mobile) {
        return codes.get(mobile);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** A new record of this store with a fresh id under idKey. */
    JsonObject rec(String idKey) {
        JsonObject o = new JsonObject();
        o.addProperty(idKey, newId());
        o.addProperty("store_id", s(store, "store_id"));
        o.addProperty("is_deleted", "0");
        o.addProperty("gmt_create", now());
        o.addProperty("gmt_modified", now());
        return o;
    }

    JsonObject need(List<JsonObject> list, String key, String id, String msg) {
        JsonObject o = find(list, key, id);
        if (o == null) throw new BackendServer.ApiError(msg);
        return o;
    }

    /** The records named by a comma-separated id list; naming none is an error. */
    List<JsonObject> needAll(List<JsonObject> list, String key, String ids, String msg) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.isEmpty()) l.add(need(list, key, id, msg));
        if (l.isEmpty()) throw new BackendServer.ApiError("请选择商品");
        return l;
    }

    void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new BackendServer.ApiError("验证码错误");
    }

    /** Store record as sent to the app (no password). */
    JsonObject storeOut() {
        JsonObject o = store.deepCopy();
        o.remove("store_login_password");
        return o;
    }

    /** Customer orders sold on days starting with the prefix (a date or a month). */
    List<JsonObject> sales(String prefix) {
        return where(orders, o -> "2".equals(s(o, "order_type")) && SOLD.contains(s(o, "order_status")) && s(o, "gmt_create").startsWith(prefix));
    }

    /** Money out of the balance, with its expense record (income_type 2 expense, 3 withdrawal). */
    void pay(double amount, String incomeType, String remark) {
        store.addProperty("store_balance", money(d(store, "store_balance") - amount));
        JsonObject r = rec("store_income_id");
        r.addProperty("income_price", money(amount));
        r.addProperty("income_type", incomeType);
        r.addProperty("order_type", "2");
        r.addProperty("remark", remark);
        incomes.add(r);
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double sum(List<JsonObject> l, String k) {
        double t = 0;
        for (JsonObject o : l) t += d(o, k);
        return t;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static JsonObject find(List<JsonObject> list, String key, String id) {
        for (JsonObject o : list) if (s(o, key).equals(id)) return o;
        return null;
    }

    /** The records that pass the test, in list order. */
    static List<JsonObject> where(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list) if (test.test(o)) l.add(o);
        return l;
    }

    /** Whether a cart line has a count: a line at 0 stays in the cart, neither listed nor ordered. */
    static boolean counted(JsonObject line) {
        return line.get("goods_num").getAsInt() > 0;
    }

    static boolean remove(JsonArray a, String key, String id) {
        for (int i = 0; i < a.size(); i++) {
            if (s(a.get(i).getAsJsonObject(), key).equals(id)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Newest first by gmt_create; among equals the later added first. */
    static List<JsonObject> newest(List<JsonObject> in) {
        List<JsonObject> l = new ArrayList<>(in);
        Collections.reverse(l);
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "gmt_create")).reversed());
        return l;
    }

    static JsonArray arr(List<JsonObject> l) {
        return page(l, -1, o -> o);
    }

    static JsonArray page(List<JsonObject> l, String page) {
        return page(l, page, o -> o);
    }

    static JsonArray page(List<JsonObject> l, String page, Function<JsonObject, JsonElement> f) {
        int p;
        try {
            p = Math.max(0, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            p = 0;
        }
        return page(l, p, f);
    }

    /** Page p (0-based, PAGE rows) mapped by f; p &lt; 0 = everything. */
    static JsonArray page(List<JsonObject> l, int p, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        int from = p < 0 ? 0 : p * PAGE, to = p < 0 ? l.size() : Math.min(l.size(), from + PAGE);
        for (int i = from; i < to; i++) a.add(f.apply(l.get(i)));
        return a;
    }

    /** A flat copy with every value a string (for beans whose fields are all Strings). */
    static JsonElement strings(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) c.add(e.getKey(), new JsonPrimitive(e.getValue().getAsString()));
        }
        return c;
    }

    private static String replace(String text, String regex, Function<Matcher, String> f) {
        Matcher m = Pattern.compile(regex).matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(sb).toString();
    }

    /** A small solid-colour PNG standing for a seeded image. */
    private static Upload placeholder(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Upload(name, "image/png", out.toByteArray());
    }
}
