/*
 * Loads and shows an interstitial through the Mobvista SDK on MoPub's behalf, mapping the SDK's
 * interstitial callbacks onto the MoPub custom-event listener. loadInterstitial reads credentials
 * from the server extras, initializes the SDK, builds a handler for the ad unit and starts a
 * preload. showInterstitial and onInvalidate then act on that stored handler. The listener and
 * handler fields carry state between these calls, so load must run first.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.HashMap;
import java.util.Map;

public class MobvistaInterstitial extends CustomEventInterstitial {
    CustomEventInterstitialListener mCustomEventInterstitialListener;
    MVInterstitialHandler mInterstitialHandler;
    private String appid = "";
    private String appkey = "";
    private String unitId = "";
    private String mRewardId = "";
    private String mUserId = "your user id";
    @Override
    protected void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener,
                                    Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // The handler is configured from this map; only the "unit_id" key is put into it here.
        final Map<String, Object> unitParams = new HashMap<>();
        mCustomEventInterstitialListener = customEventInterstitialListener;
        // If serverExtras is null, the lookups throw and the error is only printed, so the fields
        // keep their previous values. On a fresh instance those values are "", which fails the
        // check below.
        try {
            appid = serverExtras.get("app_id");
            unitId = serverExtras.get("adunit_id");
            appkey = serverExtras.get("app_key");
            mRewardId = serverExtras.get("rewardId");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        //here is the code about app init
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey) || TextUtils.isEmpty(unitId)) {
            if (mCustomEventInterstitialListener != null) {
                mCustomEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
            return;
        } else {
            final MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
            //get the application id & application key from your account
            Map<String, String> map = sdk.getMVConfigurationMap(appid, appkey);
            // SDK init gets the Application in both branches. For any other Context type, init is
            // skipped, but the handler is still created and preloaded.
            if (context instanceof Activity) {
                sdk.init(map, ((Activity) context).getApplication());
            } else if (context instanceof Application) {
                sdk.init(map, context);
            }
        }

        //here is the code about create object
        //here use  unitId (ad placement id) to create object
        unitParams.put("unit_id", unitId);
        mInterstitialHandler = new MVInterstitialHandler(context, unitParams);

        //here is the code about load ad
        mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            /**
             * 广告加载完成结束
             */
            @Override
            public void onInterstitialLoadSuccess() {
                Log.d("MoPub", "onInterstitialLoadSuccess");
                mCustomEventInterstitialListener.onInterstitialLoaded();
            }

            /**
             * 广告加载失败
             * @param msg
             */
            @Override
            public void onInterstitialLoadFail(String msg) {
                Log.d("MoPub", "onInterstitialLoadFail errorMsg:" + msg);
                // Every load failure maps to SERVER_ERROR whatever msg says; the message only
                // reaches the log.
                mCustomEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.SERVER_ERROR);
            }

            /**
             * 点击了广告
             */
            @Override
            public void onInterstitialAdClick() {
                Log.d("MoPub", "onInterstitialAdClick");
                mCustomEventInterstitialListener.onInterstitialClicked();
            }

            /**
             * 广告展示成功
             */
            @Override
            public void onInterstitialShowSuccess() {
                Log.d("MoPub", "onInterstitialShowSuccess");
                mCustomEventInterstitialListener.onInterstitialShown();
            }

            /**
             * 广告展示失败
             * @param msg
             */
            @Override
            public void onInterstitialShowFail(String msg) {
                Log.d("MoPub", "onInterstitialShowFail errorMsg:" + msg);
                // A show failure is reported through onInterstitialFailed, the same MoPub path as
                // a load failure.
                mCustomEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.SERVER_ERROR);
            }

            /**
             * 广告被关闭
             */
            @Override
            public void onInterstitialClosed() {
                Log.d("MoPub", "onInterstitialClosed");
                mCustomEventInterstitialListener.onInterstitialDismissed();
            }
        });
        // Loading finishes asynchronously; the outcome arrives only through
        // onInterstitialLoadSuccess or onInterstitialLoadFail.
        mInterstitialHandler.preload();
    }

    @Override
    protected void showInterstitial() {
        //here is the code about use the object to show ad
        if (mInterstitialHandler!= null){
            mInterstitialHandler.show();
        }else{
            if (mCustomEventInterstitialListener != null){
                mCustomEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
            }
        }
    }

    @Override
    protected void onInvalidate() {
        // Clearing the SDK listener stops callbacks from reaching MoPub after invalidation.
        // Nulling the handler makes any later show call report UNSPECIFIED.
        if (mInterstitialHandler != null) {
            mInterstitialHandler.setInterstitialListener(null);
            mInterstitialHandler = null;
        }
    }
}
