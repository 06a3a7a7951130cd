/*
 * Drives a RecyclerView page for buying or holding an SVIP membership: a block of header rows
 * built from one page response, followed by a mixed list of decoration images, a category tab row,
 * product cards, an empty or no-more marker and a bottom line. setData decides the mode from the
 * response, records which header type sits at each top position in dataDefault and stores the
 * header count. getItemCount, getItemViewType and onBindViewHolder all subtract that count to
 * reach the list in objects. updateNormalData and updateProduct change that list under one shared
 * lock and send exact range notifications, while updateTableItem drives the tab row from outside.
 * Taps that need the host go out through the SVIPOnChangeListen given to setSvipOnChangeListen,
 * and setData must run before the list is filled because the offsets come from it.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.SvipRightActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.SeckillListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.interfaces.SimpleBitmapTarget;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.models.SeckillListMode;
import com.syravo.xg.models.SuperVipProductTopModel;
import com.syravo.xg.models.SvipBottomLineModel;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageBuySvipModel;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;
import com.syravo.xg.network.models.responses.SvipProductRecommendListBean;
import com.syravo.xg.network.models.responses.SvipProductRecommendListTopBean;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.ColorPointHintViewSmall;
import com.syravo.xg.views.GridDecoration;
import com.syravo.xg.views.widget.DrawPathView;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.MiddleLineTextView;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.syravo.xg.views.widget.SvipRollPagerView;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import pl.droidsonroids.gif.GifImageView;

/**
 * Header positions come first and stay fixed until the next setData; a list row sits at the header
 * count plus its index in objects, so with 3 headers objects[0] is at position 3.
 */
