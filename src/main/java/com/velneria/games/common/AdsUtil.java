/*
 * Single shared helper that holds the game activity and one Xiaomi interstitial. init adds a
 * full-screen overlay with a bottom banner strip and starts the first interstitial request.
 * showInterstitial shows a ready ad or asks for another, and after a skip or click the listener
 * posts MSG_Interstitial_Request to NiyaActivity's handler, whose background task calls
 * requestInterstitialAd again. destroy clears the activity and the ad, so calls return early until
 * init runs again.
 */
package com.velneria.games.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ansca.corona.CoronaEnvironment;
import com.velneria.games.bumpsheep.Constants;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.Interstitial.InterstitialAd;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;
import com.xiaomi.ad.newsFeed.StandardNewsFeedAd;

public class AdsUtil {
    private static AdsUtil instance;
    private boolean isLoaded = false;
    private int loadedType = 0;
    private  Activity activity ;
    private  RelativeLayout bannerContainer;
    /**
     * Created lazily on first use and shared by Ads, AdsInit, the applications and NiyaActivity.
     */
    public static AdsUtil getInstance() {
        if (instance == null) {
            instance = new AdsUtil();
        }
        return instance;
    }

    private final String TAG = "XiaomiAd";
    /**
     * Adds a full-screen RelativeLayout on top of the activity's content, holding a banner strip
     * 150 pixels high along the bottom edge. The strip starts out empty; only ShowStandardBanner
     * and HideStandardBanner change its visibility.
     */
    public void init(String appID ,Activity a){
        activity =a;
        RelativeLayout container = new RelativeLayout(activity);
        RelativeLayout.LayoutParams containerLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        activity.addContentView(container, containerLP);
        bannerContainer = new RelativeLayout(activity);
        RelativeLayout.LayoutParams bannerLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                150
        );
        bannerLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerContainer.setLayoutParams(bannerLP);
        container.addView(bannerContainer);

        // Errors from the first request are only printed, so the layout stays in place even if the
        // ad cannot be created.
        try{
            requestInterstitialAd();
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    InterstitialAd mInterstitialAd ;
    /**
     * Does nothing before init or after destroy.
     */
    public void showInterstitial(){
        if(activity!=null){
            try{
                // If the ad is not ready, this call shows nothing and only starts a new request,
                // so a later call may find it ready. A null mInterstitialAd falls into the catch
                // block.
                if(mInterstitialAd.isReady()){
                    Log.d(TAG,"InterstitialAdReady");
                    mInterstitialAd.show();
                }else{
                    Log.d(TAG,"not InterstitialAdReady,request again");
                    requestInterstitialAd();
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        }

    }
    public void requestInterstitialAd() {
        // A request queued by NiyaActivity's handler may arrive after destroy().
        if(activity == null){
            return;
        }
        // Created once against the decor view and reused for every later request until destroy().
        if(mInterstitialAd == null){
            mInterstitialAd = new InterstitialAd(activity,activity.getWindow().getDecorView());

        }
        // The position id is read from the application again on every request.
        mInterstitialAd.requestAd(BaseCoronaApplication.getInstance().getInterstitialPosId(), new AdListener() {
            @Override
            public void onAdError(AdError adError) {
                Log.e(TAG,"InterstitialAd onAdError:" + adError.name());
            }

            @Override
            public void onAdEvent(AdEvent adEvent) {
               try{
                   Log.d(TAG,"onAdEvent name:" + adEvent.name());
                   // After a skip or a click, ask the activity to request a new interstitial
                   if (2 == adEvent.mType) {
                       Log.d(TAG,"User skip ads ");
                       // Assumes the current Corona activity is a NiyaActivity. If the cast fails,
                       // the catch below prints the error and no new request is scheduled.
                       Handler handler = ((NiyaActivity)CoronaEnvironment.getCoronaActivity()).getHandler();
                       Message msg = Message.obtain(handler, Constants.MSG_Interstitial_Request);
                       // The delay is 1000 ms, so the new request starts one second after the
                       // event.
                       handler.sendMessageDelayed(msg, 1000);
                   } else if (1 == adEvent.mType) {
                       Log.d(TAG,"User click ads ");
                       Handler handler = ((NiyaActivity)CoronaEnvironment.getCoronaActivity()).getHandler();
                       Message msg = Message.obtain(handler, Constants.MSG_Interstitial_Request);
                       handler.sendMessageDelayed(msg, 1000);
                   } else if (adEvent.mType == 0) {
                        Log.d(TAG," ads showing.");
                   }
               }catch (Exception e){
                    e.printStackTrace();
               }
            }

            @Override
            public void onAdLoaded() {

                Log.d(TAG,"InterstitialAd onAdLoaded:");
            }

            @Override
            public void onViewCreated(View itemView) {

            }
        });
    }

    public void hideInterstitial(){
        if(activity!=null){
        }
    }
    /**
     * Shown as an interstitial; there is no separate video path.
     */
    public void showVideo(){
        if(activity!=null){
            showInterstitial();
        }

    }

    // More apps is served through the interstitial.
    public void showMoreApp(){
        showInterstitial();

    }
   StandardNewsFeedAd  standardNewsFeedAd;
    RelativeLayout  relativeLayout;

    /**
     * Requires init first, because bannerContainer stays null until then.
     */
    public void ShowStandardBanner(){
        bannerContainer.setVisibility(View.VISIBLE);

    }
    public void HideStandardBanner(){
        // GONE also frees the strip's layout space, unlike INVISIBLE.
        bannerContainer.setVisibility(View.GONE);

    }

    /**
     * Lets go of the activity and the interstitial made on its window: ad calls do nothing until
     * the next init(), which makes a new interstitial.
     */
    public void destroy(){
        activity = null;
        mInterstitialAd = null;
    }
}
