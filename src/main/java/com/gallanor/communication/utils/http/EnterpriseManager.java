/*
 * Wraps the enterprise, member, join-application, device, zone, region and admin-transfer
 * endpoints of a signed HTTP API as static calls. Each call hands one request description to
 * HttpClient.enqueue, and the caller's callback receives the typed reply. Each method builds a
 * fresh anonymous settings object whose overrides supply four things: the path from one of the
 * static address fields, the HTTP verb, the request data (query parameters for GET, a body map for
 * POST) and, in most cases, credentials. Every method except getRegions extends
 * SignatureWithAuthHttpSettings and fills auth() from the account held by AccountManager.
 * getRegions extends SignatureHttpSetting and reads no account. The only shared state is the set
 * of address fields, which each request reads when its address() override runs.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.enterprise.AcceptTransferEntity;
import com.gallanor.communication.entity.enterprise.BindDeviceParamsEntity;
import com.gallanor.communication.entity.enterprise.CheckJoinMemberEntity;
import com.gallanor.communication.entity.enterprise.EnterPriseCreateEntity;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.entity.enterprise.JoinEnterpriseEntity;
import com.gallanor.communication.entity.enterprise.JoinHistoryDetailEntity;
import com.gallanor.communication.entity.enterprise.JoinHistoryEntity;
import com.gallanor.communication.entity.enterprise.JoinMemberEntity;
import com.gallanor.communication.entity.enterprise.MemberDetailEntity;
import com.gallanor.communication.entity.enterprise.MemberInfoEntity;
import com.gallanor.communication.entity.enterprise.RegionResultEntity;
import com.gallanor.communication.entity.enterprise.StatusEntity;
import com.gallanor.communication.entity.enterprise.TeamInfoEntity;
import com.gallanor.communication.entity.enterprise.TeamModifyEntity;
import com.gallanor.communication.entity.enterprise.TeamZoneEntity;
import com.gallanor.communication.entity.enterprise.TransferAdminEntity;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.entity.ResultDataEntity;
import com.gallanor.htnetwork.entity.ResultExtraEntity;
import com.gallanor.htnetwork.entity.ResultListEntity;
import com.gallanor.htnetwork.entity.TeamDeviceEntity;
import com.gallanor.htnetwork.entity.ZoneListEntity;
import com.gallanor.htnetwork.setting.SignatureHttpSetting;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;

import java.util.List;
import java.util.Map;

/**
 * The class holds no instance state: every member is static. Entity-based bodies go through
 * HttpInterfaceUtils.toMap, which this class inherits from and calls by its qualified name.
 */
public class EnterpriseManager extends HttpInterfaceUtils
{
    private static final String TAG = "EnterpriseManager";

    /**
     * The endpoint paths are public, static and not final, and every address() override reads its
     * field at the moment it runs. Assigning a new value to a field therefore changes the path of
     * any request whose address() runs afterwards. It also affects every method that shares that
     * field.
     */
    public static String acceptTransferAddress = "/v1/c/2b/enterprise/admin/transfer/accept/";
    public static String refreshVerifyCodeAddress = "/v1/c/2b/enterprise/admin/transfer/refresh_verify_code/";
    public static String closeTransferAddress = "/v1/c/2b/enterprise/admin/transfer/close/";
    public static String memberDetailAddress = "/v1/c/2b/enterprise/member/detail/";
    public static String removeZoneAddress = "/v1/c/2b/device/zone/remove/";
    public static String transferStatusAddress = "/v1/c/2b/enterprise/admin/transfer/status/";
    public static String modifyMemberInfoAddress = "/v1/c/2b/enterprise/member/modify_info/";
    public static String memberDeviceListAddress = "/v1/c/2b/enterprise/member/device_list/";

