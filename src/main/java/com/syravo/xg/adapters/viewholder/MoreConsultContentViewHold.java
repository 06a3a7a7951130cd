/*
 * Shows one intervention message row. bind writes the message text and creation date, then fills a
 * five-column grid with the row's pictures. Tapping a picture opens ShowPhotoAcitivity_ at that
 * picture's index. The views are assigned by the subclass that inflates the layout, so bind must
 * come after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.adapters.PictureStringAdapter;
import com.syravo.xg.interfaces.ImageItemClickListener;
import com.syravo.xg.network.models.responses.GetInterventionLiuYanListResponseMSG;

import java.util.ArrayList;

/**
 * 详情 - ：更多介入信息
 */
public class MoreConsultContentViewHold extends LinearLayout {

    TextView tv_interventiondetail_liuyan;
    TextView tv_interventiondetail_time;
    RecyclerView mRecyclerView;

    private Context mContext;

    public MoreConsultContentViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public MoreConsultContentViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Creates a new PictureStringAdapter and GridLayoutManager on each call, so a reused row shows
     * only the current row's pictures. Null or empty text becomes ""; position is not used.
     */
    public void bind(GetInterventionLiuYanListResponseMSG data, int position) {
//        留言
        tv_interventiondetail_liuyan.setText(TextUtils.isEmpty(data.getMessage()) ? "" : data.getMessage());
        tv_interventiondetail_time.setText(TextUtils.isEmpty(data.getCreateDate()) ? "" : data.getCreateDate());
//        图片
        PictureStringAdapter mPictureStringAdapter = new PictureStringAdapter(itemClickListener, data.getPicList());
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.setAdapter(mPictureStringAdapter);
        mPictureStringAdapter.addAll(data.getPicList());

    }

    /**
     * Given to each PictureStringAdapter. It passes the whole path list and the tapped index, so
     * the viewer can page through all images starting at that one.
     */
    ImageItemClickListener itemClickListener = new ImageItemClickListener() {
        @Override
        public void onItemClick(ArrayList<String> pathList, int position) {
            Intent showPhotoIntent = new Intent(mContext, ShowPhotoAcitivity_.class);
            showPhotoIntent.putExtra("imagepathList", pathList);
            showPhotoIntent.putExtra("position", position);
            mContext.startActivity(showPhotoIntent);
        }
    };

}
