/*
 * A complaint dialog where the user types a message and attaches up to five photos shown in a
 * five-column grid. The photos list is shared state: the grid adapter is built with it, the item
 * listener adds, removes and filters paths in it, and the submit button hands it, with the typed
 * text, to the ComplainListener. Tapping the add slot checks camera and storage permissions and
 * opens the gallery picker for the free slots only. addPhotoList and the adapter's imgbackListener
 * both rewrite photos and refresh the grid.
 */
package com.syravo.xg.views.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.PhotoAdapte;
import com.syravo.xg.interfaces.ComplainListener;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.views.widget.ContainsEmojiEditText;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaveComplainDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an AppCompatActivity, because setViewLocation casts it.
     */
    private Activity mContext;
    private RecyclerView mRecyclerView;
    private PhotoAdapte adapter_photo;
    private TextView applyTxt;
    private ArrayList<String> photos = new ArrayList<>();
    private ComplainListener mListener;
    /**
     * Photo limit: selectImage caps the picker with it, and the adapter receives it in its
     * constructor.
     */
    private int SIZE = 5;
    private ContainsEmojiEditText leaveEdit;

    /**
     * The null checks let this run before onCreate, when adapter_photo does not exist yet.
     */
    public void clearPhotoData() {
        if (photos != null)
            photos.clear();
        if (adapter_photo != null)
            adapter_photo.clear();
    }

    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String path, int position) {
            // Removes by path, so only the first matching entry leaves photos, while the adapter
            // is given both the path and the position.
            photos.remove(path);
            adapter_photo.removePosition(path, position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> backList) {
            // Merges without duplicates, then drops every path containing "/storage/". For
            // example, photos [a] and backList [a, /storage/x.jpg, b] merge to [a, /storage/x.jpg,
            // b] and then filter to [a, b].
            for (String photoPath : backList) {
                if (!photos.contains(photoPath)) {
                    photos.add(photoPath);
                }
            }

            // Filtering into a new list and then refilling photos keeps the same photos object,
            // which the submit listener passes on.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String photo = photos.get(i);
                if (!photo.contains("/storage/")) {
                    list.add(photo);
                }
            }

            photos.clear();
            photos.addAll(list);
            adapter_photo.setData(photos, true);
        }
    };

    /**
     * Reinstalls the shared item listener; adapter_photo exists only after onCreate, so calling
     * this earlier throws NullPointerException.
     */
    public void setmListener() {
        adapter_photo.setItemClickListener(itemClickListener);
    }


    public LeaveComplainDialog(final Activity context, ComplainListener listener) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complain);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The adapter is assigned inline, so it and the item listener are both in place before
        // initListener runs.
        mRecyclerView.setAdapter(adapter_photo = new PhotoAdapte(mContext, photos, SIZE, true, itemClickListener));

        initListener();
    }

    private void initListener() {
        applyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String leaveWord = leaveEdit.getText().toString();
                // Passes the live photos list, not a copy, so later edits to photos are visible to
                // whoever keeps it; mListener must be non-null.
                mListener.complainListener(leaveWord, photos);
            }
        });
    }


    private void initView() {
        leaveEdit = (ContainsEmojiEditText) findViewById(R.id.leaveEdit);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        applyTxt = (TextView) findViewById(R.id.applyTxt);
    }


    private void selectImage() {
        String[] callPerssions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Returns false when permissions are missing, and then no picker opens; the two strings
        // passed ask for camera and album access in settings.
        boolean iscanCall = PermissionUtili.checkPermission(mContext, callPerssions, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。");
        if (iscanCall) {
            if (photos.size() < SIZE) {
                PictureSelector.create(mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(SIZE - photos.size())
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(23);
            } else {
                // Reached when photos already holds SIZE entries; the toast says at most five
                // files can be chosen.
                ToastUtil.showToast("最多只能选择5个文件");
            }
        }
    }


    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        // The cast throws unless the Activity is an AppCompatActivity.
        Display d = ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.y = screenHeight;
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        p.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    @Override
    public void onClick(View view) {
        selectImage();
    }

    /**
     * A null list is ignored; otherwise photos is replaced. The adapter is refreshed, with false
     * as the second argument, only for a non-empty list, so an empty list clears photos but leaves
     * the grid's items as they are. A non-empty call before onCreate throws on the null adapter.
     */
    public void addPhotoList(ArrayList<String> list) {
        if (list != null) {
            photos.clear();
            photos.addAll(list);
            if (list.size() != 0)
                adapter_photo.setData(list, false);
        }
    }
}
