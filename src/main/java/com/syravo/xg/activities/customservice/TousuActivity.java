/*
 * Lists eight fixed complaint reasons as tappable rows and acknowledges a choice after a delay.
 * initView binds the rows, gives each the same left width and a title, and points every row's
 * click at showSubmit. showSubmit sends no request and receives no reason: it shows a wait dialog,
 * then three seconds later shows a "complaint submitted" toast, closes the dialog and finishes the
 * activity. initData has nothing to load and is left empty.
 */
package com.syravo.xg.activities.customservice;

import android.content.Intent;

import com.syravo.xg.R;
import com.syravo.xg.base.common.BaseCommonActivity;
import com.syravo.xg.utils.AppManager;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ItemIconTextIcon;

public class TousuActivity extends BaseCommonActivity {
    ItemIconTextIcon itemIconTextIcon1;
    ItemIconTextIcon itemIconTextIcon2;
    ItemIconTextIcon itemIconTextIcon3;
    ItemIconTextIcon itemIconTextIcon4;
    ItemIconTextIcon itemIconTextIcon5;
    ItemIconTextIcon itemIconTextIcon6;
    ItemIconTextIcon itemIconTextIcon7;
    ItemIconTextIcon itemIconTextIcon8;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tousu;
    }

    @Override
    protected void initView() {
        super.initView();
        itemIconTextIcon1 = (ItemIconTextIcon) findViewById(R.id.itemIconTextIcon1);
        itemIconTextIcon2 = (ItemIconTextIcon) findViewById(R.id.itemIconTextIcon2);
        itemIconTextIcon3 = (ItemIconTextIcon) findViewById(R.id.itemIconTextIcon3);
        itemIconTextIcon4 = (ItemIconTextIcon) findViewById(R.id.itemIconTextIcon4);
        itemIconTextIcon5 = (ItemIconTextIcon) findViewById(R.id.itemIconTextIcon5);
        itemIconTextIcon6 = (ItemIconTextIcon) findViewById(R.id.itemIconTextIcon6);
        itemIconTextIcon7 = (ItemIconTextIcon) findViewById(R.id.itemIconTextIcon7);
        itemIconTextIcon8 = (ItemIconTextIcon) findViewById(R.id.itemIconTextIcon8);


        // Every row gets the same left width, from Utils.dip2px with 15, so the titles line up;
        // each title is one complaint reason shown to the user.
        itemIconTextIcon1.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon1.setTitle("发布不适当内容对我造成骚扰");
        itemIconTextIcon2.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon2.setTitle("存在欺诈骗钱行为");
        itemIconTextIcon3.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon3.setTitle("此账号可能被盗用了");
        itemIconTextIcon4.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon4.setTitle("存着侵权行为");
        itemIconTextIcon5.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon5.setTitle("发布仿冒品信息");
        itemIconTextIcon6.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon6.setTitle("冒充他人");
        itemIconTextIcon7.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon7.setTitle("侵犯未成年权益");
        itemIconTextIcon8.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon8.setTitle("粉丝无底线追星行为");

        // All eight rows share one handler, so which reason was tapped is not passed on.
        itemIconTextIcon1.setOnitemClickListener(view -> showSubmit());
        itemIconTextIcon2.setOnitemClickListener(view -> showSubmit());
        itemIconTextIcon3.setOnitemClickListener(view -> showSubmit());
        itemIconTextIcon4.setOnitemClickListener(view -> showSubmit());
        itemIconTextIcon5.setOnitemClickListener(view -> showSubmit());
        itemIconTextIcon6.setOnitemClickListener(view -> showSubmit());
        itemIconTextIcon7.setOnitemClickListener(view -> showSubmit());
        itemIconTextIcon8.setOnitemClickListener(view -> showSubmit());

    }

    @Override
    protected void initData() {

    }


    /**
     * Starts from whichever activity AppManager reports as current, with no extras.
     */
    public static void start() {
        Intent intent1 = new Intent(AppManager.getAppManager().getCurrentActivity(), TousuActivity.class);
        AppManager.getAppManager().startActivity(intent1);
    }

    private void showSubmit() {
        showProgress("请稍等...");
        // The delay is posted on the first row's view, so the runnable runs on the UI thread after
        // 3000 ms; each tap queues its own runnable.
        itemIconTextIcon1.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast("投诉已提交");
                closeProgress();
                finish();
            }
        }, 3000);
    }
}
