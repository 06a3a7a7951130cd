/*
 * Loads a paged list of shop products into a two-column staggered grid, with pull to refresh, load
 * more, a back-to-top button and taps that open product or merchant screens. Arguments read in
 * onAttach set the category filters and the title; getData sends the page number with both
 * filters, and the response appends rows, sets the title and, on the first page, puts a header URL
 * at position 0. CurturnPage, totalPage, dataLine and redictUrl are shared by the refresh and
 * load-more handlers and the response callback. The fragment is registered with EventBus from
 * onCreate to onDestroy and finishes itself when a matching finish event arrives.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.TaoBaoKeGoodsDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ShoppingMallAdapter;
import com.syravo.xg.adapters.viewholder.ShoppingMallItemViewHold;
import com.syravo.xg.adapters.viewholder.ShoppingMallWebviewViewHold;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ShopmallFramentFinishListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.ShoppingMallDataMode;
import com.syravo.xg.network.models.requests.ShoppingMallDataRequest;
import com.syravo.xg.network.models.responses.ShoppingMallDataResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_shoppingmall)
@Deprecated
public class ShoppingMallFragment extends BaseFragment {
    @ViewById
    NavBar mNavbar;
    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    private ShoppingMallAdapter mallAdapter;
    @ViewById
    ImageView imgTotop;
    private boolean fromHomePage=false;
    private String redictUrl="";
    /**
     * Stays -1 until the first response arrives, which keeps load-more from acting before then;
     * afterwards it holds the row count of the latest page.
     */
    private int  dataLine=-1;
    private int CurturnPage=0;
    private int totalPage=0;
    private String productTypeOne="";
    private String productTypeTwo="";
    private String titleName="";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must not be null here; a missing boolean reads as false, and empty or
        // missing type strings become "" so the request never carries null filters.
        fromHomePage= getArguments().getBoolean("fromHomePage");
       productTypeOne=getArguments().getString("productTypeOne");
        productTypeTwo= getArguments().getString("productTypeTwo");
      titleName  =getArguments().getString("titleName");
        if(TextUtils.isEmpty(productTypeOne)){
            productTypeOne="";
        }
        if(TextUtils.isEmpty(productTypeTwo)){
            productTypeTwo="";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; finishthisFragment receives events only between
        // the two.
        EventBus.getDefault().register(this);
    }

    @AfterViews
    void afterView(){
        // initView must run first because it creates mallAdapter, which the handlers from
        // initEvent and initData use.
        initView();
        initEvent();
        initData();
    }
    private void initData() {
        CurturnPage=0;
        getData();
        mallAdapter.setLoadEnable(true);
    }
    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Refresh clears the adapter, reinserts any known header URL and restarts at page
                // 0; since redictUrl is then non-empty, the response does not add it a second
                // time.
                clearData();
                CurturnPage=0;
                getData();
            }

            @Override
            public void onLoadMoreBegin() {
                if(dataLine!=-1){
                    if(dataLine<totalPage){
                        // Compares the latest page's row count with the server's totalPage value.
                        // Example: with totalPage 10, a page of 4 rows marks everything loaded
                        // with no request, while a page of 10 rows moves to the next page and
                        // fetches it.
                        mAutoLoadRecycler.setLoadAll(true);
                    }else{
                        CurturnPage++;
                        getData();
                    }
                }

            }
