/*
 * Supplies this game's ad identifiers to the shared application base and releases the ad helper
 * when the runtime exits. It keeps the base defaults of portrait orientation and zero banner
 * padding.
 */
package com.velneria.technologies.general.RooftopAdventure;

import com.velneria.games.common.AdsUtil;
import com.velneria.games.common.BaseCoronaApplication;

public class CoronaApplication extends BaseCoronaApplication {
    @Override
    public String getAppId() {
        return Constants.APPId;
    }

    @Override
    public String getBannerPosId() {
        return Constants.BannerPosId;
    }

    @Override
    public void onExiting() {
        AdsUtil.getInstance().destroy();
    }

    @Override
    public String getAppWallPosId() {
        return Constants.APPWallPosId;
    }

    @Override
    public String getInterstitialPosId(){
        return Constants.InterstitialPosId;
    }

}