    /**
     * Several of these fields are shared between methods. enterpriseDeviceAddress serves both the
     * GET device list and the POST bind, and transferAddress serves both the GET admin lookup and
     * the POST start; only the verb tells each pair apart. joinEnterpriseAddress and
     * memberApplyAddress hold equal strings, as do zoneListAddress and zoneAddress, but they are
     * separate fields. Reassigning one of them leaves its twin unchanged.
     */
    public static String enterpriseAddress = "/v1/c/2b/enterprise/";
    public static String regionAddress = "/v1/c/2b/china/region/";
    public static String enterpriseInfoAddress = "/v1/c/2b/enterprise/info/";
    public static String joinEnterpriseAddress = "/v1/c/2b/enterprise/member/apply/";
    public static String teamListAddress = "/v1/c/2b/enterprise/member/team_list/";
    public static String modifyEnterpriseInfoAddress = "/v1/c/2b/enterprise/modify_info/";
    public static String removeEnterpriseAddress = "/v1/c/2b/enterprise/remove/";
    public static String memberApplyAddress = "/v1/c/2b/enterprise/member/apply/";
    public static String checkJoinAddress = "/v1/c/2b/enterprise/member/apply/check/";
    public static String memberAddress = "/v1/c/2b/enterprise/member/";
    public static String removeMemberAddress = "/v1/c/2b/enterprise/member/remove/";
    public static String setDefaultTeamAddress = "/v1/c/2b/enterprise/member/set_default_team/";
    public static String enterpriseDeviceAddress = "/v1/c/2b/enterprise/device/";
    public static String zoneListAddress = "/v1/c/2b/device/zone/";
    public static String setDefaultZoneAddress = "/v1/c/2b/device/zone/set_default/";
    public static String zoneAddress = "/v1/c/2b/device/zone/";
    public static String myApplicationsAddress = "/v1/c/2b/enterprise/member/apply/mine/";
    public static String applicationDetailAddress = "/v1/c/2b/enterprise/member/apply/detail/";
    public static String cancelApplicationAddress = "/v1/c/2b/enterprise/member/apply/cancel/";
    public static String removeApplicationAddress = "/v1/c/2b/enterprise/member/apply/remove/";
    public static String removeEnterpriseDeviceAddress = "/v1/c/2b/enterprise/device/remove/";
    public static String applicationRecordAddress = "/v1/c/2b/enterprise/member/apply/record/";
    public static String transferAddress = "/v1/c/2b/enterprise/admin/transfer/";

