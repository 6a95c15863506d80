// Stand-in for the Xiaomi ad SDK's ad event.
package com.xiaomi.ad.common.pojo;

public class AdEvent {
    /**
     * 0 shown, 1 clicked, 2 skipped.
     */
    public int mType;

    public AdEvent(int type) {
        mType = type;
    }

    public String name() {
        return new String[] {"SHOWN", "CLICKED", "SKIPPED"}[mType];
    }
}
