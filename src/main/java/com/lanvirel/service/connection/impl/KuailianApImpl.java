/*
 * Runs an access-point style device setup through ApConfigProcess and passes its progress to a
 * KuailianComboListener. A caller first runs init with the device and the home network details.
 * init builds the stage timeout list and a ConfigBuidler. The caller then runs startConfig, which
 * sends the first command. Messages from the process arrive at onMessageArrived and move
 * mCurrentIndex through the stage handlers, while mCallback reports the final device result. All
 * run state lives in fields of the singleton, and release stops scanning, destroys the process and
 * clears the ongoing flag.
 */
package com.lanvirel.service.connection.impl;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.lanvirel.common.device.ConnectionInfo;
import com.lanvirel.common.people.People;
import com.lanvirel.service.common.manager.ServiceManager;
import com.lanvirel.service.log.MyLogger;
import com.xiaomi.smarthome.device.Device;
import com.xiaomi.smarthome.kuailian.process.ApConfigProcess;
import com.xiaomi.smarthome.kuailian.process.buildler.ConfigBuidler;
import com.xiaomi.smarthome.kuailian.process.buildler.ConfigTime;
import com.xiaomi.smarthome.kuailian.process.message.ConfigMessageLister;
import com.xiaomi.smarthome.smartconfig.DeviceFinder;
import com.xiaomi.smarthome.smartconfig.DeviceFinderCallback2;
import com.xiaomi.smarthome.smartconfig.SmartConfigDataProvider;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class KuailianApImpl implements ConfigMessageLister{

private static final String TAG = "KuailianApImpl";
	
	/**
	 * Stage indices passed to onStepSuccess and used as ConfigTime.index; index 2 gets no entry in
	 * getAllConfigStages.
	 */
	private final static int CONNECT_INDEX = 0;
	private final static int SEND_SSID_AND_PASSWD_INDEX = 1;
	private final static int SC_BIND_PASSPORT_INDEX = 2;
	private final static int GET_NEW_DEVICE_INDEX = 3;

	
	private static KuailianApImpl sInstance;

    protected boolean mConnecting;
    
    private Context mContext;
    private ScanResult mScanResult;

	private KuailianComboImpl.KuailianComboListener mKuailianComboListener;
	/**
	 * Defaults in milliseconds; getAllConfigStages rewrites both on every init.
	 */
	private long mApconnectTimeout = 30*1000;
	private long mGetNewDeviceTimeout = 50*1000;
	
	private ApConfigProcess mApConfigProcess;
	private int mNotifyStatus;
	
	private People mPeople;
	private String mSsid;
	private String mPasswd;
	private String mCapabilities;
	private String mComboAddress;
	private com.lanvirel.common.device.Device mDevice;
	private String mModel;
	private ArrayList<ConfigTime> mConfigStageList = new ArrayList<>();
	private String mLoginUrl = null;
	/**
	 * Stage of the current run as reported by triggerTimeoutNow; init resets it to 0, and the
	 * stage handlers move it to 1 and then 3.
	 */
	private int mCurrentIndex ;

	private KuailianApImpl(Context context) {
		mContext = context;
	}

	/**
	 * Double-checked lazy creation; the Context from the first call is kept for the singleton's
	 * lifetime and later arguments are ignored.
	 */
	public static KuailianApImpl getInstance(Context context) {
		if (sInstance == null) {
			synchronized (KuailianApImpl.class) {
				if (sInstance == null) {
					sInstance = new KuailianApImpl(context);
				}
			}
		}
		return sInstance;
	}

	private ConfigBuidler newApConfigBuilder(){
		// The user id string must parse as a long, else Long.valueOf throws NumberFormatException.
		long miId=Long.valueOf(mPeople.getUserId());
		Enum enumVar = ServiceManager.getInstance().getAppConfig().getLocale();
		GregorianCalendar gc = new GregorianCalendar();
		TimeZone timeZone = gc.getTimeZone();
		String country = enumVar.toString();
		// Raw offset without daylight saving, converted from milliseconds to seconds: 28800000 ms
		// becomes 28800.
		int timeZoneInSecond = (int) TimeUnit.SECONDS.convert(timeZone.getRawOffset(), TimeUnit.MILLISECONDS);
		
		  // The country domain is the locale enum's text as is, and the country code is its
		  // upper-cased form; getWifiScanResult is called here, so mDevice must already be set.
		  ConfigBuidler builder=new ConfigBuidler()
					.setContext(mContext)
					.setSsid(mSsid)
					.setPasswd(mPasswd)
					.setCapabilities(mCapabilities)
					.setMiId(miId)
					.setModel(mModel)
					.setConfigType("app")
					.setCountryDomain(country)
					.setCountryCode(enumVar.toString().toUpperCase())
					.setGmtOffset(timeZoneInSecond)
					.setTimeZone(timeZone.getID())
					.setScanResult(getWifiScanResult())
					.setDeviceFinderCallback(mCallback)
					;
		  return builder;
	}
	
	private DeviceFinderCallback2 mCallback=new DeviceFinderCallback2() {
		
		@Override
		public void onDeviceConnectionSuccess(List<Device> deviceList) {
			// Only the first device of the list is forwarded, with code 0; both failure overloads
			// send -1 and null.
			mKuailianComboListener.onStepSuccess(GET_NEW_DEVICE_INDEX);
			mKuailianComboListener.onLastResponse(0, deviceList.get(0));
		}
		
		@Override
		public void onDeviceConnectionFailure() {
			mKuailianComboListener.onLastResponse(-1,null);
		}
		
		@Override
		public void onDeviceConnectionBind(List<Device> deviceList) {
			mKuailianComboListener.onStepSuccess(GET_NEW_DEVICE_INDEX);
			mKuailianComboListener.onLastResponse(0, deviceList.get(0));
		}
		
		@Override
		public void onDeviceConnectionFailure(int errorCode) {
			mKuailianComboListener.onLastResponse(-1,null);
		}
	};
	    
	
	private void onConnectToDeviceApEnd(){
		mKuailianComboListener.onStepSuccess(CONNECT_INDEX);
		mCurrentIndex=SEND_SSID_AND_PASSWD_INDEX;
	}

	
	/**
	 * Clears and refills the shared list, then returns that same list, which init hands to the
	 * process. The final stage timeout depends on the model: "xiaomi.repeater.v6" gets 120000 ms,
	 * any other model starting with "xiaomi.repeater" gets 80000 ms, and all others get 50000 ms.
	 */
	public ArrayList<ConfigTime> getAllConfigStages(){
		mConfigStageList.clear();
		ConfigTime time = new ConfigTime();
		time.index = CONNECT_INDEX;
		time.time = 30*1000;
		mApconnectTimeout = time.time;
		mConfigStageList.add(time);
		time = new ConfigTime();
		time.index = SEND_SSID_AND_PASSWD_INDEX;
		time.time = 20*1000;
		mConfigStageList.add(time);
		time = new ConfigTime();
		time.index = GET_NEW_DEVICE_INDEX;
		mGetNewDeviceTimeout = 50*1000;
		if (mModel.startsWith("xiaomi.repeater") ) {
			if("xiaomi.repeater.v6".equals(mModel)) {
				mGetNewDeviceTimeout = 120*1000;
			} else {
				mGetNewDeviceTimeout = 80*1000;
			}
		}
		time.time = mGetNewDeviceTimeout;
		mConfigStageList.add(time);
		return mConfigStageList;
	}
	

	/**
	 * Returns the cached result if there is one. Otherwise it searches the system scan list for an
	 * entry whose BSSID and SSID both match the device's connection info, ignoring case, and
	 * caches it. With no match it returns null, so the next call searches again.
	 */
	public ScanResult getWifiScanResult(){
		if (mScanResult != null) {
			return mScanResult;
		} else {
			WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
	        List<ScanResult> mWifiList = mWifiManager.getScanResults();
			for (ScanResult scanResult : mWifiList) {
				ConnectionInfo info = mDevice.getConnectionInfo();
				if (scanResult.BSSID.equalsIgnoreCase(info.getBssid()) && scanResult.SSID.equalsIgnoreCase(info.getSsid())) {
					mScanResult = scanResult;
					return mScanResult;
				}
			}
		}
		mScanResult = null;
		return mScanResult;
	}
	
	public void init(com.lanvirel.common.device.Device device, String ssid, String bssid, String password, String capabilities) {

		mPeople = ServiceManager.getInstance().getPeople();

		
		mDevice = device;
		// Cleared so that the builder made below looks up a scan result for this device instead of
		// reusing the last run's.
		mScanResult = null;
		mModel = device.getDeviceModel();
		
		mSsid = ssid;
		mPasswd = password;
		mCapabilities = capabilities;
		mCurrentIndex=0;
		SmartConfigDataProvider.getInstance().set("selected_ap_ssid", ssid);
		SmartConfigDataProvider.getInstance().set("selected_ap_bssid", bssid);
		mApConfigProcess = new ApConfigProcess();
		// Must run after mModel is set, since it reads the model, and before the process init,
		// which takes mConfigStageList.
		getAllConfigStages();
		mApConfigProcess.init(mContext, mConfigStageList, newApConfigBuilder());
		mApConfigProcess.registerMessageLister(this);
	}
	
	// Dispatches the config process message codes to the matching stage handler.
	@Override
	public void onMessageArrived(int nIndex, Bundle bundle) {
		switch (nIndex) {
		case 103:
			onConnectToDeviceApEnd();
			break;
		case 1000:
			triggerTimeoutNow();
			break;
		case 110:
			onSearchNewDeviceStart();
			break;
		case 101:
            onGetBindkeyEnd(bundle);
			break;
		default:
			break;
		}
	}



	/**
	 * Holds the "bindkey" string from the last non-null bundle passed to onGetBindkeyEnd.
	 */
	private String mBindKey;
	protected void onSearchNewDeviceStart() {
		writeLog("startSearchNewDevice");
		// Marks credential sending done and moves mCurrentIndex straight to 3, skipping index 2.
		mKuailianComboListener.onStepSuccess(SEND_SSID_AND_PASSWD_INDEX);
		mCurrentIndex = GET_NEW_DEVICE_INDEX;
	}

	public void release() {
		// Scanning is stopped only while DeviceFinder reports a search in progress, and the
		// process is destroyed only if init created one.
		if (DeviceFinder.getInstance().isFindingNew()) {
			DeviceFinder.getInstance().stopScanNewDevice();
		}

		if (mApConfigProcess != null) {
			mApConfigProcess.destroy();
		}

		isOngoing = false;
	}

	 private boolean isOngoing = false;
	public void startConfig(KuailianComboImpl.KuailianComboListener listener) {
		// A call made while a run is in progress reports the error to the new listener. The
		// new one is never stored. The flag is cleared only by release().
		if (isOngoing) {
			writeLog("Last process is Not finished!");
			listener.onError(-1, "CODE_LAST_PROCESS_NOT_FINISHED");
			return;
		}

		mKuailianComboListener = listener;
		isOngoing = true;
		mConnecting = true;
		Bundle data = new Bundle();
		// The first command carries the connect stage index under "index"; init must have run
		// first, because it creates mApConfigProcess.
		data.putInt("index", CONNECT_INDEX);
		mApConfigProcess.sendCommand(0, data);
	}

	private void onGetBindkeyEnd(Bundle b) {
		if (b == null) {
			return;
		}
		mBindKey = b.getString("bindkey");
	}

	private void triggerTimeoutNow() {
		// Puts the stage held in mCurrentIndex when the message arrives into the error text, e.g.
		// 1 once the connect stage has ended.
		mKuailianComboListener.onError(-1, String.format("第%d步失败", mCurrentIndex));
	}

	private void writeLog(String msg) {
		MyLogger.getInstance().log(TAG, msg);
	}

	public boolean isOngoing() {
		return isOngoing;
	}
	

}
