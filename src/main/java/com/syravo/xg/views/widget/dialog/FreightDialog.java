/*
 * A dialog that lists the products a freight charge covers, with the freight total and the freight
 * template's name above the list. onCreate inflates the layout, sizes the window to full width and
 * content height, and builds the RecyclerView with a FreightAdapter, while the close icon
 * dismisses. setFreightData fills both the list and the texts, but only once onCreate has created
 * the adapter and views, so it should be called after show().
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.FreightAdapter;
import com.syravo.xg.models.FreightCustom;
import com.syravo.xg.models.ProductMapList;
import com.syravo.xg.utils.Tool;

import java.util.List;

public class FreightDialog extends Dialog{

    private Context mContext;
    /**
     * Created in initView and null until onCreate runs, which setFreightData checks for.
     */
    private FreightAdapter adapter_dialog;
    private TextView txtFreightMoney;
    private TextView txtFreightDes;

    public FreightDialog(final Context context) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_freight);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        RecyclerView recycleView = this.findViewById(R.id.mRecycleView);
        ImageView imageClose = this.findViewById(R.id.imageView7);

        txtFreightMoney = this.findViewById(R.id.textView232);
        txtFreightDes = this.findViewById(R.id.txtFreightDes);


        adapter_dialog = new FreightAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(adapter_dialog);
        adapter_dialog.clear();

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setViewLocation(){
        DisplayMetrics dm = new DisplayMetrics();
        // The constructor's context must be an AppCompatActivity, or this cast throws.
        Display d = ((AppCompatActivity)mContext).getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x=0;
        // Shifts the window down by the screen height in pixels; the final position depends on the
        // theme's gravity.
        p.y=screenHeight;
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        p.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    public void setFreightData(FreightCustom freightCustom,List<ProductMapList> list){

        // If this runs before onCreate, both guards fail and the data is dropped, not queued.
        if (adapter_dialog!=null) {
            // Clearing first makes each call replace the list instead of appending to it.
            adapter_dialog.clear();
            adapter_dialog.addAll(list);
        }

        if (txtFreightMoney != null&&txtFreightDes!=null) {

            // freightCustom must be non-null here. The total goes through Tool.formatPrice with 2
            // as the second argument and follows the freight label and yuan sign.
            txtFreightMoney.setText(String.format("运费：¥%s",Tool.formatPrice(freightCustom.getFreightTemplateTotalFreight(),2)));
            // Wraps the template name in parentheses, so "Standard" becomes "(Standard)".
            txtFreightDes.setText(String.format("(%s)",freightCustom.getFreightTemplateName()));

        }



    }
}
