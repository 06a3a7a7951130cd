/* Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in are not rebuilt: every share or authorization ends in onError, on the main thread. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String imagePath;
        private String url;
        private String wxUserName;
        private String wxPath;
        private int wxMiniProgramType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }
    }

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void SSOSetting(boolean disabled) {
        mSsoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void removeAccount(boolean removeCookie) {
        mDb.clear();
    }

    /**
     * Unlike ShareSDK, which calls onComplete on success and onCancel when the user cancels, this
     * stub only ever posts onError: WechatClientNotExistException for the two WeChat names and
     * IllegalStateException for any other. When no listener is set, nothing is called.
     */
    private void fail(final int action) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        final Throwable error = Wechat.NAME.equals(mName) || WechatMoments.NAME.equals(mName)
                ? new WechatClientNotExistException() : new IllegalStateException(mName + " is not available");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action, error);
            }
        });
    }
}
