/*
 * Provides the comment input overlay for LivingPlayerActivity and LivePushstreanActivity. On
 * creation it focuses the text field and asks a BaseActivity host to show the soft keyboard. A
 * comment is sent by the keyboard's send action or by the send button, and both go through send().
 * Tapping the surrounding shape, or a keyboard height of zero reported to onKeyboardHeightChanged,
 * drops focus and asks the host to close this fragment. Sending and closing happen only when the
 * host is one of those two activities.
 */
package com.syravo.xg.fragments.living;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.living.player.LivePushstreanActivity;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.views.widget.ToastUtil;

public class LivePlayerCommentInputFragment extends BaseCommonFragment {


    private EditText etCommentInpt;
    private TextView tvSendComment;
    private View llBottomCommentiInput;
    /**
     * Area around the input; a tap on it dismisses the overlay.
     */
    private LinearLayout llCommentInputShape;

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_live_commment;
    }

    @Override
    protected void initView(View view) {

        llCommentInputShape = view.findViewById(R.id.llCommentInputShape);
        etCommentInpt = view.findViewById(R.id.et_comment_content_input);
        tvSendComment = view.findViewById(R.id.tv_comment_send_input);
        llBottomCommentiInput = view.findViewById(R.id.ll_bottom_comment_input);

        //弹出输入法

        if (etCommentInpt == null) {
            // Without the input field there is nothing to focus, so the keyboard request and
            // listener setup are skipped.
            return;
        }
        etCommentInpt.requestFocus();

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSoftKeyboard();
        }

        setSoftKeyBoardListener();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setViewClick() {

        etCommentInpt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘上的发送键
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                }
                // Returns true for every action, so all editor actions are consumed, not only
                // send.
                return true;
            }
        });

        tvSendComment.setOnClickListener(view -> {
            send();
        });

        // Focus and the cursor are disabled first, so the field stops taking input while the host
        // closes the fragment.
        llCommentInputShape.setOnClickListener(view -> {
            //点击空白处

            etCommentInpt.setFocusable(false);

            etCommentInpt.setFocusableInTouchMode(false);

            etCommentInpt.setCursorVisible(false);

            if (getActivity() instanceof LivingPlayerActivity) {
                ((LivingPlayerActivity) getActivity()).hideSoftKeyboard();
                ((LivingPlayerActivity) getActivity()).closeCommentFragment();
            } else if (getActivity() instanceof LivePushstreanActivity) {
                ((LivePushstreanActivity) getActivity()).hideSoftKeyboard();
                ((LivePushstreanActivity) getActivity()).closeCommentFragment();
            }
        });
    }


    //发送一个评论


    public void send() {
        String content = etCommentInpt.getText().toString();
        // Empty text shows a toast and sends nothing, leaving the field as it is.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入内容");
            return;
        }

        // The text is delivered only when the host is one of the two live activities; the field is
        // cleared below in every case.
        if (getActivity() instanceof LivingPlayerActivity) {
            ((LivingPlayerActivity) getActivity()).hideSoftKeyboard();
            ((LivingPlayerActivity) getActivity()).sendComment(content);
        } else if (getActivity() instanceof LivePushstreanActivity) {
            ((LivePushstreanActivity) getActivity()).hideSoftKeyboard();
            ((LivePushstreanActivity) getActivity()).sendComment(content);
        }
        etCommentInpt.setText("");
    }

    private void setSoftKeyBoardListener() {
        if (getActivity() == null) {
            return;
        }
    }

    //键盘高度改变 回调
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A positive height lifts the input bar by that many pixels as its bottom margin, e.g. 800
        // gives bottomMargin 800; the cast requires a LinearLayout parent.
        if (height > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottomCommentiInput.getLayoutParams();
            layoutParams.bottomMargin = height;
            llBottomCommentiInput.setLayoutParams(layoutParams);
        } else {

            // A zero or negative height means the keyboard is gone: the margin goes back to 0, the
            // field loses focus and the host closes the fragment.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottomCommentiInput.getLayoutParams();
            layoutParams.bottomMargin = 0;
            llBottomCommentiInput.setLayoutParams(layoutParams);
            etCommentInpt.setFocusable(false);

            etCommentInpt.setFocusableInTouchMode(false);

            etCommentInpt.setCursorVisible(false);

            if (getActivity() instanceof LivingPlayerActivity) {
                ((LivingPlayerActivity) getActivity()).closeCommentFragment();

            } else if (getActivity() instanceof LivePushstreanActivity) {
                ((LivePushstreanActivity) getActivity()).hideSoftKeyboard();
                ((LivePushstreanActivity) getActivity()).closeCommentFragment();
            }


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
