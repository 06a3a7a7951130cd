package com.syravo.xg.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.SvipRightsInfomationItemResponse;
import com.syravo.xg.utils.ImageLoader;

import java.util.List;

/**
 * One page per SVIP privilege. A page shows its description at once and loads its picture only
 * when loadData is called for it, so only pages near the current one fetch images; the page at
 * the selected index is loaded as soon as it is made.
 */
public class SvipRightContentAdapter extends PagerAdapter {
    private final Context context;
    private final List<SvipRightsInfomationItemResponse> dataContents;
    private final Handler handler;
    private final int select;

    public SvipRightContentAdapter(Context context, List<SvipRightsInfomationItemResponse> dataContents, Handler handler, int select) {
        this.context = context;
        this.dataContents = dataContents;
        this.handler = handler;
        this.select = select;
    }

    @Override
    public int getCount() {
        return dataContents.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_svip_right_content, container, false);
        page.setTag(position);
        SvipRightsInfomationItemResponse item = dataContents.get(position);
        ((TextView) page.findViewById(R.id.tv_svip_right_desc)).setText(TextUtils.isEmpty(item.getPicDesc()) ? "" : item.getPicDesc());
        container.addView(page);
        if (position == select) {
            handler.post(() -> loadData(page));
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Loads the picture of the privilege that page shows, once.
     */
    public void loadData(View page) {
        ImageView ivPicture = page.findViewById(R.id.iv_svip_right_pic);
        if (!(page.getTag() instanceof Integer) || ivPicture == null || ivPicture.getTag(R.id.iv_svip_right_pic) != null) {
            return;
        }
        SvipRightsInfomationItemResponse item = dataContents.get((Integer) page.getTag());
        ivPicture.setTag(R.id.iv_svip_right_pic, item.getId() == null ? "" : item.getId());
        if (TextUtils.isEmpty(item.getPic())) {
            ivPicture.setImageResource(R.drawable.defaultmage);
        } else {
            ImageLoader.loadImage(item.getPic(), ivPicture, R.drawable.defaultmage);
        }
    }
}
