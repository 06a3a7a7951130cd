/*
 * Collects a contact name, phone number, three-level region and detailed address, and saves them
 * as a new address or as an edit of the AddressResponse passed in the intent. Region lists load
 * from the server one level at a time: the provinces callback picks a province and fetches its
 * cities, and the cities callback picks a city and fetches its counties. The picker is built only
 * after the first county response arrives. After that, wheel changes fetch missing cities or
 * counties and refresh the picker. Saving validates the form, sends an add or update request, and
 * on success returns the entered data to the caller and finishes.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.WheelOption1Listener;
import com.syravo.xg.interfaces.WheelOption2Listener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.RegionInfo;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.responses.AddressResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MyItemTwoTextview;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.ViewSwitch;
import com.syravo.xg.wheel.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AddAdressActivity extends BaseActivity {


	NavBar2 mNavbar;
	TextView txtAddress;
	MyItemTwoTextview myItemTwoTextview1;
	MyItemTwoTextview myItemTwoTextview2;
	MyItemTwoTextview myItemTwoTextview4;
	ViewSwitch viewSwitchSetDefault;
	TextView tvSaveAddress;

	/**
	 * Area ids of the chosen province, city and county, sent on save. They are filled from the
	 * edited address in initData and overwritten by each picker selection.
	 */
	private int province;
	private int city;
	private int county;



	/**
	 * Indexes into item1, item2.get(provincePosition) and the matching item3 slot, used to
	 * preselect the wheels and to place newly loaded lists.
	 */
	private int provincePosition = 0;
	private int cityPosition = 0;
	private int countryPosition = 0;
	/**
	 * While true and an address is being edited, each load step selects the stored province, city
	 * and county instead of the first entry. It is cleared after the first county load, so later
	 * loads start from the first entries.
	 */
	private boolean initChoise = true;

	private String from;
	private String isEmpty;
	private AddressResponse addressResponse;

	OptionsPickerView pvOptions;
	/**
	 * Parallel lists: item2.get(i) holds the cities of item1.get(i), and item3.get(i).get(j) holds
	 * the counties of item2.get(i).get(j). Slots not yet loaded stay as empty lists so indexes
	 * stay aligned.
	 */
	ArrayList<RegionInfo> item1 = new ArrayList<RegionInfo>();
	ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<ArrayList<RegionInfo>>();
	ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<ArrayList<ArrayList<RegionInfo>>>();


	public void initView() {

		addressResponse = (AddressResponse) this.getIntent().getSerializableExtra("addressRes");
		from = getIntent().getStringExtra("from");
		isEmpty = getIntent().getStringExtra("empty");
		//标题栏初始化
		mNavbar.setLeftMenuIcon(R.drawable.back_icon);
		// Only an absent "from" and "sureOrder" are handled; any other value keeps the layout's
		// default title, button text and switch visibility.
		if (TextUtils.isEmpty(from)) {
			mNavbar.setMiddleTitle(getString(R.string.address_add_title));
			tvSaveAddress.setText(R.string.save);
			viewSwitchSetDefault.setVisibility(View.GONE);
		} else if ("sureOrder".equals(from)) {
			tvSaveAddress.setText(R.string.save_from_sureOrder);
			mNavbar.setMiddleTitle(getString(R.string.address_add_title_from_sureOrder));
			// When the caller marks the list as "empty", the default switch stays hidden.
			if (!TextUtils.isEmpty(isEmpty) && "empty".equals(isEmpty)) {
				viewSwitchSetDefault.setVisibility(View.GONE);
			} else {
				viewSwitchSetDefault.setVisibility(View.VISIBLE);
				viewSwitchSetDefault.setTitle(getString(R.string.add_adress_set_default));
			}
		}

		//联系人
		myItemTwoTextview1.setLeftText(R.string.address_add_username);
		myItemTwoTextview1.setEditHint(R.string.address_add_username_hint);
		myItemTwoTextview1.setRightVisiable(false);
		//联系电话
		myItemTwoTextview2.setLeftText(R.string.address_add_telphont);
		myItemTwoTextview2.setEditHint(R.string.address_add_telphont_hint);
		myItemTwoTextview2.setRightVisiable(false);
		myItemTwoTextview2.setNumberEnable(true);
		//详细地址
		myItemTwoTextview4.setLeftText(R.string.address_add_detailaddre);
		myItemTwoTextview4.setEditHint(R.string.address_add_detailaddre_hint);
		myItemTwoTextview4.setRightVisiable(false);

		// Region loading starts here but runs asynchronously, so the edit fields below are filled
		// before any region list arrives.
		initData();

		mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
			@Override
			public void onLeftMenuClick(View view) {
				super.onLeftMenuClick(view);
				AddAdressActivity.this.finish();
			}

			@Override
			public void onRightMenuClick(View view) {
				super.onRightMenuClick(view);
			}
		});


		if (addressResponse != null) {
			if (TextUtils.isEmpty(from)) {
				mNavbar.setMiddleTitle(getString(R.string.address_change));
			} else if ("sureOrder".equals(from)) {
				mNavbar.setMiddleTitle(getString(R.string.address_change_from_sureOrder));
			}
			myItemTwoTextview1.setEditText(addressResponse.getRecipient());
			myItemTwoTextview4.setEditText(addressResponse.getAddress());
			myItemTwoTextview2.setEditText(addressResponse.getPhone());
			// An address that is already primary hides the switch, so it cannot be unset from this
			// screen; isPrimary keeps the stored value either way.
			if (addressResponse.getIsPrimary().equals("Y")) {
				viewSwitchSetDefault.setchecked();
				viewSwitchSetDefault.setVisibility(View.GONE);
				isPrimary = addressResponse.isPrimary;
			} else {
				viewSwitchSetDefault.setunchecked();
				isPrimary = addressResponse.isPrimary;

			}

			// Uses the same two-space separator as the picker's selection text, so a reopened
			// address shows the same form.
			txtAddress.setText(addressResponse.getProvinceName() + "  " + addressResponse.getCityName() + "  " + addressResponse.getCountyName());

		}
	}

	/**
	 * Builds the picker once every level has been loaded and the preselected positions are known.
	 * Later loads only refresh it through setPicker.
	 */
	private void initOptions() {

		pvOptions = new OptionsPickerView(AddAdressActivity.this, option1Listener1, option1Listener2);
		//设置选择器不消失
		pvOptions.setSureDismiss(false);

		pvOptions.setPicker(item1, item2, item3, true, provincePosition, cityPosition, Gravity.CENTER, 5);
		pvOptions.setCyclic(false, false, false);
		pvOptions.setTitle("选择城市");
		pvOptions.setSelectOptions(provincePosition, cityPosition, countryPosition);
		//设置选择的三级单位
		pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int option1, int option2, int option3) {
				//返回的分别是三个级别的选中位置
				String province = item1.get(option1).getPickerViewText();

				// The province id is stored even if the selection is later rejected for lacking a
				// city or county.
				AddAdressActivity.this.province = item1.get(option1).getAreaId();
				String city = "";
				if (item2 != null && item2.size() > option1 && item2.get(option1) != null && item2.get(option1).size() > option2 && item2.get(option1).get(option2) != null) {
					// The "  " prefix makes city non-empty whenever a city exists, even if its
					// name is empty, so the emptiness check below tests whether a city entry
					// exists at all.
					city = "" + "  " + item2.get(option1).get(option2).getPickerViewText();
					AddAdressActivity.this.city = item2.get(option1).get(option2).getAreaId();
				}
				String country = "";
				if (item3 != null && item3.size() > option1 && item3.get(option1) != null && item3.get(option1).size() > option2 && item3.get(option1).get(option2) != null
						&& item3.get(option1).get(option2).size() > option3 && item3.get(option1).get(option2).get(option3) != null) {
					country = "" + "  " + item3.get(option1).get(option2).get(option3).getPickerViewText();
					AddAdressActivity.this.county = item3.get(option1).get(option2).get(option3).getAreaId();
				}

				String tx = province + city + country;

				// For example, with province "A", city "B" and county "C", tx becomes "A  B  C"
				// and the picker closes. A province whose counties are not loaded yet leaves
				// country empty, so the picker stays open.
				if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(country)) {
					if (pvOptions != null) {
						pvOptions.dissmissOptionsPickerView();
					}
					txtAddress.setText(tx);
				}
			}
		});
		// Ends the progress shown when the load chain began.
		closeProgress();
	}

	public void oNsaveAddress(){
		saveAddress();
	}

	/**
	 * Stays "" for a new address until the switch is toggled, and that value is sent as is.
	 */
	private String isPrimary = "";

	//设置是否是默认地址 的开关
	public void setswitch(View view) {
		//点击切换
		viewSwitchSetDefault.setswitch();
		//判断当前状态是否选中
		if (viewSwitchSetDefault.ischecked()) {
			isPrimary = "Y";
		} else {
			isPrimary = "N";
		}
	}

	/**
	 * Falls back to a full reload when the picker was never built, for example after a failed city
	 * or county load.
	 */
	public void setaddress() {
		Tool.hideInputMethod(AddAdressActivity.this, myItemTwoTextview1);
		if (pvOptions != null) {
			pvOptions.show();
		} else {
			ToastUtil.showToast("无法获取地址信息");
			initData();
		}
	}

	/**
	 * Restarts the chain at the first level. Id 0 requests the list that fills item1.
	 */
	private void initData() {
		if (addressResponse != null) {
			// The stored ids must be numeric strings; Integer.valueOf throws NumberFormatException
			// otherwise.
			province = Integer.valueOf(addressResponse.getProvince());
			city = Integer.valueOf(addressResponse.getCity());
			county = Integer.valueOf(addressResponse.getCounty());
		}
		getAreaByParentId(0);


	}

	/**
	 * The progress shown here is closed by whichever step of the chain ends it: a cache hit, an
	 * empty list, a failure or initOptions.
	 */
	private void getAreaByParentId(int parentId) {
		showProgress();
		UserManager.getareabyParentId(parentId, new PostSubscriber<List<RegionInfo>>().getSubscriber(callback_getprovence));
	}

	ResponseResultListener<List<RegionInfo>> callback_getprovence = new ResponseResultListener<List<RegionInfo>>() {
		@Override
		public void success(List<RegionInfo> list) {
			// Appends rather than replaces, so a repeated load depends on the lists having been
			// cleared first.
			item1.addAll(list);
			if (list.size() > 0) {
				// Picks the first province unless an edited address still needs preselection. If
				// its province id is not found, it falls back to the first province as well.
				if (addressResponse == null || !initChoise || TextUtils.isEmpty(addressResponse.getProvince())) {
					//获取二级id的城市列表
					getCity(list.get(0).getAreaId());
				} else {
					//定位地址
					boolean finded = false;
					for (int i = 0; i < item1.size(); i++) {
						if (addressResponse.getProvince().equals("" + item1.get(i).getAreaId())) {
							provincePosition = i;
							//获取二级id的城市列表
							getCity(item1.get(i).getAreaId());
							finded = true;
							break;
						}
					}
					if (!finded) {
						//获取二级id的城市列表
						getCity(list.get(0).getAreaId());
					}
				}
			} else {
				closeProgress();
			}
		}

		@Override
		public void fialed(String errCode, String errMsg) {
			closeProgress();
		}
	};

	/**
	 * 获取二级城市列表
	 */
	private void getCity(int parentId) {

		boolean get = true;
		for (ArrayList<RegionInfo> regions : item2) {
			for (RegionInfo region : regions) {
				if (region.getParentId() == parentId) {
					get = false;
					break;
				}
			}
			if (!get) {
				break;
			}
		}
		if (get) {
			UserManager.getareabyParentId(parentId, new PostSubscriber<List<RegionInfo>>().getSubscriber(callback_getcity));
		} else {
			closeProgress();
		}
	}

	ResponseResultListener<List<RegionInfo>> callback_getcity = new ResponseResultListener<List<RegionInfo>>() {
		@Override
		public void success(List<RegionInfo> list) {

			// The response holds only the requested province's cities, so at most one iteration
			// finds matches. For example, with three provinces and the second one requested, a
			// first load makes item2 [[], [cities], []].
			ArrayList<RegionInfo> responseList = new ArrayList<RegionInfo>();
			responseList.addAll(list);
			for (int i = 0; i < item1.size(); i++) {
				RegionInfo regionInfo = item1.get(i);
				int parentId = regionInfo.getAreaId();
				ArrayList<RegionInfo> regionInfos = new ArrayList<RegionInfo>();
				for (int j = 0; j < responseList.size(); j++) {
					RegionInfo res = responseList.get(j);
					if (res.getParentId() == parentId) {
						regionInfos.add(responseList.get(j));
					}
				}
				// Once the picker exists, only an empty slot at provincePosition is filled; a
				// loaded slot is never overwritten.
				if (pvOptions != null) {
					if (regionInfos.size() > 0 && item2.get(provincePosition).size() == 0) {
						item2.remove(provincePosition);
						item2.add(provincePosition, regionInfos);
					}

				} else {
					item2.add(regionInfos);
				}
			}

			if (list.size() > 0) {
				// Same choice as for provinces: the first city, or the edited address's city while
				// initChoise holds. An unmatched id falls back to the first city.
				if (addressResponse == null || !initChoise || TextUtils.isEmpty(addressResponse.getCity())) {
					//获取三级区县级列表
					getCounty(list.get(0).getAreaId());
				} else {
					//定位地址
					boolean finded = false;
					for (int i = 0; i < item2.get(provincePosition).size(); i++) {
						if (addressResponse.getCity().equals("" + item2.get(provincePosition).get(i).getAreaId())) {
							cityPosition = i;
							//获取三级id的区县列表
							getCounty(item2.get(provincePosition).get(i).getAreaId());
							finded = true;
							break;
						}
					}
					if (!finded) {
						//获取三级区县级列表
						getCounty(list.get(0).getAreaId());
					}
				}
			} else {
				closeProgress();
			}
		}

		@Override
		public void fialed(String errCode, String errMsg) {
			closeProgress();
			// Both the progress and the partly filled lists are reset, so the next tap on the
			// region field reloads cleanly.
			clearRegionsBeforeReload();
		}
	};

	/**
	 * 获取 三级区县
	 */
	private void getCounty(int parentId) {
		boolean get = true;
		for (ArrayList<ArrayList<RegionInfo>> cityRegions : item3) {
			for (ArrayList<RegionInfo> countyRegions : cityRegions) {
				for (RegionInfo regionInfo : countyRegions) {
					if (regionInfo.getParentId() == parentId) {
						get = false;
						break;
					}
				}
				if (!get) {
					break;
				}
			}
			if (!get) {
				break;
			}
		}
		if (get) {
			UserManager.getareabyParentId(parentId, new PostSubscriber<List<RegionInfo>>().getSubscriber(callback_getcounty));
		} else {
			closeProgress();
		}
	}

	ResponseResultListener<List<RegionInfo>> callback_getcounty = new ResponseResultListener<List<RegionInfo>>() {
		@Override
		public void success(List<RegionInfo> list) {

			ArrayList<RegionInfo> responseList = new ArrayList<RegionInfo>();
			responseList.addAll(list);
			// Builds one list of county lists per province, aligned with item2. For example, item2
			// [[], [c1, c2], []] with counties of c1 gives [[], [[counties], []], []].
			for (int i = 0; i < item2.size(); i++) {
				ArrayList<ArrayList<RegionInfo>> cityRegionList = new ArrayList<ArrayList<RegionInfo>>();
				ArrayList<RegionInfo> cityregionInfos = item2.get(i);
				for (int x = 0; x < cityregionInfos.size(); x++) {
					RegionInfo cityre = cityregionInfos.get(x);
					int cityParentId = cityre.getAreaId();
					ArrayList<RegionInfo> countyList = new ArrayList<RegionInfo>();
					for (int j = 0; j < responseList.size(); j++) {
						RegionInfo county = responseList.get(j);
						if (county.getParentId() == cityParentId) {
							countyList.add(responseList.get(j));
						}
					}

					cityRegionList.add(countyList);
				}

				if (pvOptions != null) {
					if (i == provincePosition && cityRegionList.size() > 0 && item3.get(provincePosition).size() == 0) {
						item3.remove(provincePosition);
						item3.add(provincePosition, cityRegionList);
					}


				} else {
					item3.add(cityRegionList);
				}


				// This runs for the chosen province once its slot is filled. The slot is replaced when
				// this response covers more cities; otherwise the raw list goes into the empty
				// county slot at cityPosition.
				if (i == provincePosition && item3.size() > provincePosition && item3.get(provincePosition).size() > 0) {
					if (cityRegionList.size() > item3.get(provincePosition).size()) {
						item3.remove(provincePosition);
						item3.add(provincePosition, cityRegionList);
					} else {
						if (item3.get(provincePosition).get(cityPosition) != null && item3.get(provincePosition).get(cityPosition).size() == 0) {
							item3.get(provincePosition).remove(cityPosition);
							item3.get(provincePosition).add(cityPosition, (ArrayList) list);
						}
					}


				}

			}
			// With the picker already built, this only refreshes its data and keeps the current
			// selection.
			if (pvOptions != null) {
				pvOptions.setPicker(item1, item2, item3, false, provincePosition, cityPosition, Gravity.CENTER, 5);
				pvOptions.setSelectOptions(provincePosition, cityPosition);
				closeProgress();
			} else {
				// A new address, or a load after the first one, opens the picker at its current
				// positions without searching for a county.
				if (addressResponse == null || !initChoise) {
					initOptions();
				} else {
					// If no county id matches, countryPosition stays at its previous value, 0 on
					// first load.
					if (item3.size() > provincePosition && item3.get(provincePosition).size() > cityPosition) {
						if (item3.get(provincePosition).get(cityPosition).size() > 0) {
							for (int i = 0; i < item3.get(provincePosition).get(cityPosition).size(); i++) {
								if (addressResponse.getCounty().equals("" + item3.get(provincePosition).get(cityPosition).get(i).getAreaId())) {
									countryPosition = i;
								}
							}
						}
					}

					// Must be cleared before initOptions, so later wheel-driven loads no longer
					// jump back to the stored address.
					initChoise = false;

					initOptions();
				}
			}

		}

		@Override
		public void fialed(String errCode, String errMsg) {
			closeProgress();
			clearRegionsBeforeReload();
		}
	};

	/**
	 * A failed city or county load leaves the picker unbuilt, and the next tap on the region field
	 * loads every level again, so the lists start empty. A built picker keeps its lists.
	 */
	private void clearRegionsBeforeReload() {
		if (pvOptions == null) {
			item1.clear();
			item2.clear();
			item3.clear();
		}
	}

	/**
	 * Province wheel: moving it resets the city index and, when n is 0, loads that province's
	 * cities unless they are cached.
	 */
	WheelOption1Listener option1Listener1 = new WheelOption1Listener() {
		@Override
		public void onItemSelected(int n, int index) {
			cityPosition = 0;
			provincePosition = index;
			if (item1.size() > index) {

				if (n == 0) { //加载数据
					int id = item1.get(index).getAreaId();
					//获取二级id的城市列表
					getCity(id);
				}
			}
		}
	};

	/**
	 * City wheel: loads counties for the chosen city when n is 0. An index past the loaded city
	 * list means the cities are missing, so they are fetched again if the network is up.
	 */
	WheelOption2Listener option1Listener2 = new WheelOption2Listener() {
		@Override
		public void onItemSelected(int n, int index) {
			cityPosition = index;
			if (item2.get(provincePosition).size() > index) {
				if (n == 0) { //加载数据
					int id = item2.get(provincePosition).get(index).getAreaId();
					//获取三级id的区县列表
					getCounty(id);
				}
			} else {
				if (item1.size() > provincePosition) {
					int id = item1.get(provincePosition).getAreaId();
					if (NetUtil.getIsHasNetWorkState(getActivity())) {
						getCity(id);
					}
				}
			}

		}
	};

	/**
	 * Checks run in order, and the first empty or invalid field shows a toast and stops the save.
	 * The region text is only checked for emptiness; the ids sent are whatever the last picker
	 * selection or the edited address set.
	 */
	private void saveAddress() {
		Tool.hideInputMethod(AddAdressActivity.this, myItemTwoTextview1);
		String contact = myItemTwoTextview1.getEditText();
		String phone = myItemTwoTextview2.getEditText();
		String region = txtAddress.getText().toString();
		String address = myItemTwoTextview4.getEditText();
		if (TextUtils.isEmpty(contact)) {
			ToastUtil.showToast("联系人不能为空~");
			return;
		}

		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast("联系电话不能为空~");
			return;
		}

		if (!Tool.checkPhoneNum(phone)) {
			ToastUtil.showToast("您输入的电话号码有误，请重新输入！");
			return;
		}

		if (TextUtils.isEmpty(region)) {
			ToastUtil.showToast("地址不能为空~");
			return;

		}
		if (TextUtils.isEmpty(address)) {
			ToastUtil.showToast("详细地址不能为空~");
			return;

		}
		// Closed by callback_addaddress on either outcome.
		showProgress();
		if (addressResponse == null) {
			addAddress(phone, contact, address, province, city, county, isPrimary);
		} else {
			eidtAddress(phone, contact, address, province, city, county, isPrimary);
		}
	}

	/**
	 * An update sends the region text and the detailed address as separate values.
	 */
	private void eidtAddress(String phone, String contact, String address, int province, int city, int county, String isPrimary) {
		Subscriber<ResponseParent<String>> mSubscriber = new PostSubscriber<String>().getSubscriber(callback_addaddress);
		UserManager.updateAddress(addressResponse.getId(), contact, txtAddress.getText().toString(), province, city, county, address, phone, isPrimary, mSubscriber);
	}

	private void addAddress(String phone, String contact, String address, int province, int city, int county, String isPrimary) {
		// A new address sends the detailed address alone and also the region text with the detail
		// appended.
		UserManager.addAddress(contact, address, txtAddress.getText().toString() + address, province, county, city, phone, isPrimary, new PostSubscriber<String>().getSubscriber(callback_addaddress));
	}

	ResponseResultListener<String> callback_addaddress = new ResponseResultListener<String>() {
		@Override
		public void success(String t) {
			String recipient = myItemTwoTextview1.getEditText();
			String phone = myItemTwoTextview2.getEditText();
			String address = txtAddress.getText().toString();
			String detailaddress = myItemTwoTextview4.getEditText();

			// An edit keeps its existing id; a new address takes the string the server returned.
			String addressId = addressResponse != null ? addressResponse.getId() : t;

			ToastUtil.showToast("操作成功");
			Intent intent = new Intent();
			intent.putExtra("refresh", true);
			intent.putExtra("userPhone", phone);
			intent.putExtra("userName", recipient);
			intent.putExtra("addressId", addressId);
			// Region text and detail are joined with no separator.
			intent.putExtra("addressDes", address + detailaddress);
			// The caller reads result code 10102 with these extras to refresh and show the saved
			// address.
			setResult(10102, intent);

			closeProgress();
			finish();
		}

		@Override
		public void fialed(String errCode, String errMsg) {
			// A failure keeps the screen open with the entered values so the user can retry.
			LogUtil.E("fialed", "fialed");
			closeProgress();
		}
	};

}
