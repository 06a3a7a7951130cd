/*
 * Shows a menu bar of size, composite, price and sales controls set to the given filter state, and
 * forwards the user's choices. bind pushes each state into FaultCodeClearMenuView and registers
 * four callbacks. Each callback passes the choice, together with the adapter position given to
 * bind, to FaultCode2ClearanceAdapterClickListener. menuView is filled by the
 * FaultCodeClearMenuViewHold_ subclass, so bind works only on views built through it.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.views.widget.BreakCodePreferentialSelectMenu;
import com.syravo.xg.views.widget.FaultCodeClearMenuView;

public class FaultCodeClearMenuViewHold extends LinearLayout {

    FaultCodeClearMenuView menuView;

    public FaultCodeClearMenuViewHold(Context context) {
        super(context);
    }

    public FaultCodeClearMenuViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private FaultCode2ClearanceAdapterClickListener listener;

    public void bind(FaultCode2ClearanceAdapterClickListener listener,
                     boolean sizeSelect, int
                             salesSort, int priceSort,
                     boolean compositiveSelect, int position, boolean sizeNoSelectFlag) {
        this.listener = listener;
        menuView.setMenuSalesName(getResources().getString(R.string.break_code_preferential_sales));
        // sizeNoSelectFlag is passed on only when size is not selected.
        if (sizeSelect) menuView.setSizeSelect();
        else menuView.setSizeNoSelect(sizeNoSelectFlag);

        if (compositiveSelect) menuView.setCompositiveSelect();
        else menuView.setCompositiveNoSelect();

        menuView.setPriceDesc(false);
        // Sort codes: 0 calls resertPriceIcon, 1 calls setPriceDownIcon and any other value calls
        // setPriceUpIcon; salesSort below follows the same scheme.
        if (priceSort == 0) menuView.resertPriceIcon();
        else if (priceSort == 1) menuView.setPriceDownIcon();
        else menuView.setPriceUpIcon();

        menuView.setSaleDesc(true);
        if (salesSort==0) menuView.resertSalesIcon();
        else if (salesSort==1) menuView.setSalesDownIcon();
        else menuView.setSalesUpIcon();

        // The callbacks capture the listener parameter and the position of this bind, so a null
        // listener throws only when the user taps.
        menuView.setSizeListener(new FaultCodeClearMenuView.FaultCodeClearClickListener() {
            @Override
            public void selectListener(boolean isSelect) {
                listener.setSizeListener(isSelect, position);
            }
        });

        menuView.setCompositiveListener(new FaultCodeClearMenuView.FaultCodeClearClickListener() {
            @Override
            public void selectListener(boolean isSelect) {
                listener.setCompositiveListener(isSelect, position);
            }
        });

        menuView.setMenuPriceListener(new BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener() {
            @Override
            public void menuListener(int menuPriceSort) {
                listener.setMenuPriceListener(menuPriceSort, position);
            }
        });

        menuView.setMenuSalesListener(new BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener() {
            @Override
            public void menuListener(int menuSalesSort) {
                listener.setMenuSaleListener(menuSalesSort, position);
            }
        });
    }
}
