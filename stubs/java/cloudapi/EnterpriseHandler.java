/*
 * Part of the cloud API stand-in (see CloudApi): teams (enterprises). A signed-in user creates a
 * team and becomes its admin; others apply with its invitation code, the admin accepts or refuses
 * the applications, manages members, hands the admin role on with a verify code, and disbands the
 * team. The zone list holds the user's personal zone and a zone for each team they belong to. The
 * region picker reads a small table of regions.
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseHandler implements CloudApi.Handler {
    /** Pending, accepted and refused applications. */
    static final int PENDING = 0, ACCEPTED = 1, REFUSED = 2;
    private static final String[][] REGIONS = {
            {"110000", "0", "北京市"}, {"110100", "110000", "市辖区"}, {"110101", "110100", "东城区"},
            {"110102", "110100", "西城区"}, {"440000", "0", "广东省"}, {"440100", "440000", "广州市"},
            {"440103", "440100", "荔湾区"}, {"440104", "440100", "越秀区"}, {"440300", "440000", "深圳市"},
            {"440303", "440300", "罗湖区"}, {"440304", "440300", "福田区"}};

    public final Map<String, JsonObject> enterprises = new LinkedHashMap<>();
    public final List<JsonObject> members = new ArrayList<>();
    public final List<JsonObject> applications = new ArrayList<>();
    private final Map<String, JsonObject> transfers = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int next = 1;

    @Override
    public void register(CloudApi api) {
        String base = "/v1/c/2b/enterprise/";
        api.route("POST", base, call -> {
            String user = call.requireUser();
            return info(createTeam(user, call.body().deepCopy()), user);
        });
        api.route("GET", base + "info/", call -> {
            String user = call.requireUser();
            String eid = call.param("eid"), code = call.param("invitation_code");
            for (JsonObject team : enterprises.values()) {
                if (eid != null && !eid.isEmpty() ? team.get("id").getAsString().equals(eid)
                        : code != null && team.get("invitation_code").getAsString().equalsIgnoreCase(code)) {
                    return info(team, user);
                }
            }
            throw new CloudApi.Failure(40001, "invalid invitation code");
        });
        api.route("POST", base + "modify_info/", call -> {
            JsonObject team = adminTeam(call, call.field("enterprise_id"));
            for (String key : Arrays.asList("enterprise_name", "scale", "province", "city", "county", "address_code")) {
                if (call.body().has(key)) {
                    team.add(key, call.body().get(key));
                }
            }
            stamp(team);
            return info(team, call.requireUser());
        });
        api.route("POST", base + "remove/", call -> {
            JsonObject team = adminTeam(call, call.field("enterprise_id"));
            enterprises.remove(team.get("id").getAsString());
            members.removeIf(m -> field(m, "enterprise").equals(team.get("id").getAsString()));
            return new JsonObject();
        });
        api.route("GET", "/v1/c/2b/device/zone/", call -> {
            String user = call.requireUser();
            JsonArray zones = new JsonArray();
            JsonObject personal = new JsonObject();
            personal.addProperty("id", "p" + user);
            personal.addProperty("name", "personal");
            personal.addProperty("zone_type", 0);
            personal.addProperty("is_admin", true);
            zones.add(personal);
            for (JsonObject member : members) {
                JsonObject team = enterprises.get(field(member, "enterprise"));
                if (field(member, "user_id").equals(user) && team != null) {
                    JsonObject zone = new JsonObject();
                    zone.add("id", team.get("id"));
                    zone.add("name", team.get("enterprise_name"));
                    zone.addProperty("zone_type", 1);
                    zone.add("is_admin", member.get("is_admin"));
                    zones.add(zone);
                }
            }
            JsonObject result = new JsonObject();
            result.add("zone_list", zones);
            return result;
        });
        api.route("POST", "/v1/c/2b/device/zone/set_default/", call -> {
            String user = call.requireUser();
            for (JsonObject member : members) {
                if (field(member, "user_id").equals(user)) {
                    member.addProperty("is_default", field(member, "enterprise").equals(call.field("zone_id")));
                }
            }
            return new JsonObject();
        });
        api.route("POST", "/v1/c/2b/device/zone/remove/", call -> {
            String user = call.requireUser();
            JsonObject member = member(call.field("zone_id"), user);
            if (member.get("is_admin").getAsBoolean()) {
                throw new CloudApi.Failure(40003, "the admin cannot leave the team");
            }
            members.remove(member);
            return count(1);
        });
        api.route("GET", "/v1/c/2b/china/region/", call -> {
            JsonArray list = new JsonArray();
            for (String[] region : REGIONS) {
                if (region[1].equals(call.param("p_id"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", region[0]);
                    item.addProperty("name", region[2]);
                    list.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        registerMembers(api, base + "member/");
        registerTransfers(api, base + "admin/transfer/");
    }

    private void registerMembers(CloudApi api, String base) {
        api.route("POST", base + "apply/", call -> {
            String user = call.requireUser();
            if (memberOrNull(team(call.field("enterprise_id")).get("id").getAsString(), user) != null) {
                throw new CloudApi.Failure(40002, "already a member");
            }
            return apply(user, call.body().deepCopy());
        });
        api.route("GET", base + "apply/", call -> {
            adminTeam(call, call.param("eid"));
            JsonArray list = new JsonArray();
            for (JsonObject application : applications) {
                if (field(application, "enterprise_id").equals(call.param("eid")) && status(application) == PENDING) {
                    list.add(application);
                }
            }
            return page(list, call);
        });
        api.route("POST", base + "apply/check/", call -> {
            JsonObject team = adminTeam(call, call.field("eid"));
            boolean accept = "accept".equals(call.field("action"));
            List<JsonObject> open = new ArrayList<>(); // the sent applications that their applicants have not cancelled
            for (JsonElement id : call.body().getAsJsonArray("record_ids")) {
                for (JsonObject application : applications) {
                    if (field(application, "id").equals(id.getAsString())) {
                        if (status(application) != PENDING) {
                            throw new CloudApi.Failure(40004, "the application was already handled");
                        }
                        open.add(application);
                    }
                }
            }
            int accepted = 0, handled = 0;
            for (JsonObject application : open) {
                if (field(application, "enterprise_id").equals(team.get("id").getAsString())) {
                    application.addProperty("status", accept ? ACCEPTED : REFUSED);
                    stamp(application);
                    handled++;
                    if (accept) {
                        addMember(field(application, "enterprise_id"), field(application, "user_id"), field(application, "name"),
                                field(application, "phone"), field(application, "email"), false);
                        accepted++;
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("new_member_cnt", accepted);
            result.addProperty("apply_cnt", handled); // the applications handled, of those sent
            return result;
        });
        api.route("GET", base + "apply/record/", call -> {
            String user = call.requireUser();
            JsonObject result = new JsonObject();
            result.addProperty("status", -1);
            for (JsonObject application : applications) {
                if (field(application, "user_id").equals(user) && field(application, "enterprise_id").equals(call.param("enterprise_id"))) {
                    result.add("id", application.get("id"));
                    result.add("status", application.get("status"));
                }
            }
            if (memberOrNull(call.param("enterprise_id"), user) != null) {
                result.addProperty("status", ACCEPTED);
            }
            return result;
        });
        api.route("GET", base + "apply/mine/", call -> {
            String user = call.requireUser();
            List<String> wanted = Arrays.asList(call.param("status").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject application : applications) {
                if (field(application, "user_id").equals(user) && wanted.contains(String.valueOf(status(application)))) {
                    list.add(application);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        api.route("GET", base + "apply/detail/", call -> {
            JsonObject application = ownApplication(call, call.param("id"));
            JsonObject detail = application.deepCopy();
            JsonObject team = enterprises.get(field(application, "enterprise_id"));
            if (team != null) {
                for (String key : Arrays.asList("scale", "province", "city", "county", "creator_name")) {
                    detail.add(key, team.get(key));
                }
            }
            return detail;
        });
        api.route("POST", base + "apply/cancel/", call -> {
            JsonObject application = ownApplication(call, call.field("id"));
            if (status(application) != PENDING) {
                throw new CloudApi.Failure(40004, "the application was already handled");
            }
            applications.remove(application);
            return count(1);
        });
        api.route("POST", base + "apply/remove/", call -> {
            applications.remove(ownApplication(call, call.field("id")));
            return count(1);
        });
        api.route("GET", base, call -> {
            String user = call.requireUser();
            member(call.param("eid"), user);
            JsonArray list = new JsonArray();
            for (JsonObject member : members) {
                if (field(member, "enterprise").equals(call.param("eid"))) {
                    list.add(member);
                }
            }
            return page(list, call);
        });
        api.route("GET", base + "detail/", call -> member(call.param("enterprise_id"), call.requireUser()));
        api.route("POST", base + "modify_info/", call -> {
            String user = call.requireUser();
            for (JsonObject member : members) {
                if (field(member, "id").equals(call.field("id")) && field(member, "user_id").equals(user)) {
                    for (String key : Arrays.asList("name", "phone", "email")) {
                        member.addProperty(key, call.field(key));
                    }
                    stamp(member);
                    return count(1);
                }
            }
            throw new CloudApi.Failure(40400, "no such member");
        });
        api.route("POST", base + "remove/", call -> {
            adminTeam(call, call.field("eid"));
            JsonObject member = member(call.field("eid"), call.field("user_id"));
            if (member.get("is_admin").getAsBoolean()) {
                throw new CloudApi.Failure(40003, "the admin cannot be removed");
            }
            members.remove(member);
            return new JsonObject();
        });
    }

    private void registerTransfers(CloudApi api, String base) {
        api.route("POST", base, call -> startTransfer(call.requireUser(),
                adminTeam(call, call.field("enterprise_id")).get("id").getAsString()));
        api.route("GET", base, call -> transfer(call.param("enterprise_id")));
        api.route("GET", base + "status/", call -> {
            for (JsonObject transfer : transfers.values()) {
                if (field(transfer, "id").equals(call.param("id"))) {
                    return transfer;
                }
            }
            throw new CloudApi.Failure(40400, "no such transfer");
        });
        api.route("POST", base + "refresh_verify_code/", call -> {
            adminTeam(call, call.field("enterprise_id"));
            JsonObject transfer = transfer(call.field("enterprise_id"));
            transfer.addProperty("verify_code", code());
            return transfer;
        });
        api.route("POST", base + "close/", call -> {
            adminTeam(call, call.field("enterprise_id"));
            return count(transfers.remove(call.field("enterprise_id")) == null ? 0 : 1);
        });
        api.route("POST", base + "accept/", call -> {
            String user = call.requireUser();
            JsonObject transfer = transfer(call.field("enterprise_id"));
            JsonObject newAdmin = member(call.field("enterprise_id"), user);
            if (newAdmin.get("is_admin").getAsBoolean()) {
                throw new CloudApi.Failure(40005, "already the team's admin");
            }
            if (status(transfer) != PENDING || !field(transfer, "verify_code").equalsIgnoreCase(call.field("verify_code"))) {
                throw new CloudApi.Failure(40006, "invalid verify code");
            }
            member(call.field("enterprise_id"), field(transfer, "original_admin")).addProperty("is_admin", false);
            newAdmin.addProperty("is_admin", true);
            transfer.addProperty("status", ACCEPTED);
            transfer.addProperty("new_admin", user);
            stamp(transfer);
            return transfer;
        });
    }

    /** Creates a team (fields as the app sends them) with the given user as its admin. */
    public synchronized JsonObject createTeam(String admin, JsonObject team) {
        String id = "e" + next++;
        team.addProperty("id", id);
        team.addProperty("creator", admin);
        team.addProperty("invitation_code", code());
        team.addProperty("zone_type", 1);
        team.addProperty("is_active", true);
        stamp(team);
        enterprises.put(id, team);
        addMember(id, admin, field(team, "creator_name"), field(team, "creator_phone"), field(team, "creator_email"), true);
        return team;
    }

    /** The team's admin starts handing the role on: a pending transfer with a verify code, which the admin's QR code carries. */
    public synchronized JsonObject startTransfer(String admin, String enterprise) {
        JsonObject transfer = new JsonObject();
        transfer.addProperty("id", "t" + next++);
        transfer.addProperty("enterprise_id", enterprise);
        transfer.addProperty("original_admin", admin);
        transfer.addProperty("verify_code", code());
        transfer.addProperty("status", PENDING);
        stamp(transfer);
        transfers.put(enterprise, transfer);
        return transfer;
    }

    /** A user joins a team as a member, as when the admin accepted their application. */
    public synchronized void join(String enterprise, String user, String name) {
        addMember(enterprise, user, name, "", "", false);
    }

    /** A user's application (enterprise_id, name, phone, email) to join a team, pending. */
    public synchronized JsonObject apply(String user, JsonObject application) {
        application.addProperty("id", "a" + next++);
        application.addProperty("user_id", user);
        application.add("enterprise_name", enterprises.get(field(application, "enterprise_id")).get("enterprise_name"));
        application.addProperty("status", PENDING);
        stamp(application);
        applications.add(application);
        return application;
    }

    private void addMember(String enterprise, String user, String name, String phone, String email, boolean admin) {
        JsonObject member = new JsonObject();
        member.addProperty("id", "m" + next++);
        member.addProperty("uid", user);
        member.addProperty("user_id", user);
        member.addProperty("enterprise", enterprise);
        member.addProperty("name", name);
        member.addProperty("phone", phone);
        member.addProperty("email", email);
        member.addProperty("is_admin", admin);
        member.addProperty("is_active", true);
        stamp(member);
        members.add(member);
    }

    private JsonObject info(JsonObject team, String user) {
        JsonObject info = team.deepCopy();
        JsonObject member = memberOrNull(team.get("id").getAsString(), user);
        info.addProperty("is_admin", member != null && member.get("is_admin").getAsBoolean());
        return info;
    }

    private JsonObject team(String id) throws CloudApi.Failure {
        JsonObject team = id == null ? null : enterprises.get(id);
        if (team == null) {
            throw new CloudApi.Failure(40400, "no such team");
        }
        return team;
    }

    /** The team, when the signed-in user is its admin. */
    private JsonObject adminTeam(CloudApi.Call call, String id) throws CloudApi.Failure {
        JsonObject team = team(id);
        if (!member(id, call.requireUser()).get("is_admin").getAsBoolean()) {
            throw new CloudApi.Failure(40300, "not the team's admin");
        }
        return team;
    }

    private JsonObject memberOrNull(String enterprise, String user) {
        for (JsonObject member : members) {
            if (field(member, "enterprise").equals(enterprise) && field(member, "user_id").equals(user)) {
                return member;
            }
        }
        return null;
    }

    private JsonObject member(String enterprise, String user) throws CloudApi.Failure {
        JsonObject member = memberOrNull(enterprise, user);
        if (member == null) {
            throw new CloudApi.Failure(40300, "not a member of the team");
        }
        return member;
    }

    private JsonObject application(String id) throws CloudApi.Failure {
        for (JsonObject application : applications) {
            if (field(application, "id").equals(id)) {
                return application;
            }
        }
        throw new CloudApi.Failure(40400, "no such application");
    }

    private JsonObject ownApplication(CloudApi.Call call, String id) throws CloudApi.Failure {
        JsonObject application = application(id);
        if (!field(application, "user_id").equals(call.requireUser())) {
            throw new CloudApi.Failure(40300, "not the user's application");
        }
        return application;
    }

    private JsonObject transfer(String enterprise) throws CloudApi.Failure {
        JsonObject transfer = enterprise == null ? null : transfers.get(enterprise);
        if (transfer == null) {
            throw new CloudApi.Failure(40400, "no transfer for the team");
        }
        return transfer;
    }

    private static JsonObject page(JsonArray all, CloudApi.Call call) {
        int size = call.param("size") == null ? all.size() : Integer.parseInt(call.param("size"));
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private static JsonObject count(int count) {
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        return result;
    }

    private static int status(JsonObject record) {
        return record.get("status").getAsInt();
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void stamp(JsonObject record) {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        if (!record.has("create_time")) {
            record.addProperty("create_time", now);
        }
        record.addProperty("update_time", now);
    }

    /** Eight letters or digits, lower case: the app lower-cases the codes that it reads from a QR code. */
    private String code() {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        return code.toString();
    }
}
