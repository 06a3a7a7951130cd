/* Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in are not rebuilt: every share or authorization ends in onError, on the main thread. */
package cn.sharesdk.wechat.utils;

/** Raised when no WeChat client is installed; its toString() is its class name alone. */
public class WechatClientNotExistException extends Exception {
}