public class SVIPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes for each row kind. The first seven are used only as header types stored in
     * dataDefault, the rest are chosen from the list object's class in getItemViewType, and
     * onCreateViewHolder switches on the same codes.
     */
    public static final int ITEM_BUY_SVIP = 101;
    public static final int ITEM_SVIP_INFO = 102;
    public static final int ITEM_SVIP_INTRODUCE = 103;
    public static final int ITEM_COUPONS = 104;
    public static final int ITEM_MEETING_PLACE = 105;
    public static final int ITEM_RECOMMENDED = 106;
    public static final int ITEM_WELFARE = 107;//福利
    public static final int ITEM_PRODUCT_TABLE = 108;//品类
    public static final int ITEM_PRODUCT = 109;//商品
    public static final int ITEM_DECORATION = 110;//装修
    public static final int ITEM_EMPTY = 111;//空布局
    public static final int ITEM_NO_MORE = 112;//没有更多
    public static final int ITEM_BOTTOM_BLACK = 113;//底部黑线


    /**
     * Page modes chosen by setData: member mode when the response's isSvip is the string "1", buy
     * mode for any other value.
     */
    public static final int TYPE_BUY_SVIP = 1001;
    public static final int TYPE_IS_SVIP = 1002;
    /**
     * Header row count in buy mode, copied from dataDefault.size() at the end of the buy branch of
     * setData; it stays 0 until then.
     */
    public int TYPE_BUY_SVIP_ITEM_NUM = 0;//头部固定item个数
    /**
     * Header row count in member mode; setData refreshes only the counter of the mode it picked,
     * and the other keeps its earlier value.
     */
    public int TYPE_IS_SVIP_ITEM_NUM = 0;//头部固定item个数

    /**
     * Rows below the headers in display order; getItemViewType picks each row's type from the
     * object's class.
     */
    private List<Object> objects = new Vector<>();
    /**
     * Monitor shared by updateNormalData, updateProduct and the scan in getProductTopPosition;
     * binding and counting read objects without it.
     */
    private final Object lock = new Object();
    private BaseActivity mContext;
    private SVIPOnChangeListen svipOnChangeListen;
    /**
     * Page response from setData; getItemCount reports 0 while it is null, and every header bind
     * reads it directly.
     */
    private GetPurchaseSvipPageResponse purchaseSvipPageResponse;
    /**
     * Selects which header counter is used as the list offset everywhere.
     */
    private int type = TYPE_BUY_SVIP;
    /**
     * Agreement tick state, kept on the adapter so a rebound buy row shows it again; the buy tap
     * is forwarded only while it is true.
     */
    private boolean selectxieyi = false;
    /**
     * Tab index requested through updateTableItem, applied in setupTabLayout while fromOut is set.
     */
    private int selectTabposition = 0;
    /**
     * Set by updateTableItem and cleared by the first selection the tab listener forwards, so only
     * that one productCategoryClick call reports true.
     */
    boolean fromOut = false;//是否顶部类目点击
    /**
     * Cached tab-row position; while it is -1 getProductTopPosition scans objects instead.
     */
    private int productTopPosition = -1;

    /**
     * The activity serves as inflater context, resource source and the starter of the web and
     * rights screens.
     */
    public SVIPAdapter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the live list; updateProduct refills this same instance rather than replacing it.
     */
    public List<Object> getObjects() {
        return objects;
    }

    /**
     * Swaps the list reference without any notify, so the caller must refresh the view itself.
     */
    public void setObjects(Vector<Object> objects) {
        this.objects = objects;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Rebuilds the header map from the response and refreshes the whole view. Each optional
     * section is added only when its list is non-empty, and position always holds the last key
     * used, so keys stay contiguous from 0. For a buyer whose response has only privilege pictures
     * and welfare pictures, the map becomes {0: buy, 1: introduce, 2: welfare} and the buy count
     * becomes 3. The response must be non-null, since getIsSvip is called on it first.
     */
    public void setData(GetPurchaseSvipPageResponse purchaseSvipPageResponse) {
        this.purchaseSvipPageResponse = purchaseSvipPageResponse;
        int position = 0;
        //这里最起始的position是从1开始的,因为我们已经写入了默认的一个位置在ITEM_BUY_SVIP或者ITEM_SVIP_INFO位置
        dataDefault.clear();
        // The member test compares with the string "1"; a null or any other value, such as "0",
        // selects buy mode.
        if (purchaseSvipPageResponse.getIsSvip() != null && purchaseSvipPageResponse.getIsSvip().equals("1")) {
            setType(TYPE_IS_SVIP);
            dataDefault.put(0, ITEM_SVIP_INFO);
            // Coupons take key 1 directly; when they are missing position stays 0, so the next
            // present section still lands on key 1.
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipCoupons() != null && this.purchaseSvipPageResponse.getSvipCoupons().size() > 0) {
                dataDefault.put(1, ITEM_COUPONS);
                position = 1;
            }
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipAds() != null && this.purchaseSvipPageResponse.getSvipAds().size() > 0) {
                position++;
                dataDefault.put(position, ITEM_MEETING_PLACE);
            }
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipProducts() != null && this.purchaseSvipPageResponse.getSvipProducts().size() > 0) {
                position++;
                dataDefault.put(position, ITEM_RECOMMENDED);
            }
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipWelfarePics() != null && this.purchaseSvipPageResponse.getSvipWelfarePics().size() > 0) {
                position++;
                dataDefault.put(position, ITEM_WELFARE);
            }
            // The count equals the last key plus one because the keys have no gaps;
            // getItemViewType unboxes dataDefault.get(position) for every position below it.
            TYPE_IS_SVIP_ITEM_NUM = dataDefault.size();
        } else {
            setType(TYPE_BUY_SVIP);
            // Buy mode uses the same order with the introduce section in place of the info row's
            // follow-up, then coupons, ads, recommended products and welfare.
            dataDefault.put(0, ITEM_BUY_SVIP);
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipPrivilegePics() != null && this.purchaseSvipPageResponse.getSvipPrivilegePics().size() > 0) {
                dataDefault.put(1, ITEM_SVIP_INTRODUCE);
                position = 1;
            }
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipCoupons() != null && this.purchaseSvipPageResponse.getSvipCoupons().size() > 0) {
                position++;
                dataDefault.put(position, ITEM_COUPONS);
            }
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipAds() != null && this.purchaseSvipPageResponse.getSvipAds().size() > 0) {
                position++;
                dataDefault.put(position, ITEM_MEETING_PLACE);
            }
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipProducts() != null && this.purchaseSvipPageResponse.getSvipProducts().size() > 0) {
                position++;
                dataDefault.put(position, ITEM_RECOMMENDED);
            }
            if (this.purchaseSvipPageResponse != null && this.purchaseSvipPageResponse.getSvipWelfarePics() != null && this.purchaseSvipPageResponse.getSvipWelfarePics().size() > 0) {
                position++;
                dataDefault.put(position, ITEM_WELFARE);
            }
            TYPE_BUY_SVIP_ITEM_NUM = dataDefault.size();
        }
        // A full refresh is used because the header count, and with it every list position, may
        // have moved.
        notifyDataSetChanged();
    }

    /**
     * Appends to (or replaces) the list part below the headers. The inserted range starts after
     * the headers plus the old list size. With 3 headers, 10 old items and 5 new ones, positions
     * 13 to 17 are inserted; a replace first removes the old items.
     */
    public void updateNormalData(List<Object> addItemList, boolean hasClear) {
        synchronized (lock) {
            // List positions start after the header rows of the current mode, so num is the offset
            // for both notifications.
            int num = type == TYPE_BUY_SVIP ? TYPE_BUY_SVIP_ITEM_NUM : TYPE_IS_SVIP_ITEM_NUM;

            // On a replace the whole old list is reported removed at num before anything is
            // inserted, so the two ranges never overlap.
            if (hasClear) {
                int clearedSize = objects.size();
                objects.clear();
                notifyItemRangeRemoved(num, clearedSize);
            }
            // After a clear this is 0, so the insert starts right at num.
            int orginalListSize = objects.size();
            objects.addAll(addItemList);
            notifyItemRangeInserted(num + orginalListSize, addItemList.size());

        }
    }


    /**
     * Remembers a tab requested from outside the tab row and rebinds only that row, where
     * setupTabLayout selects the tab and the listener forwards the choice with fromOut true. If no
     * tab row is in the list yet, only the index and flag are stored and take effect at its next
     * bind.
     */
    public void updateTableItem(int selectTabposition) {
        this.selectTabposition = selectTabposition;
        fromOut = true;
        int productTopPosition = getProductTopPosition();
        if (productTopPosition != -1) {
            notifyItemChanged(productTopPosition);
        }

    }

    /**
     * Loads one category's products under the tab row; without a tab row the call returns and the
     * items are dropped. With hasClear, product beans, no-more markers and empty markers are taken
     * out while other rows such as the tab row and decorations keep their order; the new items are
     * then appended at the end of the list.
     */
    public void updateProduct(List<Object> addItemList, boolean hasClear) {
        // Found before taking the lock; it is the start point of the ranges notified for a
        // replace.
        int productTopPosition = getProductTopPosition();
        if (productTopPosition == -1) {
            return;
        }
        synchronized (lock) {
            // Editing a copy and then refilling objects keeps the same list instance that
            // getObjects handed out.
            List<Object> totalList = new ArrayList<>();
            totalList.addAll(objects);
            if (hasClear) {
                Iterator iterator = totalList.listIterator();
                while(iterator.hasNext()){
                    Object temp = iterator.next();
                    if(temp instanceof SvipProductRecommendListBean||temp instanceof NomoreData||temp instanceof EmptyPage){
                        iterator.remove();
                    }
                }
            }
            // Size before the new items, needed for the removed count and for the append position.
            int orginalListSize = objects.size();
            totalList.addAll(addItemList);
            objects.clear();
            objects.addAll(totalList);

            if (hasClear) {
                // The rows below the tab row are the removed ones, since nothing is appended after
                // the products; the kept and new rows there are inserted again.
                notifyItemRangeRemoved(productTopPosition + 1, dataDefault.size() + orginalListSize - productTopPosition - 1);
                // Example: 3 headers and old rows [decoration, tabs, p1, p2, no-more] put the tab
                // row at 4, so rows 5 to 7 are removed; with 4 new products the list becomes
                // [decoration, tabs, 4 products] and 4 rows are inserted from 5.
                notifyItemRangeInserted(productTopPosition + 1, dataDefault.size() + objects.size() - productTopPosition - 1);
            } else {
                // Plain append after the old last row: with 3 headers and 6 old rows, 4 new items
                // take positions 9 to 12.
                notifyItemRangeInserted(dataDefault.size()+orginalListSize, addItemList.size());
            }

        }
    }



    /**
     * Returns the adapter position of the tab row, computed as the header count plus the index of
     * the first SuperVipProductTopModel in objects, or -1 when the list has none. With 3 headers
     * and the tab model at index 1 it returns 4. The computed value is returned without being
     * stored, so each call with the field at -1 scans the list again.
     */
    public int getProductTopPosition() {
        if (productTopPosition == -1) {
            //出现等于-1 说明还没有初始化
            synchronized (lock) {
                int index = -1;
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i) instanceof SuperVipProductTopModel) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    return productTopPosition;
                } else {

                    return dataDefault.size() + index;
                }

            }
        } else {
            return productTopPosition;
        }
    }

    /**
     * Each view type code from getItemViewType gets its own layout and holder; a code outside
     * these cases yields null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_BUY_SVIP: {
                return new BuySvipViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_svip_buy, parent, false));
            }
            case ITEM_SVIP_INFO: {
                return new SvipInfoViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_svip_info, parent, false));
            }
            case ITEM_SVIP_INTRODUCE: {
                return new SvipIntroduceViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_svip_introduce, parent, false));
            }
            case ITEM_COUPONS: {
                return new CouponViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_svip_coupons, parent, false));
            }
            case ITEM_MEETING_PLACE: {
                return new MeetingPlaceViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_svip_meeting_place, parent, false));
            }
            case ITEM_RECOMMENDED: {
                return new RecommendedViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_svip_recommended, parent, false));
            }
            case ITEM_WELFARE: {
                return new WelfareViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_svip_welfare, parent, false));
            }


            case SVIPAdapter.ITEM_PRODUCT_TABLE: {
                return new ProductTopViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_svip_product_top, parent, false));

            }

            case SVIPAdapter.ITEM_PRODUCT: {
                return new ProductViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_svip_product_grid, parent, false));
            }


            case SVIPAdapter.ITEM_DECORATION: {
                return new ViewHoldImageModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_decorate, parent, false));

            }

            case SVIPAdapter.ITEM_EMPTY: {
                return new ProductEmptyViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.nomal_empty_layout, parent, false));
            }

            case SVIPAdapter.ITEM_NO_MORE: {
                return new ProductNomoreViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.view_no_more, parent, false));
            }
            case SVIPAdapter.ITEM_BOTTOM_BLACK: {
                return new SvipBottomBlackViewhold(mContext, LayoutInflater.from(mContext).inflate(R.layout.adapter_svip_bottom_line, parent, false));
            }
            default:
                return null;
        }
    }

    /**
     * Picks the branch by holder class. Header rows read purchaseSvipPageResponse directly, while
     * list rows fetch their model at position minus the current header count and fall back to a
     * new empty model when the class does not match, so a bind never casts the wrong object. Inner
     * adapters and click listeners are created anew on each bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BuySvipViewhold) {
            BuySvipViewhold viewhold = (BuySvipViewhold) holder;
            // A null or empty expected saving hides the whole saving row; otherwise the row is
            // shown with its text.
            if (TextUtils.isEmpty(purchaseSvipPageResponse.getExpectedSavings())) {
                viewhold.llSave.setVisibility(View.GONE);
            } else {
                viewhold.llSave.setVisibility(View.VISIBLE);
                viewhold.tvMoneySavingNum.setText(purchaseSvipPageResponse.getExpectedSavings());
            }

            // The icon follows the adapter-held state, so a recycled row shows the right tick.
            if (selectxieyi) {
                viewhold.imgSelt.setImageResource(R.drawable.ico_svip_xieyi_select);
            } else {
                viewhold.imgSelt.setImageResource(R.drawable.ico_svip_xieyi_unselect);
            }
            // Tapping the icon or the text beside it flips selectxieyi and swaps the icon in place
            // without a rebind.
            viewhold.imgSelt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectxieyi == false) {
                        viewhold.imgSelt.setImageResource(R.drawable.ico_svip_xieyi_select);
                        selectxieyi = true;
                    } else {
                        viewhold.imgSelt.setImageResource(R.drawable.ico_svip_xieyi_unselect);
                        selectxieyi = false;
                    }
                }
            });
            // Opens the agreement web page: the stored policy base URL with a rule type and id as
            // query, the same two values also passed as extras, along with a title and a download
            // flag.
            viewhold.tvExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String privatrUrl;
                    privatrUrl = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=" + "7" + "&id=" + "211";
                    Intent intentWeb = new Intent(mContext, WebActivity_.class);
                    intentWeb.putExtra("ActionbarTitle", "《SVIP会员协议》");
                    intentWeb.putExtra("URL", privatrUrl);
                    intentWeb.putExtra("need_title_right_downLoad", "1");
                    intentWeb.putExtra("rule_type", "7");
                    intentWeb.putExtra("rule_id", "211");
                    mContext.startActivity(intentWeb);
                }
            });

            viewhold.tvYisi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectxieyi == false) {
                        viewhold.imgSelt.setImageResource(R.drawable.ico_svip_xieyi_select);
                        selectxieyi = true;
                    } else {
                        viewhold.imgSelt.setImageResource(R.drawable.ico_svip_xieyi_unselect);
                        selectxieyi = false;
                    }
                }
            });


            // Level choices in a three-column grid, filled further down from the response's
            // settings list.
            viewhold.rvSvipLevel.setLayoutManager(new GridLayoutManager(mContext, 3));
            SvipLevelSelectAdapter adapter = new SvipLevelSelectAdapter();
            viewhold.rvSvipLevel.setAdapter(adapter);

            // The tap is forwarded only with the agreement ticked and a listener set; without the
            // tick a toast asks the user to agree. The level adapter's selected index picks the
            // same entry from getSvipSettings, because that list is what filled the grid, and its
            // id and price go to the listener.
            viewhold.tvBuySvip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectxieyi) {
                        if (svipOnChangeListen != null) {
                            int position = adapter.getSelectPosition();
                            //开始支付动作 需要传过去两个值
                            GetPurchaseSvipPageBuySvipModel getPurchaseSvipPageBuySvipModel = purchaseSvipPageResponse.getSvipSettings().get(position);
                            svipOnChangeListen.buySVIPClickListen(getPurchaseSvipPageBuySvipModel.getSvipSettingId(), getPurchaseSvipPageBuySvipModel.getPrice());
                        }
                    } else {
                        ToastUtil.showToast("请先阅读并同意《SVIP会员协议》");
                    }
                }
            });


            // The settings list is read here at bind time and again at tap time; a null or empty
            // list leaves the grid empty.
            if (null != purchaseSvipPageResponse) {
                List<GetPurchaseSvipPageBuySvipModel> list = purchaseSvipPageResponse.getSvipSettings();
                if (list != null && list.size() > 0) {
                    adapter.addAll(list);
                }
            }


        } else if (holder instanceof SvipInfoViewhold) {
            // Each text is set only for a non-empty value, so an empty field keeps the layout's
            // own text.
            SvipInfoViewhold viewhold = (SvipInfoViewhold) holder;
            if (null != purchaseSvipPageResponse) {
                if (!TextUtils.isEmpty(purchaseSvipPageResponse.getMemberNick())) {
                    viewhold.svipUsername.setText(purchaseSvipPageResponse.getMemberNick());
                }
                if (!TextUtils.isEmpty(purchaseSvipPageResponse.getSvipExpireDateStr())) {
                    viewhold.svipDesc.setText(purchaseSvipPageResponse.getSvipExpireDateStr());
                }

                if (!TextUtils.isEmpty(purchaseSvipPageResponse.getSaveAmont())) {
                    viewhold.tvSaveMoney.setText(purchaseSvipPageResponse.getSaveAmont());
                }

                if (!TextUtils.isEmpty(purchaseSvipPageResponse.getMemberSvipCoupon())) {
                    viewhold.tvCouponNum.setText(purchaseSvipPageResponse.getMemberSvipCoupon());
                }
                // Avatar with a default image and a 0.5 dp border in the given color.
                ImageLoader.loadImage(purchaseSvipPageResponse.getMemberPic(), viewhold.topHCiclePic, R.drawable.icon_default, Utils.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.color_ffe8b23d));
                // The four taps below call the listener only when one is set.
                viewhold.tvLookLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (svipOnChangeListen != null) {
                            svipOnChangeListen.lookSaveRecordClickListen();
                        }

                    }
                });

                viewhold.tvLookRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (svipOnChangeListen != null) {
                            svipOnChangeListen.lookCouponClickListen();
                        }

                    }
                });

                viewhold.tvSvipRenewal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (svipOnChangeListen != null) {
                            svipOnChangeListen.renewalClickListen();
                        }

                    }
                });

                viewhold.llRights.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (svipOnChangeListen != null) {
                            svipOnChangeListen.allRightsClick();
                        }

                    }
                });

            }

        } else if (holder instanceof SvipIntroduceViewhold) {
            SvipIntroduceViewhold viewhold = (SvipIntroduceViewhold) holder;
            // Forces the row back to full width and wrapped height, undoing any hiding done
            // through setVisibility.
            setVisibility(viewhold.itemView, true);
            List<GetPurchaseSvipPageResponse.SvipPrivilegePicBean> list = purchaseSvipPageResponse.getSvipPrivilegePics();
            // Privilege pictures in four columns; a tap opens the rights screen only when the link
            // id is neither empty nor the literal text "null".
            viewhold.rvMineSvipIntroduce.setLayoutManager(new GridLayoutManager(mContext, 4));
            SvipIntroduceAdapter adapter = new SvipIntroduceAdapter();
            adapter.addAll(list);
            viewhold.rvMineSvipIntroduce.setAdapter(adapter);

            adapter.setSvipIntroduceClickListener(new SvipIntroduceAdapter.SvipIntroduceClickListener() {
                @Override
                public void setOnSvipIntroduceClickListener(GetPurchaseSvipPageResponse.SvipPrivilegePicBean bean) {
                    if (!TextUtils.isEmpty(bean.getLinkId()) && !bean.getLinkId().equals("null")) {
                        Intent intent = new Intent(mContext, SvipRightActivity_.class);
                        intent.putExtra("svip_right_id", bean.getLinkId());
                        mContext.startActivity(intent);
                    }
                }

            });

        } else if (holder instanceof CouponViewhold) {
            CouponViewhold viewhold = (CouponViewhold) holder;
            // Buy mode gets a plain white background; member mode uses the rounded drawable
            // instead.
            if (type == TYPE_BUY_SVIP) {
                viewhold.llSvipCoupons.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                viewhold.llSvipCoupons.setBackgroundResource(R.drawable.shape_radius_white_svip_recycle_center_top_bg);
            }
            setVisibility(viewhold.itemView, true);
            List<GetPurchaseSvipPageResponse.SvipCouponsBean> svipCoupons = purchaseSvipPageResponse.getSvipCoupons();
            viewhold.rvSvipCoupons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            SvipReceiveCouponAdapter adapter = new SvipReceiveCouponAdapter();
            adapter.addAll(svipCoupons);
            viewhold.rvSvipCoupons.setAdapter(adapter);
            //解决嵌套滑动冲突问题
            viewhold.rvSvipCoupons.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    // Each touch the coupon list handles asks its parent not to intercept, so a
                    // horizontal swipe stays in this list instead of moving the page.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });

            // A claim is forwarded only when a listener is set and the stored user flag, not the
            // page response, reads "1"; in any other case the buy toast is shown. The index points
            // into the same coupon list the inner adapter was filled with.
            adapter.setSvipSelectLevelListener(new SvipReceiveCouponAdapter.SvipSelectLevelListener() {
                @Override
                public void setOnSvipSelectLevelListener(int potison) {
                    GetPurchaseSvipPageResponse.SvipCouponsBean bean = svipCoupons.get(potison);
                    String isSvip = UserSpreManager.getInstance().getIsSvip();
                    if (svipOnChangeListen != null && isSvip.equals("1")) {
                        svipOnChangeListen.couponGetClickListen(bean);
                    } else {
                        ToastUtil.showToast("请购买SVIP会员");
                    }
                }
            });

        } else if (holder instanceof MeetingPlaceViewhold) {
            MeetingPlaceViewhold viewhold = (MeetingPlaceViewhold) holder;
            setVisibility(viewhold.itemView, true);

            // Ad carousel; ad taps go through adapterListener to the host's bundleClickListener.
            List<AdBrandListModel> list = purchaseSvipPageResponse.getSvipAds();
            SvipMeetingPicAdapter adapter = new SvipMeetingPicAdapter(viewhold.rollAd, mContext, adapterListener);
            int screenWidth = Tool.getScreenWidth(mContext);
            // Height is the screen width divided by 2.7, cut to an integer by dropping the text
            // after the decimal point. A 720 px screen gives about 266.67, so the pager is 266 px
            // tall.
            String ratio = String.valueOf(screenWidth / 2.7);
            String ratioStr;
            if (ratio.indexOf(".") > 0) {
                ratioStr = ratio.substring(0, ratio.indexOf("."));
            } else {
                ratioStr = ratio;
            }
            viewhold.rollAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Integer.valueOf(ratioStr)));

            // Pages turn every 5000 ms with a 1000 ms slide.
            viewhold.rollAd.setPlayDelay(5000);
            viewhold.rollAd.setAnimationDurtion(1000);
            viewhold.rollAd.setAdapter(adapter);
            viewhold.rollAd.setHintView(new ColorPointHintViewSmall(mContext, 0xffff0000, 0x50aaaaaa));
            adapter.setPicture(list);

        } else if (holder instanceof RecommendedViewhold) {
            RecommendedViewhold viewhold = (RecommendedViewhold) holder;
            setVisibility(viewhold.itemView, true);

            // A tap on a recommended page sends the product bean at that page's index to the
            // listener.
            List<GetPurchaseSvipPageResponse.SvipProductsBean> svipProductsBeans = purchaseSvipPageResponse.getSvipProducts();
            SvipReconmmendedAdapter.SvipReconmmendedListener listener = new SvipReconmmendedAdapter.SvipReconmmendedListener() {
                @Override
                public void bundleClickListener(int position) {
                    GetPurchaseSvipPageResponse.SvipProductsBean bean = svipProductsBeans.get(position);
                    if (svipOnChangeListen != null) {
                        svipOnChangeListen.productClick(bean);
                    }
                }
            };
            viewhold.roll.setPlayDelay(5000);
            viewhold.roll.setAnimationDurtion(1000);
            SvipReconmmendedAdapter testAdapter = new SvipReconmmendedAdapter(viewhold.roll, mContext, listener);
            viewhold.roll.setAdapter(testAdapter);
            // No page hint here; paging by hand uses the two arrow images.
            viewhold.roll.setHintView(null);
            testAdapter.setPicture(svipProductsBeans);

            // ivLeft moves to the next page and wraps from the last page to 0; ivRight moves back
            // and wraps from 0 to the last. With 3 pages, ivLeft at page 2 goes to 0 and ivRight
            // at page 0 goes to 2.
            viewhold.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentItem = viewhold.roll.getViewPager().getCurrentItem();
                    if (currentItem < testAdapter.getCount() - 1) {
                        viewhold.roll.getViewPager().setCurrentItem(currentItem + 1);
                    } else {
                        viewhold.roll.getViewPager().setCurrentItem(0);
                    }
                }
            });

            viewhold.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int currentItem = viewhold.roll.getViewPager().getCurrentItem();
                    int size = testAdapter.getCount();
                    if (currentItem > 0) {
                        viewhold.roll.getViewPager().setCurrentItem(currentItem - 1);
                    } else {
                        viewhold.roll.getViewPager().setCurrentItem(size - 1);
                    }

                }
            });


        } else if (holder instanceof WelfareViewhold) {
            WelfareViewhold viewhold = (WelfareViewhold) holder;
            setVisibility(viewhold.itemView, true);

            List<GetPurchaseSvipPageResponse.SvipWelfarePicsBean> list = purchaseSvipPageResponse.getSvipWelfarePics();
            // Welfare pictures in two columns.
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            int white = mContext.getResources().getColor(R.color.white);
            // Spacing of 5 dp in white; items at even indexes, the first column, get offsets on
            // sides 1 and 2 of the array, and odd ones on sides 0 and 1.
            GridDecoration hd = new GridDecoration(mContext, Utils.dip2px(mContext, 5), white) {
                @Override
                public boolean[] getItemSidesIsHaveOffsets(int i) {
                    boolean[] booleans = new boolean[]{false, false, false, false};
                    switch (i % 2) {
                        case 0:
                            booleans[2] = true;
                            booleans[1] = true;
                            break;
                        case 1:
                            booleans[0] = true;
                            booleans[1] = true;
                            break;
                    }
                    return booleans;
                }
            };
            viewhold.rvWelfare.setLayoutManager(manager);
            // One spacing per inner list: a holder bound again keeps the one it has.
            if (viewhold.rvWelfare.getItemDecorationCount() == 0) {
                viewhold.rvWelfare.addItemDecoration(hd);
            }

            // The monthly-points received flag is passed in when the adapter is created, so a
            // change to it shows only after this row is bound again, which
            // setSvipRecMonthIntegralSuccess triggers.
            SvipWelfareAdapter adapter = new SvipWelfareAdapter(purchaseSvipPageResponse.isRecMonthIntegral());
            adapter.addAll(list);
            viewhold.rvWelfare.setAdapter(adapter);

            adapter.setSvipWelfareClickListener(new SvipWelfareAdapter.SvipWelfareClickListener() {
                @Override
                public void setOnSvipIntroduceClickListener(GetPurchaseSvipPageResponse.SvipWelfarePicsBean bean) {

                    // The item's type string picks the callback: "1" for the points action with
                    // the received flag, "2" for coupons, "3" for intentServer; an empty type or
                    // any other value does nothing.
                    if (!TextUtils.isEmpty(bean.getType())) {
                        String type = bean.getType();

                        if (type.equals("1")) {
                            if (svipOnChangeListen != null) {
                                svipOnChangeListen.jifenClick(purchaseSvipPageResponse.isRecMonthIntegral());
                            }
                        } else if (type.equals("2")) {
                            if (svipOnChangeListen != null) {
                                svipOnChangeListen.couponClick();
                            }
                        } else if (type.equals("3")) {
                            if (svipOnChangeListen != null) {
                                svipOnChangeListen.intentServer();
                            }
                        }
                    }
                }
            });
        } else if (holder instanceof SVIPAdapter.ProductViewhold) {
            final SvipProductRecommendListBean mProductModel;
            // List model at position minus the buy or member header count, so with 4 headers
            // position 6 reads objects[2]; a non-product object gives an empty bean so the row
            // still binds.
            if (TYPE_BUY_SVIP == type) {
                if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof SvipProductRecommendListBean) {
                    mProductModel = (SvipProductRecommendListBean) objects.get(position - TYPE_BUY_SVIP_ITEM_NUM);
                } else {
                    mProductModel = new SvipProductRecommendListBean();
                }
            } else {
                if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof SvipProductRecommendListBean) {
                    mProductModel = (SvipProductRecommendListBean) objects.get(position - TYPE_IS_SVIP_ITEM_NUM);
                } else {
                    mProductModel = new SvipProductRecommendListBean();
                }

            }

            ProductViewhold productViewhold = (ProductViewhold) holder;
            // The image is made square at half the screen width, so a 1080 px screen gives 540 by
            // 540.
            ViewGroup.LayoutParams layoutParams = productViewhold.priductImg.getLayoutParams();
            layoutParams.width = Tool.getScreenWidth(mContext) / 2;
            layoutParams.height = Tool.getScreenWidth(mContext) / 2;
            productViewhold.priductImg.setLayoutParams(layoutParams);
            ImageLoader.loadImage(mProductModel.getProductPic(), productViewhold.priductImg);
            productViewhold.textProductName.setText(mProductModel.getName());
            // Prices go through Tool.formatPrice with 2 decimals; the sale price and the SVIP
            // price get a currency sign in front.
            productViewhold.textSalePrice.setText("\u00a5" + Tool.formatPrice(mProductModel.getCurrentPrice(), 2));
            productViewhold.mMiddleLineTextView.setText(Tool.formatPrice(mProductModel.getTagPrice(), 2));

            // The SVIP price row shows only for a non-empty value above 0; the value must be
            // numeric text because Double.valueOf parses it.
            if (TextUtils.isEmpty(mProductModel.getSvipPrice())) {
                productViewhold.relaSvip.setVisibility(View.GONE);
            } else {
                if (Double.valueOf(mProductModel.getSvipPrice()) > 0) {
                    productViewhold.relaSvip.setVisibility(View.VISIBLE);
                    productViewhold.imgSvip.setVisibility(View.VISIBLE);
                    productViewhold.tvSvipPrice.setText("\u00a5" + Tool.formatPrice(mProductModel.getSvipPrice(), 2));
                } else {
                    productViewhold.relaSvip.setVisibility(View.GONE);
                }
            }
            productViewhold.textView99.setVisibility(View.GONE);
            productViewhold.imageView44.setVisibility(View.GONE);
            productViewhold.textView99.setVisibility(View.INVISIBLE);
            // These two taps call the listener without a null check, so it has to be set before
            // product rows can be tapped.
            productViewhold.rlProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    svipOnChangeListen.productClickListener(mProductModel);
                }
            });

            productViewhold.relaSvip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    svipOnChangeListen.productVipClickListener();
                }
            });


        } else if (holder instanceof SVIPAdapter.ProductTopViewhold) {
            ProductTopViewhold mViewholdRvCategoryMode;

            final SuperVipProductTopModel mTabListModel;
            // Tab model lookup uses the same header offset and empty fallback as product rows.
            if (TYPE_BUY_SVIP == type) {
                if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof SuperVipProductTopModel) {
                    mTabListModel = (SuperVipProductTopModel) objects.get(position - TYPE_BUY_SVIP_ITEM_NUM);
                } else {
                    mTabListModel = new SuperVipProductTopModel();
                }
            } else {
                if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof SuperVipProductTopModel) {
                    mTabListModel = (SuperVipProductTopModel) objects.get(position - TYPE_IS_SVIP_ITEM_NUM);
                } else {
                    mTabListModel = new SuperVipProductTopModel();
                }
            }


            mViewholdRvCategoryMode = (ProductTopViewhold) holder;
            // A null or empty tab list hides the strip; otherwise setupTabLayout fills it once and
            // applies any outside tab request.
            if (mTabListModel.getTabList() == null || mTabListModel.getTabList().size() == 0) {
                mViewholdRvCategoryMode.taobaokeSlidingTabLayout.setVisibility(View.GONE);
            } else {
                mViewholdRvCategoryMode.taobaokeSlidingTabLayout.setVisibility(View.VISIBLE);
                setupTabLayout(mTabListModel.getTabList(), mViewholdRvCategoryMode.taobaokeSlidingTabLayout);
            }
        } else if (holder instanceof SVIPAdapter.ViewHoldImageModule) {
            DecorateModuleListModel decorateModuleListModel;
            // Decoration model lookup with the same header offset and empty fallback.
            if (TYPE_BUY_SVIP == type) {
                if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof DecorateModuleListModel) {
                    decorateModuleListModel = (DecorateModuleListModel) objects.get(position - TYPE_BUY_SVIP_ITEM_NUM);
                } else {
                    decorateModuleListModel = new DecorateModuleListModel();
                }
            } else {
                if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof DecorateModuleListModel) {
                    decorateModuleListModel = (DecorateModuleListModel) objects.get(position - TYPE_IS_SVIP_ITEM_NUM);
                } else {
                    decorateModuleListModel = new DecorateModuleListModel();
                }
            }
            // Only image modules are drawn; for other module types the holder keeps whatever it
            // showed before.
            if (DecorateModuleListModel.MODULETYPE_IMAGE.equals(decorateModuleListModel.getModuleType())) {
                ViewHoldImageModule imageModuleViewHold = (ViewHoldImageModule) holder;

                // The image URL tag lets a rebind with the same picture skip all set-up and
                // reloading; a first or changed URL resets both views and starts a new load.
                if (imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url) == null || !imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url).equals(decorateModuleListModel.getDecorateModulePic())) {
                    imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                    // The tags are set before the load starts so the callbacks can tell whether
                    // the holder still shows this URL.
                    imageModuleViewHold.mDrawPathView.setTag(R.id.tag_image_url, decorateModuleListModel.getDecorateModulePic());
                    imageModuleViewHold.mDrawPathView.setType("4");
                    imageModuleViewHold.mDrawPathView.setBitmapAlreadyReceived(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_already_receive));
                    imageModuleViewHold.mDrawPathView.setDecorateModuleListModel(decorateModuleListModel);
                    imageModuleViewHold.mDrawPathView.setBitmapNoStock(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_no_stock));
                    imageModuleViewHold.mGifImageView.setTag(R.id.tag_image_url, decorateModuleListModel.getDecorateModulePic());
                    final List<ModuleMapListModel> listModel = decorateModuleListModel.getModuleMapList();
                    final DecorateModuleListModel decorateModuleListModel1 = decorateModuleListModel;
                    SimpleBitmapTarget simpleBitmapTarget = new SimpleBitmapTarget(decorateModuleListModel.getDecorateModulePic()) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation, String url) {
                            // A result for a URL the holder no longer shows is dropped, which
                            // keeps recycled holders from showing an older picture.
                            if (!url.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url))) {
                                return;
                            }
                            imageModuleViewHold.mDrawPathView.setImageBitmap(resource, listModel);
                            imageModuleViewHold.mDrawPathView.setLayoutPara();
                            if (url.indexOf(".gif") > 0) {//gif图片交由gif控件加载
                                ViewGroup.LayoutParams params = imageModuleViewHold.mGifImageView.getLayoutParams();
                                // The gif view keeps the bitmap's aspect at full screen width: a
                                // 750 by 300 bitmap has ratio 2.5, so a 1080 px screen gives a
                                // height of 432 px.
                                float i = (float) (resource.getWidth()) / resource.getHeight();
                                params.height = (int) (Tool.getScreenWidth(mContext) / i);
                                imageModuleViewHold.mGifImageView.setLayoutParams(params);//调整大小、
                                ImageLoader.loadImage(decorateModuleListModel1.getDecorateModulePic(), imageModuleViewHold.mGifImageView);
                                imageModuleViewHold.mGifImageView.setVisibility(View.VISIBLE);
                            } else {
                                imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(Exception e, Drawable errorDrawable, String url) {
                            // On failure both views are hidden, but only if the holder still shows
                            // this URL.
                            if (!url.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url))) {
                                return;
                            }
                            imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                            imageModuleViewHold.mDrawPathView.setVisibility(View.GONE);
                        }
                    };

                    // A URL containing ".gif" after its first character caches the source data on
                    // disk, any other the transformed result; both are decoded as a bitmap for the
                    // path view.
                    if (decorateModuleListModel.getDecorateModulePic().indexOf(".gif") > 0) {
                        Glide.with(mContext).load(new QiNiuImage(decorateModuleListModel.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(simpleBitmapTarget);
                    } else {
                        Glide.with(mContext).load(new QiNiuImage(decorateModuleListModel.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(simpleBitmapTarget);
                    }

                    // Area taps go to the host with either the area alone or the area and its
                    // module; refreshCurData does nothing here.
                    imageModuleViewHold.mDrawPathView.setOnSelectAreaClickListener(new SelectAreaClickListener() {
                        @Override
                        public void selectAreaClick(ModuleMapListModel model) {
                            if (svipOnChangeListen != null) {
                                svipOnChangeListen.selectAreaClick(model);
                            }
                        }

                        @Override
                        public void refreshCurData() {

                        }

                        @Override
                        public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel moduleListModel) {
                            if (svipOnChangeListen != null) {
                                svipOnChangeListen.selectAreaClick(moduleMapListModel, moduleListModel);
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof SVIPAdapter.ProductEmptyViewhold) {

        }


    }

    /**
     * Builds the tab strip only while it has no tabs, so a rebind keeps the existing tabs,
     * selection and single listener whatever list it is given. After that, a pending outside
     * request selects tab selectTabposition when the strip has that many tabs.
     */
    public void setupTabLayout(final List<SvipProductRecommendListTopBean> mTbList, SlidingTabLayout mTabLayoutStatic) {

        if (mTabLayoutStatic.getTabCount() <= 0) {
            mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 0));
            // The chosen tab is marked by the title color and line view inside each custom tab,
            // which the listener below recolors.
            for (int i = 0; i < mTbList.size(); i++) {
                // Only the first tab is added as selected; getTabView highlights it because the
                // listener is attached after the tabs are added and sees no event for it.
                mTabLayoutStatic.addTab(mTabLayoutStatic.newTab().setCustomView(getTabView(i, mTbList.get(i).getName())), i == 0);
            }
            mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Recolors every tab: the selected one gets the highlight color and a visible
                    // line, the others the plain color and an invisible line that still keeps its
                    // space.
                    for (int i = 0; i < mTbList.size(); i++) {
                        if (i == tab.getPosition()) {
                            if (mTabLayoutStatic.getTabCount() > i) {
                                TextView tabTextView = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                                tabTextView.setTextColor(mContext.getResources().getColor(R.color.color_ff5050));
                                View line = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line);
                                line.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (mTabLayoutStatic.getTabCount() > i) {
                                TextView tabTextView = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                                tabTextView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                                View line = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line);
                                line.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    // The category at the tab's index goes to the host with fromOut, which is then
                    // cleared, so only the first selection after updateTableItem is reported as
                    // coming from outside.
                    if (svipOnChangeListen != null) {
                        if (mTbList.size() <= tab.getPosition()) {

                        } else {
                            if (tab.getPosition() >= 0) {
                                svipOnChangeListen.productCategoryClick(mTbList.get(tab.getPosition()), tab.getPosition(), fromOut);
                                if (fromOut) {
                                    fromOut = false;
                                }
                            }
                        }
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselect forwards the same way because select() on the tab already chosen
                    // reaches this method instead of onTabSelected, as when updateTableItem asks
                    // for the current tab.
                    if (svipOnChangeListen != null && tab != null) {
                        if (tab.getPosition() >= 0 && mTbList != null && mTbList.size() > tab.getPosition()) {
                            svipOnChangeListen.productCategoryClick(mTbList.get(tab.getPosition()), tab.getPosition(), fromOut);
                            if (fromOut) {
                                fromOut = false;
                            }
                        }
                    }
                }
            });
            // Strip mode and the screen width as its real width are set once, together with the
            // tabs.
            mTabLayoutStatic.setType(2);
            mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(mContext));
        }
        // Applied on every bind while fromOut is set; an index beyond the tab count is skipped,
        // and fromOut then stays set.
        if (fromOut) {
            if (mTabLayoutStatic.getTabCount() > selectTabposition) {
                mTabLayoutStatic.getTabAt(selectTabposition).select();
            }
        }
    }

    /**
     * Inflates one custom tab with 14 sp text; position 0 starts highlighted with its line shown,
     * since no selection event fires for it.
     */
    public View getTabView(int position, String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_svip_product_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.homeTitle);
        textView.setTextSize(14);
        if (position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5050));
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        textView.setText(title);

        return view;
    }

    /**
     * More than four tabs make the strip scroll; up to four keep it fixed with tabNum visible
     * tabs. Example: 6 tabs give a scrolling strip, 3 give a fixed strip showing 3.
     */
    public void setTabLayoutTabMode(int tabNum, HomeTaobaokeSlidingTabLayout tabLayout) {

        if (tabNum > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setLastTabVisible(false);//隐藏最后一个占位用的Tab
            tabLayout.setTabVisibleCount(tabNum);
        }
    }

    /**
     * Header position to view type, filled by setData with keys 0 to n-1 and no gaps; its size is
     * the current header count.
     */
    Map<Integer, Integer> dataDefault = new HashMap<>();

    /**
     * Zero until setData supplies a response, even when objects already holds rows; after that,
     * the current mode's header count plus the list size.
     */
    @Override
    public int getItemCount() {
        int num = 0;
        if (null != purchaseSvipPageResponse) {
            //头部状态的个数+数据条目
            if (type == TYPE_BUY_SVIP) {
                num = TYPE_BUY_SVIP_ITEM_NUM + objects.size();
            } else {
                num = TYPE_IS_SVIP_ITEM_NUM + objects.size();
            }
        }
        return num;
    }

    /**
     * Positions below the header count read their type from dataDefault; later positions map the
     * list object at position minus that count by class, and an unknown class or a position past
     * the list falls back to the product type. With 2 headers, position 2 is objects[0].
     */
    @Override

    public int getItemViewType(int position) {
        int viewType = 0;

        if (type == TYPE_BUY_SVIP) {
            if (position < TYPE_BUY_SVIP_ITEM_NUM) {
                viewType = dataDefault.get(position);
            } else {
                if (objects != null && objects.size() > position - TYPE_BUY_SVIP_ITEM_NUM) {
                    if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof SvipProductRecommendListBean) {
                        viewType = ITEM_PRODUCT;
                    } else if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof DecorateModuleListModel) {
                        viewType = ITEM_DECORATION;
                    } else if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof EmptyPage) {
                        viewType = ITEM_EMPTY;
                    } else if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof SuperVipProductTopModel) {
                        viewType = ITEM_PRODUCT_TABLE;
                    } else if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof SvipBottomLineModel) {
                        viewType = ITEM_BOTTOM_BLACK;
                    } else if (objects.get(position - TYPE_BUY_SVIP_ITEM_NUM) instanceof NomoreData) {
                        viewType = ITEM_NO_MORE;
                    } else {
                        viewType = ITEM_PRODUCT;
                    }
                } else {
                    viewType = ITEM_PRODUCT;
                }
            }
        } else {
            if (position < TYPE_IS_SVIP_ITEM_NUM) {
                viewType = dataDefault.get(position);
            } else {
                if (objects != null && objects.size() > position - TYPE_IS_SVIP_ITEM_NUM) {
                    if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof SvipProductRecommendListBean) {
                        viewType = ITEM_PRODUCT;
                    } else if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof DecorateModuleListModel) {
                        viewType = ITEM_DECORATION;
                    } else if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof EmptyPage) {
                        viewType = ITEM_EMPTY;
                    } else if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof SuperVipProductTopModel) {
                        viewType = ITEM_PRODUCT_TABLE;
                    } else if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof SvipBottomLineModel) {
                        viewType = ITEM_BOTTOM_BLACK;
                    } else if (objects.get(position - TYPE_IS_SVIP_ITEM_NUM) instanceof NomoreData) {
                        viewType = ITEM_NO_MORE;
                    } else {
                        viewType = ITEM_PRODUCT;

                    }
                } else {
                    viewType = ITEM_PRODUCT;
                }
            }

        }
        return viewType;
    }

    /**
     * Marks the monthly points as received and refreshes the welfare row, whose points card then
     * shows them received. If that section is absent, nothing is refreshed.
     */
    public void setSvipRecMonthIntegralSuccess() {
        // Requires a response from setData. The loop reads keys 0 up to the header count, relying
        // on their being contiguous, and stops at the first welfare key; with {0: info, 1:
        // coupons, 2: welfare} it refreshes position 2.
        purchaseSvipPageResponse.setRecMonthIntegral(true);
        for (int i = 0; i < dataDefault.size(); i++) {
            if (ITEM_WELFARE == dataDefault.get(i)) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Exposes the live map; changes made through it take effect in getItemViewType without any
     * notify.
     */
    public Map<Integer, Integer> getDataDefault() {
        return dataDefault;
    }

    /**
     * Replaces the map without touching the header counters, which getItemCount and the list
     * offsets keep using.
     */
    public void setDataDefault(Map<Integer, Integer> dataDefault) {
        this.dataDefault = dataDefault;
    }

    /**
     * Buy row views: level grid, buy button, agreement icon and texts, and the expected saving
     * row.
     */
    public static class BuySvipViewhold extends RecyclerView.ViewHolder {
        private RecyclerView rvSvipLevel;
        private TextView tvBuySvip;
        TextView tvExplain;
        TextView tvYisi;
        ImageView imgSelt;
        LinearLayout llSave;
        TextView tvMoneySavingNum;


        public BuySvipViewhold(Context context, View view) {
            super(view);
            rvSvipLevel = (RecyclerView) view.findViewById(R.id.rv_svip_level);
            tvBuySvip = (TextView) view.findViewById(R.id.tv_buy_svip);
            tvExplain = (TextView) view.findViewById(R.id.tvExplain);
            tvYisi = (TextView) view.findViewById(R.id.tvYisi);
            imgSelt = (ImageView) view.findViewById(R.id.imgSelt);
            llSave=(LinearLayout)view.findViewById(R.id.ll_save);
            tvMoneySavingNum=(TextView)view.findViewById(R.id.tv_money_saving_num);
        }
    }

    /**
     * Member info row views: name, expiry text, saved amount, coupon count, avatar and four tap
     * targets.
     */
    public static class SvipInfoViewhold extends RecyclerView.ViewHolder {
        private final TextView tvLookLeft;
        private final TextView tvLookRight;
        private final ImageView topHCiclePic;
        private final TextView svipUsername;
        private final TextView svipDesc;
        private final TextView tvSaveMoney;
        private final TextView tvCouponNum;
        private final TextView tvSvipRenewal;
        private final LinearLayout llRights;

        public SvipInfoViewhold(Context context, View view) {
            super(view);

            tvLookLeft = (TextView) view.findViewById(R.id.tv_look_left);
            tvLookRight = (TextView) view.findViewById(R.id.tv_look_right);
            topHCiclePic = (ImageView) view.findViewById(R.id.topHCiclePic);
            svipUsername = (TextView) view.findViewById(R.id.svip_username);
            svipDesc = (TextView) view.findViewById(R.id.tv_svip_desc);
            tvSaveMoney = (TextView) view.findViewById(R.id.tv_svip_info_save_money);
            tvCouponNum = (TextView) view.findViewById(R.id.tv_svip_info_coupon_num);
            tvSvipRenewal = (TextView) view.findViewById(R.id.tv_svip_renewal);
            llRights = (LinearLayout) view.findViewById(R.id.ll_rights);
        }
    }

    public static class SvipIntroduceViewhold extends RecyclerView.ViewHolder {
        private final RecyclerView rvMineSvipIntroduce;

        public SvipIntroduceViewhold(Context context, View view) {
            super(view);
            rvMineSvipIntroduce = (RecyclerView) view.findViewById(R.id.rv_mine_svip_introduce);
        }
    }

    public static class CouponViewhold extends RecyclerView.ViewHolder {
        private final RecyclerView rvSvipCoupons;
        private final LinearLayout llSvipCoupons;

        public CouponViewhold(Context context, View view) {
            super(view);
            llSvipCoupons = (LinearLayout) view.findViewById(R.id.ll_svip_coupons);
            rvSvipCoupons = (RecyclerView) view.findViewById(R.id.rv_svip_coupons);
        }
    }

    public static class MeetingPlaceViewhold extends RecyclerView.ViewHolder {
        private final SvipRollPagerView rollAd;

        public MeetingPlaceViewhold(Context context, View view) {
            super(view);
            rollAd = (SvipRollPagerView) view.findViewById(R.id.roll_ad);
        }
    }

    public static class RecommendedViewhold extends RecyclerView.ViewHolder {
        private final SvipRollPagerView roll;
        private final TextView tvBuy;
        private final ImageView ivLeft;
        private final ImageView ivRight;

        public RecommendedViewhold(Context context, View view) {
            super(view);
            roll = (SvipRollPagerView) view.findViewById(R.id.roll_view_pager);
            tvBuy = (TextView) view.findViewById(R.id.tv_buy);
            ivLeft = view.findViewById(R.id.iv_left);
            ivRight = view.findViewById(R.id.iv_right);
        }
    }

    /**
     * 福利
     */
    public static class WelfareViewhold extends RecyclerView.ViewHolder {
        private final RecyclerView rvWelfare;

        public WelfareViewhold(Context context, View view) {
            super(view);
            rvWelfare = (RecyclerView) view.findViewById(R.id.rv_mine_svip_welfare);
        }
    }


    /**
     * Product card views: image, name, sale price, tag-price text, SVIP price row and the card's
     * tap area.
     */
    public static class ProductViewhold extends RecyclerView.ViewHolder {
        private final ImageView priductImg;
        private final TextView textProductName;
        private final TextView textSalePrice;
        private final MiddleLineTextView mMiddleLineTextView;
        private final TextView textView99;
        private final ImageView imageView44;
        private final RelativeLayout relaSvip;
        private final ImageView imgSvip;
        private final TextView tvSvipPrice;
        private final RelativeLayout rlProduct;

        public ProductViewhold(Context context, View view) {
            super(view);
            priductImg = (ImageView) view.findViewById(R.id.priductImg);
            textProductName = (TextView) view.findViewById(R.id.textView96);
            textSalePrice = (TextView) view.findViewById(R.id.textView97);
            mMiddleLineTextView = (MiddleLineTextView) view.findViewById(R.id.mMiddleLineTextView);
            textView99 = (TextView) view.findViewById(R.id.textView99);
            imageView44 = (ImageView) view.findViewById(R.id.imageView44);
            relaSvip = (RelativeLayout) view.findViewById(R.id.relaSvip);
            imgSvip = (ImageView) view.findViewById(R.id.imgSvip);
            tvSvipPrice = (TextView) view.findViewById(R.id.tvSvipPrice);
            rlProduct = (RelativeLayout) view.findViewById(R.id.rl_product);
        }
    }


    /**
     * Tab row; the strip found by the id mTabLayoutStatic is the one handed to setupTabLayout.
     */
    public static class ProductTopViewhold extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final SlidingTabLayout taobaokeSlidingTabLayout;


        public ProductTopViewhold(Context context, View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);

            taobaokeSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.mTabLayoutStatic);
        }
    }


    public static class ProductEmptyViewhold extends RecyclerView.ViewHolder {
        private final TextView tv_descrip;
        private final ImageView iv_descrip;
        private final RelativeLayout relaEmpty;

        public ProductEmptyViewhold(Context context, View view) {
            super(view);
            tv_descrip = (TextView) view.findViewById(R.id.textView191);
            iv_descrip = (ImageView) view.findViewById(R.id.imageView50);
            relaEmpty = (RelativeLayout) view.findViewById(R.id.relaEmpty);
        }
    }


    public static class ProductNomoreViewhold extends RecyclerView.ViewHolder {
        private final TextView tvNoMoreContent;

        public ProductNomoreViewhold(Context context, View view) {
            super(view);
            tvNoMoreContent = view.findViewById(R.id.tv_no_more_content);
        }
    }

    /**
     * Decoration row: the path view shows the bitmap together with the module's map list and
     * reports area taps, and the gif view shows gif pictures.
     */
    public static class ViewHoldImageModule extends RecyclerView.ViewHolder {
        public DrawPathView mDrawPathView;
        public GifImageView mGifImageView;

        public ViewHoldImageModule(View itemView) {
            super(itemView);
            mDrawPathView = itemView.findViewById(R.id.mDrawPathView);

            mGifImageView = itemView.findViewById(R.id.mGifImageView);
        }
    }


    /**
     * Static bottom line with nothing to bind.
     */
    public static class SvipBottomBlackViewhold extends RecyclerView.ViewHolder {


        public SvipBottomBlackViewhold(Context context, View view) {
            super(view);
        }
    }


    /**
     * Listener handed to the ad carousel; only the ad tap is forwarded to the host, and the other
     * callbacks are empty.
     */
    SeckillListener adapterListener = new SeckillListener() {
        @Override
        public void tabClickListener(int positon) {

        }

        @Override
        public void refreshCurPageData() {

        }

        @Override
        public void setItemClickListener(SeckillListMode bean) {

        }

        @Override
        public void setITemClickBrandGroupListener(String productGroupId) {

        }

        @Override
        public void bundleClickListener(AdBrandListModel adBrandListModel) {
            if (svipOnChangeListen != null) {
                svipOnChangeListen.bundleClickListener(adBrandListModel);
            }
        }
    };

    public void setSvipOnChangeListen(SVIPOnChangeListen svipOnChangeListen) {
        this.svipOnChangeListen = svipOnChangeListen;
    }

    /**
     * Host callbacks for page actions; the adapter itself starts only the agreement web page and
     * the rights screen.
     */
    public interface SVIPOnChangeListen {
        /**
         * Receives the chosen level's setting id and price.
         */
        void buySVIPClickListen(int svipSettingId, String price);

        void lookSaveRecordClickListen();

        void lookCouponClickListen();

        void renewalClickListen();

        void allRightsClick();

        void couponGetClickListen(GetPurchaseSvipPageResponse.SvipCouponsBean bean);

        void bundleClickListener(AdBrandListModel adBrandListModel);

        void productClick(GetPurchaseSvipPageResponse.SvipProductsBean bean);

        /**
         * Receives whether the monthly points were already received.
         */
        void jifenClick(boolean isRecMonthIntegral);

        void couponClick();

        void intentServer();

        /**
         * Receives the tab's bean, its index and whether updateTableItem caused the selection.
         */
        void productCategoryClick(Object object, int position, boolean fromOut);

        void productClickListener(Object object);

        void productVipClickListener();

        /**
         * Area taps from a decoration image, with or without the module the area belongs to.
         */
        void selectAreaClick(ModuleMapListModel bean);

        void selectAreaClick(ModuleMapListModel bean, DecorateModuleListModel selectteAreaListModel);

    }

    /**
     * Shows or hides a row inside the RecyclerView: hiding also sets its size to 0 by 0 so it
     * takes no space, and showing restores full width and wrapped height. The item's layout params
     * must be RecyclerView ones, which holds for views inflated with the RecyclerView as parent.
     */
    public void setVisibility(View item, boolean isVisibility) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) item.getLayoutParams();
        if (isVisibility) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            item.setVisibility(View.VISIBLE);
        } else {
            item.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        item.setLayoutParams(param);

    }


    /**
     * In a staggered grid, sets each row's span as it appears: product cards take one column and
     * every other row the full width.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isStaggeredGridLayout(holder)) {
            handleLayoutIfStaggeredGridLayout(holder, holder.getLayoutPosition());
        }
    }

    /**
     * Staggered layout is detected from the type of the item's layout params rather than from the
     * layout manager.
     */
    private boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            return true;
        }
        return false;
    }

    /**
     * The casts assume staggered params, so callers check isStaggeredGridLayout first.
     */
    protected void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {


        if (!(holder instanceof SVIPAdapter.ProductViewhold)) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(true);
        } else {

            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(false);
        }
    }


}
