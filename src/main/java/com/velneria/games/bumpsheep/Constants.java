package com.velneria.games.bumpsheep;

public class Constants {
    public static final String APPId = "YOUR_XIAOMI_APP_ID";
    public static final String APPWallPosId = "YOUR_APP_WALL_POS_ID";
    public static final String BannerPosId = "YOUR_BANNER_POS_ID";
    public static final String InterstitialPosId="YOUR_INTERSTITIAL_POS_ID";
    /**
     * Same value as the 10000 literal that AdsUtil posts and NiyaActivity handles; keep them
     * equal.
     */
    public static final int MSG_Interstitial_Request = 10000;


}
