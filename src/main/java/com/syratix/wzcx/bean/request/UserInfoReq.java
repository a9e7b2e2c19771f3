/*
 * Body of profile fields to change, each filled by its own setter; any field never set stays null.
 */
package com.syratix.wzcx.bean.request;

/**
 * The profile fields to change.
 */
public class UserInfoReq {
    /**
     * Named headimg here, while WzUserInfo calls the head image head.
     */
    private String headimg;
    private String nickname;
    private String mobile;
    private String gender;
    private String birthday;
    private String city;
    private String email;
    /**
     * The field itself is named user_id, with a matching setter, instead of a key annotation as
     * MyCarReq uses.
     */
    private String user_id;

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
