/*
 * Holds this game's ad identifiers, which its CoronaApplication returns to the shared base class.
 */
package com.velneria.technologies.general.RooftopAdventure;

public class Constants {
    public static final String APPId = "YOUR_XIAOMI_APP_ID";
    public static final String BannerPosId = "YOUR_BANNER_POS_ID";
    public static final String InterstitialPosId = "YOUR_INTERSTITIAL_POS_ID";
    public static final String APPWallPosId = "YOUR_APP_WALL_POS_ID";

}
