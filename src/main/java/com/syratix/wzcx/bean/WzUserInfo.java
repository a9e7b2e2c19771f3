package com.syratix.wzcx.bean;

/**
 * The logged-in user, as the server returns it.
 */
public class WzUserInfo {
    private String id;
    private String userName;
    private String head;
    private String mobile;
    private String email;
    private String city;
    private String birthday;
    /** "1" male, otherwise female. */
    private String gender;
    /** 1 while the account still has to set a password. */
    private int havePsw;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getHead() {
        return head;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCity() {
        return city;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public int getHavePsw() {
        return havePsw;
    }
}
