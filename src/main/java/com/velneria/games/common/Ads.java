/*
 * Lua function registered as "ads" in the googleCall table. It reads an ad type and an optional
 * visibility flag from the Lua stack, then on the UI thread sends "smartwall" and "moreapps" to
 * the shared AdsUtil interstitial; "cache" only logs, and other types do nothing.
 */
package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class Ads implements NamedJavaFunction {

    private String TAG = "XiaomiAd";
    private String adType = "";
    private boolean isVisible = false;

    @Override
    public String getName() {
        return "ads";
    }

    @Override
    public int invoke(LuaState luaState) {

        // Parse ads type
        try {

            // A missing or non-string first argument returns before anything is queued.
            if (!luaState.isString(1)) {
                return 0;
            }

            adType = luaState.toString(1);

            // Without a boolean second argument, isVisible keeps the value from the previous call.
            if (luaState.isBoolean(2)) {
                isVisible = luaState.toBoolean(2);
            }

        } catch (Exception e) {
            // If parsing throws, adType keeps its earlier value, and that type is still dispatched
            // below.
            Log.d(TAG, "Exception in parsing Ads params");
            e.printStackTrace();
        }

        // run() uses the type of this call, even when later calls change adType before it runs.
        final String adType = this.adType;
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if ("cache".equals(adType)) {
                    Log.d(TAG, "Cache SmartWall for Corona Call");

                } else if ("banner".equals(adType)) {

                } else if ("smartwall".equals(adType)) {
                    Log.d(TAG, "Show SmartWall");
                    AdsUtil.getInstance().showInterstitial();

                } else if ("moreapps".equals(adType)) {
                    Log.d(TAG, "Show More apps");
                    AdsUtil.getInstance().showMoreApp();

                }
            }

        });

        // Zero results are pushed back to Lua.
        return 0;
    }
}
