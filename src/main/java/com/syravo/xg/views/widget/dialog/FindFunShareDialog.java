/*
 * A share menu dialog with rows for two chat-share targets, copy, delete and save-to-local, plus a
 * cancel button and a title that accepts HTML. The constructor only keeps the context; onCreate
 * inflates the layout, sizes the window and then looks up the rows in initView. The click setters,
 * the show* visibility toggles and setPopTitle all use those looked-up views, so they must run
 * after onCreate, that is after show(); before that the fields are null. Callers supply the action
 * for each row, and the dialog itself only dismisses on cancel.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;

public class FindFunShareDialog extends Dialog {

    /**
     * Kept for setViewLocation, which casts it to AppCompatActivity, so the dialog must be built
     * with one.
     */
    private Context mContext;
    private RelativeLayout relaWeichat;
    private RelativeLayout relaWeichatFriend;
    private RelativeLayout relaCopy;//复制
    private RelativeLayout relaDelete;//删除
    private TextView cancleShare;

    private RelativeLayout relaSaveLocalPic;//保存到本地

    /**
     * Title view, found by id textView30 and filled only through setPopTitle.
     */
    private TextView txtPopTitle;

    public FindFunShareDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_find_fun_sharecustom);
        // Window attributes are set after setContentView, so they apply to the window that holds
        // the inflated layout.
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        relaWeichat = (RelativeLayout) findViewById(R.id.relaWeichat);
        relaWeichatFriend = (RelativeLayout) findViewById(R.id.relaWeichatFriend);
        relaDelete = (RelativeLayout) findViewById(R.id.relaDelete);
        relaCopy = (RelativeLayout) findViewById(R.id.relaCopy);
        relaSaveLocalPic = (RelativeLayout) findViewById(R.id.relaSaveLocalPic);
        cancleShare = (TextView) findViewById(R.id.cancleShare);


        // By default cancel just closes the dialog, until setOnCancelClickListener swaps this
        // listener out.
        cancleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txtPopTitle = (TextView) findViewById(R.id.textView30);

    }


    /**
     * Each setter replaces any earlier listener on its row, and the row view exists only once
     * onCreate has run.
     */
    public void setOnWechatClickListener(View.OnClickListener listener) {
        relaWeichat.setOnClickListener(listener);
    }


    public void setOnWechatMomentsClickListener(View.OnClickListener listener) {
        relaWeichatFriend.setOnClickListener(listener);
    }


    /**
     * The replacement does not add to the dismiss-only listener from initView, so it must call
     * dismiss() itself if tapping cancel should still close the dialog.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancleShare.setOnClickListener(listener);
    }


    public void setOnCopyClickListener(View.OnClickListener listener) {
        relaCopy.setOnClickListener(listener);
    }


    public void setOnDeleteClickListener(View.OnClickListener listener) {
        relaDelete.setOnClickListener(listener);
    }


    public void setOnSaveLocalPictureClickListener(View.OnClickListener listener) {
        relaSaveLocalPic.setOnClickListener(listener);
    }

    /**
     * 显示复制分享
     *
     * @param isshow
     */
    public void showCopy(boolean isshow) {
        // GONE, not INVISIBLE, takes the row out of the layout so the remaining rows close up, and
        // the same holds for the other show* toggles.
        if (isshow) {
            relaCopy.setVisibility(View.VISIBLE);
        } else {
            relaCopy.setVisibility(View.GONE);
        }
    }

    /**
     * 分享微信好友圈
     *
     * @param isshow
     */

    public void showWeichatFriend(boolean isshow) {
        if (isshow) {
            relaWeichatFriend.setVisibility(View.VISIBLE);
        } else {
            relaWeichatFriend.setVisibility(View.GONE);

        }
    }

    /**
     * 分享微信好友
     *
     * @param isshow
     */

    public void showWeichat(boolean isshow) {
        if (isshow) {
            relaWeichat.setVisibility(View.VISIBLE);
        } else {
            relaWeichat.setVisibility(View.GONE);

        }
    }

    /**
     * 显示删除
     *
     * @param isshow
     */
    public void showDelete(boolean isshow) {
        if (isshow) {
            relaDelete.setVisibility(View.VISIBLE);
        } else {
            relaDelete.setVisibility(View.GONE);

        }
    }

    /**
     * 保存到本地
     *
     * @param isshow
     */
    public void showSaveLocalPicture(boolean isshow) {
        if (isshow) {
            relaSaveLocalPic.setVisibility(View.VISIBLE);
        } else {
            relaSaveLocalPic.setVisibility(View.GONE);

        }
    }


    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        // Throws ClassCastException if the context is not an AppCompatActivity.
        Display display = ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // Offsets the window by the full screen height in pixels, for example 1920 on a 1080x1920
        // display; where that lands depends on the theme's gravity.
        params.y = screenHeight;
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values: full width, with the height
        // sized to the content.
        params.width = -1;
        params.height = -2;
        // Pushes the edited attributes to the window so the new size and offset take effect.
        onWindowAttributesChanged(params);
    }


    public void setPopTitle(String text) {
        // Null or empty text leaves the current title unchanged; any other text is parsed as HTML,
        // so tags such as <b> render as styling.
        if (!TextUtils.isEmpty(text)) {
            txtPopTitle.setText(Html.fromHtml(text));
        }

    }


}
