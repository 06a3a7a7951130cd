/*
 * Runs the cash withdrawal screen. initView loads the member's account (avatar, nickname, bank
 * list and balance) and the province list; the province callback loads the first province's cities
 * and then builds the province/city picker. Choosing both a bank (bankId) and a city (city)
 * triggers a branch lookup that rebuilds the branch picker, and a later change of either clears
 * the chosen branch. Submitting checks the amount against the cached account response and shows a
 * confirmation dialog, and only its positive listener sends the withdrawal request, after which
 * the account is reloaded. item1 and item2 are parallel lists, and whether pvOptions is null marks
 * whether the first city load has finished.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.WheelOption1Listener;
import com.syravo.xg.interfaces.WheelOption2Listener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.RegionInfo;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.ApplyCashWithdrawRequest;
import com.syravo.xg.network.models.requests.GetBankBranchRequest;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.responses.BankBranchItemResponse;
import com.syravo.xg.network.models.responses.BankItem;
import com.syravo.xg.network.models.responses.GetMemberAccountInfoResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertCashWithDrawDialog;
import com.syravo.xg.wheel.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class CashWithdrawalActivity extends BaseActivity {
    NavBar2 mNavbar;
    ImageView topCiclePic;
    TextView tvName;
    EditText edtcash;
    TextView tvMoney;
    EditText edtName;
    EditText edtBankCard;
    TextView tvCommit;

    /**
     * Cached result of getMemberAccountInfo, null until the first success; the submit checks and
     * the dialog's service charge are read from it.
     */
    GetMemberAccountInfoResponse response;


    TextView tvAddress;
    /**
     * 省市选择器
     */
    OptionsPickerView pvOptions;
    /**
     * 存放省份数据
     */
    ArrayList<RegionInfo> item1 = new ArrayList<>();

    /**
     * 存放城市数据
     */
    ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    /**
     * Current wheel indexes of the province/city picker, kept so the picker can be refilled at the
     * same selection when new cities arrive.
     */
    private int provincePosition = 0;
    private int cityPosition = 0;
    /**
     * Area id of the confirmed province; city starts at -1, meaning no city confirmed yet, and
     * that value blocks both the branch picker and the branch lookup.
     */
    private int province;
    private int city = -1;

    /**
     * Text of the last confirmed choice; cityName keeps the two leading spaces added in the picker
     * callback.
     */
    private String provinceName = "";
    private String cityName = "";

    MyAlertCashWithDrawDialog myAlertDialog;


    TextView tvBankName;

    TextView tvOpenBank;

    private String openBankName = "";

    /**
     * The bank and branch pickers are built lazily; setting either to null makes the next tap
     * rebuild it from the current list.
     */
    OptionsPickerView pvOptionBankName;
    OptionsPickerView pvOptionBankBranch;

    ArrayList<BankItem> bankItems = new ArrayList<>();
    /**
     * Id of the chosen bank; an empty string means none is chosen, which blocks the branch picker.
     */
    private String bankId = "";

    ArrayList<BankBranchItemResponse> bankBranchs = new ArrayList<>();
    /**
     * Id of the chosen branch, reset to empty when a new bank is picked or the city changes while
     * a bank is chosen, and sent as is with the withdrawal.
     */
    private String bankBranchId = "";

    /**
     * 第一级联动选择器
     */
    WheelOption1Listener option1Listener1 = new WheelOption1Listener() {

        // Runs when the province wheel moves: resets the city index to 0, records the province
        // index and, for wheel 0, asks getCity for that province's cities, which skips the request
        // when item2 already holds them.
        @Override
        public void onItemSelected(int wheelIndex, int position) {
            cityPosition = 0;
            provincePosition = position;
            if (item1.size() <= position)
                return;
            switch (wheelIndex) {
                case 0:
                    int parentId = item1.get(position).getAreaId();
                    getCity(parentId);
                    break;
            }
        }

    };

    /**
     * Second-wheel listener; it only records the city index unless the index falls outside the
     * loaded cities.
     */
    WheelOption2Listener option1Listener2 = new WheelOption2Listener() {

        @Override
        public void onItemSelected(int wheelIndex, int position) {
            cityPosition = position;
            // A province whose cities never arrived has an empty list in item2, so any index, even
            // 0, fails this check, and its cities are requested again if the device has a network
            // connection.
            if (item2.get(provincePosition).size() <= position) {
                if (item1.size() <= provincePosition)
                    return;
                int parentId = item1.get(provincePosition).getAreaId();
                if(NetUtil.getIsHasNetWorkState(getActivity())) {
                    getCity(parentId);
                }
            }
        }

    };

    /**
     * On versions above KitKat the status bar is made transparent with content drawn under it
     * (setStatusBarColor only on API 21+), then the nav bar is styled; the back menu finishes the
     * screen and the right menu opens the record list.
     */
    public void initView() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //全透明实现
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//内容延伸到状态栏下
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//setStatusBarColor需要api 21及以上
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setMiddleTitle("提现");
        mNavbar.setRightTxt("明细记录");
        mNavbar.setRightTxtColor(getResources().getColor(R.color.color_333333));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                Intent intent = new Intent(CashWithdrawalActivity.this, DetailRecordActivity_.class);
                startActivity(intent);
            }
        });


        // Both requests start at once and each shows progress; the area request's progress is
        // closed by the city callback or by initOptions.
        getMemberAccountInfo();
        /**表示请求省市信息**/
        getAreaByParentId(0);
    }


    public void getMemberAccountInfo() {

            showProgress();
            // The member id comes from the cached login response, so a login must already be
            // cached when this runs.
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            MemberIdRequest request = new MemberIdRequest(memberId);
            addSubscription(new InterfaceManager().getMemberAccountInfo(request, new ResultResponseListener<GetMemberAccountInfoResponse>() {
                @Override
                public void success(GetMemberAccountInfoResponse entity, String errorcode, String errormessage, String extra) {
                    // On success the response is cached for later validation, and the header,
                    // amount hint and bank list are filled from it.
                    closeProgress();
                    response = entity;

                    ImageLoader.loadCircleImage(entity.getMemberPic(), topCiclePic, R.drawable.icon_default);
                    tvName.setText(entity.getNick());
                    if(!TextUtils.isEmpty(entity.getRemarks())){
                        edtcash.setHint(entity.getRemarks());
                    }

                    bankItems.clear();
                    bankItems.addAll(entity.getBankList());

                    // Dropping the bank picker makes the next tap on the bank name rebuild it from
                    // the new bankItems instead of showing the old names.
                    pvOptionBankName = null;


                    // An empty balance leaves the label blank; otherwise the text is built as
                    // "现金余额:  " + Tool.formatPrice(balance, 2) + "元" and styled by getSingMone.
                    if(TextUtils.isEmpty(entity.getProfitInviteBalance())){
                        tvMoney.setText("");
                    }else {
                        String sMone = "现金余额:  " + Tool.formatPrice(entity.getProfitInviteBalance(), 2) + "元";
                        Spannable spannable = getSingMone(sMone);
                        tvMoney.setText(spannable);
                    }




                }

                @Override
                public void fialed(String s, String s1, boolean isCancelSignLogin) {
                    closeProgress();
                }
            }));
        }


    void showAlertDialog(final String edtcashStr) {

        final StringBuffer stb = new StringBuffer();

        // The amount shown is re-read from the field, while the request uses edtcashStr, captured
        // when the checks passed.
        stb.append("提现金额: ¥"+edtcash.getText().toString().trim()+"(含手续费¥"+response.getServiceCharge()+"元)\n");
        stb.append("姓名: "+ edtName.getText().toString().trim()+"\n");
        stb.append("支付宝账号: "+ edtBankCard.getText().toString().trim()+"\n");

        myAlertDialog = new MyAlertCashWithDrawDialog(getActivity(),true);
        myAlertDialog.show();
        myAlertDialog.setTitle("请您仔细确认提现信息：");
        myAlertDialog.setContent(stb.toString());
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消提现");
        myAlertDialog.setLeftText("确认并提交");
        myAlertDialog.setCancelable(true);
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();

                // Name and card are sent as typed, untrimmed, although the dialog shows trimmed
                // text; bankBranchId and bankId are read when the button is tapped.
                applyCashWithdraw(edtBankCard.getText().toString(),edtName.getText().toString(),edtcashStr,
                        bankBranchId,bankId);
            }
        });
        myAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        });
    }


    /**
     * Index 5 is just past the five characters "现金余额:", so the 25dip size and the red color cover
     * the two spaces, the amount and 元; for "现金余额:  8.00元" (length 12) both spans run from 5 to
     * 12.
     */
    Spannable getSingMone(String singMone) {
        Spannable spannable = new SpannableString(singMone);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25, true);
        spannable.setSpan(sizeSpan, 5, singMone.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5050")), 5, singMone.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Handles taps on the bank name, branch, address and submit views by view id.
     */
    public void clickmethod(View v) {
        switch (v.getId()) {
            case R.id.tv_bank_name:
                // With no bank list loaded yet, the tap is ignored without a message.
                if (bankItems.size() <= 0) {
                    return;
                }

                if(pvOptionBankName != null){
                    pvOptionBankName.show();
                }else{
                    // initBankOptions shows the new picker itself.
                    initBankOptions(bankItems);
                }
                break;
            case R.id.tvOpenBank:
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtil.showToast("银行名称不可为空~");
                    return;
                }
                // A city must be confirmed first, because branches are looked up by bank and city
                // together.
                if (city == -1) {
                    ToastUtil.showToast("省市不可为空~");
                    return;
                }

                if(pvOptionBankBranch != null){
                    pvOptionBankBranch.show();
                }else{
                    // Built from the current bankBranchs, which may be empty and then gives one
                    // blank row, and shown right away.
                    initBankBranchOptions(bankBranchs);

                    if (pvOptionBankBranch != null) {
                        pvOptionBankBranch.show();
                    }
                }

                break;
            case R.id.tvAddress:
                // A null picker means the first city load has not finished or failed, so the
                // province list is requested again.
                if (pvOptions != null)
                    pvOptions.show();
                else{
                    ToastUtil.showToast("无法获取地址信息");

                    //重新加载
                    initAddressData();
                }
                break;
            case R.id.tv_commit:

                final String edtcashStr = edtcash.getText().toString().trim();
                // Checks run in order: amount, name and account present, amount not a lone dot,
                // balance known, amount within balance, amount at least the minimum.
                if(edtcashStr.equals("")){
                    ToastUtil.showToast("提现金额不可为空~");
                    return;
                }
                if(TextUtils.isEmpty(edtName.getText().toString())){
                    ToastUtil.showToast("姓名不可为空~");
                    return;
                }

                if(TextUtils.isEmpty(edtBankCard.getText().toString())){
                    ToastUtil.showToast("支付宝账号不可为空~");
                    return;
                }

                // A lone "." would make Double.valueOf throw below, so it is rejected before any
                // number is parsed.
                if(edtcashStr.equals(".")){
                    ToastUtil.showToast("请输入正确的提现金额");
                    return;
                }

                if (response == null || TextUtils.isEmpty(response.getProfitInviteBalance())) {
                    ToastUtil.showToast("暂无法获取账户余额，请稍后再试~");
                    return;
                }
                // For input "150" and a balance of "100.00", 150 > 100 and the toast shows the
                // maximum.
                if (Double.valueOf(edtcashStr) > Double.parseDouble(response.getProfitInviteBalance())) {
                    ToastUtil.showToast("您当前最多可提现" + response.getProfitInviteBalance()+"元~");
                    return;
                }

                // The minimum applies only when the server sends one; for input "5" and a minimum
                // of "10", the toast shows and the field is cleared.
                if(!TextUtils.isEmpty(response.getMinWithdrawAmount())){
                    if (Double.parseDouble(edtcash.getText().toString().trim()) < Double.valueOf(response.getMinWithdrawAmount())) {
                        ToastUtil.showToast(response.getMinWithdrawAmount()+"元起提，请重新输入~");
                        edtcash.setText(""); // 清空输入框

                        return;
                    }
                }


                showAlertDialog(edtcashStr);
                break;
        }
    }


    public void initAddressData() {
        //重新请求省份数据
        getAreaByParentId(0);
    }

    /**
     * Sends the withdrawal with the cached member id plus the bank and branch ids; a failure only
     * closes the progress.
     */
    private void applyCashWithdraw(String bankCard, String bankUserName, String cashMoney,String bankBranchOrgan,String bankId){
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ApplyCashWithdrawRequest applyCashWithdrawRequest = new ApplyCashWithdrawRequest(memberId,bankCard,bankUserName,cashMoney);
        applyCashWithdrawRequest.setBankBranchId(bankBranchOrgan);
        applyCashWithdrawRequest.setBankId(bankId);

        addSubscription(new InterfaceManager().applyCashWithdraw(applyCashWithdrawRequest, new ResultResponseListener<String>() {
            @Override
            public void success(String s, String s1, String s2, String s3) {
                closeProgress();
                // The account is reloaded so the shown balance reflects the submitted withdrawal.
                getMemberAccountInfo(); // 重新请求

                ToastUtil.showToast("已提交审核，请耐心等待~");
            }

            @Override
            public void fialed(String s, String s1, boolean isCancelSignLogin) {
                closeProgress();
            }
        }));
    }


    /**
     * Builds the province/city picker once, after the first city load has filled item2 with one
     * list per province, at the stored wheel indexes.
     */
    private void initOptions() {
        //省市选择器
        pvOptions = new OptionsPickerView(this, option1Listener1, option1Listener2, 18);
        // Confirming does not close the picker by itself; the select callback closes it only when
        // both a province and a city were read.
        pvOptions.setSureDismiss(false);
        pvOptions.setPicker(item1, item2, null, true, provincePosition, cityPosition, 17, 7);//添加数据源
        pvOptions.setCyclic(false, false, false);
        pvOptions.setTitle("选择城市");//标题
        pvOptions.setSelectOptions(provincePosition, cityPosition, 0);   //设置默认选中项
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx_province = item1.get(options1).getPickerViewText();
                province = item1.get(options1).getAreaId();
                String tx_city = "";
                // If the chosen province has no cities in item2, tx_city stays empty, city keeps
                // its earlier value and the picker stays open.
                if (item2 != null && item2.size() > options1 && item2.get(options1) != null && item2.get(options1).size() > option2 && item2.get(options1).get(option2) != null) {
                    tx_city = "  " + item2.get(options1).get(option2).getPickerViewText();
                    city = item2.get(options1).get(option2).getAreaId();
                }
                provinceName = tx_province;
                cityName = tx_city;

                // The address reads as the province text, two spaces, then the city text.
                String address = tx_province + tx_city;
                if (!TextUtils.isEmpty(tx_province) && !TextUtils.isEmpty(tx_city)) {
                    if (pvOptions != null) {
                        pvOptions.dissmissOptionsPickerView();
                    }
                    tvAddress.setText(address);
                    // With a bank already chosen, a new city clears the branch and fetches that
                    // bank's branches in the new city.
                    if(!TextUtils.isEmpty(bankId) && city != -1){
                        bankBranchId = "";
                        tvOpenBank.setText("请选择");
                        getBankBranch(bankId,city);
                    }
                }
            }
        });
        // Ends the progress shown by getAreaByParentId, since this runs at the end of the first
        // city load.
        closeProgress();
    }


    /**
     * @param parentId 省级父ID传0
     */
    private void getAreaByParentId(int parentId){
        // Shows progress that stays open until the city step finishes or a request fails.
        showProgress();
        UserManager.getareabyParentId(parentId, new PostSubscriber<List<RegionInfo>>().getSubscriber(callback_getprovence));
    }

    /**
     * item2 is not cleared here, so on a reload the city lists from the earlier load stay in place
     * and index by position.
     */
    ResponseResultListener callback_getprovence = new ResponseResultListener<List<RegionInfo>>() {
        @Override
        public void success(List<RegionInfo> list) {
            // Replaces the existing province list.
            item1.clear();
            item1.addAll(list);

            // Only the first province's cities are requested, so the picker opens with province
            // 0's cities; the others load as their wheel rows are chosen.
            if (list.size() > 0) {
                int areaId = list.get(0).getAreaId();
                getCity(areaId);
            } else {
                closeProgress();
            }

        }

        @Override
        public void fialed(String errorCode, String msg) {
            closeProgress();

        }
    };


    /**
     * 得到市的数据
     */
    private void getCity(int parentId) {
        // Any loaded city whose parentId matches means this province's cities are already in
        // item2, so the request is skipped.
        for (ArrayList<RegionInfo> info1 : item2) {
            for (RegionInfo info : info1) {
                if (info.getParentId() == parentId) {
                    closeProgress();
                    return;
                }
            }
        }

        // No progress is shown here; the callback closes whatever is open.
        UserManager.getareabyParentId(parentId, new PostSubscriber<List<RegionInfo>>().getSubscriber(callback_getcity));
    }

    ResponseResultListener callback_getcity = new ResponseResultListener<List<RegionInfo>>() {
        @Override
        public void success(List<RegionInfo> list) {
            closeProgress();
            ArrayList<RegionInfo> responseList = new ArrayList<>();
            responseList.addAll(list);
            // The response is grouped by each province's areaId. Before the picker exists, one
            // list is appended per province, even an empty one, so item2.get(i) always holds the
            // cities of item1.get(i). After that, only the entry of a province whose cities came
            // back is filled, and only if it was empty.
            for (int i = 0; i < item1.size(); i++) {
                // Collects the returned cities whose parentId equals province i's areaId; for
                // three provinces and a first load of province 0's cities, item2 becomes [cities,
                // [], []].
                ArrayList<RegionInfo> tempList = new ArrayList<>();
                int parentId = item1.get(i).getAreaId();
                for (int j = 0; j < responseList.size(); j++) {
                    RegionInfo info = responseList.get(j);
                    if (info.getParentId() == parentId) {
                        tempList.add(responseList.get(j));
                    }
                }
                if (pvOptions != null) {
                    if (tempList.size() > 0 && item2.get(i).size() == 0) {
                        item2.remove(i);
                        item2.add(i, tempList);
                    }
                } else {
                    item2.add(tempList);
                }
            }
            // Before the picker exists this builds it; afterwards the filled lists are pushed into
            // it at the stored indexes.
            if (pvOptions != null) {
                pvOptions.setPicker(item1, item2, null, false, provincePosition, cityPosition, 17, 7);//添加数据源
                pvOptions.setSelectOptions(provincePosition, cityPosition);
                closeProgress();
            } else {
                initOptions();
            }
        }

        @Override
        public void fialed(String errorCode, String msg) {
            closeProgress();
        }
    };


    /**表示 选择银行*/
    private void initBankOptions(ArrayList<BankItem> bankItems) {
        // Picker rows follow bankItems order, so the selected index options1 maps straight back to
        // bankItems.
        ArrayList<String> tempList = new ArrayList<>();
        for(int i = 0;i<bankItems.size();i++){
            tempList.add(bankItems.get(i).getName());
        }

        // No wheel listeners are passed because the picker has only one level.
        pvOptionBankName = new OptionsPickerView(this, null, null, 18);
        pvOptionBankName.setPicker(tempList);//一级选择器
        pvOptionBankName.setCyclic(false);
        pvOptionBankName.setTitle("选择银行");//标题
        pvOptionBankName.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if(bankItems.size() > options1){
                    BankItem bankItem = bankItems.get(options1);

                    if(!TextUtils.isEmpty(bankItem.getName())){
                        tvBankName.setText(bankItem.getName());
                    }else{
                        tvBankName.setText("");
                    }

                    // Only a non-empty id changes bankId; a bank with an empty id updates the
                    // label but keeps the earlier bankId.
                    if(!TextUtils.isEmpty(bankItem.getId())){
                        bankId =  bankItem.getId();
                        bankBranchId = "";
                            tvOpenBank.setText("请选择");
                        // Without a city yet, the branch lookup waits for the province/city picker
                        // to trigger it.
                        if(city != -1){
                            getBankBranch(bankItem.getId(),city);
                        }
                    }

                }
            }
        });
        pvOptionBankName.show();
    }


    /**
     * Builds the branch picker without showing it; the tvOpenBank tap shows it.
     */
    private void initBankBranchOptions(ArrayList<BankBranchItemResponse> bankBranchs) {
        ArrayList<String> tempList = new ArrayList<>();

        // A blank row gives the picker something to show; picking it fails the size check below,
        // so nothing changes.
        if(bankBranchs.size() == 0){
            tempList.add("   ");
        }else{
            for(int i = 0;i<bankBranchs.size();i++){
                tempList.add(bankBranchs.get(i).getName());
            }
        }

        pvOptionBankBranch = new OptionsPickerView(this, null, null, 13);
        pvOptionBankBranch.setPicker(tempList);//一级选择器
        pvOptionBankBranch.setCyclic(false);
        pvOptionBankBranch.setTitle("选择开户行");//标题
        pvOptionBankBranch.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if(bankBranchs.size() > options1){
                    BankBranchItemResponse bankBranch = bankBranchs.get(options1);
                    // A blank name clears the label but leaves openBankName at its earlier value.
                    if( bankBranch.getName() != null &&!TextUtils.isEmpty(bankBranch.getName()) && !TextUtils.isEmpty(bankBranch.getName().trim()))
                    {
                        tvOpenBank.setText(bankBranch.getName());
                        openBankName = bankBranch.getName();
                    }
                    else{
                        tvOpenBank.setText("");
                    }
                    // A branch with an empty id keeps the earlier bankBranchId.
                    if(!TextUtils.isEmpty(bankBranch.getId())){
                        bankBranchId =  bankBranch.getId();
                    }

                }
            }
        });
    }

    /**
     * Looks up branches of a bank in a city, passing the city's area id as a string; no progress
     * is shown.
     */
    public void getBankBranch(String bankId, int cityId) {


        GetBankBranchRequest getBankBranchRequest = new GetBankBranchRequest();
        getBankBranchRequest.setAreaId(String.valueOf(cityId));
        getBankBranchRequest.setBankId(bankId);
        addSubscription(new InterfaceManager().getBankBranch(getBankBranchRequest, new ResultResponseListener<List<BankBranchItemResponse>>() {
            @Override
            public void success(List<BankBranchItemResponse> bankBranchs, String s, String s1, String s2) {
                // Both branches replace the whole list and rebuild the picker, so no branches from
                // an earlier bank or city remain. On failure, the list is cleared and the picker
                // is rebuilt on the next tap.
                if(bankBranchs != null && bankBranchs.size() > 0){
                    CashWithdrawalActivity.this.bankBranchs.clear();
                    CashWithdrawalActivity.this.bankBranchs.addAll(bankBranchs);

                    initBankBranchOptions(CashWithdrawalActivity.this.bankBranchs);
                }else{
                    CashWithdrawalActivity.this.bankBranchs.clear();
                    initBankBranchOptions(CashWithdrawalActivity.this.bankBranchs);
                }

            }

            @Override
            public void fialed(String s, String s1, boolean isCancelSignLogin) {
                // Nulling the picker makes the next tap build it from the now empty list, which
                // shows the single blank row.
                CashWithdrawalActivity.this.bankBranchs.clear();
                pvOptionBankBranch = null;
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
