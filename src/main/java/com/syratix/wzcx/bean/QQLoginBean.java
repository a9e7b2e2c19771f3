/*
 * Holds a login result with every value as a String, each snake_case name kept as the field name,
 * and a getter and setter for each field.
 */
package com.syratix.wzcx.bean;

public class QQLoginBean {
   /**
    * ret, expires_in and the three cost fields are Strings, so a caller must parse them before any
    * numeric comparison and handle null when a value is missing.
    */
   String ret;
   String pay_token;
   String pf;
   String pfkey;
   String login_cost;
   String authority_cost;
   String msg;
   String expires_in;
   /**
    * The fields are package-private, so code in this package can read and write them without going
    * through the accessors.
    */
   String access_token;
   String openid;
   String query_authority_cost;

    public String getAccess_token() {
        return access_token;
    }

    public String getAuthority_cost() {
        return authority_cost;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getLogin_cost() {
        return login_cost;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPay_token() {
        return pay_token;
    }

    public String getPf() {
        return pf;
    }

    public String getPfkey() {
        return pfkey;
    }

    public String getQuery_authority_cost() {
        return query_authority_cost;
    }

    public String getRet() {
        return ret;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAuthority_cost(String authority_cost) {
        this.authority_cost = authority_cost;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setLogin_cost(String login_cost) {
        this.login_cost = login_cost;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setPfkey(String pfkey) {
        this.pfkey = pfkey;
    }

    public void setQuery_authority_cost(String query_authority_cost) {
        this.query_authority_cost = query_authority_cost;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
