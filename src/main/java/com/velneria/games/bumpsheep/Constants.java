package com.velneria.games.bumpsheep;

public class Constants {
    public static final String APPId = "YOUR_XIAOMI_APP_ID";
    public static final String APPWallPosId = "YOUR_APP_WALL_POS_ID";
    public static final String BannerPosId = "YOUR_BANNER_POS_ID";
    public static final String InterstitialPosId="YOUR_INTERSTITIAL_POS_ID";
    /**
     * The message that AdsUtil posts and NiyaActivity handles to request a new interstitial.
     */
    public static final int MSG_Interstitial_Request = 10000;


}
