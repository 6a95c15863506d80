// Stand-in for the Xiaomi ad SDK's news feed ad: only the type, which AdsUtil declares a field of.
package com.xiaomi.ad.newsFeed;

public class StandardNewsFeedAd {
}
