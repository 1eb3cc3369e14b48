/*
 * Part of the cloud API stand-in (see CloudApi): orders. The app's orders for a subject on offer
 * (offer) and its pay-per-use products (product) are created unpaid and are what the cashier pays;
 * billing is not rebuilt, so an order stays unpaid unless a test's own call settles it (paid).
 * A pay-per-use account counts the uses a user has (the product's free uses plus one per paid
 * order) and has made (use).
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrdersHandler implements CloudApi.Handler {
    private static final String VIP = "/v1/c/vip/mi_print/";
    private static final String PPV = "/v1/c/vip/ppv_product";
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Integer> uses = new LinkedHashMap<>();
    private int nextId = 1;

    @Override
    public void register(CloudApi api) {
        api.route("POST", VIP + "create_order/", call -> {
            JsonObject subject = subjects.get(call.field("subject_id"));
            if (subject == null) throw new CloudApi.Failure(404, "no such subject");
            return order(call.requireUser(), subject, call.field("channel"));
        });
        api.route("POST", VIP + "repay_order/", call -> unpaid(call, call.field("trade_no")));
        api.route("POST", VIP + "notice_verify/", call -> {
            JsonObject status = new JsonObject();
            status.addProperty("trade_status", owned(call, call.field("trade_no")).get("status").getAsString());
            return status;
        });
        api.route("POST", VIP + "close_order/", call -> {
            for (var tradeNo : call.body().getAsJsonArray("trade_no")) {
                unpaid(call, tradeNo.getAsString()).addProperty("status", "Closed");
            }
            return null;
        });
        api.route("POST", VIP + "to_paid_order/", call -> {
            String user = call.requireUser();
            JsonArray unpaid = new JsonArray();
            synchronized (this) {
                for (JsonObject order : orders.values()) {
                    if (user.equals(order.get("user").getAsString()) && !order.has("product_code")
                            && "Unpaid".equals(order.get("status").getAsString())) unpaid.add(order.get("outOrderId"));
                }
            }
            JsonObject result = new JsonObject();
            result.add("trade_no", unpaid);
            return result;
        });
        api.route("GET", "/v1/c/vip/ppv_product/", call -> product(call.param("product_code")));
        api.route("GET", "/v1/c/vip/ppv_account/", call -> {
            String user = call.requireUser(), code = call.param("product_code");
            int bought = 0;
            synchronized (this) {
                for (JsonObject order : orders.values()) {
                    if (user.equals(order.get("user").getAsString()) && order.has("product_code")
                            && code.equals(order.get("product_code").getAsString())
                            && "Success".equals(order.get("status").getAsString())) bought++;
                }
            }
            int free = product(code).get("free_count").getAsInt();
            JsonObject account = new JsonObject();
            account.addProperty("free_count", free);
            account.addProperty("total_count", free + bought);
            account.addProperty("used_count", uses.getOrDefault(user + "/" + code, 0));
            return account;
        });
        api.route("POST", PPV + "_order/", call -> {
            JsonObject product = product(call.field("product_code"));
            JsonObject order = order(call.requireUser(), product, "ppv");
            order.addProperty("product_code", call.field("product_code"));
            return order;
        });
        api.route("POST", PPV + "_order/repay_sign/", call -> unpaid(call, call.field("trade_no")));
        api.route("GET", PPV + "_order/detail/", call -> {
            JsonObject order = owned(call, call.param("trade_no"));
            JsonObject detail = new JsonObject();
            detail.addProperty("trade_no", order.get("outOrderId").getAsString());
            detail.add("product_code", order.get("product_code"));
            detail.add("product_name", order.get("productName"));
            detail.add("real_price", order.get("totalFee"));
            detail.addProperty("trade_status", "Success".equals(order.get("status").getAsString()) ? 1 : 0);
            return detail;
        });
    }

    /** Puts a subject on offer (its fee in cents). */
    public synchronized void offer(String subjectId, String name, long fee) {
        JsonObject subject = new JsonObject();
        subject.addProperty("name", name);
        subject.addProperty("fee", fee);
        subjects.put(subjectId, subject);
    }

    /** Puts a pay-per-use product on sale (its price in cents), with its free uses. */
    public synchronized void product(String code, String name, long price, int freeCount) {
        JsonObject product = new JsonObject();
        product.addProperty("product_code", code);
        product.addProperty("name", name);
        product.addProperty("fee", price);
        product.addProperty("android_price", price);
        product.addProperty("amount", 1);
        product.addProperty("free_count", freeCount);
        product.addProperty("android_buy_btn_text", name + " " + price / 100.0);
        products.put(code, product);
    }

    /** Counts one use of a pay-per-use product by a user. */
    public synchronized void use(String userId, String productCode) {
        uses.merge(userId + "/" + productCode, 1, Integer::sum);
    }

    /** Settles an order as paid: only a test's own call does, as billing is not rebuilt. */
    public synchronized void paid(String tradeNo) {
        orders.get(tradeNo).addProperty("status", "Success");
    }

    public synchronized JsonObject get(String tradeNo) {
        return orders.get(tradeNo);
    }

    private synchronized JsonObject product(String code) throws CloudApi.Failure {
        JsonObject product = products.get(code);
        if (product == null) throw new CloudApi.Failure(404, "no such product");
        return product;
    }

    private synchronized JsonObject order(String user, JsonObject subject, String channel) {
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("outOrderId", String.valueOf(now * 1000 + nextId++));
        order.addProperty("productName", subject.get("name").getAsString());
        order.addProperty("orderDesc", subject.get("name").getAsString());
        order.addProperty("totalFee", subject.get("fee").getAsString());
        order.addProperty("currency", "CNY");
        order.addProperty("createTime", String.valueOf(now / 1000));
        order.addProperty("expireTime", String.valueOf(now / 1000 + 1800));
        order.addProperty("payType", channel);
        order.addProperty("user", user);
        order.addProperty("status", "Unpaid");
        orders.put(order.get("outOrderId").getAsString(), order);
        return order;
    }

    private synchronized JsonObject owned(CloudApi.Call call, String tradeNo) throws CloudApi.Failure {
        JsonObject order = orders.get(tradeNo);
        if (order == null || !call.requireUser().equals(order.get("user").getAsString())) {
            throw new CloudApi.Failure(404, "no such order");
        }
        return order;
    }

    private JsonObject unpaid(CloudApi.Call call, String tradeNo) throws CloudApi.Failure {
        JsonObject order = owned(call, tradeNo);
        if (!"Unpaid".equals(order.get("status").getAsString())) throw new CloudApi.Failure(400, "order is not open");
        return order;
    }
}
