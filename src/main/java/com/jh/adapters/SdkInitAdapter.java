/*
 * Registers platform id 647 with the SDK init base, starts SdkManager with the app key, and
 * forwards privacy updates only after SdkManager reports it is initialised.
 */
package com.jh.adapters;

import android.app.Application;

import adbase.AdSdkInitBase;

public class SdkInitAdapter extends AdSdkInitBase
{

	public static final int[] PLAT_IDS		   = {647};
	
	@Override
	public int[] getPLAT_IDS() {
		return PLAT_IDS;
	}
	
	@Override
	public void initAdsSdk(Application application, String appKey) {
		SdkManager.getInstance().initSDK(application,appKey,null);
	}

	@Override
	public void updatePrivacyStates() {
		if (SdkManager.getInstance().isInit()) {
			SdkManager.getInstance().updatePrivacyStates();
		}
	}

}
