// Stand-in for the Xiaomi ad SDK's ad error; the stand-in's ads always load, so none is reported.
package com.xiaomi.ad.common.pojo;

public enum AdError {
    NO_AD
}
