/*
 * Renders a home-page floor with two product columns and a countdown: the left column and timer
 * come from the model's SeckillInfo, and the right column and two description lines come from its
 * NewPeopleInfo. A full bind fills texts, images, click handlers and visibility, and may seed the
 * SeckillInfo countdown from the model's times. A bind with fullBind false only redraws the hour,
 * minute and second digits from the countdown already stored on the model. setCountTime reads that
 * stored value through the model kept by bind, and skips any digit text that has not changed since
 * the last draw. The child view fields stay null until HomeFloorViewHold_ looks them up after
 * inflation, so bind must not run before that.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.NewUserShareActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.SeckillActivity_;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.models.DecorateModuleSkillAndNewPeopleModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

public class HomeFloorViewHold extends LinearLayout {

    /**
     * Context used to start the seckill, new-user and product detail activities.
     */
    private Context mContext;

    TextView tvSkillTimePeriod;
    TextView tvNewUserDiscountInfo;
    TextView tvNewUserInfo;

    ImageView ivProductLeftOnePicture;
    TextView tvProductLeftOneName;
    TextView tvProductLeftOnePrice;
    ImageView ivProductLeftTwoPicture;
    TextView tvProductLeftTwoName;
    TextView tvProductLeftTwoPrice;
    ImageView ivProductRightOnePicture;
    TextView tvProductRightOneName;
    TextView tvProductRightOnePrice;
    ImageView ivProductRightTwoPicture;
    TextView tvProductRightTwoName;
    TextView tvProductRightTwoPrice;

    LinearLayout mRoot;
    RelativeLayout rlSkil;
    LinearLayout llTime;
    TextView tvHour;
    TextView tvMinute;
    TextView tvSecond;
    TextView tvMs;
    LinearLayout llProductLeftOne;
    LinearLayout llProductLeftTwo;
    LinearLayout llProductRightOne;
    LinearLayout llProductRightTwo;

    HomeAdapterListener homeAdapterListener;

    /**
     * Model from the latest bind; setCountTime reads the countdown from its SeckillInfo and draws
     * nothing while this is null.
     */
    DecorateModuleSkillAndNewPeopleModel decorateModuleSkillAndNewPeopleModel;
    /**
     * Whole hours, remaining minutes and remaining seconds from the last setCountTime call.
     */
    long hour;
    long min;
    long second;

    /**
     * Last digit strings written to the timer views; a string is written only when it differs, and
     * a full bind resets all three to empty so the next draw writes every digit.
     */
    String lastHour = "";
    String lastMinute = "";
    String lastSecond = "";

    public HomeFloorViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public HomeFloorViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Called by HomeFloorViewHold_ once every child view is looked up and the header clicks are
     * wired; it does nothing here.
     */
    void afterView() {
    }


    /**
     * 点击跳转秒杀页或新人专享页
     */
    public void Click(View view) {
        Intent intent;
        // The header click handlers set up in HomeFloorViewHold_ route here; a view with any other
        // id starts nothing.
        switch (view.getId()) {
            case R.id.rl_skil:
                intent = new Intent(mContext, SeckillActivity_.class);
                mContext.startActivity(intent);
                break;
            case R.id.rl_new_user_exclusive:
                intent = new Intent(mContext, NewUserShareActivity_.class);
                mContext.startActivity(intent);
                break;

        }
    }


    /**
     * Both this and setCountTime are synchronized on this view, so a timer redraw from another
     * thread cannot run in the middle of a bind. Every call requires a non-null model; a full bind
     * also requires a non-null NewPeopleInfo, while SeckillInfo may be null.
     */
    public synchronized void bind(final DecorateModuleSkillAndNewPeopleModel decorateModuleSkillAndNewPeopleModel, HomeAdapterListener listener,
                                  boolean fullBind) {
        this.decorateModuleSkillAndNewPeopleModel = decorateModuleSkillAndNewPeopleModel;

        final DecorateModuleSkillAndNewPeopleModel.SeckillInfo seckillInfo = decorateModuleSkillAndNewPeopleModel.getSeckillInfo();

        final DecorateModuleSkillAndNewPeopleModel.NewPeopleInfo peopleModelSeckillInfo = decorateModuleSkillAndNewPeopleModel.getNewPeopleInfo();

        if (fullBind) {

            // Clearing the cache forces the next setCountTime to write all three digits, since the
            // views may still show digits from an earlier model.
            lastHour = "";
            lastMinute = "";
            lastSecond = "";

            tvNewUserInfo.setText("" + peopleModelSeckillInfo.getDesc1());
            tvNewUserDiscountInfo.setText("" + peopleModelSeckillInfo.getDesc2());


            // Only the first two products of each list are shown, so a list of three fills both
            // slots and the third item is not displayed. The click listener reads the product id
            // from the list at click time, not at bind time.
            if (peopleModelSeckillInfo.getProductList() != null && peopleModelSeckillInfo.getProductList().size() > 0) {
                ImageLoader.loadImage(peopleModelSeckillInfo.getProductList().get(0).getPic(), ivProductRightOnePicture, R.drawable
                        .defaultmage);
                tvProductRightOneName.setText("" + peopleModelSeckillInfo.getProductList().get(0)
                        .getName());
                tvProductRightOnePrice.setText("¥ " + Tool.formatPrice(peopleModelSeckillInfo
                        .getProductList().get(0).getSalePrice(), 2));

                llProductRightOne.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the product detail page with the product id as text under
                        // "propValId" and an empty "activityAreaId".
                        Intent intent = new Intent(mContext, ProductDetailActivity_.class);
                        intent.putExtra("propValId", String.valueOf(peopleModelSeckillInfo
                                .getProductList().get(0).getId()));
                        intent.putExtra("activityAreaId", "");

                        mContext.startActivity(intent);

                    }
                });


            }

            if (peopleModelSeckillInfo.getProductList() != null && peopleModelSeckillInfo.getProductList().size() > 1) {


                ImageLoader.loadImage(peopleModelSeckillInfo.getProductList().get(1).getPic(), ivProductRightTwoPicture, R.drawable.defaultmage);

                tvProductRightTwoName.setText("" + peopleModelSeckillInfo.getProductList().get(1)
                        .getName());
                tvProductRightTwoPrice.setText("¥ " + Tool.formatPrice(peopleModelSeckillInfo
                        .getProductList().get(1).getSalePrice(), 2));

                llProductRightTwo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductDetailActivity_.class);
                        intent.putExtra("propValId", String.valueOf(peopleModelSeckillInfo
                                .getProductList().get(1).getId()));
                        intent.putExtra("activityAreaId", "");

                        mContext.startActivity(intent);

                    }
                });


            }


            // INVISIBLE rather than GONE keeps each empty slot's space, so the other slot keeps
            // its position. Example: one product shows the first slot and leaves the second blank.
            if (peopleModelSeckillInfo.getProductList() == null || peopleModelSeckillInfo
                    .getProductList().size() == 0) {
                llProductRightOne.setVisibility(View.INVISIBLE);
                llProductRightTwo.setVisibility(View.INVISIBLE);
            } else if (peopleModelSeckillInfo.getProductList().size() == 1) {
                llProductRightOne.setVisibility(View.VISIBLE);
                llProductRightTwo.setVisibility(View.INVISIBLE);
            } else if (peopleModelSeckillInfo.getProductList().size() > 1) {
                llProductRightOne.setVisibility(View.VISIBLE);
                llProductRightTwo.setVisibility(View.VISIBLE);
            }


            // Without seckill data the left column is blanked and the timer is shown as 00:00:00;
            // rlSkil keeps whatever visibility it already had.
            if (seckillInfo == null) {
                tvSkillTimePeriod.setText("");
                llProductLeftOne.setVisibility(View.INVISIBLE);
                llProductLeftTwo.setVisibility(View.INVISIBLE);
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                llTime.setVisibility(View.VISIBLE);

            } else {
                rlSkil.setVisibility(View.VISIBLE);

                tvSkillTimePeriod.setText("" + seckillInfo.getTabDesc());

                if (seckillInfo
                        .getProductList() != null && seckillInfo.getProductList().size() > 0) {
                    ImageLoader.loadImage(seckillInfo.getProductList().get(0).getPic(),
                            ivProductLeftOnePicture,R.drawable.defaultmage);

                    tvProductLeftOneName.setText("" + seckillInfo.getProductList().get(0)
                            .getName());
                    tvProductLeftOnePrice.setText("¥ " + Tool.formatPrice(seckillInfo
                            .getProductList().get(0).getSalePrice(), 2));

                    llProductLeftOne.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, ProductDetailActivity_.class);

                            intent.putExtra("propValId", String.valueOf(seckillInfo
                                    .getProductList().get(0).getId()));
                            intent.putExtra("activityAreaId", "");

                            mContext.startActivity(intent);
                        }
                    });


                }


                if (seckillInfo.getProductList() != null && seckillInfo.getProductList().size() > 1) {
                    ImageLoader.loadImage(seckillInfo.getProductList().get(1).getPic(), ivProductLeftTwoPicture, R.drawable.defaultmage);

                    tvProductLeftTwoName.setText("" + seckillInfo.getProductList().get(1)
                            .getName());
                    tvProductLeftTwoPrice.setText("¥ " + Tool.formatPrice(seckillInfo
                            .getProductList().get(1).getSalePrice(), 2));

                    llProductLeftTwo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ProductDetailActivity_.class);

                            intent.putExtra("propValId", String.valueOf(seckillInfo
                                    .getProductList().get(1).getId()));
                            intent.putExtra("activityAreaId", "");

                            mContext.startActivity(intent);
                        }
                    });


                }

                if (seckillInfo.getProductList() == null || seckillInfo.getProductList().size() == 0) {
                    llProductLeftOne.setVisibility(View.INVISIBLE);
                    llProductLeftTwo.setVisibility(View.INVISIBLE);
                } else if (seckillInfo.getProductList().size() == 1) {
                    llProductLeftOne.setVisibility(View.VISIBLE);
                    llProductLeftTwo.setVisibility(View.INVISIBLE);
                } else if (seckillInfo.getProductList().size() > 1) {
                    llProductLeftOne.setVisibility(View.VISIBLE);
                    llProductLeftTwo.setVisibility(View.VISIBLE);
                }


                // Type "1" counts down to getEndTime and type "2" to getBeginTime, both measured
                // from the model's getSystemCurrentTime rather than the device clock; any other
                // type hides the timer. Example: an end time of 10,000 and a system time of 4,000
                // give a countdown of 6,000 ms.
                if ("1".equals(seckillInfo.getType())) {
                    //当前秒杀
                    long endTime = seckillInfo.getEndTime();
                    long systemTime = seckillInfo.getSystemCurrentTime();
                    long time = endTime - systemTime;
                    // A zero or negative difference means that moment has passed, so the timer row
                    // is hidden.
                    if (time <= 0) {
                        llTime.setVisibility(View.GONE);
                    } else {
                        llTime.setVisibility(View.VISIBLE);
                        // -1 marks a countdown not yet seeded. A value already on the model is
                        // kept, and in that case this full bind does not redraw the digits,
                        // leaving that to the next call with fullBind false.
                        if (seckillInfo.getCountDown() == -1) {

                            seckillInfo.setCountDown(time);
                            setCountTime();


                        }
                    }

                } else if ("2".equals(seckillInfo.getType())) {
                    //下一场秒杀

                    long beginTime = seckillInfo.getBeginTime();
                    long systemTime = seckillInfo.getSystemCurrentTime();
                    long time = beginTime - systemTime;
                    if (time <= 0) {
                        llTime.setVisibility(View.GONE);
                    } else {
                        llTime.setVisibility(View.VISIBLE);
                        if (seckillInfo.getCountDown() == -1) {

                            seckillInfo.setCountDown(time);

                            setCountTime();


                        }
                    }

                } else {
                    llTime.setVisibility(View.GONE);
                }


            }
        }
        else {//只更新数字，其他不变
            // No texts, images or listeners change on this path; only the countdown digits are
            // redrawn.
            setCountTime();
        }
    }


    /**
     * Turns the stored countdown in milliseconds into two-digit hour, minute and second strings. A
     * negative value, including the -1 unseeded marker, draws nothing.
     */
    public synchronized void setCountTime() {

        if(decorateModuleSkillAndNewPeopleModel==null||decorateModuleSkillAndNewPeopleModel
                .getSeckillInfo()==null){
            return;
        }
        long time = decorateModuleSkillAndNewPeopleModel.getSeckillInfo().getCountDown();

        if (time < 0) {
            return;
        }


        // Example: 3,725,400 ms gives hour 1, min 62 - 60 = 2 and second 3,725 - 3,600 - 120 = 5,
        // drawn as 01, 02, 05. Hours are not wrapped at 24, so 100 hours or more print three
        // digits.
        hour = time / (1000 * 60 * 60);
        min = time / (1000 * 60) - hour * 60;
        second = time / (1000) - hour * 60 * 60 - min * 60;
        // Remainder below one second; 400 ms in the example above.
        long l = time - second * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000;

        // Values under 10 get a leading zero.
        String hourStr = "";
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = "" + hour;
        }

        String minuteStr = "";
        if (min < 10) {
            minuteStr = "0" + min;
        } else {
            minuteStr = "" + min;
        }

        String secondStr = "";
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = "" + second;
        }


        // Writing only changed strings avoids setText calls on unchanged views, such as the hour
        // view during most of a countdown.
        if (!lastHour.equals(hourStr)) {
            tvHour.setText(hourStr);
            lastHour = hourStr;

        }

        if (!lastMinute.equals(minuteStr)) {
            tvMinute.setText(minuteStr);
            lastMinute = minuteStr;
        }

        if (!lastSecond.equals(secondStr)) {
            tvSecond.setText(secondStr);
            lastSecond = secondStr;
        }

    }


    /**
     * Root layout looked up from R.id.mRoot by HomeFloorViewHold_; it is null before that lookup.
     */
    public LinearLayout getmRoot() {
        return mRoot;
    }

    public void setmRoot(LinearLayout mRoot) {
        this.mRoot = mRoot;
    }
}
