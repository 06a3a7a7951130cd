/*
 * Extends SwipeMenuRecyclerView so that one right-side swipe menu item of a visible row can be
 * given new text and a new background. getSwipedLayoutByPosition finds the row's view holder and
 * uses a breadth-first search to find the SwipeMenuLayout inside its item view. It then updates
 * the chosen menu item through the SwipeMenuBridge stored as that item's tag. Rows that are not
 * laid out at the moment are left as they are.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

public class MySwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    /**
     * Touch slop distance from ViewConfiguration, filled in by both constructors.
     */
    int scaledTouchSlop = 0;
    int startX=0;
    public MySwipeMenuRecyclerView(Context context) {
        super(context);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MySwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    public void getSwipedLayoutByPosition(int position, int direction, String textTemp, int RightMenubackColorId,int RightMenuNameId){
        // Adds the header count because adapter positions include header rows: data position 0
        // with two headers is adapter position 2. The result is null, and nothing happens, when
        // that row is not currently laid out.
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(position+getHeaderItemCount());

        if (null != viewHolder) {
            View childView = viewHolder.itemView;
            View view = getSwipeMenuViewChild(childView);
            if (view instanceof SwipeMenuLayout) {
                // Only direction -1 is acted on, and it reads the right menu (R.id.swipe_right);
                // any other value does nothing.
                if (direction == -1) {
                    //获取右侧的菜单视图
                    SwipeMenuView swipeMenuView = view.findViewById(R.id.swipe_right);

                    // RightMenuNameId is used as a child index into the menu view; an index past
                    // the last item is ignored.
                    if (swipeMenuView.getChildCount() > RightMenuNameId) {
                        View menuitem = swipeMenuView.getChildAt(RightMenuNameId);
                        //从视图中得到菜单横向布局
                        if (menuitem instanceof LinearLayout) {
                            if (menuitem.getTag() != null) {
                                SwipeMenuBridge swipeMenuBridge = (SwipeMenuBridge) menuitem.getTag();
                                if (swipeMenuBridge != null) {
                                    swipeMenuBridge.setText(textTemp);
                                    // RightMenubackColorId is resolved with
                                    // ContextCompat.getDrawable, so it must name a drawable or
                                    // colour resource.
                                    ViewCompat.setBackground(menuitem, ContextCompat.getDrawable(getContext(), RightMenubackColorId));
                                }
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * Breadth-first search from parent for the first SwipeMenuLayout, queueing the children of
     * each ViewGroup level by level and skipping views that are not groups. If none is found it
     * returns parent itself, which fails the caller's instanceof check.
     */
    private View getSwipeMenuViewChild(View parent) {
        if (parent instanceof SwipeMenuLayout) {
            return parent;
        }
        List<View> views = new ArrayList<>();
        views.add(parent);
        while (!views.isEmpty()) {
            View child = views.remove(0);
            if (!(child instanceof ViewGroup)) {
                continue;
            }

            if (child instanceof SwipeMenuLayout) {
                return child;
            } else {
                ViewGroup viewGroup = (ViewGroup) child;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    views.add(viewGroup.getChildAt(i));
                }
            }
        }

        return parent;
    }

}
