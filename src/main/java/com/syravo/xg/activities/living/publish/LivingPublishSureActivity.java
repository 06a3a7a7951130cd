/*
 * Shows the filled-in live scene request for confirmation, lets the user attach products, and then
 * submits it. initSetData reads the LivingAddSceneRequest intent extra into the header views. The
 * product rows live in the adapter, and their ids are copied into addGoodIds, a comma-wrapped
 * string that product events, swipe deletes and the goods picker all read or change. The next
 * button turns that string into productIds and hands the request to the presenter. The presenter's
 * success callback opens the push-stream screen, posts a publish-finished event and closes this
 * one.
 */
package com.syravo.xg.activities.living.publish;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.living.findDynamic.AddGoodsActivity;
import com.syravo.xg.activities.living.player.LivePushstreanActivity;
import com.syravo.xg.adapters.living.LivingPublishLiveAdapter;
import com.syravo.xg.base.BaseVPActivity;
import com.syravo.xg.contract.living.LivePublishLiveSurePresenter;
import com.syravo.xg.contract.living.view.LivePublishLiveSureView;
import com.syravo.xg.eventbus.AddGoodsEventBus;
import com.syravo.xg.eventbus.LivingPublishFinishEventBus;
import com.syravo.xg.models.ProductForLiveSceneModel;
import com.syravo.xg.network.models.requests.living.LivingAddSceneRequest;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *直播发布确认
 */

public class LivingPublishSureActivity extends BaseVPActivity<LivePublishLiveSurePresenter> implements LivePublishLiveSureView {
    private SwipeMenuRecyclerView recyclerView;
    private LivingPublishLiveAdapter mAdapter;
    private TextView tvNext,tvLiveName,tvLiveStartTime,tvLiveTag,tvLiveIntroduct,tvLiveSelectProduct;