/*
* 判断滚动距离，顶部出现浮动图标，点击回到头部。
* */
            @Override
            public void setScrollY(float ScrollY) {
                // Shows the button once the scroll passes one and a half screen heights; on a 1920
                // px screen the limit is 2880.
                if(Tool.getScreenHeight(getActivity())*1.5<ScrollY){
                    imgTotop.setVisibility(View.VISIBLE);
                }else{
                    imgTotop.setVisibility(View.INVISIBLE);
                }
            }
        });
        mNavbar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // This fragment is itself subscribed, so posting here also reaches its own
                // finishthisFragment.
                EventBus.getDefault().post(new ShopmallFramentFinishListener("ShoppingMallFragment",true));
            }
        });
    }
    private void initView() {
        if(!TextUtils.isEmpty(titleName)){
            mNavbar.setMiddleTitle(titleName);
        }
        // Away from the home page, the nav bar gets a back icon and a shop icon.
        if(!fromHomePage){
            mNavbar.setLeftMenuIcon(R.drawable.back_icon);
            mNavbar.setRightMenuIcon(R.drawable.icon_shoppingmall);
        }

        StaggeredGridLayoutManager  manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAutoLoadRecycler.setLayoutManager(manager);
        mallAdapter = new ShoppingMallAdapter((BaseActivity) getActivity(), adapterClickListener);
        mAutoLoadRecycler.setAdapter(mallAdapter);
        // dp_5 converted to pixels; SpacesItemDecoration halves it.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        mAutoLoadRecycler.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
    }

    private void clearData() {
        if(mallAdapter!=null) {
            mallAdapter.clear();
            if(!TextUtils.isEmpty(redictUrl)) {
                mallAdapter.add(0, redictUrl);
            }

        }
    }

    @Click(R.id.imgTotop)
    void toTop(){
        mAutoLoadRecycler.scrollTop();
    }

    /*
    * 获取网络数据
    * */
    private void getData() {
        // The page number goes into the request now, but the success callback reads CurturnPage
        // again when it tests for the first page.
        UserManager.getShoppingMallData(new ShoppingMallDataRequest(String.valueOf(CurturnPage),productTypeOne,productTypeTwo), new ResponseResultExtendListener<ShoppingMallDataResponse>() {
            @Override
            public void success(ShoppingMallDataResponse data, String totalPage, String extra1, String extra2) {
                if(!TextUtils.isEmpty(totalPage)) {
                    // A non-numeric totalPage throws NumberFormatException; an empty one keeps the
                    // previous value.
                    ShoppingMallFragment.this.totalPage = Integer.valueOf(totalPage);
                }
                dataLine=data.getDataList().size();
                if(mAutoLoadRecycler==null)return;
                mAutoLoadRecycler.refreshCompleted();
                // The header URL is added only on the first page and only while it is still
                // unknown.
                if(CurturnPage==0){
                   if(TextUtils.isEmpty(redictUrl)){
                       redictUrl=data.getRedictUrl();
                       mallAdapter.add(0,redictUrl);
                   }
                }
                mallAdapter.addAll(data.getDataList());
                // The title from the response replaces the one taken from the arguments.
                mNavbar.setMiddleTitle(data.getName());
            }
            @Override
            public void fialed(String code, String message) {
                if(mAutoLoadRecycler==null)return;
                mAutoLoadRecycler.refreshCompleted();

            }
        });

    }
/*
 * 跳转到单品详情或店铺
 * */
    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int position, Object obj) {
            if(obj instanceof ShoppingMallDataMode){
                ShoppingMallDataMode shoppingMallDataMode=(ShoppingMallDataMode)obj;
                String source=shoppingMallDataMode.getSource();
                // Sources "1" and "2" open TaoBaoKeGoodsDetailActivity_ with refId and product id;
                // every other source opens ProductDetailActivity_ with the product id only.
                if("1".equals(source)||"2".equals(source)){
                    Intent intent1=new Intent(getActivity(),TaoBaoKeGoodsDetailActivity_.class);
                    intent1.putExtra("refId",shoppingMallDataMode.getRefId());
                    intent1.putExtra("propValId",shoppingMallDataMode.getProductId());
                    startActivity(intent1);
                }else{
                    Intent intent=new Intent(getActivity(),ProductDetailActivity_.class);
                    intent.putExtra("propValId", shoppingMallDataMode.getProductId());
                    getActivity().startActivity(intent);
                }
            }

        }

        @Override
        public void setOnViewClickListener(Object obj) {
            // Any object other than a ShoppingMallDataMode shows a shop-closed toast instead of
            // opening the merchant screen.
            if(obj instanceof ShoppingMallDataMode){
                Intent intent=new Intent(getActivity(),MechatActivity_.class);
                intent.putExtra("mchtId",((ShoppingMallDataMode) obj).getMchtId());
                startActivity(intent);
            }else{
                ToastUtil.showToast("店铺已打烊");
            }
        }
    };




    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpacesItemDecoration(int space) {
            // Example: 10 px becomes a space of 5, so item views get 5 px on the left and right
            // and 10 px below, giving 10 px between the two columns.
            this.space = space/2;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Tests the item view itself, not a holder; web-view rows get only the bottom gap, and
            // other rows get none.
            if (view instanceof ShoppingMallItemViewHold) {
                    outRect.left = space;
                    outRect.right = space;
                    outRect.bottom = space*2;

            }else if(view instanceof ShoppingMallWebviewViewHold) {
                outRect.bottom = space*2;
            }

        }
    }
    @Subscribe
    public void finishthisFragment(final ShopmallFramentFinishListener listener){
        // Handled on the UI thread because EventBus may deliver on the posting thread; it finishes
        // only for events naming "ShoppingMallFragment" with finishFragment set.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(listener ==null) return;
                if (listener.fragmentName.equals("ShoppingMallFragment")) {
                    if (listener.finishFragment) {
                        finishFragment();
                    }
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
