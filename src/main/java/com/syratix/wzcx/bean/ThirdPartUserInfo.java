/*
 * Holds a sign-in profile and carries it between components as a Parcelable; values go in through
 * setters and come out only by rebuilding from the parcel, since there are no getters.
 */
package com.syratix.wzcx.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile a QQ or WeChat sign-in gives.
 */
public class ThirdPartUserInfo implements Parcelable {
    private String city;
    private String gender;
    private String province;
    private String img;
    private String nickname;

    /**
     * Each setter fills one field; unset fields stay null and travel as null, as
     * Parcel.writeString and readString allow.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as city, gender, province, img, nickname; createFromParcel reads in this same
        // order, so both must change together.
        dest.writeString(city);
        dest.writeString(gender);
        dest.writeString(province);
        dest.writeString(img);
        dest.writeString(nickname);
    }

    /**
     * The Parcelable mechanism finds this public static field by name to rebuild instances.
     */
    public static final Creator<ThirdPartUserInfo> CREATOR = new Creator<ThirdPartUserInfo>() {
        @Override
        public ThirdPartUserInfo createFromParcel(Parcel in) {
            // Fields are set directly because the setters are the only other way in.
            ThirdPartUserInfo info = new ThirdPartUserInfo();
            info.city = in.readString();
            info.gender = in.readString();
            info.province = in.readString();
            info.img = in.readString();
            info.nickname = in.readString();
            return info;
        }

        @Override
        public ThirdPartUserInfo[] newArray(int size) {
            return new ThirdPartUserInfo[size];
        }
    };
}
