/*
 * Edits one text value behind a title bar with a back icon and a save action. The title and the
 * starting text come from extras. Back closes the screen without a result. Save checks the trimmed
 * text and returns it to the caller.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

/**
 * 修改单项信息（如昵称）：标题和原内容由 "actiontitle"、"content" 传入，保存后以 10100 返回 "done" 和 "message"
 */
public class UpdatePageActivity extends BaseActivity {

    NavBar2 mNavbar;

    EditText edtContent;

    /**
     * Dereferences mNavbar and edtContent, so both must be assigned before this is called.
     */
    public void initView() {
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle(getIntent().getStringExtra("actiontitle"));
        // The right-hand action reads "Save" and is wired to save below.
        mNavbar.setRightTxt("保存");
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            edtContent.setText(content);
            // Places the cursor after the prefilled text so typing continues at its end.
            edtContent.setSelection(content.length());
        }
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // No setResult is called on this path, so the caller receives RESULT_CANCELED with
                // no data.
                finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                save();
            }
        });
    }

    void save() {
        // Trimming makes input of only spaces count as empty. Such input is rejected with an
        // "empty content" toast and the screen stays open.
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("内容不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("done", true);
        intent.putExtra("message", content);
        // 10100 is a custom result code rather than RESULT_OK, so the caller has to compare
        // resultCode with 10100 to detect a save. The returned text is the trimmed value, e.g. "
        // Tom " comes back as "Tom".
        setResult(10100, intent);
        finish();
    }
}
