/*
 * Shows one entry of the user's own comments: product image, comment text, product properties, an
 * optional follow-up review and an optional merchant reply, with three-column picture grids. The
 * view fields are filled from outside this class, so bind may only run after they are set. Tapping
 * any grid picture opens the photo viewer on that grid's list and index through the shared
 * itemClickListener.
 */
package com.syravo.xg.adapters.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.adapters.PictureStringAdapter4BigImg;
import com.syravo.xg.interfaces.ImageItemClickListener;
import com.syravo.xg.models.AppendDataListBean;
import com.syravo.xg.models.MyCommentListBean;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyCommentSizeViewHold extends LinearLayout{
    ImageView myImageView;
    TextView tv_mycomment_content;
    RecyclerView rv_mycomment_comment;
    TextView tv_mycomment_info;
    TextView tv_mycomment_review;
    TextView tv_mycomment_reviewcontent;
    RecyclerView rv_mycomment_review;
    LinearLayout ll_mycomment_buttomview;
    RelativeLayout relaShopmalComment;//商家评论
    TextView txtShopmalCommentComment;
    private Activity activity;

    /**
     * Passed to each picture adapter. It starts ShowPhotoAcitivity_ with the full picture list
     * under imagepathList and the tapped index under position, so the viewer can page through
     * every picture of that grid.
     */
    ImageItemClickListener itemClickListener = new ImageItemClickListener() {
        @Override
        public void onItemClick(ArrayList<String> list, int position) {
            Intent intent = new Intent(activity, ShowPhotoAcitivity_.class);
            intent.putExtra("imagepathList",list);
            intent.putExtra("position",position);
            activity.startActivity(intent);
        }
    };

    public MyCommentSizeViewHold(Activity activiy) {
        super(activiy);
        this.activity = activiy;
    }

    public MyCommentSizeViewHold(Activity activiy, AttributeSet attrs) {
        super(activiy, attrs);
        this.activity = activiy;
    }

    public void bind(MyCommentListBean bean,int pos){
        ImageLoader.loadImage4defaultmage(bean.getSkuPic(),myImageView, R.drawable.icon_default);
        tv_mycomment_content.setText(bean.getContent());
        tv_mycomment_info.setText(bean.getProductPropDesc());
        List<AppendDataListBean> appendDataListBeanList = bean.getAppendDataList();
        // Only the first follow-up entry is shown; a null list, an empty list or a null first
        // element hides the whole follow-up block.
        if (appendDataListBeanList!=null&& appendDataListBeanList.size()>0&& appendDataListBeanList.get(0)!=null){
            ll_mycomment_buttomview.setVisibility(VISIBLE);
            tv_mycomment_review.setText(appendDataListBeanList.get(0).getAppendCommentDay());
            tv_mycomment_reviewcontent.setText(appendDataListBeanList.get(0).getAppendContent());
            PictureStringAdapter4BigImg adapter = new PictureStringAdapter4BigImg(itemClickListener,appendDataListBeanList.get(0).getAppendCommentPics());
            // A new grid adapter and layout manager are attached on every bind, so a recycled row
            // does not keep pictures from the previous comment.
            rv_mycomment_review.setLayoutManager(new GridLayoutManager(activity,3));
            rv_mycomment_review.setAdapter(adapter);
            adapter.addAll(appendDataListBeanList.get(0).getAppendCommentPics());
        }else {
            ll_mycomment_buttomview.setVisibility(GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing merchant reply hides its row
        // instead of showing a blank one.
        if (TextUtils.isEmpty(bean.getMchtReply())) {
            relaShopmalComment.setVisibility(GONE);
        } else {
            relaShopmalComment.setVisibility(VISIBLE);
            txtShopmalCommentComment.setText(bean.getMchtReply());
        }
        PictureStringAdapter4BigImg adapter = new PictureStringAdapter4BigImg(itemClickListener,bean.getCommentPics());
        rv_mycomment_comment.setLayoutManager(new GridLayoutManager(activity,3));
        rv_mycomment_comment.setAdapter(adapter);
        adapter.addAll(bean.getCommentPics());
    }
}
