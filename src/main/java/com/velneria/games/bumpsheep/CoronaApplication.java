/*
 * Supplies this game's ad identifiers from Constants to the shared application base and releases
 * the ad helper when the Corona runtime exits. It also overrides the base defaults to use
 * landscape and a banner padding of 70.
 */
package com.velneria.games.bumpsheep;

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

    /**
     * The base class's runtime listener calls this on exit; after it, ad calls return early until
     * init runs again.
     */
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

    @Override
    public int getBannerPadding() {
       return 70;
    }

    @Override
    public boolean isPortrait() {
        return false ;
    }

}