    /**
     * Posts zone_id and zone_type to the zone-removal path and parses the reply as a CountEntity.
     * The same zone_id and zone_type pair names a zone in setDefaultZone as well. zoneType is
     * boxed to an Integer when it is put into the map.
     */
    public static void removeZone(final String zoneId, final int zoneType, HtCallback<CountEntity> callback)
    {
        // A new settings object is built on every call, so the arguments captured by its overrides
        // belong to this one request only. Every method in this class passes true as the last
        // enqueue argument.
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                // auth() fetches the account from AccountManager each time it runs, not when
                // removeZone is called. The credentials are therefore whatever AccountManager
                // holds at that moment. The returned info is dereferenced with no null check, so a
                // signed-in account is a precondition for every call except getRegions.
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                // AuthEntity takes id, unionid and token in that order. All three are read from
                // the same MiUserInfoEntity, so the values sent together come from one account
                // snapshot.
                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String, Object> body()
            {
                // Adds to the base body map rather than replacing it, so anything the base
                // settings place there is sent along with zone_id and zone_type. The map returned
                // by super.body() must be mutable, because entries are put into it.
                Map<String, Object> params = super.body();

                params.put("zone_id", zoneId);
                params.put("zone_type", zoneType);

                return params;
            }

            @Override
            public String address()
            {
                // Returns the static field's current value on each call, rather than a value fixed
                // when the settings object was created.
                return removeZoneAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * Posts enterprise_id to the transfer-close path and parses a CountEntity. It belongs to the
     * admin-transfer group along with startTransfer, refreshVerifyCode, getTransferAdmin,
     * acceptTransfer and getTransferStatus. All of these identify the enterprise with the
     * enterprise_id key except getTransferStatus, which sends a plain id instead.
     */
    public static void closeTransfer(final String enterpriseId, HtCallback<CountEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String, Object> params = super.body();
                // Uses the key enterprise_id here; several other calls in this class name the
                // enterprise with eid, and each key is sent exactly as written.
                params.put("enterprise_id", enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return closeTransferAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Posts enterprise_id to the refresh path. The reply is parsed as TransferAdminEntity, the
     * same type that startTransfer and getTransferAdmin return, so one handler type can consume
     * all three.
     */
    public static void refreshVerifyCode(final String enterpriseId, HtCallback<TransferAdminEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("enterprise_id",enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return refreshVerifyCodeAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Sends both enterprise_id and device_id, so the removal is addressed by the pair and not by
     * the device id alone. The reply is a CountEntity.
     */
    public static void removeEnterpriseDevice(final String enterpriseId, final String deviceId, HtCallback<CountEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("enterprise_id",enterpriseId);
                // Both keys are always put in the map; whether a null deviceId is accepted is left
                // to the map and the HTTP layer.
                params.put("device_id",deviceId);
                return params;
            }

            @Override
            public String address()
            {
                return removeEnterpriseDeviceAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Posts a single application id under the key id to the removal path, and parses a
     * CountEntity.
     */
    public static void removeApplication(final String id,HtCallback<CountEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                // This local id is the account id. It hides the removeApplication parameter only
                // inside auth(), so body() below still sees the parameter.
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                // id resolves to the application id captured from removeApplication, because the
                // auth() local of the same name is out of scope here. The account id is therefore
                // never sent under this key.
                params.put("id",id);
                return params;
            }

            @Override
            public String address()
            {
                return removeApplicationAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Names the enterprise with the key eid rather than enterprise_id. setDefaultTeam,
     * checkJoinMembers, getEnterpriseByInvitation, getJoinMembers and getMembers do the same.
     * Renaming the key to match the other calls would change what the server receives. The reply
     * is typed EmptyEntity.
     */
    public static void removeMember(final String enterpriseId, final String userId, HtCallback<EmptyEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                // The removed member is given by user_id, which is separate from the account id
                // that auth() sends for the caller.
                params.put("eid",enterpriseId);
                params.put("user_id",userId);
                return params;
            }

            @Override
            public String address()
            {
                return removeMemberAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Posts enterprise_id to the enterprise-removal path. Like removeMember, it replies as
     * EmptyEntity, whereas the zone, device and application removals reply as CountEntity.
     */
    public static void removeEnterprise(final String enterpriseId, HtCallback<EmptyEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("enterprise_id",enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return removeEnterpriseAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    @Deprecated
    public static void setDefaultTeam(final String enterpriseId, Callback<String> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("eid",enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return setDefaultTeamAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Posts zone_id and zone_type, the same pair removeZone uses to name a zone, and reports
     * through Callback<String>.
     */
    public static void setDefaultZone(final String zoneId, final int zoneType, Callback<String> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("zone_id",zoneId);
                // zoneType is an int, so the map receives an Integer, the same as in removeZone
                // and createZone.
                params.put("zone_type",zoneType);
                return params;
            }

            @Override
            public String address()
            {
                return setDefaultZoneAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Converts a TeamModifyEntity into the request body and parses the updated enterprise as
     * EnterpriseInfoEntity.
     */
    public static void modifyEnterpriseInfo(final TeamModifyEntity teamModifyEntity, HtCallback<EnterpriseInfoEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public String address()
            {
                return modifyEnterpriseInfoAddress;
            }

            @Override
            public Map<String, Object> body()
            {
                // Returns the toMap result directly instead of adding to super.body(). The body
                // therefore holds only the entity's converted fields and none of the base map's
                // entries. createEnterprise and joinEnterprise build their bodies the same way.
                return HttpInterfaceUtils.toMap(teamModifyEntity);
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Posts enterprise_id together with verify_code and parses AcceptTransferEntity. The code is
     * forwarded as given, with no length or emptiness check here.
     */
    public static void acceptTransfer(final String enterpriseId, final String verifyCode, HtCallback<AcceptTransferEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("enterprise_id",enterpriseId);
                params.put("verify_code",verifyCode);
                return params;
            }

            @Override
            public String address()
            {
                return acceptTransferAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Posts enterprise_id to transferAddress. getTransferAdmin uses that same path with GET and a
     * query parameter, so changing transferAddress moves both calls.
     */
    public static void startTransfer(final String enterpriseId, HtCallback<TransferAdminEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("enterprise_id",enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return transferAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Binds several devices in one request: enterprise_id plus the whole list of
     * BindDeviceParamsEntity under device_list. The reply is a CountEntity.
     */
    public static void bindDevices(final String enterpriseId, final List<BindDeviceParamsEntity> deviceList, HtCallback<CountEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("enterprise_id",enterpriseId);
                // The list object is put in the map by reference, not copied. If the caller
                // changes deviceList before body() runs, the changed contents are what gets sent.
                // How the list elements are encoded is decided by the HTTP layer.
                params.put("device_list",deviceList);
                return params;
            }

            @Override
            public String address()
            {
                return enterpriseDeviceAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Same shape as removeApplication, but posts to the cancel path. The id key again carries the
     * method parameter, not the account id that auth() reads under the same name.
     */
    public static void cancelApplication(final String id,HtCallback<CountEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                // The account id, scoped to auth(); body() below sends the application id
                // parameter instead.
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("id",id);
                return params;
            }

            @Override
            public String address()
            {
                return cancelApplicationAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Applies one action to many join records at once, sending eid, the action string and
     * record_ids as a list of ids. action is sent exactly as written, and recordIds is put by
     * reference; neither is checked or copied here. The reply is a CheckJoinMemberEntity.
     */
    public static void checkJoinMembers(final String enterpriseId, final String action, final List<String> recordIds, HtCallback<CheckJoinMemberEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String,Object> params = super.body();
                params.put("eid",enterpriseId);
                params.put("action",action);
                params.put("record_ids",recordIds);
                return params;
            }

            @Override
            public String address()
            {
                return checkJoinAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Posts the converted EnterPriseCreateEntity to the bare enterprise path. The reply type,
     * EnterpriseInfoEntity, is shared with modifyEnterpriseInfo and getEnterpriseByInvitation.
     */
    public static void createEnterprise(final EnterPriseCreateEntity createEntity, HtCallback<EnterpriseInfoEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public String address()
            {
                return enterpriseAddress;
            }

            @Override
            public Map<String,Object> body()
            {
                // Only the entity's converted fields form the body; nothing from super.body() is
                // merged in.
                return HttpInterfaceUtils.toMap(createEntity);
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Posts name, zone_type and is_default. isDefault is boxed to a Boolean and zoneType to an
     * Integer. The new zone comes back as a TeamZoneEntity, which is also the item type of
     * getZoneList.
     */
    public static void createZone(final String name, final int zoneType, final boolean isDefault, HtCallback<TeamZoneEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> body()
            {
                Map<String, Object> params = super.body();
                params.put("name",name);
                params.put("zone_type",zoneType);
                params.put("is_default",isDefault);
                return params;
            }

            @Override
            public String address()
            {
                return zoneAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Sends a GET to enterpriseDeviceAddress with enterprise_id as a query parameter. bindDevices
     * posts to the same path. The devices come back wrapped in ResultDataEntity<TeamDeviceEntity>.
     */
    public static void getEnterpriseDevices(final String enterpriseId,HtCallback<ResultDataEntity<TeamDeviceEntity>> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                // GET calls put their parameters in queryParameter() rather than body(). Every GET
                // in this class follows that pattern, and every POST that carries data uses
                // body().
                Map<String,Object> params = super.queryParameter();
                params.put("enterprise_id",enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return enterpriseDeviceAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * Looks up an enterprise by eid together with invitation_code, both sent as query parameters,
     * and parses EnterpriseInfoEntity.
     */
    public static void getEnterpriseByInvitation(final String eid, final String invitationCode, HtCallback<EnterpriseInfoEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String, Object> params = super.queryParameter();

                params.put("eid",eid);
                params.put("invitation_code",invitationCode);
                return params;
            }

            @Override
            public String address()
            {
                return enterpriseInfoAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * Paged GET of join applications for one enterprise, using memberApplyAddress. That path holds
     * the same value as joinEnterpriseAddress, which joinEnterprise posts to. Items are parsed as
     * JoinMemberEntity.
     */
    public static void getJoinMembers(final String eid, final int page, final int size, HtCallback<ResultListEntity<JoinMemberEntity>> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String,Object> params = super.queryParameter();
                params.put("eid",eid);
                // page and size are put as Integers with no range check or offset arithmetic. For
                // example, page 2 with size 20 sends page=2 and size=20 exactly.
                params.put("size",size);
                params.put("page",page);
                return params;
            }

            @Override
            public String address()
            {
                return memberApplyAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * Fetches member detail with enterprise_id as its only query parameter; no member id is
     * passed. The reply is MemberDetailEntity.
     */
    public static void getMemberDetail(final String enterpriseId, HtCallback<MemberDetailEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String,Object> params = super.queryParameter();
                params.put("enterprise_id",enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return memberDetailAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * Uses the same eid, size and page query as getJoinMembers, but on memberAddress and typed as
     * ResultListEntity<MemberInfoEntity>. The page numbers are passed through without adjustment.
     */
    public static void getMembers(final String eid, final int page, final int size, HtCallback<ResultListEntity<MemberInfoEntity>> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String,Object> params = super.queryParameter();
                params.put("eid",eid);
                params.put("size",size);
                params.put("page",page);
                return params;
            }

            @Override
            public String address()
            {
                return memberAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * GET of one application's detail. The id query parameter is the method argument, while the id
     * local inside auth() is the account id.
     */
    public static void getJoinHistoryDetail(final String id,HtCallback<JoinHistoryDetailEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String,Object> params = super.queryParameter();
                // Resolves to the getJoinHistoryDetail parameter, because the auth() local is out
                // of scope here.
                params.put("id",id);
                return params;
            }

            @Override
            public String address()
            {
                return applicationDetailAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }
    /**
     * Sends status as a single query string. getJoinHistory passes a comma-separated list through
     * this method, and the value is never split or validated here.
     */
    public static void getMyApplications(final String status, HtCallback<ResultListEntity<JoinHistoryEntity>> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String,Object> params = super.queryParameter();
                params.put("status",status);
                return params;
            }

            @Override
            public String address()
            {
                return myApplicationsAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * Extends SignatureHttpSetting and overrides no auth(), so this is the only method that never
     * touches AccountManager. It sends p_id and parses ResultExtraEntity<RegionResultEntity>.
     */
    public static void getRegions(final String pId,HtCallback<ResultExtraEntity<RegionResultEntity>> callback)
    {
        HttpClient.enqueue(new SignatureHttpSetting()
        {
            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String,Object> params = super.queryParameter();
                // pId is sent under the key p_id, and a null pId is put as given.
                params.put("p_id",pId);
                return params;
            }

            @Override
            public String address()
            {
                return regionAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    @Deprecated
    public static void getTeamList(HtCallback<ResultListEntity<TeamInfoEntity>> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public String address()
            {
                return teamListAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * The GET counterpart of startTransfer on the shared transferAddress. It sends enterprise_id
     * as a query parameter and returns the same TransferAdminEntity type.
     */
    public static void getTransferAdmin(final String enterpriseId,HtCallback<TransferAdminEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String,Object> params = super.queryParameter();
                params.put("enterprise_id",enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return transferAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * Queries transfer status by an id rather than by enterprise_id. The reply is StatusEntity,
     * the same type that getApplyStatus returns.
     */
    public static void getTransferStatus(final String id,HtCallback<StatusEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                // The account id, visible only inside auth(); queryParameter() below still sends
                // the id argument of getTransferStatus.
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String,Object> queryParameter()
            {
                Map<String,Object> params = super.queryParameter();
                params.put("id",id);
                return params;
            }

            @Override
            public String address()
            {
                return transferStatusAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * GET with no parameters on zoneListAddress. Items are parsed as TeamZoneEntity, the type
     * createZone returns for a new zone.
     */
    public static void getZoneList(HtCallback<ZoneListEntity<TeamZoneEntity>> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public String address()
            {
                return zoneListAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);
    }

    /**
     * Posts the converted JoinEnterpriseEntity to joinEnterpriseAddress. The reply is parsed as
     * JoinMemberEntity, the item type of getJoinMembers.
     */
    public static void joinEnterprise(final JoinEnterpriseEntity joinEntity,HtCallback<JoinMemberEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public String address()
            {
                return joinEnterpriseAddress;
            }

            @Override
            public Map<String,Object> body()
            {
                // Only the entity's converted fields form the body; nothing from the base map is
                // merged in.
                return HttpInterfaceUtils.toMap(joinEntity);
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    /**
     * Queries applicationRecordAddress with enterprise_id and parses StatusEntity.
     */
    public static void getApplyStatus(final String enterpriseId, HtCallback<StatusEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String, Object> queryParameter()
            {
                Map<String, Object> params = super.queryParameter();
                params.put("enterprise_id",enterpriseId);
                return params;
            }

            @Override
            public String address()
            {
                return applicationRecordAddress;
            }

            @Override
            public String method()
            {
                return "GET";
            }
        },callback, true);

    }

    /**
     * Posts id, name, phone and email together. All four keys are put on every call whatever their
     * values, so the request always carries the full set rather than only the fields that changed.
     */
    public static void modifyMemberInfo(final String id, final String name, final String phone, final String email, HtCallback<CountEntity> callback)
    {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings()
        {
            @Override
            public AuthEntity auth()
            {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                // The account id, local to auth(); body() below sends the id parameter of
                // modifyMemberInfo under the id key.
                String id = userInfo.getId();
                String unionid = userInfo.getUnionid();
                String token = userInfo.getToken();

                return new AuthEntity(id, unionid, token);
            }

            @Override
            public Map<String, Object> body()
            {
                Map<String, Object> params = super.body();
                params.put("id",id);
                params.put("name",name);
                params.put("phone",phone);
                params.put("email",email);
                return params;
            }

            @Override
            public String address()
            {
                return modifyMemberInfoAddress;
            }

            @Override
            public String method()
            {
                return "POST";
            }
        },callback, true);
    }

    public static void getJoinHistory(HtCallback<ResultListEntity<JoinHistoryEntity>> callback)
    {
        // Forwards the fixed string "0,1,2" unchanged as getMyApplications' status value. The call
        // therefore shares that method's path, query key and ResultListEntity<JoinHistoryEntity>
        // reply.
        getMyApplications("0,1,2",callback);
    }

}
