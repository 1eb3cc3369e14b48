/*
 * Entry activity for WeChat SDK callbacks: it creates the WeChat API with a value from
 * UnifyPayPlugin and passes each incoming intent to it. On a response it packs the response fields
 * into a Bundle, forwards them with the response type to the callback registered in
 * WxEntryRegister, then finishes.
 */
package com.norlatix.channel.ums;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.norlatix.register.WXEntryCallback;
import com.norlatix.register.WxEntryRegister;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "UPaySdk_WXEntryActivity";

	private IWXAPI mWxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWxApi = WXAPIFactory.createWXAPI(this, UnifyPayPlugin.d(getApplicationContext()).c());
		mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent hands the new one, not the launch intent, to
		// handleIntent.
		setIntent(intent);
		mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		WXEntryCallback callback = WxEntryRegister.get().getMiniProPayCallback();
		if (callback != null) {
			Bundle data = new Bundle();
			baseResp.toBundle(data);
			callback.onResponse(baseResp.getType(), data);
		}
		finish();
	}
}
