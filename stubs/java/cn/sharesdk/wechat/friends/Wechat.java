// Stand-in for ShareSDK's WeChat platform (sign-in, not rebuilt).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
