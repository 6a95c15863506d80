/*
 * Corona activity whose handler turns MSG_Interstitial_Request into an AsyncTask that calls
 * AdsUtil.requestInterstitialAd off the main thread; it ignores other message codes. AdsUtil finds
 * this handler by casting the current Corona activity to this class.
 */
package com.velneria.games.common;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ansca.corona.CoronaActivity;
import com.velneria.games.bumpsheep.Constants;

public class NiyaActivity extends CoronaActivity {

    /**
     * Created without a Looper, so it binds to the thread that builds the activity.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Request a new interstitial ad
            if (Constants.MSG_Interstitial_Request == msg.what) {
                AsyncTask<Void, Void, Boolean> requestNewAdTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... arg0) {
                        AdsUtil.getInstance().requestInterstitialAd();
                        return true;
                    }
                };
                requestNewAdTask.execute();
            }
        }
    };

    /**
     * This handler receives Constants.MSG_Interstitial_Request, which AdsUtil sends one second
     * after a skip or a click.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }


}
