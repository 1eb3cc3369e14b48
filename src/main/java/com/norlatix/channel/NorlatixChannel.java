/*
 * Opens the wallet cashier for a trade number and relays its result. pay keeps the action and,
 * when the action supplies a fragment, asks NorlatixFactory.get for a payer, choosing the web form
 * only when useNorlatixH5 is true in the params. handleActivityResult reads the code, message and
 * result extras for request code 424 and reports a 0, 2 or 1 code through the stored action.
 */
package com.norlatix.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.NorlatixFactory;

public class NorlatixChannel implements IProcessableChannel {

	public static final String TAG = "UPaySdk_NorlatixChannel";

	public static final String KEY_USE_NORLATIX_H5 = "useNorlatixH5";
	
	public IPayAction mPayAction;
	
	@Override
	public CHANNEL getChannel() {
		return CHANNEL.NORLATIX;
	}

	@Override
	public String getResultCacheKey(String payOrTn) {
		return payOrTn;
	}

	@Override
	public void release() {
		mPayAction = null;
	}

	@Override
	public void setPayAction(IPayAction action) {
		mPayAction = action;
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "handle activity result req : " + requestCode + "; res: " + resultCode);
		
		String norlatixSdkResult = "";
		String norlatixSdkMsg = "";
		int norlatixSdkCode = 1;
		
		// Other request codes still produce a callback, with code 1 and empty strings.
		if(requestCode == 424){
			// When data is present, both branches read the same extras, so the result code makes
			// no difference; only missing data leaves the defaults.
			if(resultCode == Activity.RESULT_OK && data != null){
				norlatixSdkCode = data.getIntExtra("code", -1);
				// getStringExtra can return null, and these values reach onResult unchanged.
				norlatixSdkMsg = data.getStringExtra("message");
				norlatixSdkResult = data.getStringExtra("result");
			}else{
				if (data != null) {
					norlatixSdkCode = data.getIntExtra("code", -1);
					norlatixSdkMsg = data.getStringExtra("message");
					norlatixSdkResult = data.getStringExtra("result");
				}
			}
		}
		
		if(mPayAction != null){
			mPayAction.onResult(toUCashierCode(norlatixSdkCode), norlatixSdkMsg, norlatixSdkResult);
		}
	}

	@Override
	public void pay(String tn, IPayAction action, final Bundle uParams) {
		Log.d(TAG, "start pay norlatix-wallet");
		mPayAction = action;
		action.start(fragment -> {
			Object params = action.getExtra();
			Activity activity = fragment.getActivity();
			INorlatixAccountProvider accountProvider = null;
			if (params instanceof INorlatixAccountProvider) {
				accountProvider = (INorlatixAccountProvider) params;
			}
			// preferWeb defaults to false when uParams is null or lacks the key, so the third
			// argument to get is true unless the web form is requested.
			boolean preferWeb = (uParams != null && uParams.getBoolean(NorlatixChannel.KEY_USE_NORLATIX_H5, false));
			NorlatixFactory.get(activity, accountProvider, !preferWeb).pay(fragment, tn, null);
			Log.d(TAG, "open norlatix-wallet counter");
		});
	}

	private int toUCashierCode(int norlatixCode) {
		// 0 and 2 pass through; any other code, including -1 when the extra is missing, becomes 1.
		if (norlatixCode == 0) {
			return 0;
		} else if (norlatixCode == 2) {
			return 2;
		}
		return 1;
	}

}
