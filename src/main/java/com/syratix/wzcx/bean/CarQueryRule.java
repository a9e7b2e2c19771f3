/*
 * Holds per-city values for engine and frame numbers read from JSON under the keys city_no,
 * engine_no and frame_no, while city uses its own name as the key.
 */
package com.syratix.wzcx.bean;

import com.google.gson.annotations.SerializedName;

public class CarQueryRule {
    /**
     * The RULE_ values are Strings, so test engineNo or frameNo against them with equals rather
     * than ==.
     */
    public static final String RULE_NO_NEED = "";
    public static final String RULE_4 = "4";
    public static final String RULE_6 = "6";
    public static final String RULE_MAX = "99";

    private String city;
    @SerializedName("city_no")
    private String cityNo;
    @SerializedName("engine_no")
    private String engineNo;
    @SerializedName("frame_no")
    private String frameNo;

    public String getCity() {
        return city;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }
}
