/*
 * Builds RxJava subscribers that turn a ResponseParent reply into success or failure calls on the
 * app's listener interfaces. Each getSubscriber variant reports a missing network in onStart, maps
 * transport errors to codes and toasts through checkHttpException, and passes replies to
 * handleErrorMessage, which branches on the return code. The variants taking a Context first check
 * for a blacklisted user and show a dialog offering a support call. isDoNext and isChangeError
 * belong to this object, not to a subscriber, so every subscriber made from one instance shares
 * them.
 */
package com.syravo.xg.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.interfaces.AcitivtyFinishListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class PostSubscriber<T> {
    /**
     * Set on return code 4005 and never cleared here; after that the ResponseResultListener
     * subscribers skip their error callback, while the extend variants do not check it.
     */
    private boolean isChangeError;

    /**
     * True once onNext has run; the plain-listener subscribers reset it in onStart and report 0009
     * from onCompleted when no reply arrived.
     */
    private boolean isDoNext = false;

    public Subscriber<ResponseParent<T>> getSubscriber(final ResponseResultListener<T> listener) {
        Subscriber<ResponseParent<T>> subscription = new Subscriber<ResponseParent<T>>() {
            @Override
            public void onStart() {
                super.onStart();

                isDoNext = false;

                // Offline, onError is called directly without cancelling the subscription;
                // checkHttpException then returns the not-connected code because its network check
                // comes first.
                if (!Utils.isNetworkAvailable(MyApplication.getInstance()))
                    onError(new UnknownHostException());
            }

            @Override
            public void onCompleted() {
                // A stream that completes without an item is reported as failure 0009; as isDoNext
                // is shared, a reply on another subscriber from this instance can suppress it.
                if (!isDoNext)
                    listener.fialed("0009", "");
            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (!isChangeError) {
                        // If computing the code or the listener call throws, the catch reports
                        // DEFAULT_UNKNOW instead.
                        final String errorCode = checkHttpException(e);
                        //超时不回调
                        if (!errorCode.equals(ResponseCodeManager.DEFAULT_SOCKETTIMEOUT)) {
                            listener.fialed(errorCode, "");
                        }
                    }
                } catch (Exception ignored) {
                    listener.fialed(ResponseCodeManager.DEFAULT_UNKNOW, "");
                }
            }

            @Override
            public void onNext(ResponseParent<T> response) {
                if (listener == null) return;
                // Set before handling so the following onCompleted does not report a second
                // failure.
                isDoNext = true;
                handleErrorMessage(response, listener);
            }
        };
        return subscription;
    }

    public Subscriber<ResponseParent<T>> getSubscriber(final ResponseResultExtendListener<T> listener) {
        Subscriber<ResponseParent<T>> subscription = new Subscriber<ResponseParent<T>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (!Utils.isNetworkAvailable(MyApplication.getInstance()))
                    onError(new UnknownHostException());
            }

            // No empty-stream check here: without onNext the extend listener gets no callback at
            // all.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    // Unlike the plain variant, errors are still reported after a 4005 reply, and
                    // the catch takes any Throwable.
                    final String errorCode = checkHttpException(e);
                    //超时不回调
                    if (!errorCode.equals(ResponseCodeManager.DEFAULT_SOCKETTIMEOUT)) {
                        listener.fialed(errorCode, "");
                    }
                } catch (Throwable ignored) {
                    listener.fialed(ResponseCodeManager.DEFAULT_UNKNOW, "");
                }
            }

            @Override
            public void onNext(ResponseParent<T> response) {
                if (listener == null) return;
                handleErrorMessage(response, listener);
            }
        };
        return subscription;
    }


    public Subscriber<ResponseParent<T>> getSubscriber(final ResponseResultListener<T> listener, Context context) {
        Subscriber<ResponseParent<T>> subscription = new Subscriber<ResponseParent<T>>() {
            @Override
            public void onStart() {
                super.onStart();

                isDoNext = false;

                if (!Utils.isNetworkAvailable(MyApplication.getInstance()))
                    onError(new UnknownHostException());
            }

            @Override
            public void onCompleted() {
                if (!isDoNext)
                    listener.fialed("0009", "");
            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (!isChangeError) {
                        final String errorCode = checkHttpException(e);
                        //超时不回调
                        if (!errorCode.equals(ResponseCodeManager.DEFAULT_SOCKETTIMEOUT)) {
                            listener.fialed(errorCode, "");
                        }
                    }
                } catch (Exception ignored) {
                    listener.fialed(ResponseCodeManager.DEFAULT_UNKNOW, "");
                }
            }

            @Override
            public void onNext(ResponseParent<T> response) {
                if (listener == null) return;

                isDoNext = true;

                // A blacklisted user is recognised only when the code matches, success is the text
                // false and an error message is present; the dialog then shows and the listener
                // gets a failure, bypassing handleErrorMessage and its toasts.
                if (ResponseCodeManager.DEFAULT_BLACKUSER.equals(response.getReturnCode())
                        && !TextUtils.isEmpty(response.getSuccess())
                        && "false".equals(response.getSuccess())
                        && !TextUtils.isEmpty(response.getErrorMsg())) {
                    showCancleDialog(response.getErrorMsg(), response.getMobile(), context);
                    listener.fialed(response.getReturnCode(), response.getReturnMsg());
                } else {
                    handleErrorMessage(response, listener);
                }
            }
        };
        return subscription;
    }


    public Subscriber<ResponseParent<T>> getSubscriber(final ResponseResultExtendListener<T> listener, Context context) {
        Subscriber<ResponseParent<T>> subscription = new Subscriber<ResponseParent<T>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (!Utils.isNetworkAvailable(MyApplication.getInstance()))
                    onError(new UnknownHostException());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    final String errorCode = checkHttpException(e);
                    //超时不回调
                    if (!errorCode.equals(ResponseCodeManager.DEFAULT_SOCKETTIMEOUT)) {
                        listener.fialed(errorCode, "");
                    }
                } catch (Throwable ignored) {
                    listener.fialed(ResponseCodeManager.DEFAULT_UNKNOW, "");
                }
            }

            @Override
            public void onNext(ResponseParent<T> response) {
                if (listener == null) return;
                // Same blacklisted-user check as the ResponseResultListener variant with a
                // Context, except isDoNext is not tracked.
                if (ResponseCodeManager.DEFAULT_BLACKUSER.equals(response.getReturnCode())
                        && !TextUtils.isEmpty(response.getSuccess())
                        && "false".equals(response.getSuccess())
                        && !TextUtils.isEmpty(response.getErrorMsg())) {
                    showCancleDialog(response.getErrorMsg(), response.getMobile(), context);
                    listener.fialed(response.getReturnCode(), response.getReturnMsg());
                } else {
                    handleErrorMessage(response, listener);
                }
            }
        };
        return subscription;
    }

    /**
     * The left button dials mobile through Tool.intentPhone and closes the dialog; the right one
     * only closes it.
     */
    public void showCancleDialog(String message, final String mobile, final Context context) {
        final MyAlertWebviewDialog myAlertDialog = new MyAlertWebviewDialog(context, true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(message);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        myAlertDialog.setLeftText("拨打客服电话");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.intentPhone(context, mobile);
                myAlertDialog.dismiss();
            }
        });
        myAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        });
    }

    /**
     * Checks run in order and the first match wins, so whenever NetUtil reports -1 every error
     * becomes DEFAULT_NETWORK_NOTCONNECT whatever its type. Timeouts and null pointers return
     * their codes without a toast; HttpException shares DEFAULT_CONNECTEX with ConnectException
     * but shows a different message; anything else is DEFAULT_UNKNOW with no toast.
     */
    private static String checkHttpException(Throwable e) {

        if (NetUtil.getNetWorkState(MyApplication.getInstance()) == -1) {
            ToastUtil.showToast("您的网络好像不太给力，请稍后重试");
            return ResponseCodeManager.DEFAULT_NETWORK_NOTCONNECT;
        } else if (e instanceof UnknownHostException) {
            ToastUtil.showToast("网络异常");
            return ResponseCodeManager.DEFAULT_UNKNOWHOST;
        } else if (e instanceof JsonSyntaxException) {
            ToastUtil.showToast("数据异常");
            return ResponseCodeManager.DEFAULT_JSONSYNTAXEX;
        } else if (e instanceof SocketTimeoutException) {
            return ResponseCodeManager.DEFAULT_SOCKETTIMEOUT;
        } else if (e instanceof ConnectException) {
            ToastUtil.showToast("连接服务器失败");
            return ResponseCodeManager.DEFAULT_CONNECTEX;
        } else if (e instanceof NullPointerException) {
            return ResponseCodeManager.DEFAULT_NULLPOINT;
        } else if (e instanceof HttpException) {
            ToastUtil.showToast("服务器开了会小差~");
            return ResponseCodeManager.DEFAULT_CONNECTEX;
        } else
            return ResponseCodeManager.DEFAULT_UNKNOW;
    }

    /**
     * Only SUCCESS calls success with the data; every other code calls fialed with the code and
     * message, and some add side effects. The NOTLOGIN and UNKNOW branches act the same as the
     * final else.
     */
    private void handleErrorMessage(ResponseParent<T> response, ResponseResultListener<T> listener) {
        if (response.getReturnCode().equals(ResponseCodeManager.SUCCESS)) {
            listener.success(response.getReturnData());
        } else if (response.getReturnCode().equals(ResponseCodeManager.DEFAULT_SHOWTOAST)) {
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
            // The failure callback runs first; the toast appears only for a non-empty message.
            if (!TextUtils.isEmpty(response.getReturnMsg()))
                ToastUtil.showToast(response.getReturnMsg());
        } else if (response.getReturnCode().equals(ResponseCodeManager.DEFAULT_TOKENOUTOFDATE)) {
            ToastUtil.showToast("您已太久未登录了，请重新登录");
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
            // Posted after the failure callback, so EventBus subscribers to AcitivtyFinishListener
            // are notified of the expired login.
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
        } else if (response.getReturnCode().equals(ResponseCodeManager.DEFAULT_NOTLOGIN)) {
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
        } else if (response.getReturnCode().equals(ResponseCodeManager.DEFAULT_UNKNOW)) {
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
        } else if (response.getReturnCode().equals("4005")) {
            // From here the plain subscribers of this instance stop reporting onError, since
            // nothing resets the flag.
            isChangeError = true;
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
        } else {
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
        }
    }

    private void handleErrorMessage(ResponseParent<T> response, ResponseResultExtendListener<T> listener) {
        if (response.getReturnCode().equals(ResponseCodeManager.SUCCESS)) {//成功
            // The extend listener also gets returnSize; its last two arguments are always empty
            // strings here.
            listener.success(response.getReturnData(), response.getReturnSize(), "", "");
        } else if (response.getReturnCode().equals(ResponseCodeManager.DEFAULT_SHOWTOAST)) {
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
            if (!TextUtils.isEmpty(response.getReturnMsg()))
                ToastUtil.showToast(response.getReturnMsg());
        } else if (response.getReturnCode().equals(ResponseCodeManager.DEFAULT_TOKENOUTOFDATE)) {//重登录
            ToastUtil.showToast("您已太久未登录了，请重新登录");
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
        } else if (response.getReturnCode().equals(ResponseCodeManager.DEFAULT_NOTLOGIN)) {
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
        } else if (response.getReturnCode().equals(ResponseCodeManager.DEFAULT_UNKNOW)) {//错误码上层来处理
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
        } else if (response.getReturnCode().equals("4005")) {
            //之后的网络错误不再回调
            isChangeError = true;
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
        } else {
            listener.fialed(response.getReturnCode(), response.getReturnMsg());
        }
    }
}
