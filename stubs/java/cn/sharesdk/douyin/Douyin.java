/* Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in are not rebuilt: every share or authorization ends in onError, on the main thread. */
package cn.sharesdk.douyin;

public class Douyin {
    public static final String NAME = "Douyin";
}
