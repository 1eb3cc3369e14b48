// Part of the IoT SDK stand-in (outside SDK that no registry serves): each account's devices, who
// they are shared with, and the share requests each account received (a share sends the receiver a
// request with a copy of the device naming its owner). It starts empty: devices come only through
// takeOwnership, cloud configuration or an accepted share request. A scan finds the devices that
// the host put in the phone's range waiting for set-up (inRange), nothing else. Every answer
// arrives on the main looper.
package com.lanvirel.api;

import com.google.gson.Gson;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.device.DiscoveryType;
import com.lanvirel.common.device.firmware.MiotFirmware;
import com.lanvirel.common.devicelog.DeviceLog;
import com.lanvirel.common.devicelog.DeviceLogQueryParams;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.lanvirel.common.people.UserInfo;
import com.lanvirel.common.share.ShareStatus;
import com.lanvirel.common.share.SharedRequest;
import com.lanvirel.common.share.SharedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceManager {
    public static final int ERROR_NOT_FOUND = -2;
    public static final int ERROR_NOT_OWNER = -3;
    public static final int ERROR_NO_UPGRADE = -4;

    public interface DeviceHandler {
        void onSucceed(List<AbstractDevice> devices);

        void onFailed(int code, String message);
    }

    public interface QueryFirmwareHandler {
        void onSucceed(MiotFirmware firmware);

        void onFailed(int code, String message);
    }

    /** Each account's devices, by its user id ("" while none is signed in). */
    private final Map<String, List<AbstractDevice>> devices = new HashMap<>();
    private final Map<String, List<SharedUser>> sharedUsers = new HashMap<>();
    /** The share requests each account received, by its user id. */
    private final Map<String, List<SharedRequest>> sharedRequests = new HashMap<>();
    private final Map<String, UserInfo> accounts = new HashMap<>();
    private final List<AbstractDevice> inRange = new ArrayList<>();

    DeviceManager() {
    }

    private static String account() {
        People people = MiotManager.getPeople();
        return people == null || people.getUserId() == null ? "" : people.getUserId();
    }

    /** The signed-in account's devices. */
    private List<AbstractDevice> mine() {
        return devices.computeIfAbsent(account(), id -> new ArrayList<>());
    }

    private List<SharedRequest> requestsOf(String userId) {
        return sharedRequests.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private AbstractDevice findById(String deviceId) {
        for (AbstractDevice d : mine()) {
            if (d.getDeviceId() != null && d.getDeviceId().equals(deviceId)) {
                return d;
            }
        }
        return null;
    }

    private AbstractDevice find(AbstractDevice device) {
        return findById(device.getDeviceId());
    }

    private void addShare(String deviceId, String userId) {
        List<SharedUser> users = sharedUsers.get(deviceId);
        if (users == null) {
            users = new ArrayList<>();
            sharedUsers.put(deviceId, users);
        }
        for (SharedUser user : users) {
            if (user.getUserId().equals(userId)) {
                return;
            }
        }
        UserInfo account = accounts.get(userId);
        users.add(new SharedUser(userId, account == null ? userId : account.getNickName(),
                account == null ? null : account.getIcon(), System.currentTimeMillis() / 1000));
        request(deviceId, userId);
    }

    /** Sends userId a request for a copy of the signed-in account's device, naming this account its owner. */
    private void request(String deviceId, String userId) {
        People owner = MiotManager.getPeople();
        Gson gson = new Gson();
        Device copy = gson.fromJson(gson.toJson(findById(deviceId).getDevice()), Device.class);
        copy.setOwnership(Device.Ownership.OTHERS);
        copy.setOwnerInfo(new Device.OwnerInfo(owner.getUserId(), owner.getUserName()));
        List<SharedRequest> received = requestsOf(userId);
        received.removeIf(request -> request.getSharedDevice().getDeviceId().equals(deviceId));
        received.add(new SharedRequest(copy, owner.getUserId()));
    }

    private static void fail(CompletionHandler handler, int code, String message) {
        MainThread.post(() -> handler.onFailed(code, message));
    }

    private static void succeed(CompletionHandler handler) {
        MainThread.post(handler::onSucceed);
    }

    private static <T> void answer(CommonHandler<T> handler, T result) {
        MainThread.post(() -> handler.onSucceed(result));
    }

    synchronized List<AbstractDevice> devices() {
        return new ArrayList<>(mine());
    }

    /** Adds device to the account's list, or updates the listed one, with this ownership. */
    synchronized void addDevice(AbstractDevice device, Device.Ownership ownership) {
        AbstractDevice known = find(device);
        if (known == null) {
            mine().add(device);
            known = device;
        }
        known.getDevice().setOwnership(ownership);
    }

    /** The host: a device in the phone's range, waiting for Wi-Fi set-up (its own access point). */
    public synchronized void inRange(AbstractDevice device) {
        inRange.add(device);
    }

    /** A device in range joins the network (online) and this account; false for any other. */
    synchronized boolean configure(AbstractDevice device) {
        for (AbstractDevice waiting : inRange) {
            if (waiting.getDeviceId().equals(device.getDeviceId())) {
                inRange.remove(waiting);
                waiting.getDevice().setOnline(true);
                addDevice(waiting, Device.Ownership.MINE);
                return true;
            }
        }
        return false;
    }

    public synchronized void startScanWithAllModels(List<DiscoveryType> types, DeviceHandler handler) throws MiotException {
        MiotManager.checkBound();
        List<AbstractDevice> found = new ArrayList<>(inRange);
        MainThread.post(() -> handler.onSucceed(found));
    }

    public void stopScan() throws MiotException {
        MiotManager.checkBound();
    }

    public synchronized void getRemoteAllDeviceList(DeviceHandler handler) throws MiotException {
        MiotManager.checkBound();
        List<AbstractDevice> copy = devices();
        MainThread.post(() -> handler.onSucceed(copy));
    }

    public synchronized void takeOwnership(AbstractDevice device, CompletionHandler handler) throws MiotException {
        MiotManager.checkBound();
        addDevice(device, Device.Ownership.MINE);
        succeed(handler);
    }

    public synchronized void disclaimOwnership(AbstractDevice device, CompletionHandler handler) throws MiotException {
        MiotManager.checkBound();
        AbstractDevice known = find(device);
        if (known == null) {
            fail(handler, ERROR_NOT_FOUND, "device not found");
            return;
        }
        mine().remove(known);
        if (known.getOwnership() == Device.Ownership.MINE) {
            sharedUsers.remove(known.getDeviceId());
        } else if (sharedUsers.containsKey(known.getDeviceId())) {
            sharedUsers.get(known.getDeviceId()).removeIf(user -> user.getUserId().equals(account()));
        }
        succeed(handler);
    }

    public synchronized void renameDevice(AbstractDevice device, String name, CompletionHandler handler) throws MiotException {
        MiotManager.checkBound();
        AbstractDevice known = find(device);
        if (known == null) {
            fail(handler, ERROR_NOT_FOUND, "device not found");
            return;
        }
        known.setName(name);
        device.setName(name);
        succeed(handler);
    }

    public synchronized void shareDevice(AbstractDevice device, String userId, CompletionHandler handler) throws MiotException {
        MiotManager.checkBound();
        AbstractDevice known = find(device);
        if (known == null || known.getOwnership() != Device.Ownership.MINE) {
            fail(handler, known == null ? ERROR_NOT_FOUND : ERROR_NOT_OWNER, "device is not owned by this account");
            return;
        }
        addShare(known.getDeviceId(), userId);
        succeed(handler);
    }

    public synchronized void shareBatchDevice(List<AbstractDevice> deviceList, List<String> userIds, CompletionHandler handler) throws MiotException {
        MiotManager.checkBound();
        for (AbstractDevice device : deviceList) {
            if (find(device) == null || find(device).getOwnership() != Device.Ownership.MINE) {
                fail(handler, ERROR_NOT_OWNER, "device is not owned by this account");
                return;
            }
        }
        for (AbstractDevice device : deviceList) {
            for (String userId : userIds) {
                addShare(device.getDeviceId(), userId);
            }
        }
        succeed(handler);
    }

    public synchronized void cancelShare(AbstractDevice device, String userId, CompletionHandler handler) throws MiotException {
        MiotManager.checkBound();
        List<SharedUser> users = sharedUsers.get(device.getDeviceId());
        if (users == null || !users.removeIf(user -> user.getUserId().equals(userId))) {
            fail(handler, ERROR_NOT_FOUND, "device is not shared with this user");
            return;
        }
        requestsOf(userId).removeIf(request -> request.getSharedDevice().getDeviceId().equals(device.getDeviceId()));
        devices.getOrDefault(userId, new ArrayList<>()).removeIf(shared -> shared.getDeviceId().equals(device.getDeviceId()));
        succeed(handler);
    }

    public synchronized void querySharedUsers(AbstractDevice device, CommonHandler<List<SharedUser>> handler) throws MiotException {
        MiotManager.checkBound();
        List<SharedUser> users = sharedUsers.get(device.getDeviceId());
        answer(handler, users == null ? new ArrayList<>() : new ArrayList<>(users));
    }

    public synchronized void querySharedRequests(CommonHandler<List<SharedRequest>> handler) throws MiotException {
        MiotManager.checkBound();
        answer(handler, new ArrayList<>(requestsOf(account())));
    }

    /** Sends the status set on request; accepting adds the shared device to this account. */
    public synchronized void replySharedRequest(SharedRequest request, CompletionHandler handler) throws MiotException {
        MiotManager.checkBound();
        if (!requestsOf(account()).contains(request)) {
            fail(handler, ERROR_NOT_FOUND, "share request not found");
            return;
        }
        if (request.getShareStatus() == ShareStatus.accept) {
            AbstractDevice device = new AbstractDevice();
            device.setDevice(request.getSharedDevice());
            addDevice(device, Device.Ownership.OTHERS);
            requestsOf(account()).remove(request);
        }
        succeed(handler);
    }

    /** Firmware releases that the IoT cloud offers, by device model: version and release notes. */
    private final Map<String, String[]> releases = new HashMap<>();
    /** Upgrades under way, by device id: their progress in percent. */
    private final Map<String, Integer> upgrades = new HashMap<>();

    /** Host side: the IoT cloud publishes a firmware release for a device model (a null version withdraws it). */
    public synchronized void publishFirmware(String model, String version, String description) {
        if (version == null) {
            releases.remove(model);
        } else {
            releases.put(model, new String[]{version, description});
        }
    }

    /**
     * The firmware the device reports (its fw_version) and the newest release of its model. An
     * upgrade under way moves on by half at each look (the device downloads, then installs); once
     * done the device runs the release.
     */
    private MiotFirmware firmwareOf(AbstractDevice device) {
        String[] release = releases.get(device.getDeviceModel());
        Integer progress = upgrades.get(device.getDeviceId());
        if (progress != null) {
            progress = Math.min(100, progress + 50);
            if (progress == 100) {
                upgrades.remove(device.getDeviceId());
                device.getDevice().getExtra().put("fw_version", release[0]);
            } else {
                upgrades.put(device.getDeviceId(), progress);
            }
        }
        String version = device.getDevice().getExtra().get("fw_version");
        MiotFirmware firmware = release == null ? new MiotFirmware(version, version, "")
                : new MiotFirmware(version, release[0], release[1]);
        firmware.setOta(upgrades.containsKey(device.getDeviceId()), progress == null ? 0 : progress);
        return firmware;
    }

    public synchronized void queryFirmwareInfo(AbstractDevice device, QueryFirmwareHandler handler) throws MiotException {
        MiotManager.checkBound();
        AbstractDevice known = find(device);
        if (known == null) {
            MainThread.post(() -> handler.onFailed(ERROR_NOT_FOUND, "device not found"));
            return;
        }
        MiotFirmware firmware = firmwareOf(known);
        MainThread.post(() -> handler.onSucceed(firmware));
    }

    public void queryFirmwareUpgradeInfo(AbstractDevice device, QueryFirmwareHandler handler) throws MiotException {
        queryFirmwareInfo(device, handler);
    }

    public synchronized void startUpgradeFirmware(AbstractDevice device, CompletionHandler handler) throws MiotException {
        MiotManager.checkBound();
        AbstractDevice known = find(device);
        if (known == null) {
            fail(handler, ERROR_NOT_FOUND, "device not found");
        } else if (firmwareOf(known).isLatestVersion()) {
            fail(handler, ERROR_NO_UPGRADE, "firmware is the latest");
        } else {
            upgrades.put(known.getDeviceId(), 0);
            succeed(handler);
        }
    }

    /** Another account that the cloud knows (the host adds it), so that a profile lookup finds it. */
    public synchronized void addAccount(UserInfo account) {
        accounts.put(account.getMiId(), account);
    }

    /** Profiles are known for the signed-in account and the added ones; any other id answers Mi ID "-1". */
    public synchronized void getUserProfile(String userId, CommonHandler<UserInfo> handler) throws MiotException {
        MiotManager.checkBound();
        People people = MiotManager.getPeople();
        UserInfo info = people != null && people.getUserId() != null && people.getUserId().equals(userId)
                ? new UserInfo(people.getUserId(), people.getUserName(), null)
                : accounts.containsKey(userId) ? accounts.get(userId) : new UserInfo("-1", null, null);
        answer(handler, info);
    }

    /** Logs come from the devices themselves; none have reported here. */
    public synchronized void queryDeviceLog(DeviceLogQueryParams params, CommonHandler<List<DeviceLog>> handler) throws MiotException {
        MiotManager.checkBound();
        if (findById(params.getDid()) == null) {
            MainThread.post(() -> handler.onFailed(ERROR_NOT_FOUND, "device not found"));
            return;
        }
        answer(handler, new ArrayList<>());
    }

    /** The SDK's pass-through to the IoT cloud's own API; there is no such cloud here, so every path fails. */
    public void callSmarthomeApi(String path, org.json.JSONObject params, CommonHandler<String> handler) throws MiotException {
        MiotManager.checkBound();
        MainThread.post(() -> handler.onFailed(ERROR_NOT_FOUND, "no IoT cloud for " + path));
    }
}
