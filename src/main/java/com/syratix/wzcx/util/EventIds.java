/*
 * Holds fourteen string constants and no behaviour. Each value is its field name in lower case
 * with underscores, and no two values are the same, so every recorded action has its own id.
 */
package com.syratix.wzcx.util;

/**
 * Ids of the user actions the app records.
 */
public class EventIds {
    public static final String WELCOME = "welcome";
    public static final String REGISTER = "register";
    public static final String FORGET_PASSWORD = "forget_password";
    public static final String CLICK_WEATHER = "click_weather";
    public static final String CLICK_CITY_PICKER = "click_city_picker";
    public static final String MENU_ADD_CAR = "menu_add_car";
    public static final String MENU_MY_CAR = "menu_my_car";
    public static final String USER_HEAD = "user_head";
    public static final String MY_CAR = "my_car";
    public static final String RECOMMEND = "recommend";
    public static final String UPDATE = "update";
    public static final String HELP = "help";
    public static final String CONTACT = "contact";
    public static final String USER_AGREEMENT = "user_agreement";
}
