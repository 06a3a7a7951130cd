/*
 * Wraps RxJava observables of ResponseParent<T> so each request runs on the io scheduler and its
 * result arrives on the Android main thread. throttleFirst keeps the first emission and drops any
 * that follow within one second. The three void overloads subscribe a subscriber built by
 * PostSubscriber. The two overloads that take a message type first ask RequestTimesManager whether
 * the request may go ahead. When checkRepeat is set and it refuses, they report a
 * duplicate-request failure and return null; otherwise they subscribe through getSubscriber. That
 * subscriber sends errors to checkHttpException and sends responses either to the blacklisted-user
 * dialog or to handleErrorMessage, which branches on the return code.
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
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.RequestTimesManager;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields, so one instance can serve many calls; T is the payload type carried by
 * ResponseParent<T> and handed to the listeners.
 */
public class RxjavaUtils<T> {

    /**
     * 发送rxjava请求
     * 外部页面默认重复请求无处理
     *
     * @param observable
     * @param listener
     */
    public void sendRxJava(Observable<ResponseParent<T>> observable, final ResponseResultExtendListener<T> listener) {
        // This overload returns nothing, so the caller cannot unsubscribe from the request it
        // starts.
        Subscriber subscribers = new PostSubscriber<T>().getSubscriber(listener);
        /**
         * 表示在x秒中，连续消息只发送第1次。之后的消息忽略
         */
        observable.throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribers);

    }

    /**
     * 发送rxjava请求
     * 外部页面默认重复请求无处理
     *
     * @param observable
     * @param listener
     */
    public void sendRxJava(Observable<ResponseParent<T>> observable, final ResponseResultExtendListener<T> listener, Context context) {
        // Same chain as the first overload; the context goes to PostSubscriber along with the
        // listener.
        Subscriber subscribers = new PostSubscriber<T>().getSubscriber(listener, context);
        /**
         * 表示在x秒中，连续消息只发送第1次。之后的消息忽略
         */
        observable.throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribers);

    }

    /**
     * 发送rxjava请求
     * 外部页面默认重复请求无处理
     *
     * @param observable
     * @param listener
     */
    public void sendRxJava(Observable<ResponseParent<T>> observable, final ResponseResultListener<T> listener) {
        // Same chain, for a ResponseResultListener; none of these three void overloads makes a
        // repeat check.
        Subscriber subscribers = new PostSubscriber<T>().getSubscriber(listener);
        /**
         * 表示在x秒中，连续消息只发送第1次。之后的消息忽略
         */
        observable.throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribers);

    }

    /**
     * @param msgType     请求接口标识
     * @param checkRepeat 是否限制重复请求，true时重复请求直接回调失败
     * @param observable  请求的参数
     * @param listener    回调事件，类似广播
     */
    public Subscription sendRxJava(String msgType, boolean checkRepeat, Observable<ResponseParent<T>> observable, final ResultResponseListener<T>
            listener) {
        // canVist is asked before checkRepeat is looked at, so RequestTimesManager is consulted
        // for msgType on every call, even when checkRepeat is false.
        boolean canVisit = RequestTimesManager.getInstance().canVist(msgType);
        if (checkRepeat && !canVisit) {
            if (listener != null) {
                // The duplicate failure is reported at once on the calling thread, not through the
                // main-thread scheduler, and nothing is subscribed.
                listener.fialed(ResponseCodeManager.DEFAULT_DOUBLECLICK, "重复请求", false);
            }
            // A rejected request yields null, so callers must check the returned Subscription for
            // null before unsubscribing.
            return null;
        }
        /**
         * 表示在x秒中，连续消息只发送第1次。之后的消息忽略
         */
        return observable.throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//切回主线程处理请求结果
                .subscribe(getSubscriber(listener, null));
    }


    /**
     * Passes the context into getSubscriber so a blacklisted-user response can show the dialog;
     * unlike the overload above, listener is called here without a null check, so it must be
     * non-null whenever checkRepeat can reject.
     */
    public Subscription sendRxJava(Context context, String msgType, boolean checkRepeat, Observable<ResponseParent<T>> observable, final
    ResultResponseListener<T> listener) {
        boolean canVisit = RequestTimesManager.getInstance().canVist(msgType);
        if (checkRepeat && !canVisit) {
            listener.fialed(ResponseCodeManager.DEFAULT_DOUBLECLICK, "重复请求", false);
            return null;
        }
        /**
         * 表示在x秒中，连续消息只发送第1次。之后的消息忽略
         */
        return observable.throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//切回主线程处理请求结果
                .subscribe(getSubscriber(listener,context));
    }

    /**
     * 设置请求回调监听，处理请求结果数据
     *
     * @param listener 回调监听
     * @return Subscriber<ResponseParent<T>>
     */
    Subscriber<ResponseParent<T>> getSubscriber(final ResultResponseListener<T>
                                                                               listener, final Context context) {
        // onCompleted does nothing, so listeners hear only of results from onNext and of errors.
        return new Subscriber<ResponseParent<T>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A null listener makes the request fire-and-forget: errors and responses are then
                // both dropped.
                if (listener == null) return;
                try {
                    // If classifying the error throws, the catch still reports a failure, with an
                    // empty code and message.
                    checkHttpException(e, listener);
                } catch (Throwable e1) {
                    listener.fialed("", "", false);
                }
            }

            @Override
            public void onNext(ResponseParent<T> tResponseParent) {
                if (listener == null) return;
                // The dialog path needs all of these: a return code equal to DEFAULT_BLACKUSER,
                // success exactly "false", and a non-empty errorMsg; the same code with an empty
                // errorMsg goes to handleErrorMessage instead.
                if (ResponseCodeManager.DEFAULT_BLACKUSER.equals(tResponseParent.getReturnCode()) &&
                        !TextUtils.isEmpty(tResponseParent.getSuccess()) && "false".equals(tResponseParent.getSuccess()) && !TextUtils.isEmpty(tResponseParent.getErrorMsg())) {
                    // The dialog shows errorMsg, while the listener below gets returnMsg; with a
                    // null context the dialog is skipped, but the failure is still reported.
                    showCancleDialog(tResponseParent.getErrorMsg(), tResponseParent.getMobile(), context);
                    listener.fialed(tResponseParent.getReturnCode(), tResponseParent.getReturnMsg(), false);
                    return;
                } else {
                    handleErrorMessage(tResponseParent, listener);
                }

            }
        };
    }

    /**
     * The offline check runs first, so while getNetWorkState returns -1 every error becomes
     * DEFAULT_NETWORK_NOTCONNECT whatever its type; only when online is the exception classified
     * by type, in the order below.
     */
    private void checkHttpException(Throwable e, ResultResponseListener<T> listener) {
        if (NetUtil.getNetWorkState(MyApplication.getInstance()) == -1) {
            listener.fialed(ResponseCodeManager.DEFAULT_NETWORK_NOTCONNECT, "您的网络好像不太给力，请稍后重试", true);
        } else if (e instanceof UnknownHostException) {
            listener.fialed(ResponseCodeManager.DEFAULT_UNKNOWHOST, "网络异常", true);
        } else if (e instanceof JsonSyntaxException) {
            listener.fialed(ResponseCodeManager.DEFAULT_JSONSYNTAXEX, "数据异常", true);
        } else if (e instanceof SocketTimeoutException) {
            listener.fialed(ResponseCodeManager.DEFAULT_SOCKETTIMEOUT, "连接超时", false);
        } else if (e instanceof ConnectException) {
            listener.fialed(ResponseCodeManager.DEFAULT_CONNECTEX, "连接服务器失败", true);
        } else if (e instanceof NullPointerException) {
            listener.fialed(ResponseCodeManager.DEFAULT_NULLPOINT, "空指针异常", false);
        } else {
            // Any other exception passes its own message, which may be null.
            listener.fialed(ResponseCodeManager.DEFAULT_UNKNOW, e.getMessage(), false);
        }
    }

    /**
     * 处理请求返回错误码
     *
     * @param tResponseParent 回调结果实体类
     * @param listener        回调监听
     */
    private void handleErrorMessage(ResponseParent<T> tResponseParent, ResultResponseListener<T> listener) {
        // getReturnCode() is dereferenced in every comparison; a null code throws inside onNext,
        // which RxJava's SafeSubscriber routes to onError and, when online, on to
        // DEFAULT_NULLPOINT.
        if (tResponseParent.getReturnCode().equals(ResponseCodeManager.SUCCESS)) {
            // Success forwards the data and size, with empty strings for the last two arguments.
            listener.success(tResponseParent.getReturnData(), tResponseParent.getReturnSize(), "", "");
        } else if (tResponseParent.getReturnCode().equals(ResponseCodeManager.DEFAULT_SHOWTOAST)) {
            // The listener is told first; the toast follows only when returnMsg is non-empty.
            listener.fialed(tResponseParent.getReturnCode(), tResponseParent.getReturnMsg(), true);
            if (!TextUtils.isEmpty(tResponseParent.getReturnMsg())) {
                ToastUtil.showToast(tResponseParent.getReturnMsg());
            }
        } else if (tResponseParent.getReturnCode().equals(ResponseCodeManager.DEFAULT_TOKENOUTOFDATE)) {
            // Token expiry replaces the server message with a fixed re-login text, posts
            // AcitivtyFinishListener(true) on the default EventBus for its subscribers, then
            // toasts the same text.
            listener.fialed(tResponseParent.getReturnCode(), "您已太久未登录了，请重新登录", true);
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
            ToastUtil.showToast("您已太久未登录了，请重新登录");
        } else if (tResponseParent.getReturnCode().equals(ResponseCodeManager.DEFAULT_NOTLOGIN)) {
            listener.fialed(tResponseParent.getReturnCode(), tResponseParent.getReturnMsg(), false);
            // A fresh LoginResponse with clearLogin applied overwrites the cached login in
            // UserSpreManager; the listener has already been notified before the cache changes.
            LoginResponse loginInfo = new LoginResponse();
            loginInfo.clearLogin();                 //注销登录
            UserSpreManager.getInstance().setLoginResponseCache(loginInfo);
        } else if (tResponseParent.getReturnCode().equals(ResponseCodeManager.DEFAULT_UNKNOW)) {
            // DEFAULT_UNKNOW is handled exactly like the final else branch.
            listener.fialed(tResponseParent.getReturnCode(), tResponseParent.getReturnMsg(), false);
        } else {
            listener.fialed(tResponseParent.getReturnCode(), tResponseParent.getReturnMsg(), false);
        }
    }

    /**
     * Returns silently without a context; the positive listener dials phone through
     * Tool.intentPhone, the negative one only closes, and both dismiss the dialog.
     */
    public void showCancleDialog(String msg, final String phone, final Context context) {
        if (context == null) return;
        final MyAlertWebviewDialog mMyAlertDialog = new MyAlertWebviewDialog(context, true);
        mMyAlertDialog.show();
        mMyAlertDialog.setTitle("温馨提示");
        mMyAlertDialog.setContent(msg);
        mMyAlertDialog.setRightColor(R.color.color_333333);
        mMyAlertDialog.setLeftColor(R.color.colorPrimary);
        mMyAlertDialog.setRightText("取消");
        mMyAlertDialog.setLeftText("拨打客服电话");
        mMyAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.intentPhone(context, phone);
                mMyAlertDialog.dismiss();
            }
        });
        mMyAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyAlertDialog.dismiss();
            }
        });
    }
}
