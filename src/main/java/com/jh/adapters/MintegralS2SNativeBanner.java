/*
 * Adapts a bid-based Mintegral native ad into a banner slot. The bidding flow calls preLoadBid to
 * build a request from the configured ids and the buyer token. onBidResult then stores the
 * returned payload and price, and receiveBidResult reports the win or loss with that result's
 * notice URLs. startRequestAd creates the native handler on the UI thread and loads it with the
 * stored payload. The shared listener checks the first campaign, renders it into a banner view and
 * caches it. startShowAd registers the cached view with its campaign and adds it, and
 * onFinishClearCache releases the handler and drops the cached campaign and view.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.widget.MBAdChoice;

import adbase.BaseBannerAdapter;
import adbase.MintegralSdkManager;
import adview.AdBannerView;
import adview.AdBannerView.AdBannerViewBuilder;
import adview.AdBannerView.BannerRenderListener;
import bidding.BidRequest;
import bidding.BidResult;
import app.launch.PriceUtil;
import config.AdPlatConfig;
import config.AdPlatConfig2;
import listener.AdListenerHolder;
import logging.LogUtil;

import java.util.List;
import java.util.Map;

public class MintegralS2SNativeBanner extends BaseBannerAdapter {

	public final static int ADPLAT_S2S_ID = 136;

	private AdBannerView mNativeBannerView;

	/**
	 * Set only after a successful render; startShowAd adds nothing while it is null.
	 */
	private AdBannerView cacheNativeBannerView = null;

	/**
	 * First campaign of the last load; it is registered together with cacheNativeBannerView when
	 * the ad is shown.
	 */
	private Campaign campaign = null;

	private String mAppid;
	private String mUnitid;
	private MBBidNativeHandler mMBNativeHandler;
	/**
	 * Payload from the last bid result; startRequestAd starts a load only when it is non-empty, so
	 * a bid result must arrive first.
	 */
	private String mPayload;

	/**
	 * Kept so receiveBidResult can report the win or loss URLs; it is null until onBidResult runs.
	 */
	private BidResult resultBidder;


	public MintegralS2SNativeBanner(ViewGroup viewGroup, Context context, AdPlatConfig cfg , AdPlatConfig2 adPlatConfig2, AdListenerHolder holder) {
		super(viewGroup, context, cfg, adPlatConfig2, holder);
	}


	private void log(String msg) {
		LogUtil.LogDByDebug(adPlatConfig.platId + "------Mintegral S2S Native Banner " + msg);
	}

	@Override
	public void onBidResult(BidResult result) {
		log(" onBidResult");

		// The whole result is stored for receiveBidResult and its payload for the later bidLoad,
		// then the bid price is passed up to the base adapter.
		resultBidder = result;

		mPayload = result.getPayLoad();
		notifyBidPrice(resultBidder.getPrice());

		log(" onBidResult mPayload " + mPayload);
	}

	@Override
	public void onFinishClearCache() {
		log("onFinishClearCache");

		if (mNativeAdListener != null) {
			mNativeAdListener = null;
		}

		if (mMBNativeHandler != null) {
			// The bid is released and the listener detached before the handler is dropped;
			// startRequestAd always builds a new handler.
			mMBNativeHandler.bidRelease();
			mMBNativeHandler.setAdListener(null);
			mMBNativeHandler = null;
		}

		if (campaign != null) {
			campaign = null;
		}
		if (cacheNativeBannerView != null) {
			cacheNativeBannerView = null;
		}
	}

	@Override
	public BidRequest preLoadBid() {
		log(" preLoadBid");
		String adIdVals = adPlatConfig.adIdVals;
		// adIdVals is read as appId, a middle entry not used here, then unitId. split drops
		// trailing empty strings, so "a,b," gives only two entries and no request is made.
		String[] idVales = adIdVals.split(",");
		if (idVales.length < 3) {
			return null;
		}
		mAppid = idVales[0];
		mUnitid = idVales[2];

		if (TextUtils.isEmpty(mUnitid)) {
			return null;
		}

		// The cast requires ctx to be an Activity; a finishing Activity gets no bid request.
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return null;
		}

		// If the SDK is not initialised yet, initialisation is started and this round returns null
		// instead of a request.
		if (!MintegralSdkManager.getInstance().isInit()) {
			MintegralSdkManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, null);
			return null;
		}

		// The SDK's buyer id is sent as the request token; the zone code and type come from the
		// base adapter's adzConfig.
		String buyerId = BidManager.getBuyerUid(ctx);
		log(" preLoadBid buyerid " + buyerId);
		return new BidRequest()
				.setAppId(mAppid)
				.setPlacementId(mUnitid)
				.setPlatId(PriceUtil.formatId(15))
				.setAdzTag(PriceUtil.formatId(adPlatConfig.platId))
				.setInstl(0)
				.setToken(buyerId)
				.setSdkVer("MAL_16.9.91")
				.setzKey(adzConfig.adzCode)
				.setAdzType(adzConfig.adzType);
	}


	@Override
	public void receiveBidResult(boolean isWin, double cpmPrice, String errReason, Map<String, Object> baseECPMChangeParams) {
		super.receiveBidResult(isWin, cpmPrice, errReason, baseECPMChangeParams);
		// Without a stored bid result there are no win or loss URLs, so only the base class is
		// told.
		if (resultBidder == null) {
			return;
		}

		notifyDisplayWinner(isWin, resultBidder.getNurl(), resultBidder.getLurl(), cpmPrice, errReason);
	}


	@Override
	public boolean startRequestAd() {
		log(" 广告开始");
		String adIdVals = adPlatConfig.adIdVals;
		// Parsed the same way as in preLoadBid, but here appId must also be non-empty.
		String[] idVales = adIdVals.split(",");
		if (idVales.length < 3) {
			return false;
		}
		final String appId = idVales[0];
		final String appKey = idVales[1];
		final String unitid = idVales[2];
		log(" unitid: " + unitid);
		if (TextUtils.isEmpty(appId)
				|| TextUtils.isEmpty(unitid)) {
			return false;
		}

		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return false;
		}

		((Activity) ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The properties ask for one ad with video allowed; the handler is built on the UI
				// thread and uses mNativeAdListener for every callback.
				Map<String, Object> map = MBBidNativeHandler.getNativeProperties("",unitid);
				map.put("ad_num", 1);
				map.put("videoSupport", true);

				mMBNativeHandler = new MBBidNativeHandler(map, ctx);
				mMBNativeHandler.setAdListener(mNativeAdListener);

				if (mMBNativeHandler != null) {
					// Without a payload from onBidResult no load is started, yet the method still
					// returns true.
					if (!TextUtils.isEmpty(mPayload)) {
						mMBNativeHandler.bidLoad(mPayload);
					}
				}
			}
		});


		return true;
	}


	@Override
	public void startShowAd() {
		log(" startShowAd ");
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}
		((Activity) ctx).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// All three must be present: the handler, the campaign from onAdLoaded and the
				// view cached on render success; otherwise nothing is added.
				if (mMBNativeHandler != null && campaign != null && cacheNativeBannerView != null) {
					mMBNativeHandler.registerView(cacheNativeBannerView,campaign);
					// The banner fills the parent's width, wraps its content height and is centred
					// in the parent.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
					addAdView(cacheNativeBannerView, lp);
				}

			}
		});
	}


	private NativeListener.NativeAdListener mNativeAdListener = new NativeListener.NativeAdListener() {
		@Override
		public void onAdLoaded(List<Campaign> list, int i) {
			log("onAdLoaded");
			if (list == null || list.isEmpty()) {
				log("素材加载错误");
				notifyRequestAdFail(-999, "素材加载错误");
				return;
			}

			// Only the first campaign is used. It needs a non-empty app name and image URL, and
			// each failed check is reported with code -999.
			campaign = list.get(0);
			if (campaign == null || campaign != null && TextUtils.isEmpty(campaign.getAppName())) {
				log("素材加载错误");
				notifyRequestAdFail(-999, "素材加载错误");
				return;
			}

			if (TextUtils.isEmpty(campaign.getImageUrl())) {
				notifyRequestAdFail(-999, "url is null");
				return;
			}

			String title = campaign.getAppName();
			// Default call-to-action text, replaced by the campaign's own when that is non-null.
			String cta = "look over now";
			String app_des = campaign.getAppDesc();

			if (campaign.getAdCall() != null) {
				cta = campaign.getAdCall();
			}

			if (mMBNativeHandler != null) {
				String creativeId = mMBNativeHandler.getCreativeIdWithUnitId();

				log("creativeId:" + creativeId);
				setCreativeId(creativeId);
			}

			// If the Activity is gone by the time the load returns, neither success nor failure is
			// reported.
			if (ctx == null || ((Activity) ctx).isFinishing()) {
				return;
			}

			MBAdChoice mbAdChoice = new MBAdChoice(ctx);
			mbAdChoice.setCampaign(campaign);

			AdBannerViewBuilder adBannerViewBuilder = new AdBannerViewBuilder();

			// Render type 0, with the campaign's image URL as the media and an ad-choice view
			// bound to the campaign.
			mNativeBannerView  = adBannerViewBuilder
					.setRenderType(0)
					.setNativeAdLayout(new RelativeLayout(ctx))
					.setTitle(title)
					.setMediaUrl(campaign.getImageUrl())
					.setDesc(app_des)
					.setCtaText(cta)
					.setAdOptionsView(mbAdChoice)
					.build(ctx);

			mNativeBannerView.render(new BannerRenderListener() {
				@Override
				public void onRenderSuccess(AdBannerView adBannerView) {
					log("onRenderSuccess");

					// The view is cached before success is reported, so it is ready by the time
					// startShowAd runs.
					cacheNativeBannerView = adBannerView;
					notifyRequestAdSuccess();
				}

				@Override
				public void onRenderFail(String s) {
					log("onRenderFail: " + s);
					notifyRequestAdFail(-999, s);
				}
			});


		}

		@Override
		public void onAdLoadError(String reason) {
			log("onAdLoadError: " + reason);
			notifyRequestAdFail(-999, reason);
		}

		@Override
		public void onAdClick(Campaign campaign) {
			log("onAdClick");
			notifyClickAd();
		}

		@Override
		public void onAdFramesLoaded(List<Frame> list) {
			log("onAdFramesLoaded");
		}

		@Override
		public void onLoggingImpression(int i) {
			// The show is reported from this SDK impression callback, not from addAdView in
			// startShowAd.
			log("onLoggingImpression");
			notifyShowAd();
		}
	};



}
