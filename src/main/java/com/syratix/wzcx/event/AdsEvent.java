package com.syratix.wzcx.event;

import com.syratix.wzcx.bean.Ad;

import java.util.List;

/**
 * The ads that came with the home data, for the main screen to show.
 */
public class AdsEvent {
    private final List<Ad> ads;

    public AdsEvent(List<Ad> ads) {
        this.ads = ads;
    }

    public List<Ad> getAds() {
        return ads;
    }
}
