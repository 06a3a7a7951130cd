/*
 * Base activity that sets the layout from getLayoutId and runs initView and then initData. It also
 * offers soft keyboard helpers and a photo flow. takePhoto stores the file path returned by
 * ChoicePhotoUtils. When the result arrives, onActivityResult passes either that stored path or
 * the path looked up for the picked gallery Uri to choiceImagePath, which subclasses override.
 */
package com.syravo.xg.base.common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.utils.ChoicePhotoUtils;

public abstract class EaseBaseComonActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected InputMethodManager inputMethodManager;
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails before setContentView when no positive layout id is given.
        if (getLayoutId() <= 0) {
            throw new NullPointerException("请设置activity布局");
        }
        setContentView(getLayoutId());
        initView();
        initData();
        // Assigned only after initView and initData, so it is still null while they run;
        // hideSoftKeyboard depends on it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is exactly STATE_HIDDEN, or when no view
        // has focus to take a window token from.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.SHOW_FORCED);
        }
    }

    public void showSoftKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current state, so this can also hide a keyboard that is
            // already showing.
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }


    public void backFinish() {
        finish();
    }

    public void pickPhoto() {
        ChoicePhotoUtils.pickImage(getActivity());
    }


    public void takePhoto() {
        // The path is kept in this field until onActivityResult, because the camera result is read
        // from here and not from the returned intent.
        imgPath = ChoicePhotoUtils.takePhoto(getActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imgFilePaht = null;
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ChoicePhotoUtils.REQUEST_CODE_TAKE_PHOTO) {
            if (imgPath != null)
                choiceImagePath(imgPath);
        }// 如果是调用相机拍照时
        else if (requestCode == ChoicePhotoUtils.REQUEST_CODE_PICK_PHOTO) {
            if (null != data) {
                Uri originalUri = data.getData(); // 获得图片的uri
                String[] proj = {MediaStore.Images.Media.DATA};
                // Looks up the file path for the gallery Uri in the MediaStore DATA column. A null
                // cursor gives -1, and so does a missing column; either case skips the callback.
                Cursor cursor = getActivity().managedQuery(originalUri, proj, null, null, null);
                int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                if (column_index != -1 && cursor.moveToFirst()) {
                    // 最后根据索引值获取图片路径
                    imgFilePaht = cursor.getString(column_index);
                    choiceImagePath(imgFilePaht);
                }
            }
        }
    }

    /**
     * 当选择图片返回大图路径（拍照或单图选择返回）
     *
     * @param path 图片路径
     */
    public void choiceImagePath(String path) {
    }

    /**
     * Returns this activity itself, so the helpers above can call getActivity() the same way
     * fragments do.
     */
    public EaseBaseComonActivity getActivity() {
        return this;
    }
}
