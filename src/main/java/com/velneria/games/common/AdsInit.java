/*
 * Lua function "adsInit" that initializes AdsUtil on the UI thread, using the running
 * application's app id and the current Corona activity. It must run before ads can show, because
 * AdsUtil ignores requests while it holds no activity.
 */
package com.velneria.games.common;

import android.app.ProgressDialog;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class AdsInit implements  NamedJavaFunction {

    protected String TAG = "XiaomiAd";
    private ProgressDialog dialog;
    @Override
    public String getName() {
        return "adsInit";
    }

    @Override
    public int invoke(LuaState luaState) {
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "Initialize ads");
                AdsUtil.getInstance().init(getAppKey(),CoronaEnvironment.getCoronaActivity());
            }
        });
        return 0;
    }
    /**
     * Reads the id through the static application instance that onCreate sets.
     */
    public String getAppKey(){
        return BaseCoronaApplication.getInstance().getAppId();
    }
}
