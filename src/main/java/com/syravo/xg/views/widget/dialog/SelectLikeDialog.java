/*
 * Runs a two-page preference wizard inside a full-screen dialog: the first page collects a gender
 * code and an age bracket, and the second shows a four-column grid of styles fetched for that
 * gender. Finishing sends the checked style ids to the server. onCreate inflates both pages once,
 * wires every button to the shared onClick, and sizes the window. The choices live in fields
 * (selectManOrWomen, age, and the check flags inside returnMsgThis) that onClick writes and that
 * firstLayout4Next, thirdLayout4Next and the finish branch read. Network calls go through
 * UserManager callbacks, and a progress overlay on the dialog's decor view covers the save
 * request.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syravo.greendao.GdtParaModelDao;
import com.syravo.xg.R;
import com.syravo.xg.adapters.SelectLikePagerAdapter;
import com.syravo.xg.adapters.UserInfoAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.SaveMemberFavoritesResquest;
import com.syravo.xg.network.models.responses.GetStyleResponse;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.views.widget.ProgressDialog;
import com.syravo.xg.views.widget.ProgressDialog_;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectLikeDialog extends AlertDialog implements View.OnClickListener{
    /**
     * Built lazily by showProgress on first use and reused after that; it stays null until the
     * first save request.
     */
    ProgressDialog mProgressDialog;
    ViewPager viewpager;
    /**
     * Holds the two page views in pager order: index 0 is the gender and age page, and index 1 is
     * the style grid page. findView relies on this order.
     */
    private ArrayList<View> views = new ArrayList<>();
    private ImageView pager1_img_close;
    private UserInfoAdapter adapter;
    private LinearLayout pager1_ll_man;
    private LinearLayout pager1_ll_women;
    private TextView pager1_tv_age1;
    private TextView pager1_tv_age2;
    private TextView pager1_tv_age3;
    private TextView pager1_tv_age4;
    private TextView pager1_tv_next;
    private ImageView pager2_img_close;
    private TextView pager2_tv_next;
    private TextView pager2_tv_back;
    private ImageView pager2_img_selectlike1;
    private ImageView pager2_img_selectlike2;
    private ImageView pager2_img_selectlike3;
    private ImageView pager2_img_selectlike4;
    private ImageView pager2_img_selectlike11;
    private ImageView pager2_img_selectlike21;
    private ImageView pager2_img_selectlike31;
    private ImageView pager2_img_selectlike41;
    private RelativeLayout pager2_rl_selectlike1;
    private RelativeLayout pager2_rl_selectlike2;
    private RelativeLayout pager2_rl_selectlike3;
    private RelativeLayout pager2_rl_selectlike4;
    private ImageView pager3_img_close;
    private TextView pager3_tv_finish;
    private TextView pager3_tv_back;
    private RecyclerView pager3_recycleview;
    /**
     * Timeout task from the latest showProgress call; closeProgress cancels only the task stored
     * here.
     */
    private Runnable runnable;
    /**
     * 选择男女的标识
     */
    private String selectManOrWomen;
    /**
     * Latest style list for the chosen gender. The check flag on each item is the only record of
     * which styles are selected, and the list stays null until the first successful fetch.
     */
    private List<GetStyleResponse> returnMsgThis;
    /**
     * 选择年龄
     */
    private String age;
    private GdtParaModelDao gdtParaModelDao;
    /**
     * Must be an AppCompatActivity, because setViewLocation casts it to reach the window manager.
     */
    private Context mContext;
    private LinearLayout ll_background1;
    private LinearLayout ll_background3;
    private LinearLayout ll_background2;

    public SelectLikeDialog(Context context) {
        super(context, R.style.MyDialogTheme2);
        this.mContext=context;
        gdtParaModelDao = GreenDaoUtils.getSingleTon().getmDaoSession().getGdtParaModelDao();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before any findViewById, or the pager lookup returns null.
        setContentView(R.layout.activity_select_like_type_new);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        initView();
        setViewLocation();
        setCanceledOnTouchOutside(true);
    }


    /**
     * 初始化viewpager
     */
    private void initView() {
        // Pages are inflated only when the list is empty, so a second onCreate on the same
        // instance reuses the same views and their previous state while a fresh adapter is
        // attached.
        if (views.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            views.add(inflater.inflate(R.layout.selectlikelayout1, null));
            views.add(inflater.inflate(R.layout.selectlikelayout3, null));
        }
        viewpager.setAdapter(new SelectLikePagerAdapter(mContext, views));
        // findView has to run before initListener, which dereferences every view field that
        // findView fills.
        findView();
        initListener();

    }

    private void findView() {
        pager1_img_close = (ImageView) views.get(0).findViewById(R.id.img_close);
        pager1_ll_man = (LinearLayout) views.get(0).findViewById(R.id.ll_man);
        pager1_ll_women = (LinearLayout) views.get(0).findViewById(R.id.ll_women);
        pager1_tv_age1 = (TextView) views.get(0).findViewById(R.id.tv_age1);
        pager1_tv_age2 = (TextView) views.get(0).findViewById(R.id.tv_age2);
        pager1_tv_age3 = (TextView) views.get(0).findViewById(R.id.tv_age3);
        pager1_tv_age4 = (TextView) views.get(0).findViewById(R.id.tv_age4);
        pager1_tv_next = (TextView) views.get(0).findViewById(R.id.tv_next);

        // Both pages use the same ids (img_close, ll_background), so each lookup is scoped to its
        // own page view rather than the dialog.
        pager3_img_close = views.get(1).findViewById(R.id.img_close);
        pager3_recycleview = views.get(1).findViewById(R.id.recycleview);
        pager3_tv_back = views.get(1).findViewById(R.id.tv_back1);
        pager3_tv_finish = views.get(1).findViewById(R.id.tv_finish);

        ll_background1 = views.get(0).findViewById(R.id.ll_background);
        ll_background3 = views.get(1).findViewById(R.id.ll_background);
    }

    private void initData() {
        // Captures the gender at request time, so a late response for a gender the user has since
        // switched away from is dropped instead of overwriting the grid.
        final String requestGender = selectManOrWomen;
        UserManager.getStyleList(selectManOrWomen, new ResponseResultExtendListener<List<GetStyleResponse>>() {
            @Override
            public void success(List<GetStyleResponse> data, String responseCode, String titlFinish, String prompt) {
                if (!requestGender.equals(selectManOrWomen)) {
                    return;
                }

                // The response list replaces the old one entirely, so any styles checked for the
                // previous gender are discarded.
                returnMsgThis = data;
                adapter.clear();
                adapter.addAll(returnMsgThis);
                adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GetStyleResponse>() {
                    @Override
                    public void onItemClick(View view, GetStyleResponse itemData, int itemPosition) {
                        // The grid rendering and the finish branch both read this flag on the
                        // shared list item; thirdLayout4Next then restyles the finish button to
                        // match.
                        returnMsgThis.get(itemPosition).setCheck(!returnMsgThis.get(itemPosition).isCheck());
                        adapter.notifyDataSetChanged();
                        thirdLayout4Next();
                    }
                });
            }

            @Override
            public void fialed(String message, String errorCode) {
                // Any failure to load styles closes the whole dialog rather than leaving an empty
                // grid.
                dismiss();
            }
        });

    }

    /**
     * 设置风格列表和点击监听
     */
    private void initListener() {
        // The adapter is created here, before any gender tap can trigger initData, which clears
        // and refills it.
        adapter = new UserInfoAdapter();
        pager3_recycleview.setLayoutManager(new GridLayoutManager(mContext, 4));
        pager3_recycleview.setAdapter(adapter);

        pager1_img_close.setOnClickListener(this);
        pager3_img_close.setOnClickListener(this);
        pager1_ll_man.setOnClickListener(this);
        pager1_ll_women.setOnClickListener(this);
        pager1_tv_age1.setOnClickListener(this);
        pager1_tv_age2.setOnClickListener(this);
        pager1_tv_age3.setOnClickListener(this);
        pager1_tv_age4.setOnClickListener(this);
        pager1_tv_next.setOnClickListener(this);

        pager3_tv_back.setOnClickListener(this);
        pager3_tv_finish.setOnClickListener(this);
    }

    private void firstLayout4Next() {
        // Nothing happens until both a gender and an age are chosen, so picking an age first
        // leaves its button unhighlighted until a gender is tapped.
        if (selectManOrWomen != null && age != null) {
            pager1_tv_next.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_red));
            pager1_tv_next.setTextColor(mContext.getResources().getColor(R.color.white));
            // Moves straight to the style page once both choices exist, so the next button only
            // matters after the user returns with the back button.
            viewpager.setCurrentItem(1);

            // The highlight follows the gender: "1" uses the blue shape and text colour, and "2"
            // uses the red shape and primary colour. For example, gender "2" with age "25-35"
            // calls selectWomen3, which highlights the third age button and greys the rest. An age
            // string outside the four cases leaves the buttons unchanged.
            if ("1".equals(selectManOrWomen)) {
                switch (age) {
                    case "15-20":
                        selectMan1();
                        break;
                    case "20-25":
                        selectMan2();
                        break;
                    case "25-35":
                        selectMan3();
                        break;
                    case "35以上":
                        selectMan4();
                        break;
                }
            } else if ("2".equals(selectManOrWomen)) {
                switch (age) {
                    case "15-20":
                        selectWomen1();
                        break;
                    case "20-25":
                        selectWomen2();
                        break;
                    case "25-35":
                        selectWomen3();
                        break;
                    case "35以上":
                        selectWomen4();
                        break;
                }
            }
        }

    }

    private void secondLayout4Next() {
    }

    private void thirdLayout4Next() {
        // Called only from the grid item click, after returnMsgThis has been set. It stops at the
        // first checked item and shows the active style; if no item is checked, the button falls
        // back to the outlined look.
        for (int i = 0; i < returnMsgThis.size(); i++) {
            if (returnMsgThis.get(i).isCheck()) {
                pager3_tv_finish.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radio_red));
                pager3_tv_finish.setTextColor(mContext.getResources().getColor(R.color.white));
                return;
            }
        }
        pager3_tv_finish.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_white_red));
        pager3_tv_finish.setTextColor(mContext.getResources().getColor(R.color.strokeColor));
    }

    @Override
    public void onClick(View view) {
        // The close buttons on both pages share R.id.img_close, so one case covers them.
        switch (view.getId()) {
            //关闭按钮
            case R.id.img_close:
                dismiss();
                break;
            //第一张页面
            case R.id.ll_man:
                pager1_ll_man.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_red));
                pager1_ll_women.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey));
                // Gender codes are strings: "1" for the man button and "2" for the woman button.
                selectManOrWomen = "1";
                firstLayout4Next();
                //获取男装风格
                initData();
                break;
            case R.id.ll_women:
                pager1_ll_man.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey));
                pager1_ll_women.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfowoman_red));
                selectManOrWomen = "2";
                firstLayout4Next();
                //获取女装风格
                initData();
                break;
            case R.id.tv_age1:
                age = "15-20";
                firstLayout4Next();
                break;
            case R.id.tv_age2:
                age = "20-25";
                firstLayout4Next();
                break;
            case R.id.tv_age3:
                age = "25-35";
                firstLayout4Next();
                break;
            case R.id.tv_age4:
                age = "35以上";
                firstLayout4Next();
                break;
            //下一步
            case R.id.tv_next:
                // Uses the same condition as firstLayout4Next; a missing gender is reported before
                // a missing age.
                if (selectManOrWomen != null && age != null) {
                    viewpager.setCurrentItem(1);
                } else if (selectManOrWomen == null) {
                    ToastUtil.showToast("请选择您的性别~");
                } else if (age == null) {
                    ToastUtil.showToast("请选择您的年龄~");
                }
                break;
            case R.id.tv_back1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_finish:
                //完成,保存选择
                UserSpreManager.getInstance().setSex(selectManOrWomen);
                // With no style list (never loaded, or loaded empty), the dialog just closes
                // without sending anything.
                if (returnMsgThis == null || returnMsgThis.size() < 1) {
                    dismiss();
                } else {
                    //获得选中项
                    String styles = "";
                    for (int i = 0; i < returnMsgThis.size(); i++) {
                        if (returnMsgThis.get(i).isCheck()) {
                            if (styles.isEmpty()) {
                                styles = returnMsgThis.get(i).getStyleId();
                            } else {
                                styles += "," + returnMsgThis.get(i).getStyleId();
                            }
                        }
                    }

                    // This loop only checks whether any item is checked. The first checked item
                    // starts the single save request, and the return stops both the loop and the
                    // toast below, so at most one request is sent per tap.
                    for (int i = 0; i < returnMsgThis.size(); i++) {
                        if (returnMsgThis.get(i).isCheck()) {
                            showProgress();
                            //保存选择
                            String userId = UserSpreManager.getInstance().getUserId();
                            // Sends the user id, gender code, age bracket and joined style ids.
                            // Both callbacks hide the progress overlay and close the dialog, so a
                            // failed save is not retried.
                            UserManager.saveMemberFavorites(new SaveMemberFavoritesResquest(userId, selectManOrWomen, age, styles), new ResponseResultExtendListener<String>() {
                                @Override
                                public void success(String data, String responseCode, String titlFinish, String prompt) {
                                    closeProgress();
                                    dismiss();
                                }

                                @Override
                                public void fialed(String message, String errorCode) {
                                    dismiss();
                                    closeProgress();
                                }
                            });
                            return;
                        }
                    }
                    // Reached only when the list is non-empty but no item is checked; the dialog
                    // stays open.
                    ToastUtil.showToast("请选择您喜欢的风格~");
                }
                break;
        }
    }

    /**
     * 选择年龄，变化样式
     */
    private void selectMan1() {
        pager1_tv_age1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_blue));
        pager1_tv_age2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age1.setTextColor(mContext.getResources().getColor(R.color.color_6AA6FF));
        pager1_tv_age2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age3.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age4.setTextColor(mContext.getResources().getColor(R.color.color_999999));

    }

    private void selectMan2() {
        pager1_tv_age1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_blue));
        pager1_tv_age3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age2.setTextColor(mContext.getResources().getColor(R.color.color_6AA6FF));
        pager1_tv_age3.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age4.setTextColor(mContext.getResources().getColor(R.color.color_999999));

    }

    private void selectMan3() {
        pager1_tv_age1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_blue));
        pager1_tv_age4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age3.setTextColor(mContext.getResources().getColor(R.color.color_6AA6FF));
        pager1_tv_age4.setTextColor(mContext.getResources().getColor(R.color.color_999999));
    }

    private void selectMan4() {
        pager1_tv_age1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_blue));
        pager1_tv_age1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age3.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age4.setTextColor(mContext.getResources().getColor(R.color.color_6AA6FF));
    }

    private void selectWomen1() {
        pager1_tv_age1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_red2));
        pager1_tv_age2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        pager1_tv_age2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age3.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age4.setTextColor(mContext.getResources().getColor(R.color.color_999999));

    }

    private void selectWomen2() {
        pager1_tv_age1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_red2));
        pager1_tv_age3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        pager1_tv_age3.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age4.setTextColor(mContext.getResources().getColor(R.color.color_999999));

    }

    private void selectWomen3() {
        pager1_tv_age1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_red2));
        pager1_tv_age4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age3.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        pager1_tv_age4.setTextColor(mContext.getResources().getColor(R.color.color_999999));
    }

    private void selectWomen4() {
        pager1_tv_age1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_grey2));
        pager1_tv_age4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_userinfoman_red2));
        pager1_tv_age1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age3.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        pager1_tv_age4.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Attaches the overlay to the dialog's own decor view, so it covers the dialog window and not
     * the activity behind it.
     */
    protected ProgressDialog showProgress() {
        return showProgress((ViewGroup) getView());
    }

    public View getView() {
        return getWindow().getDecorView();
    }

    /**
     * The overlay is built and added to the view group only once, and later calls reuse it, so the
     * viewGroup argument matters only on the first call.
     */
    protected ProgressDialog showProgress(ViewGroup viewGroup) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog_.build(mContext);
            mProgressDialog.addToView(viewGroup);
        }
        // Each call schedules a fresh 10-second (10000 ms) auto-close and replaces the stored
        // runnable. A save that takes longer than that has its overlay hidden by this timeout.
        runnable = new Runnable() {
            @Override
            public void run() {
                closeProgress();
            }
        };
        mProgressDialog.postDelayed(runnable,10000);
        mProgressDialog.show();
        return mProgressDialog;
    }

    protected void closeProgress() {
        if (mProgressDialog != null) {
            // Hides the overlay rather than removing it, so showProgress can show it again, and
            // cancels the pending timeout so it cannot fire later.
            mProgressDialog.hide();
            mProgressDialog.removeCallbacks(runnable);
        }
    }

    private void setViewLocation() {
        //得到属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        params.x = 0;
        // Sets the y offset to the full screen height in pixels (for example 1920 on a 1080 by
        // 1920 display), while width and height fill the screen.
        params.y = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        // Pushes the edited attributes back to the window so the size and position take effect.
        onWindowAttributesChanged(params);
    }
}
