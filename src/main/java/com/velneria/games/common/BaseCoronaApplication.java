/*
 * Abstract Android application shared by the games. It keeps a static reference to itself,
 * initializes the Xiaomi ad SDK with the subclass's app id, and listens for Corona runtime events.
 * When a runtime loads, it registers the Lua functions under the global table "googleCall", and
 * when the runtime exits it forwards to the overridable onExiting hook. Subclasses supply the ad
 * ids and may change the orientation and banner-padding defaults.
 */
package com.velneria.games.common;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.xiaomi.ad.AdSdk;

public abstract class BaseCoronaApplication extends Application {

    /**
     * Set in onCreate and null before it. AdsInit and AdsUtil read ids through it.
     */
    protected   static BaseCoronaApplication instance;
    protected static BaseCoronaApplication getInstance()
    {
        return instance;
    }
    public abstract String getAppId();
    public abstract String getBannerPosId();
    public abstract String getInterstitialPosId();
    public abstract   String getAppWallPosId();
    /**
     * Defaults to no padding; the bump sheep game returns 70.
     */
    public int  getBannerPadding(){
        return 0;
    }

    public boolean isPortrait(){
        return true ;
    }

    @Override
    public void onCreate() {
        instance = this;
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
        // Turns on the SDK's debug mode before it is initialized.
        AdSdk.setDebugOn();
        AdSdk.initialize(this, getAppId());

    }


    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {

        @Override
        public void onLoaded(final CoronaRuntime runtime) {
            // Runs the subclass hook before the Lua functions exist.
            connectOnLoad();
            LuaState L = runtime.getLuaState();
            NamedJavaFunction[] luaFunctions = genLuaFunctions();
            // Lua then calls googleCall.adsInit and googleCall.ads. JNLua leaves the module table
            // on the stack, and pop(1) removes it so the stack is balanced.
            L.register("googleCall", luaFunctions);
            L.pop(1);
        }

        @Override
        public void onStarted(CoronaRuntime runtime) {
        }

        @Override
        public void onSuspended(CoronaRuntime runtime) {
        }

        @Override
        public void onResumed(CoronaRuntime runtime) {
        }

        @Override
        public void onExiting(CoronaRuntime runtime) {
            BaseCoronaApplication.this.onExiting();
        }
    }

    /**
     * Override to expose more Java functions in the googleCall table.
     */
    public NamedJavaFunction[] genLuaFunctions() {
        return new NamedJavaFunction[] {
                new AdsInit(),
                new Ads()
        };
    }

    public  void  onExiting() {
    }

    public  void connectOnLoad() {
    }

}
