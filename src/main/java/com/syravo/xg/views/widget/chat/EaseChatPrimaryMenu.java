/*
 * Chat input with an edit text, a send button and an add-picture button that can be hidden,
 * reporting events to the listener held by EaseChatPrimaryMenuBase. A message is sent by a
 * send-button click or by an editor action. In both cases the text is read, the field is cleared,
 * and the content is passed to onSendBtnClicked. After each text change it posts a height report,
 * the bottom row's height plus 8 dp, so the enclosing input menu can resize its container.
 */
package com.syravo.xg.views.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener {

    private EditText editText;
    private TextView tvSendmessage;
    private LinearLayout rl_bottom;
    private ImageView ivAdd;
    /**
     * Hidden by default; init applies this value, and showAddButton can change it later.
     */
    private boolean showAddbtn = false;

    /**
     * True while a key with code KEYCODE_UNKNOWN is held down; the editor action listener sends on
     * Enter only while this is set.
     */
    private boolean ctrlPress = false;

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 设置是否展示 添加照片按钮
     */
    public void showAddButton(boolean isshow) {
        showAddbtn = isshow;
        if (ivAdd != null) {
            ivAdd.setVisibility(showAddbtn ? VISIBLE : GONE);
        }
    }

    /**
     * 设置hint提示
     *
     * @param hintText 提示内容
     */
    public void setHintText(String hintText) {
        if (editText != null) {
            editText.setHint(hintText);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates the inner layout into this view, then looks up the controls by id; init uses
        // editText, tvSendmessage and ivAdd right away.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);

        editText = (EditText) findViewById(R.id.etSendmessage);
        tvSendmessage = (TextView) findViewById(R.id.tvSendmessage);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        rl_bottom = (LinearLayout) findViewById(R.id.rl_bottom);

        // set click listener
        tvSendmessage.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        editText.setOnClickListener(this);

        ivAdd.setVisibility(showAddbtn ? VISIBLE : GONE);

        //set editTextchange listener
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posted so the height is read after the row has been laid out again for the new
                // text; the extra 8 dp is turned into pixels by Utils.dip2px.
                rl_bottom.post(() -> listener.setChatPrimaryMenuHeight(rl_bottom.getHeight() + Utils.dip2px(context, 8)));
            }
        });

        // Returns false so the key still reaches the edit text after the flag is updated.
        editText.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                //按下
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ctrlPress = true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    //弹起
                    ctrlPress = false;
                }
            }
            return false;
        });

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Sends on action id 4, or on an Enter key-down while ctrlPress is set; event can be
            // null, so it is checked before its key code is read.
            if (actionId == 4 || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction() && ctrlPress)) {
                String content = editText.getText().toString();
                // The field is cleared before the callback runs, so the listener gets the content
                // while the input is already empty.
                editText.setText("");

                listener.onSendBtnClicked(content);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        // The edit text's click is registered too but has no case here, so tapping the field
        // triggers nothing from this method.
        switch (v.getId()) {
            case R.id.tvSendmessage:
                // With no listener set, the text stays in the field instead of being cleared.
                if (listener != null) {
                    String content = editText.getText().toString();
                    editText.setText("");
                    listener.onSendBtnClicked(content);
                }
                break;
            case R.id.ivAdd:
                if (listener != null) {
                    listener.onAddPicture();
                }
                break;

        }
    }

    protected void setModeKeyboard() {
        editText.requestFocus();
    }

    @Override
    public void onTextInsert(CharSequence text) {
        // Inserts at the selection start, then refocuses the field; for example, with the cursor
        // at 3 in "hello", the text goes between "hel" and "lo".
        int start = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        editable.insert(start, text);
        setModeKeyboard();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }
}
