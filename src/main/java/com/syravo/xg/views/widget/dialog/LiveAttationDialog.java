/*
 * A small prompt dialog showing a circular avatar, a nickname, a close icon and a submit action.
 * The views are looked up in onCreate, so the setters only take effect after show().
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;
import com.syravo.xg.utils.ImageLoader;

public class LiveAttationDialog extends AlertDialog {

    private Context mContext;

    private ImageView iv_cancle,iv_head;

    private TextView tv_name,tv_submit;

    public LiveAttationDialog(final Context context) {
        // Uses CommonMyDialogTheme and, unlike the other dialogs here, does not reposition its
        // window.
        super(context, R.style.CommonMyDialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_player_attation);

        initView();
    }

    private void initView() {

        iv_cancle = findViewById(R.id.iv_cancle);
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_submit = findViewById(R.id.tv_submit);

        iv_cancle.setOnClickListener(view -> {
            this.dismiss();
        });

    }

    public void setHeadPic(String picUrl){

        // Before onCreate, iv_head is null and the request is skipped; after it, the default user
        // header drawable is passed as the fallback image.
        if(iv_head!=null){
            ImageLoader.loadCircleImage(picUrl,iv_head,R.drawable.common_icon_user_header);
        }
    }

    public void setNickName(String nickName){
        if(tv_name!=null){
            tv_name.setText(nickName);
        }
    }

    public void setSubmitListener(View.OnClickListener clickListener){
        // A null listener leaves any existing one in place; tv_submit is not null-checked, so this
        // must run after onCreate.
        if(clickListener!=null){
            tv_submit.setOnClickListener(clickListener);
        }
    }


}
