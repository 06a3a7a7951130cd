/*
 * Feeds a mixed list of plain Objects into one RecyclerView by mapping each item's class to a
 * numeric view type. It then builds the matching view holder for that type and casts the row back
 * to that holder when binding. Every row gets the same HomeMineAdapterClickListener. The update
 * methods find a row by its item class and ask RecyclerView to rebind it. One such method,
 * updateTableToFirstTab, also sets a one-shot flag that the next bind of the dynamic-table row
 * reads and then clears.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.FriendHomeViewHold;
import com.syravo.xg.adapters.viewholder.FriendHomeViewHold_;
import com.syravo.xg.adapters.viewholder.MineBottomViewHold;
import com.syravo.xg.adapters.viewholder.MineBottomViewHold_;
import com.syravo.xg.adapters.viewholder.MineDyanmicTableViewHold;
import com.syravo.xg.adapters.viewholder.MineDyanmicTableViewHold_;
import com.syravo.xg.adapters.viewholder.MineTitileTopViewHold;
import com.syravo.xg.adapters.viewholder.MineTitileTopViewHold_;
import com.syravo.xg.adapters.viewholder.NoMoreViewHold_;
import com.syravo.xg.interfaces.HomeMineAdapterClickListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.MineBottomItemData;
import com.syravo.xg.models.MineDynamicTableData;
import com.syravo.xg.models.MineTopTitleItemData;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;

public class HomeMineAdapter extends BaseRecyclerAdapter<Object, View> {
    /**
     * View type codes. getItemViewType maps item classes to these codes, and onCreateItemView maps
     * them back to holders, so the two methods must stay in step.
     */
    public static final int dynamicInformation = 1;
    public static final int emptyViewType = 2;
    public static final int mineHomeTop = 3 ;

    public static final int itemNoMore = 4;
    public static final int itemDynamicTable = 5;
    public static final int itemBottom = 6;
    /**
     * One-shot flag. updateTableToFirstTab sets it, and the next bind of a MineDynamicTableData
     * row passes it through and then clears it.
     */
    private boolean isSelectTableFirst = false;

    private HomeMineAdapterClickListener adapterClickListener;

    public HomeMineAdapter(HomeMineAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public HomeMineAdapterClickListener getAdapterClickListener() {
        return adapterClickListener;
    }

    public void setAdapterClickListener(HomeMineAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener ;
    }

    /**
     * Returns the index of the first MineDynamicTableData item, or -1 if there is none or the list
     * is empty.
     */
    public synchronized int getTableItemPosition(){
        int position = -1 ;
        for (int j=0;j< list.size();j++){
            if (list.get(j) instanceof MineDynamicTableData){
                position = j ;
                break;
            }
        }
        return position ;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position falls back to the base type instead of reading
        // the list.
        if (list == null || list.size() <= position || position < 0){
            return super.getItemViewType(position);
        }
        Object item = get(position) ;
        if (item instanceof GetMchtShopDynamicListItemResponse){
            return dynamicInformation ;
        } else  if (item instanceof EmptyPage){
            return emptyViewType ;
        }else if (item instanceof NomoreData){
            return itemNoMore ;
        }else if (item instanceof MineDynamicTableData){
            return itemDynamicTable ;
        }else if (item instanceof MineBottomItemData){
            return itemBottom ;
        }else if(item instanceof MineTopTitleItemData){
            return mineHomeTop ;
        }
        // Item classes not named above get the base adapter's type. onCreateItemView then returns
        // null for that type unless the type happens to match one of the codes.
        return super.getItemViewType(position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType==dynamicInformation){
            return FriendHomeViewHold_.build(parent.getContext()) ;
        }else if (viewType==emptyViewType){
            return EmptyViewHold_.build(parent.getContext()) ;
        }else if(viewType==itemNoMore) {
            return NoMoreViewHold_.build(parent.getContext()) ;
        }else if (viewType==itemDynamicTable){
            return MineDyanmicTableViewHold_.build(parent.getContext()) ;
        }else if (viewType==itemBottom){
            return MineBottomViewHold_.build(parent.getContext()) ;
        }else if (viewType==mineHomeTop){
            return MineTitileTopViewHold_.build(parent.getContext()) ;
        }
        // Any view type without a branch yields no view.
        return null ;
    }

    @Override
    protected void onBindView(View holder, Object item, int position) {
        // Each cast relies on the type chosen in getItemViewType for the same class. NomoreData
        // has no branch, so its row is shown as built, with no data bound.
        if(item instanceof EmptyPage){
            ((EmptyViewHold)holder).bind("暂无数据");
        }else if (item instanceof GetMchtShopDynamicListItemResponse){
            ((FriendHomeViewHold)holder).bind((GetMchtShopDynamicListItemResponse) item,position,adapterClickListener);
        }else if (item instanceof MineDynamicTableData){
            ((MineDyanmicTableViewHold)holder).bind((MineDynamicTableData)item,position,adapterClickListener,isSelectTableFirst);
            // The flag is cleared after one bind, so only the bind that follows
            // updateTableToFirstTab passes true.
            if (isSelectTableFirst){
                isSelectTableFirst = false ;
            }
        }else if (item instanceof MineBottomItemData){
            ((MineBottomViewHold)holder).bind((MineBottomItemData)item,position,adapterClickListener);
        }else if (item instanceof MineTopTitleItemData){
            ((MineTitileTopViewHold)holder).bind((MineTopTitleItemData)item,position,adapterClickListener);
        }
    }

    /**
     * This loop keeps the last matching index, not the first as getTableItemPosition does. The
     * flag is set even when no table row exists; it then stays true until a table row is next
     * bound.
     */
    public synchronized void updateTableToFirstTab() {
        int index = -1 ;
        for (int j=0;j< list.size();j++){
            if (list.get(j) instanceof MineDynamicTableData){
               index = j ;
            }
        }
        isSelectTableFirst = true ;
       if (index!=-1){
           notifyItemChanged(index);
       }
    }
    /**
     * Rebinds the last MineBottomItemData row, if there is one. Nothing happens when there is
     * none.
     */
    public synchronized void updateBottomItem() {
        int index = -1 ;
        for (int j=0;j< list.size();j++){
            if (list.get(j) instanceof MineBottomItemData){
                index = j ;
            }
        }
        if (index!=-1){
            notifyItemChanged(index);
        }
    }
    /**
     * Rebinds the last MineTopTitleItemData row, if there is one. Nothing happens when there is
     * none.
     */
    public synchronized void updateTopTitleItem() {
        int index = -1 ;
        for (int j=0;j< list.size();j++){
            if (list.get(j) instanceof MineTopTitleItemData){
                index = j ;
            }
        }
        if (index!=-1){
            notifyItemChanged(index);
        }
    }
}
