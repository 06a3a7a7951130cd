/*
 * Feeds a RecyclerView with one list of mixed row objects placed under a header row, and picks
 * each row's layout and binding from the object's runtime class. getViewType maps each class to a
 * type constant, and onCreateContentView inflates the matching holder. onBindView repeats the same
 * instanceof checks, so each cast matches the holder made for that row. Rows are appended by
 * setData, removed by clear, and patched in place by the two update methods after a collect or
 * follow action. Each click is passed on, with the bound position and object, to an optional
 * listener that may be null.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.memberShareProfit.DynamicShopDetailActivity;
import com.syravo.xg.interfaces.DyanmicShopAdapterListener;
import com.syravo.xg.models.DynamicFriendViewHoldModel;
import com.syravo.xg.models.DynamicShopViewHoldModel;
import com.syravo.xg.models.DynamicShopViewTitleModel;
import com.syravo.xg.network.models.responses.GetDynamicProduct;
import com.syravo.xg.network.models.responses.MchtMemberDynamicList;
import com.syravo.xg.network.models.responses.MchtShopDynamicList;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.pullToZoomRecyclerView.RecyclerViewHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicShopAdapter extends RecyclerViewHeaderAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Holds rows of several unrelated classes; only the class of an entry decides its view type
     * and its binding.
     */
    private List<Object> mListObject = new ArrayList<Object>();
    /**
     * Compared with the detail activity's DYNAMIC_SHOP and DYNAMIC_Friend constants when a title
     * row is bound, and passed along with recommendation clicks.
     */
    private String type;
    /**
     * May stay null; every click handler checks it, so clicks then do nothing.
     */
    private DyanmicShopAdapterListener adapterClickListener;
    /**
     * Each constant pairs one row class in getViewType with one layout and holder in
     * onCreateContentView.
     */
    public final static int ITEM_TITLE = 3;
    public final static int ITEM_PRODUCT = 4;
    public final static int ITEM_SHOP = 5;
    public final static int ITEM_FRIEND = 6;
    public final static int ITEM_RELATED_RECOMMENDATION = 7;


    /**
     * Leaves the listener and type null, so clicks are ignored; a title row would throw when
     * bound, because onBindView calls type.equals.
     */
    public DynamicShopAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * type chooses which name heads a title row and whether the forwarded-from line is shown; the
     * listener may be null.
     */
    public DynamicShopAdapter(Context mContext, DyanmicShopAdapterListener adapterClickListener, String type) {
        super(mContext);
        this.type = type;
        this.adapterClickListener = adapterClickListener;
        this.mContext = mContext;
    }

    public void setData(List<Object> list) {

        // Appends rather than replaces, so passing the same list twice shows every entry twice. A
        // null list throws. getItemCount includes the header row, so the new rows end at it.
        mListObject.addAll(list);
        notifyItemRangeInserted(getItemCount() - list.size(), list.size());
    }

    public void clear() {

        // Read before clearing, because the removal count must be the old row count.
        int sizeBefore = mListObject.size();
        mListObject.clear();
        // With the rows gone, getItemCount is the header alone: the first removed position.
        notifyItemRangeRemoved(getItemCount(), sizeBefore);
    }

    /**
     * Copies only the collect flag from the argument onto the first shop row found; the argument
     * is never added to the list, and any later shop rows are left as they are.
     */
    public void updateDyanmicShop(DynamicShopViewHoldModel member) {
        for (int i = 0; i < mListObject.size(); i++) {
            if (mListObject.get(i) instanceof DynamicShopViewHoldModel) {
                ((DynamicShopViewHoldModel) mListObject.get(i)).setColloct(member.isColloct());
                // Payload "0" asks for a partial rebind; the range starts at the row's list index
                // and its count is the whole list size.
                notifyItemRangeChanged(i, mListObject.size(), "0");
                break;
            }
        }
    }

    /**
     * Same pattern as updateDyanmicShop, but it targets the first friend row and copies its follow
     * state from getIsNotice.
     */
    public void updateDyanmicFriend(DynamicFriendViewHoldModel friend) {
        for (int i = 0; i < mListObject.size(); i++) {
            if (mListObject.get(i) instanceof DynamicFriendViewHoldModel) {
                ((DynamicFriendViewHoldModel) mListObject.get(i)).setIsNotice(friend.getIsNotice());
                notifyItemRangeChanged(i, mListObject.size(), "0");
                break;
            }
        }
    }

    public DyanmicShopAdapterListener getAdapterClickListener() {
        return adapterClickListener;
    }

    public void setAdapterClickListener(DyanmicShopAdapterListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public int getViewType(int position) {
        // position is a content index into mListObject, not counting the header.
        Object obj = mListObject.get(position);
        if (obj instanceof DynamicShopViewTitleModel) {
            return ITEM_TITLE;
        }
        if (obj instanceof GetDynamicProduct) {
            return ITEM_PRODUCT;
        }
        if (obj instanceof DynamicShopViewHoldModel) {
            return ITEM_SHOP;
        }
        if (obj instanceof DynamicFriendViewHoldModel) {
            return ITEM_FRIEND;
        }
        // Both recommendation classes share one type and therefore one layout and holder.
        if (obj instanceof MchtShopDynamicList || obj instanceof MchtMemberDynamicList) {
            return ITEM_RELATED_RECOMMENDATION;
        }
        // An unmatched entry gets the base class's type, which no case in onCreateContentView
        // handles.
        return super.getItemViewType(position);
    }

    /**
     * Counts content rows only; the header row is added by the base class, which setData and clear
     * rely on when they compute positions.
     */
    @Override
    public int getCount() {
        return mListObject.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentView(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the five constants.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TITLE:
                View viewTitle = LayoutInflater.from(mContext).inflate(R.layout.adapter_dynamic_detail_title, parent, false);
                holder = new TitleViewHold(viewTitle);
                break;
            case ITEM_SHOP:
                View viewShop = LayoutInflater.from(mContext).inflate(R.layout.adapter_dynamic_detail_shop, parent, false);
                holder = new ShopViewHold(viewShop);
                break;
            case ITEM_FRIEND:
                View viewFriend = LayoutInflater.from(mContext).inflate(R.layout.adapter_dynamic_detail_friend, parent, false);
                holder = new FriendViewHold(viewFriend);
                break;
            case ITEM_RELATED_RECOMMENDATION:
                View viewRecommendation = LayoutInflater.from(mContext).inflate(R.layout.adapter_dynamic_detail_related_recommendation, parent, false);
                holder = new RecommendationViewHold(viewRecommendation);
                break;
            case ITEM_PRODUCT:
                View viewProduct = LayoutInflater.from(mContext).inflate(R.layout.adapter_dynamic_detail_product, parent, false);
                holder = new BindProductViewHold(viewProduct);
                break;

        }
        return holder;
    }

    /**
     * Holder for the post heading: author icon and name, forward button, read count,
     * forwarded-from line and body text.
     */
    class TitleViewHold extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvTranspond;
        public TextView tvReadNum;
        public TextView tvTranspondFrom;
        public TextView tvDetail;


        public TitleViewHold(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvTranspond = view.findViewById(R.id.tv_transpond);
            tvReadNum = view.findViewById(R.id.tv_read_num);
            tvTranspondFrom = view.findViewById(R.id.tv_transpond_from);
            tvDetail = view.findViewById(R.id.tv_detail);
        }
    }

    /**
     * Holder shared by MchtShopDynamicList and MchtMemberDynamicList rows.
     */
    class RecommendationViewHold extends RecyclerView.ViewHolder {
        public ImageView imgProduct;
        public TextView tvDetail;
        public TextView tvReadNum;
        public RelativeLayout rlRoot;

        public RecommendationViewHold(View view) {
            super(view);
            imgProduct = view.findViewById(R.id.imgProduct);
            tvDetail = view.findViewById(R.id.tv_detail);
            tvReadNum = view.findViewById(R.id.tv_read_num);
            rlRoot = view.findViewById(R.id.rl_root);
        }
    }

    /**
     * Holder for a shop card, with a home button, a collect button and a related-recommendation
     * block.
     */
    class ShopViewHold extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvHome;
        public TextView tvCollect;
        public LinearLayout llRelationCommentation;

        public ShopViewHold(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvHome = view.findViewById(R.id.tv_home);
            tvCollect = view.findViewById(R.id.tv_collect);
            llRelationCommentation = view.findViewById(R.id.ll_relation_commentation);
        }
    }

    /**
     * Holder for a person card, laid out like the shop card but with a follow button in place of
     * collect.
     */
    class FriendViewHold extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvHome;
        public TextView tvNotice;
        public LinearLayout llRelationCommentation;

        public FriendViewHold(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvHome = view.findViewById(R.id.tv_home);
            tvNotice = view.findViewById(R.id.tv_notice);
            llRelationCommentation = view.findViewById(R.id.ll_relation_commentation);
        }
    }

    /**
     * Holder for a product tile; imgEmpty is shown over the picture when stock is zero.
     */
    public class BindProductViewHold extends RecyclerView.ViewHolder {
        public ImageView imgProduct;
        public ImageView imgEmpty;
        public RelativeLayout relaTop;
        public TextView tvBrandName;
        public TextView txtSalePrice;
        public TextView txtTargetPrice;
        public RelativeLayout relaSvip;
        public ImageView imgSvip;
        public TextView tvSvipPrice;
        public RelativeLayout rlProduct;

        public BindProductViewHold(View item) {
            super(item);
            imgProduct = item.findViewById(R.id.imgProduct);
            imgEmpty = item.findViewById(R.id.imageView44);
            relaTop = item.findViewById(R.id.relaTop);
            tvBrandName = item.findViewById(R.id.tv_brand_name);

            txtSalePrice = item.findViewById(R.id.txtSalePrice);
            txtTargetPrice = item.findViewById(R.id.txtTargetPrice);
            relaSvip = item.findViewById(R.id.relaSvip);
            imgSvip = item.findViewById(R.id.imgSvip);
            tvSvipPrice = item.findViewById(R.id.tvSvipPrice);
            rlProduct = item.findViewById(R.id.rl_product);
        }
    }

    // Colours the three-character prefix of the text
    Spannable getTranspondFrom(String from) {
        // The text needs at least three characters or setSpan throws. The only caller passes "转发自"
        // (three characters) plus a shop name, so exactly that prefix turns #333333 and the name
        // keeps the view's own colour.
        String mContent = from;
        Spannable span = new SpannableString(mContent);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Returns the live list, so changes made through it skip the insert and remove notifications.
     */
    public List<Object> getmListObject() {
        return mListObject;
    }

    /**
     * Replaces the list without any notify call, so the caller must refresh the view; later
     * setData calls append to the new list.
     */
    public void setmListObject(List<Object> mListObject) {
        this.mListObject = mListObject;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast by the object's class; this is safe only because getViewType uses the
        // same class checks to pick the holder.
        final Object object = mListObject.get(position);
        if (object instanceof DynamicShopViewTitleModel) {
            DynamicShopViewTitleModel title = (DynamicShopViewTitleModel) object;
            String imgUrl = title.getLogo();
            ImageLoader.loadCircleImage(imgUrl, ((TitleViewHold) holder).ivIcon, R.drawable.icon_default);
            // In shop mode the shop name heads the post, otherwise the person's name; both
            // branches hide the forward button.
            if (type.equals(DynamicShopDetailActivity.DYNAMIC_SHOP)) {
                if (!TextUtils.isEmpty(title.getShopName())) {
                    ((TitleViewHold) holder).tvName.setText(title.getShopName());
                } else {
                    ((TitleViewHold) holder).tvName.setText("");
                }
                ((TitleViewHold) holder).tvTranspond.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(title.getName())) {
                    ((TitleViewHold) holder).tvName.setText(title.getName());
                } else {
                    ((TitleViewHold) holder).tvName.setText("");
                }
                ((TitleViewHold) holder).tvTranspond.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(title.getContent())) {
                ((TitleViewHold) holder).tvDetail.setText(title.getContent());
            } else {
                ((TitleViewHold) holder).tvDetail.setText("");
            }
            // The read count gets a text suffix, e.g. "25" is shown as "25阅读"; an empty count
            // blanks the view.
            if (!TextUtils.isEmpty(title.getReadCount())) {
                ((TitleViewHold) holder).tvReadNum.setText(title.getReadCount() + "阅读");
            } else {
                ((TitleViewHold) holder).tvReadNum.setText("");
            }
            // Only friend mode uses the forwarded-from line. An empty shop name there blanks the
            // text, and every other mode hides the view.
            if (type.equals(DynamicShopDetailActivity.DYNAMIC_Friend)) {
                if (!TextUtils.isEmpty(title.getShopName())) {
                    Spannable transpondFrom = getTranspondFrom("转发自" + title.getShopName());
                    ((TitleViewHold) holder).tvTranspondFrom.setText(transpondFrom);
                } else {
                    ((TitleViewHold) holder).tvTranspondFrom.setText("");
                }
            } else {
                ((TitleViewHold) holder).tvTranspondFrom.setVisibility(View.GONE);
            }
            ((TitleViewHold) holder).tvTranspond.setOnClickListener(new View.OnClickListener() {
                // Each click handler captures the position and object from this bind, so a click
                // reports the row as it was last bound.
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.setOnTranspond(position, object);
                    }
                }
            });

            ((TitleViewHold) holder).tvTranspondFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.setOnTranspondFrom(position, object);
                    }
                }
            });

        } else if (object instanceof GetDynamicProduct) {
            GetDynamicProduct product = (GetDynamicProduct) object;
            // Forces the picture square at half the screen width on every bind, e.g. a 1080-pixel
            // screen gives 540 by 540.
            ViewGroup.LayoutParams params = ((BindProductViewHold) holder).imgProduct.getLayoutParams();
            params.width = Tool.getScreenWidth(mContext) / 2;
            params.height = Tool.getScreenWidth(mContext) / 2;
            ((BindProductViewHold) holder).imgProduct.setLayoutParams(params);
            // The empty overlay shows only when stockSum parses to exactly zero; a non-numeric
            // stockSum throws here, outside the try below.
            if (!TextUtils.isEmpty(product.getStockSum()) && Integer.valueOf(product.getStockSum()) == 0) {
                ((BindProductViewHold) holder).imgEmpty.setVisibility(View.VISIBLE);
            } else {
                ((BindProductViewHold) holder).imgEmpty.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(product.getProductName())) {
                ((BindProductViewHold) holder).tvBrandName.setText(product.getProductName());
            } else {
                ((BindProductViewHold) holder).tvBrandName.setText("");
            }
            ImageLoader.loadImage(product.getProductPic(), ((BindProductViewHold) holder).imgProduct);
            // Both prices are parsed as doubles and formatted to two places; a null or unparsable
            // price is caught and printed, and the price texts not yet set stay unset for this
            // bind.
            try {
                String money = "¥" + Tool.formatPrice(Double.parseDouble(product.getSalePrice()), 2);
                SpannableString spannable1 = new SpannableString(money);
                // Sets only the first character, the "¥" sign, to 13 density-independent pixels;
                // the digits keep the view's text size.
                spannable1.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((BindProductViewHold) holder).txtSalePrice.setText(spannable1);
                ((BindProductViewHold) holder).txtTargetPrice.setText(Tool.formatPrice(Double.parseDouble(product.getTagPrice()), 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((BindProductViewHold) holder).rlProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null)
                        adapterClickListener.setOnProduct(position, object);
                }
            });

        } else if (object instanceof DynamicShopViewHoldModel) {
            DynamicShopViewHoldModel shop = (DynamicShopViewHoldModel) object;
            String imgUrl = shop.getPicture();
            ImageLoader.loadCircleImage(imgUrl, ((ShopViewHold) holder).ivIcon, R.drawable.comment_shop_logo);
            if (!TextUtils.isEmpty(shop.getName())) {
                ((ShopViewHold) holder).tvName.setText(shop.getName());
            } else {
                ((ShopViewHold) holder).tvName.setText("");
            }
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep an earlier row's state.
            if (shop.isShowRelationCommendation()) {
                ((ShopViewHold) holder).llRelationCommentation.setVisibility(View.VISIBLE);
            } else {
                ((ShopViewHold) holder).llRelationCommentation.setVisibility(View.GONE);
            }
            // The collected state uses the grey colour and shape, the uncollected state the red
            // ones; updateDyanmicShop followed by a rebind is what switches a shown row between
            // them.
            if (shop.isColloct()) {
                ((ShopViewHold) holder).tvCollect.setText("已收藏");
                ((ShopViewHold) holder).tvCollect.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                ((ShopViewHold) holder).tvCollect.setBackgroundResource(R.drawable.shape_white_grey);
            } else {
                ((ShopViewHold) holder).tvCollect.setText("收藏");
                ((ShopViewHold) holder).tvCollect.setTextColor(mContext.getResources().getColor(R.color.color_ff5050));
                ((ShopViewHold) holder).tvCollect.setBackgroundResource(R.drawable.shape_white_red);
            }
            ((ShopViewHold) holder).tvHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.setOnShopHome(position, object);
                    }
                }
            });

            ((ShopViewHold) holder).tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.setOnShopCollect(position, object);
                    }
                }
            });
        } else if (object instanceof DynamicFriendViewHoldModel) {
            // Friend rows bind like shop rows, but follow state comes from string flags instead of
            // a boolean.
            DynamicFriendViewHoldModel friend = (DynamicFriendViewHoldModel) object;
            String imgUrl = friend.getPicture();
            ImageLoader.loadCircleImage(imgUrl, ((FriendViewHold) holder).ivIcon, R.drawable.icon_default);
            if (!TextUtils.isEmpty(friend.getName())) {
                ((FriendViewHold) holder).tvName.setText(friend.getName());
            } else {
                ((FriendViewHold) holder).tvName.setText("");
            }
            // The follow button is shown only when attentionButton is exactly "1"; null, empty or
            // any other value hides it.
            if (!TextUtils.isEmpty(friend.getAttentionButton()) && "1".equals(friend.getAttentionButton())) {
                ((FriendViewHold) holder).tvNotice.setVisibility(View.VISIBLE);
            } else {
                ((FriendViewHold) holder).tvNotice.setVisibility(View.GONE);
            }
            if (friend.isShowRelationCommendation()) {
                ((FriendViewHold) holder).llRelationCommentation.setVisibility(View.VISIBLE);
            } else {
                ((FriendViewHold) holder).llRelationCommentation.setVisibility(View.GONE);
            }
            // Followed styling likewise needs isNotice to be exactly "1"; any other value,
            // including null, gives the unfollowed red style.
            if (!TextUtils.isEmpty(friend.getIsNotice()) && "1".equals(friend.getIsNotice())) {
                ((FriendViewHold) holder).tvNotice.setText("已关注");
                ((FriendViewHold) holder).tvNotice.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                ((FriendViewHold) holder).tvNotice.setBackgroundResource(R.drawable.shape_white_grey);
            } else {
                ((FriendViewHold) holder).tvNotice.setText("关注");
                ((FriendViewHold) holder).tvNotice.setTextColor(mContext.getResources().getColor(R.color.color_ff5050));
                ((FriendViewHold) holder).tvNotice.setBackgroundResource(R.drawable.shape_white_red);
            }
            ((FriendViewHold) holder).tvHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.setOnFriendHome(position, object);
                    }
                }
            });
            ((FriendViewHold) holder).tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.setOnFriendNotice(position, object);
                    }
                }
            });

        } else if (object instanceof MchtShopDynamicList) {
            // Shop recommendations bind the msd picture, content and read count, and apply the
            // same empty-text fallbacks as the title row.
            MchtShopDynamicList product = (MchtShopDynamicList) object;
            String imgUrl = product.getMsdPic();

            ImageLoader.loadImage(imgUrl, ((RecommendationViewHold) holder).imgProduct);
            if (!TextUtils.isEmpty(product.getMsdContent())) {
                ((RecommendationViewHold) holder).tvDetail.setText(product.getMsdContent());
            } else {
                ((RecommendationViewHold) holder).tvDetail.setText("");
            }
            if (!TextUtils.isEmpty(product.getMsdReadCount())) {
                ((RecommendationViewHold) holder).tvReadNum.setText(product.getMsdReadCount() + "阅读");
            } else {
                ((RecommendationViewHold) holder).tvReadNum.setText("");
            }

            ((RecommendationViewHold) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        // Unlike the other callbacks, this one also receives type.
                        adapterClickListener.setOnRecommendation(position, object, type);
                    }
                }
            });
        } else if (object instanceof MchtMemberDynamicList) {
            // Same binding as the shop recommendation above, applied to member posts.
            MchtMemberDynamicList member = (MchtMemberDynamicList) object;
            String imgUrl = member.getMsdPic();
            ImageLoader.loadImage(imgUrl, ((RecommendationViewHold) holder).imgProduct);
            if (!TextUtils.isEmpty(member.getMsdContent())) {
                ((RecommendationViewHold) holder).tvDetail.setText(member.getMsdContent());
            } else {
                ((RecommendationViewHold) holder).tvDetail.setText("");
            }
            if (!TextUtils.isEmpty(member.getMsdReadCount())) {
                ((RecommendationViewHold) holder).tvReadNum.setText(member.getMsdReadCount() + "阅读");
            } else {
                ((RecommendationViewHold) holder).tvReadNum.setText("");
            }
            ((RecommendationViewHold) holder).rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.setOnRecommendation(position, object, type);
                    }
                }
            });

        }
    }

}
