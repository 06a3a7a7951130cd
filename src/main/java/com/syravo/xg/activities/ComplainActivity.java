/*
 * Screen for filing a complaint against an order line. initView reads the order ids from the
 * intent, requests the complaint types, and sets up a three-column photo grid and a length warning
 * on the message box. Types arrive in apperList through callback_type and are shown in a
 * RecycleViewDialog when getAppealType runs; choosing one sets appealType. Photos picked in the
 * gallery come back in onActivityResult as local paths, and the photo adapter reports back through
 * itemClickListener. applyComplain validates the form and calls addComplaint, which sends only
 * non-local photo entries and finishes the screen on success.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComplainTypeAdapter;
import com.syravo.xg.adapters.PhotoAdapte;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.ComplainModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.DataDicResponse;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.RecycleViewDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ComplainActivity extends BaseActivity {

	NavBar2 mNavbar;
	TextView btnBes;
	EditText edtBes;
	EditText contactName;
	EditText contactPhone;
	RecyclerView mRecyclerView;
	/**
	 * Ids read from the launch intent in initView and sent unchanged with the complaint;
	 * orderDtlId also scopes the complaint-type lookup.
	 */
	private String orderDtlId, subOrderId, mchtId;
	/**
	 * Photo entries shown in the grid; entries containing "/storage/" or "/DCIM/" count as local
	 * and are left out of the submission.
	 */
	private ArrayList<String> photos = new ArrayList<>();
	private List<ComplainModel> apperList = new ArrayList<>();
	/**
	 * Value of the chosen complaint type; it stays empty until the user picks one, and while
	 * empty, submission is refused.
	 */
	private String appealType;
	private PhotoAdapte adapter_photo;
	/**
	 * Maximum number of photos; also passed to the photo adapter and used to cap the gallery
	 * selection.
	 */
	private int SIZE = 5;
	private RecycleViewDialog dialog;
	private ComplainTypeAdapter adapter;

	void initView() {
		subOrderId = getIntent().getStringExtra("subOrderId");
		orderDtlId = getIntent().getStringExtra("OrderDtlId");
		mchtId = getIntent().getStringExtra("mchtId");
		mNavbar.setLeftMenuIcon(R.drawable.back_icon);
		mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
					@Override
					public void onLeftMenuClick(View view) {
						super.onLeftMenuClick(view);
						finish();
					}
				});
		// The request runs before the type adapter exists; callback_type only fills apperList, and
		// getAppealType copies that list into the adapter later.
		getComplainTypt();
		adapter = new ComplainTypeAdapter(adapterClickListener);
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		adapter_photo = new PhotoAdapte(this, photos, SIZE, true, itemClickListener);
		mRecyclerView.setAdapter(adapter_photo);

		edtBes.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// s.length() - count + after is the length the text will have after the edit: with
				// 199 characters and 2 typed, 199 - 0 + 2 = 201 > 200, so the toast shows. The
				// edit itself is not blocked.
				if (s.length() - count + after > 200) {
					ToastUtil.showToast(getActivity(), "投诉留言不能超过200个字~");
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}
	private void getComplainTypt() {
		Subscriber subscriber = new PostSubscriber<List<DataDicResponse>>().getSubscriber(callback_type);
		UserManager.getDataDic("BU_APPEAL_ORDER", "APPEAL_TYPE", "", orderDtlId, subscriber);
	}
	AdapterClickListener adapterClickListener = new AdapterClickListener<ComplainModel>() {
		@Override
		public void setOnItemClickListener(int position, ComplainModel entity) {
			// Stores the type code and shows its label, then closes the picker dialog if one is
			// open.
			appealType = entity.getValue();
			btnBes.setText(entity.getText());
			if (dialog != null) {
				dialog.dismiss();
			}
		}

		@Override
		public void setOnViewClickListener(ComplainModel entity) {

		}
	};

	void getAppealType() {
		// A new dialog is made on each call, and the adapter is refilled from apperList, so the
		// list is empty if the type request has not succeeded yet.
		dialog = new RecycleViewDialog(this, adapter);
		dialog.show();
		adapter.clear();
		adapter.addAll(apperList);
	}

	/**
	 * Guards against double submission: cleared before the request and set back in both outcomes
	 * of callback_complain.
	 */
	boolean canApplyComplain = true;

	void applyComplain() {
		// Checks run in order and stop at the first failure: contact name, phone format via
		// Tool.checkPhoneNum, complaint type, non-blank message, then at least one non-local
		// photo.
		String beazInfo = edtBes.getText().toString().trim();
		String mobile = contactPhone.getText().toString();
		if (TextUtils.isEmpty(contactName.getText().toString())) {
			ToastUtil.showToast("请输入联系人");
			return;
		}
		if (TextUtils.isEmpty(mobile) || !Tool.checkPhoneNum(mobile)) {
			ToastUtil.showToast("请输入正确的手机号码");
			return;
		}
		if (TextUtils.isEmpty(appealType)) {
			ToastUtil.showToast("请选择投诉类型");
			return;
		}
		if (TextUtils.isEmpty(beazInfo)) {
			ToastUtil.showToast("您提交的留言为空，请填写您的投诉留言！");
			return;
		}
		String phoptoList = "";
		for (int i = 0; i < photos.size(); i++) {
			// Builds a comma-joined list of photos whose paths contain neither "/storage/" nor
			// "/DCIM/"; e.g. ["a.jpg", "/storage/x.jpg", "b.jpg"] gives "a.jpg,b.jpg". Only its
			// emptiness matters here; addComplaint rebuilds the same string.
			if (!photos.get(i).contains("/storage/") && !photos.get(i).contains("/DCIM/")) {
				if (TextUtils.isEmpty(phoptoList)) {
					phoptoList = photos.get(i);
				} else {
					phoptoList += "," + photos.get(i);
				}
			}
		}
		if (TextUtils.isEmpty(phoptoList)) {
			ToastUtil.showToast("请上传图片");
			return;
		}
		if (canApplyComplain) {
			canApplyComplain = false;
			addComplaint();
		}
	}
	ResponseResultListener callback_complain = new ResponseResultListener() {
		@Override
		public void success(Object object) {
			canApplyComplain = true;
			closeProgress();
			// Posts a refresh event for other screens, then returns result code 100 to the caller
			// before closing.
			EventBus.getDefault().post(new RefreshListener(true));
			ToastUtil.showToast("提交成功");
			setResult(100);
			finish();
		}

		@Override
		public void fialed(String msg, String errCode) {
			canApplyComplain = true;
			closeProgress();
			ToastUtil.showToast("提交失败");
		}
	};

	private void addComplaint() {
		showProgress();
		// The message is sent untrimmed, although applyComplain tested the trimmed text.
		String beazInfo = edtBes.getText().toString();
		String mobile = contactPhone.getText().toString();
		String phoptoList = "";
		for (String photo : photos) {
			if (!photo.contains("/storage/") && !photo.contains("/DCIM/")) {
				if (TextUtils.isEmpty(phoptoList)) {
					phoptoList = photo;
				} else {
					phoptoList += "," + photo;
				}
			}
		}
		Subscriber s = new PostSubscriber<String>().getSubscriber(callback_complain);
		UserManager.addComplaint(mchtId, subOrderId, orderDtlId, appealType, contactName.getText().toString(), mobile, beazInfo, phoptoList, s);
	}

	ResponseResultListener callback_type = new ResponseResultListener<List<DataDicResponse>>() {
		@Override
		public void success(List<DataDicResponse> object) {
			LogUtil.E("success", "success");
			ComplainModel entity;
			// Each successful response appends to apperList; the request is made once, from
			// initView.
			for (DataDicResponse d : object) {
				entity = new ComplainModel(d.getStatusValue(), d.getStatusDesc());
				apperList.add(entity);
			}
		}

		@Override
		public void fialed(String msg, String errCode) {
			LogUtil.E("fialed", "fialed");
			ToastUtil.showToast("获取投诉类型失败");
		}
	};
	PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
		@Override
		public void deleteimg(String url, int position) {
			// Removes the entry by value from photos, then tells the adapter which position to
			// drop.
			photos.remove(url);
			adapter_photo.removePosition(url, position);
		}

		@Override
		public void itemListener() {
			selectImage();
		}

		@Override
		public void imgbackListener(List<String> list) {
			// Merges the reported entries without duplicates, then keeps only those without
			// "/storage/"; e.g. photos ["/storage/p.jpg"] and a report ["u1"] leave ["u1"]. The
			// same list object is cleared and refilled.
			for (String str : list) {
				if (!photos.contains(str)) {
					photos.add(str);
				}
			}
			List<String> list2 = new ArrayList<>();

			// keep only uploaded (non-local) images
			for (int i = 0; i < photos.size(); i++) {
				String str = photos.get(i);
				if (!str.contains("/storage/")) {
					list2.add(str);
				}
			}
			photos.clear();
			photos.addAll(list2);
			adapter_photo.setData(photos, true);
		}
	};

	/**
	 * 打开相册拍照
	 */
	private void selectImage() {
		// The picker opens only when checkPermission reports that the camera and storage
		// permissions are granted.
		String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (PermissionUtili.checkPermission(getActivity(), permissions, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
			if (photos.size() < SIZE) {
				// Limits the selection to the free slots: with 3 photos and SIZE 5, at most 2
				// more. Request code 23 ties the result to onActivityResult.
				PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
						.loadImageEngine(new GlideKitImageEngine())
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//
						.maxSelectNum(SIZE - photos.size())// 最大图片选择数量
						.imageSpanCount(3).isGif(true)// 是否显示gif图片
						.forResult(23);
			} else {
				ToastUtil.showToast("最多只能选择" + SIZE + "个文件");
			}
		}
	}

	// 处理成功后的数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and any request code other than 23 are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 23:
					List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
					if (list.size() > 0) {
						List<String> images = new ArrayList<>();
						Iterator<LocalMedia> iterator = list.iterator();
						while (iterator.hasNext()) {
							LocalMedia localMedia = iterator.next();
							String imgUrl = localMedia.getPath();
							if (localMedia.getMimeType().startsWith("image")) {
								if (!imgUrl.startsWith("content://") && !imgUrl.startsWith("file://")) {
									imgUrl = "file://" + imgUrl;
								}
								images.add(FileProviderCompat.getRealFilePath(this, Uri.parse(imgUrl)));
							}
						}
						// New local paths are appended without a duplicate check and shown with
						// setData(..., false).
						photos.addAll(images);
						if (photos.size() != 0) {
							adapter_photo.setData(photos, false);
						}
					}
					break;
			}

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
