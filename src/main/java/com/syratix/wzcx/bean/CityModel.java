/*
 * Describes one city record with every value, counts and lengths included, kept as a String; most
 * fields have a getter and setter pair, and num has only a getter.
 */
package com.syratix.wzcx.bean;

public class CityModel {
    String id;
    String all_id;
    String all_name;
    /**
     * car_code_len and car_engine_len are Strings, so a caller needing a numeric length must parse
     * them and handle null or non-numeric text itself.
     */
    String car_code_len;
    String car_engine_len;
    String city_id;
    String initial;
    /**
     * id, name and provinceId have no accessors, so only code in this package can read them.
     */
    String name;
    /**
     * num has a getter but no setter, so it can be set only from code in this package or by
     * reflection.
     */
    String num;
    String spell;
    String status;
    String provinceId;

    public String getNum() {
        return num;
    }

    public String getAll_id() {
        return all_id;
    }

    public String getAll_name() {
        return all_name;
    }

    public String getCar_code_len() {
        return car_code_len;
    }

    public String getCar_engine_len() {
        return car_engine_len;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getInitial() {
        return initial;
    }

    public String getSpell() {
        return spell;
    }

    public String getStatus() {
        return status;
    }

    public void setAll_id(String all_id) {
        this.all_id = all_id;
    }

    public void setAll_name(String all_name) {
        this.all_name = all_name;
    }

    public void setCar_code_len(String car_code_len) {
        this.car_code_len = car_code_len;
    }

    public void setCar_engine_len(String car_engine_len) {
        this.car_engine_len = car_engine_len;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