    private RelativeLayout rlLivingPreviewPhoto;
    /**
     * The request passed in by the previous screen; it is shown here and, once product ids are
     * added, is the object that gets submitted.
     */
    private LivingAddSceneRequest livingAddSceneRequest;
    private ImageView ivLiveCover,ivLivePic;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_pulish_live_sure;
    }
    @Override
    protected LivePublishLiveSurePresenter getPresenter() {
        return new LivePublishLiveSurePresenter(this);
    }

    /**
     * Every id is stored with a comma on each side (",7,9,"), so one id can be dropped by
     * replacing ",9," with "," without touching ids such as 19 or 91. The leading comma also makes
     * an empty list length 1, which the next button checks.
     */
    private String addGoodIds=",";
    @Override
    public void creatView() {
        setTitleBar((EaseCommonTitleBar) findViewById(R.id.mTitleBar), "确认信息", true);

        recyclerView = findViewById(R.id.recyclerview);

        tvNext = (TextView) findViewById(R.id.tv_next);
        tvLiveName = (TextView) findViewById(R.id.tv_live_name);
        tvLiveStartTime = (TextView) findViewById(R.id.tv_live_start_time);
        tvLiveTag = (TextView) findViewById(R.id.tv_live_tag);
        ivLiveCover = (ImageView) findViewById(R.id.iv_live_cover);

        //直播预告图片
        rlLivingPreviewPhoto=findViewById(R.id.rl_living_preview_photo);

        tvLiveIntroduct = (TextView) findViewById(R.id.tv_live_introduct);
        ivLivePic = (ImageView) findViewById(R.id.iv_live_pic);

        tvLiveSelectProduct = (TextView) findViewById(R.id.tv_live_select_product);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are switched off on the default animator, and then the animator is
        // removed entirely, so adding or deleting rows updates the list with no item animation.
        SimpleItemAnimator itemAnimator= (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);

        //侧滑
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // The creator decides which rows get a delete button, and the click listener maps that
        // button back to a data row.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        mAdapter=new LivingPublishLiveAdapter(false);
        recyclerView.setAdapter(mAdapter);


    }
    @Override
    protected void initSetData() {

        livingAddSceneRequest= (LivingAddSceneRequest) getIntent().getSerializableExtra("LivingAddSceneRequest");
        // When the extra is missing nothing is filled in, and the views keep their layout
        // contents.
        if(null!=livingAddSceneRequest){

            // Only the exact string "0" hides the preview-photo block; any other value, including
            // null, shows it.
            if("0".equals(livingAddSceneRequest.isAdvanceNotice)){
                //预告隐藏
                rlLivingPreviewPhoto.setVisibility(View.GONE);
            }else {
                //预告显示
                rlLivingPreviewPhoto.setVisibility(View.VISIBLE);
            }

            tvLiveName.setText(livingAddSceneRequest.name);
            tvLiveStartTime.setText(livingAddSceneRequest.sceneBeginDateTime);
            tvLiveTag.setText(livingAddSceneRequest.tagName);
            tvLiveIntroduct.setText(livingAddSceneRequest.introduction);
            ImageLoader.loadImage(livingAddSceneRequest.sceneCover, ivLiveCover,R.drawable.defaultmage);
            ImageLoader.loadImage(livingAddSceneRequest.advanceNoticePic, ivLivePic,R.drawable.defaultmage);

        }


    }

    @Override
    protected void setViewClick() {

        // Only the rl_living child reacts: it opens the product detail page with the row's product
        // id under "propValId" and shows a toast naming the position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch ( view.getId() ) {
                case R.id.rl_living:
                    ProductForLiveSceneModel noticePageInfoProductBean = (ProductForLiveSceneModel) adapter.getData().get(position);
                    Intent activity = new Intent(getActivity(),ProductDetailActivity_.class);
                    activity.putExtra("propValId",noticePageInfoProductBean.getProductId());
                    startActivity(activity);
                    ToastUtil.showToast("点击了" + position + "商品");
                    break;
            }
        });
        tvNext.setOnClickListener(v -> {

            int productLength=addGoodIds.length();
            // The picked goods go with the scene: ",12,34," gives 12 and 34, "," alone none.
            livingAddSceneRequest.productIds=productLength>1?addGoodIds.substring(1,productLength-1).split(","):new String[0];

            // Start time and tag name are cleared on the request just before it is sent, so the
            // submitted object carries neither, and they stay null for any later tap.
            livingAddSceneRequest.sceneBeginDateTime=null;
            livingAddSceneRequest.tagName=null;

            mPresenter.addScene(livingAddSceneRequest);


        });

        tvLiveSelectProduct.setOnClickListener(v -> {

             //跳转AddGoodsActivity
             Intent activity = new Intent(getActivity(),AddGoodsActivity.class);
             // Type "2" and the current comma-wrapped id string go to the picker. This screen
             // takes no activity result, so its list changes only through onAddProduct events and
             // swipe deletes.
             activity.putExtra("add_good_type","2");
             activity.putExtra("publishLiveGoodsId",addGoodIds);
             startActivity(activity);

        });

    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public boolean isActive() {
        // Reports the screen as inactive as soon as finishing has begun.
        return !isFinishing();
    }

    @Override
    public String contextAddressName() {
        // Returns the bare class name, here "LivingPublishSureActivity".
        return getClass().getSimpleName();
    }

    @Override
    public void handleErrorMsg(boolean isError, String code, String message) {
        onErrorHandle(isError, code, message);
    }

    //侧滑菜单创建
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // Rows of view type 273 get no menu. Every other row gets one red delete button on the
        // right menu, 75dp wide and as tall as the row.
        if (viewType == 273) {
            return; // 头部不添加菜单。
        } else {
            int with = getResources().getDimensionPixelSize(R.dimen.dm_75dp);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.color_ff5050)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(with)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧侧菜单。
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
        // 先关闭菜单。
        menuBridge.closeMenu();
        // 菜单方向。
        int direction = menuBridge.getDirection();
        // 菜单在RecyclerView的Item中的Position；
        int adapterPosition = menuBridge.getAdapterPosition();

        // Only clicks that report direction -1 delete anything. The adapter position counts header
        // rows, so the header count is subtracted to index the data list: position 2 with one
        // header is data row 1. A negative result means a header and is ignored.
        if(direction == -1) {
           int index=adapterPosition- mAdapter.getHeaderLayoutCount();
            if(index>-1) {
                deleteAddGoodsId(adapterPosition - mAdapter.getHeaderLayoutCount());
            }
        }

    };

    /**
     * Type "0003" appends the product row and its id. Type "0004" removes the first row with the
     * same product id, together with that id. Other types and payloads that are not products are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddProduct(AddGoodsEventBus eventBus) {
        if ( "0003".equals(eventBus.getType()) ) {
            Object object = eventBus.getObject();
            if ( object != null && object instanceof ProductForLiveSceneModel ) {
                ProductForLiveSceneModel model = (ProductForLiveSceneModel) object;
                if ( model != null ) {
                    mAdapter.addData(model);
                    // Appending the id plus a comma keeps the wrapped form: "," becomes ",7," and
                    // then ",7,9,".
                    addGoodIds+=model.getProductId()+",";
                }
            }
        } else if ( "0004".equals(eventBus.getType()) ) {
            Object object = eventBus.getObject();
            if ( object != null && object instanceof ProductForLiveSceneModel ) {
                ProductForLiveSceneModel model = (ProductForLiveSceneModel) object;
                if ( model != null ) {
                    List<ProductForLiveSceneModel> datas = mAdapter.getData();
                    for ( int i = 0; i < datas.size(); i++ ) {
                        if ( datas.get(i).getProductId().equals(model.getProductId()) ) {
                            mAdapter.remove(i);
                            addGoodIds=addGoodIds.replace(","+model.getProductId()+",",",");
                            // Stops at the first match, so when one product appears in several
                            // rows, only one row is removed per event.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the swipe menu with a data-list index, after the header rows have already been
     * subtracted.
     */
    private void deleteAddGoodsId(int position){
        // The row's id goes from the list as its row goes: ",12,34," minus 34 gives ",12,".
        addGoodIds=addGoodIds.replace(","+mAdapter.getData().get(position).getProductId()+",",",");
        // The id is read before the row is removed; removing first would shift the next row into
        // this index and drop the wrong id.
        mAdapter.remove(position);
    }

    /**
     * Receives the new scene id and passes it to the push-stream screen as "liveSceneId". It then
     * announces the finished publish on the default EventBus, shows a toast and closes this
     * screen.
     */
    @Override
    public void addSceneSuccess(String liveSceneId) {

        Intent intent=new Intent(getActivity(), LivePushstreanActivity.class);
        intent.putExtra("liveSceneId", liveSceneId);
        startActivity(intent);
        //发布完成事件
        EventBus.getDefault().post(new LivingPublishFinishEventBus());
        ToastUtil.showToast("发布成功!");
        //关闭页面
        finish();
    }
}
