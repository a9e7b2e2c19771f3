// Stand-in for ShareSDK (sign-in, not rebuilt): what a platform knows of its signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }
}
