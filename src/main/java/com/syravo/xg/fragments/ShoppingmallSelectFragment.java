/*
 * Drives the filter panel over a shopping mall product list, shown as a child of a parent list
 * fragment. It fills five grids (category, brand, sex, suitable people, season) from a
 * screening-conditions response, either cached on the parent ShopMallListFragment or fetched
 * through UserManager. The user's picks go into hashCache, keyed by each section's title, while
 * the chosen category is held apart in productTypeId. Submitting checks the price range, turns the
 * picks into a ShoppingMallGetListRequest, hands it to the parent and closes the panel. The "all
 * category" and "all brand" entries open child panels, which report back through getProductTypeId
 * and setBrandIdAndName.
 */
package com.syravo.xg.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.activities.WebActivity;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ShopMallSelectBrandAdapter;
import com.syravo.xg.adapters.ShopMallSelectCatoryAdapter;
import com.syravo.xg.adapters.ShopMallSelectPeopleAdapter;
import com.syravo.xg.adapters.ShopMallSelectSeasonAdapter;
import com.syravo.xg.adapters.ShopMallSelectSexAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ShopMallAdapterListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.NameAndValueMode;
import com.syravo.xg.models.ShopMallClazzItem;
import com.syravo.xg.network.models.requests.ShoppingMallGetListRequest;
import com.syravo.xg.network.models.responses.ShopMallSelectResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The caller is expected to call getParatity before the views are bound, because initView reads
 * productTypeId, priceMin and priceMax.
 */
public class ShoppingmallSelectFragment extends BaseFragment {

    /**
     * AndroidAnnotations binds each of these fields to the view whose id equals the field name, so
     * renaming a field requires renaming the layout id too.
     */
    @ViewById
    RecyclerView recyCatory, recyBrand, recySex, recyPeople, recySenson;

    @ViewById
    RelativeLayout relaTotalCategory, relaBrand, relaSex, relaPeople, relaSenson, relaPriceBetween;
    @ViewById
    ImageView imgArrow, imgBrandArrow;
    @ViewById
    TextView textView227, textView230, textView228, textView229, textView231, txtPriceBetweenTitle, txtTotalCatoryDes, txtBrandDes, txtPeopleDes, txtSensonDes, txtSexDes;
    @ViewById
    EditText edtLowPrice, edtHighPrice;
    /**
     * Reused across submits; it is created in getParatity or, failing that, lazily in subMitData,
     * and every field is overwritten before each use.
     */
    private ShoppingMallGetListRequest mallGetListRequest;
    private ShopMallSelectCatoryAdapter selectCatoryAdapter;
    private ShopMallSelectBrandAdapter selectBrandAdapter;
    private ShopMallSelectSexAdapter selectSexAdapter;
    private ShopMallSelectPeopleAdapter selectPeopleAdapter;
    private ShopMallSelectSeasonAdapter selectSeasonAdapter;

    //标题
    private String catoryname = "品类";
    /**
     * productTypeId is the selected category (empty means none); brandId is a comma-separated list
     * of brand values that seeds the brand selection when a response is drawn.
     */
    private String productTypeId, brandId, parentName, caegoryIdFromHome;
    /**
     * Full brand list from the latest response; the brand grid shows only its first three entries
     * unless expanded.
     */
    private List<NameAndValueMode> listBrand = new ArrayList<>();
    /**
     * Full category list, loaded once from the first response that carries one and then kept
     * across later re-fetches.
     */
    private List<ShopMallClazzItem> listCatory = new ArrayList<>();
    /**
     * brandExtend and catoryExtend record whether the brand and category grids are expanded;
     * isChange tells the parent whether any filter entry exists.
     */
    private boolean brandExtend = false, catoryExtend = false, isChange;

    private BaseFragment baseFragment;
    /**
     * Maps a section title to the selected entries of that section: sex, people and season lists
     * hold at most one entry, while brand may hold several. The same map object is handed to the
     * four adapters and given to the parent on close.
     */
    private HashMap<String, List<NameAndValueMode>> hashCache = new HashMap<>();
    private ShopMallClazzFragment shopMallClazzFragment;
    private ShopMallBrandFragment shopMallBrandFragment;
    private String priceMin, priceMax, searchName;

    @AfterViews
    void afterView() {
        // initView must come first because resetView, reached from initData, fills adapters that
        // initView creates.
        initView();
        initData(false);
    }

    void initView() {
        // Every grid uses three columns, matching the three-item collapsed preview used for
        // categories and brands.
        recyCatory.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyCatory.setAdapter((selectCatoryAdapter = new ShopMallSelectCatoryAdapter(shopMallAdapterListener)));
        recyCatory.addItemDecoration(new SpacesItemDecoration());
        // Marks whichever category getParatity supplied before the views were bound.
        selectCatoryAdapter.setCachSelect(productTypeId);
        //初始化品牌
        recyBrand.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyBrand.setAdapter((selectBrandAdapter = new ShopMallSelectBrandAdapter(shopMallAdapterListener)));
        recyBrand.addItemDecoration(new SpacesItemDecoration());
        selectBrandAdapter.setCachSelect(hashCache);
        //初始化性别
        recySex.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recySex.setAdapter((selectSexAdapter = new ShopMallSelectSexAdapter(shopMallAdapterListener)));
        recySex.addItemDecoration(new SpacesItemDecoration());
        selectSexAdapter.setCachSelect(hashCache);
        //初始化适合人群
        recyPeople.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyPeople.setAdapter((selectPeopleAdapter = new ShopMallSelectPeopleAdapter(shopMallAdapterListener)));
        recyPeople.addItemDecoration(new SpacesItemDecoration());
        selectPeopleAdapter.setCachSelect(hashCache);
        //初始化季节
        recySenson.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recySenson.setAdapter((selectSeasonAdapter = new ShopMallSelectSeasonAdapter(shopMallAdapterListener)));
        recySenson.addItemDecoration(new SpacesItemDecoration());
        selectSeasonAdapter.setCachSelect(hashCache);

        edtLowPrice.setText(priceMin);
        edtHighPrice.setText(priceMax);

        // Returning true marks the editor action as handled, so pressing the keyboard action only
        // hides the keyboard and does not move focus.
        edtLowPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Tool.hideInputMethod(getActivity(), edtLowPrice);
                return true;
            }
        });

        edtHighPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Tool.hideInputMethod(getActivity(), edtHighPrice);
                return true;
            }
        });
    }

    /**
     * 控制界面显示与隐藏
     */
    private void resetView(ShopMallSelectResponse response) {
        // Hides or shows each section according to the response, fills the adapters and rebuilds
        // the brand selection.
        if (response == null) return;

        // Hiding is one-way: nothing in this method sets a section container back to VISIBLE, only
        // the grids inside it.
        if (TextUtils.isEmpty(response.getPriceSectionName())) {
            relaPriceBetween.setVisibility(View.GONE);
        }
        if (response.getProductTypeMap() == null) {
            relaTotalCategory.setVisibility(View.GONE);
        }
        if (response.getBrandMap() == null) {
            relaBrand.setVisibility(View.GONE);
        }
        if (response.getSexNameMap() == null) {
            relaSex.setVisibility(View.GONE);
        }
        if (response.getProductSuitPeopleNameMap() == null) {
            relaPeople.setVisibility(View.GONE);
        }
        if (response.getSeasonMap() == null) {
            relaSenson.setVisibility(View.GONE);
        }

        // A grid becomes visible only when its list is non-empty; for brand, an empty or missing
        // list hides the whole section.
        if (response.getProductTypeMap() != null && response.getProductTypeMap().getCategoryList().size() > 0) {
            recyCatory.setVisibility(View.VISIBLE);
        }
        if (response.getBrandMap() != null && response.getBrandMap().getProductList().size() > 0) {
            recyBrand.setVisibility(View.VISIBLE);
        } else {
            relaBrand.setVisibility(View.GONE);
        }
        if (response.getSexNameMap() != null && response.getSexNameMap().getProductList().size() > 0) {
            recySex.setVisibility(View.VISIBLE);
        }
        if (response.getProductSuitPeopleNameMap() != null && response.getProductSuitPeopleNameMap().getProductList().size() > 0) {
            recyPeople.setVisibility(View.VISIBLE);
        }
        if (response.getSeasonMap() != null && response.getSeasonMap().getProductList().size() > 0) {
            recySenson.setVisibility(View.VISIBLE);
        }

        if (response.getProductTypeMap() != null) parentName = response.getProductTypeMap().getParentName();
        txtPriceBetweenTitle.setText(response.getPriceSectionName());
        textView227.setText(response.getAllCategory());
        if (response.getBrandMap() != null) textView228.setText(response.getBrandMap().getName());
        if (response.getSexNameMap() != null) textView229.setText(response.getSexNameMap().getName());
        if (response.getProductSuitPeopleNameMap() != null) textView230.setText(response.getProductSuitPeopleNameMap().getName());
        if (response.getSeasonMap() != null) textView231.setText(response.getSeasonMap().getName());

        // The category adapter is not cleared here, because categories are refilled only while
        // listCatory is still empty, so re-fetches after a category pick leave the category grid
        // as it was.
        selectBrandAdapter.clear();
        selectSexAdapter.clear();
        selectPeopleAdapter.clear();
        selectSeasonAdapter.clear();
        if (listCatory.size() <= 0 && response.getProductTypeMap() != null) {
            selectCatoryAdapter.clear();
            listCatory.clear();
            listCatory.addAll(response.getProductTypeMap().getCategoryList());
            selectCatoryAdapter.setType(catoryname);
            // With more than three categories, only items 0 to 2 are shown plus a "全部品类" link; for
            // example, 5 categories give 3 cells and the link, while 3 or fewer show all cells and
            // an empty link text.
            if (listCatory.size() > 3) {
                selectCatoryAdapter.add(listCatory.get(0));
                selectCatoryAdapter.add(listCatory.get(1));
                selectCatoryAdapter.add(listCatory.get(2));
                selectCatoryAdapter.setAllcatory("全部品类");
            } else {
                selectCatoryAdapter.addAll(listCatory);
                selectCatoryAdapter.setAllcatory("");
            }
            setCatagoryDes();
        }

        // Unlike categories, the brand list is rebuilt from every response.
        listBrand.clear();
        if (response.getBrandMap() != null) {
            listBrand.addAll(response.getBrandMap().getProductList());
            selectBrandAdapter.setType(response.getBrandMap().getName());
            if (listBrand.size() > 3) {
                selectBrandAdapter.add(listBrand.get(0));
                selectBrandAdapter.add(listBrand.get(1));
                selectBrandAdapter.add(listBrand.get(2));
            } else {
                selectBrandAdapter.addAll(listBrand);
            }
            // For each comma-separated value in brandId, the matching entry is taken from the
            // cached brand selection if one exists, else from the new brand list. For example,
            // brandId "12,40" against a list holding only 12 yields one entry. An empty brandId
            // removes the key, and the put below then maps it to an empty list.
            List<NameAndValueMode> listCache = new ArrayList<>();
            if (TextUtils.isEmpty(brandId)) {
                hashCache.remove(response.getBrandMap().getName());
            } else {
                String[] split = brandId.split(",");
                for (String value : split) {
                    if (hashCache.containsKey(response.getBrandMap().getName())) {
                        List<NameAndValueMode> listBrandCache = hashCache.get(response.getBrandMap().getName());
                        for (NameAndValueMode modeCach : listBrandCache) {
                            if (modeCach.getValue().equals(value)) {
                                listCache.add(new NameAndValueMode(value, modeCach.getName()));
                            }
                        }
                    } else {
                        for (NameAndValueMode modeCach : listBrand) {
                            if (value.equals(modeCach.getValue())) {
                                listCache.add(new NameAndValueMode(value, modeCach.getName()));
                            }
                        }
                    }
                }
            }

            hashCache.put(response.getBrandMap().getName(), listCache);
            // Refreshes the brand label from the rebuilt selection; id 1 selects the brand label.
            showBrandTextview(response.getBrandMap().getName(), 1);
            selectBrandAdapter.setCachSelect(hashCache);
        }

        // Sex, people and season grids get their full lists, with no collapsed preview, and their
        // labels are refreshed from whatever hashCache already holds.
        if (response.getSexNameMap() != null) {
            selectSexAdapter.setType(response.getSexNameMap().getName());
            selectSexAdapter.addAll(response.getSexNameMap().getProductList());
            showBrandTextview(response.getSexNameMap().getName(), 2);
        }

        if (response.getProductSuitPeopleNameMap() != null) {
            selectPeopleAdapter.setType(response.getProductSuitPeopleNameMap().getName());
            selectPeopleAdapter.addAll(response.getProductSuitPeopleNameMap().getProductList());
            showBrandTextview(response.getProductSuitPeopleNameMap().getName(), 3);
        }

        if (response.getSeasonMap() != null) {
            selectSeasonAdapter.setType(response.getSeasonMap().getName());
            selectSeasonAdapter.addAll(response.getSeasonMap().getProductList());
            showBrandTextview(response.getSeasonMap().getName(), 4);
        }
    }

    /**
     * Picks the label for the category row: the name of the item whose id equals productTypeId,
     * else the parent's initial category name, else "全部" in grey.
     */
    private void setCatagoryDes() {
        String catoryDesName = "";
        for (ShopMallClazzItem item : listCatory) {
            if (!TextUtils.isEmpty(productTypeId) && productTypeId.equals(item.getProductTypeId())) {
                catoryDesName = item.getProductTypeName();
                break;
            }
        }

        if (TextUtils.isEmpty(catoryDesName)) {
            if (baseFragment != null && baseFragment instanceof ShopMallListFragment) {
                ShopMallListFragment listFragment = (ShopMallListFragment) baseFragment;
                catoryDesName = listFragment.getInitCategoryName();
            }
        }

        txtTotalCatoryDes.setText(catoryDesName);
        // The check reads the TextView rather than catoryDesName, so a null name from the parent,
        // which setText shows as empty text, also falls back to "全部".
        if (TextUtils.isEmpty(txtTotalCatoryDes.getText().toString())) {
            txtTotalCatoryDes.setText("全部");
            txtTotalCatoryDes.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            txtTotalCatoryDes.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Loads the screening conditions. A response the parent already holds is reused unless the
     * parent flagged a re-request or isReset is true; otherwise a request goes out and the result
     * is stored on the parent.
     */
    private void initData(final boolean isReset) {
        baseFragment = (BaseFragment) getParentFragment();
        // categoryId starts empty, so the query uses the parent's initial category id, or an empty
        // id when the parent is not a ShopMallListFragment.
        String categoryId = "";
        if (TextUtils.isEmpty(categoryId)) {
            if (baseFragment != null && baseFragment instanceof ShopMallListFragment) {
                ShopMallListFragment listFragment = (ShopMallListFragment) baseFragment;
                categoryId = listFragment.getInitCategoryId();
                // Clearing the parent's initial name means later calls to setCatagoryDes can no
                // longer fall back to it.
                listFragment.setInitCategoryName("");
            }
        }
        if (TextUtils.isEmpty(brandId)) brandId = "";

        // Cache path: it redraws synchronously from the parent's stored response and skips the
        // network entirely.
        if (baseFragment != null && baseFragment instanceof ShopMallListFragment && !((ShopMallListFragment) baseFragment).isSelectFragmentRequestData() && !isReset) {
            resetView(((ShopMallListFragment) baseFragment).getShopMallSelectResponse());
            return;
        }

        UserManager.getShopMallProductScreeningConditions(categoryId, searchName, brandId, new ResponseResultExtendListener<ShopMallSelectResponse>() {
            @Override
            public void success(ShopMallSelectResponse data, String rtnCode, String rtnMsg, String apiVersion) {
                // The response is kept and drawn only when the parent is a ShopMallListFragment;
                // clearing the flag lets the next initData(false) reuse it.
                if (baseFragment != null && baseFragment instanceof ShopMallListFragment) {
                    ((ShopMallListFragment) baseFragment).setShopMallSelectResponse(data);
                    ((ShopMallListFragment) baseFragment).setSelectFragmentRequestData(false);
                    // isAdded guards against the callback arriving after this fragment was
                    // removed, when its views and resources are no longer usable.
                    if (isAdded()) resetView(((ShopMallListFragment) baseFragment).getShopMallSelectResponse());
                }
            }

            // Failures are ignored, so the panel keeps whatever it showed before.
            @Override
            public void fialed(String errorCode, String msg) {
            }
        });
    }

    /**
     * Dispatches clicks by view id. The local baseFragment shadows the field and is read fresh
     * from getParentFragment.
     */
    void methodClick(View view) {
        BaseFragment baseFragment = (BaseFragment) getParentFragment();
        //隐藏键盘
        Tool.hideInputMethod(getActivity(), edtHighPrice);
        switch (view.getId()) {
            // The brand title toggles between the three-item preview and the full list, with the
            // arrow icon tracking the state.
            case R.id.relaBrandTitle:
                selectBrandAdapter.clear();
                if (brandExtend) {
                    brandExtend = false;
                    imgBrandArrow.setImageResource(R.drawable.ic_arrow_under_shop);
                    if (listBrand.size() > 3) {
                        selectBrandAdapter.add(listBrand.get(0));
                        selectBrandAdapter.add(listBrand.get(1));
                        selectBrandAdapter.add(listBrand.get(2));
                    } else {
                        selectBrandAdapter.addAll(listBrand);
                    }
                } else {
                    brandExtend = true;
                    imgBrandArrow.setImageResource(R.drawable.ic_arrow_on_shop);
                    selectBrandAdapter.addAll(listBrand);
                }
                break;
            // Expanding the category grid shows up to eight items. With nine or more, a ninth cell
            // holds a placeholder item named "全部品类" with empty ids. For example, 12 categories
            // give items 0 to 7 plus the placeholder, while 6 categories are all shown.
            case R.id.relaTotalCategoryTitle:
                selectCatoryAdapter.clear();
                if (catoryExtend) {
                    catoryExtend = false;
                    imgArrow.setImageResource(R.drawable.ic_arrow_under_shop);
                    if (listCatory.size() > 3) {
                        selectCatoryAdapter.add(listCatory.get(0));
                        selectCatoryAdapter.add(listCatory.get(1));
                        selectCatoryAdapter.add(listCatory.get(2));
                    } else {
                        selectCatoryAdapter.addAll(listCatory);
                    }
                } else {
                    catoryExtend = true;
                    imgArrow.setImageResource(R.drawable.ic_arrow_on_shop);
                    if (listCatory.size() >= 9) {
                        selectCatoryAdapter.add(listCatory.get(0));
                        selectCatoryAdapter.add(listCatory.get(1));
                        selectCatoryAdapter.add(listCatory.get(2));
                        selectCatoryAdapter.add(listCatory.get(3));
                        selectCatoryAdapter.add(listCatory.get(4));
                        selectCatoryAdapter.add(listCatory.get(5));
                        selectCatoryAdapter.add(listCatory.get(6));
                        selectCatoryAdapter.add(listCatory.get(7));
                        ShopMallClazzItem clazzItem = new ShopMallClazzItem("", "全部品类", "", "");
                        selectCatoryAdapter.add(clazzItem);
                    } else {
                        selectCatoryAdapter.addAll(listCatory);
                    }

                }
                break;
            case R.id.txtSubmit:
                subMitData();
                break;
            // Reset drops every selection and restores the parent's initial category and brand ids
            // (or empty ones). It then forces a fresh request with initData(true), so the cached
            // response is bypassed, and blanks the labels and price fields.
            case R.id.txtReset:
                hashCache.clear();
                if (baseFragment != null && baseFragment instanceof ShopMallListFragment) {
                    ShopMallListFragment listFragment = (ShopMallListFragment) baseFragment;
                    productTypeId = listFragment.getInitCategoryId();
                    brandId = listFragment.getInitBrandId();
                    listFragment.setInitCategoryName("");
                } else {
                    productTypeId = "";
                    brandId = "";
                }
                // Re-handing the now empty map lets each adapter redraw with no item selected.
                selectBrandAdapter.setCachSelect(hashCache);
                selectSexAdapter.setCachSelect(hashCache);
                selectPeopleAdapter.setCachSelect(hashCache);
                selectSeasonAdapter.setCachSelect(hashCache);
                setCatagoryDes();
                initData(true);
                selectCatoryAdapter.setCachSelect(productTypeId);
                txtPeopleDes.setText("");
                txtSensonDes.setText("");
                txtSexDes.setText("");
                txtBrandDes.setText("");
                edtLowPrice.setText("");
                edtHighPrice.setText("");
                if (baseFragment != null && baseFragment instanceof ShopMallListFragment) {
                    ShopMallListFragment listFragment = (ShopMallListFragment) baseFragment;
                    // Tells the parent that no filter is applied any more.
                    listFragment.setSelectView(false);
                }
                break;
            // A tap on the translucent area first closes whichever sub-panel is open, saving brand
            // picks; only when none is open does it act like submit.
            case R.id.txtLeftTranslucent:
                if (shopMallClazzFragment != null && shopMallClazzFragment.isAdded()) {
                    shopMallClazzFragment.closeSpecFragment();
                } else if (shopMallBrandFragment != null && shopMallBrandFragment.isAdded()) {
                    shopMallBrandFragment.setBrandIdAndName();
                    shopMallBrandFragment.closeSpecFragment();
                } else {
                    subMitData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void subMitData() {
        // The views may already be unbound when this is reached, in which case nothing is
        // submitted.
        if (edtHighPrice == null || edtLowPrice == null) return;
        String lowPrice = edtLowPrice.getText().toString();
        String highPrice = edtHighPrice.getText().toString();

        // Exactly one price bound is rejected with a toast; both empty is accepted and means no
        // price filter.
        if (TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice) || !TextUtils.isEmpty(lowPrice) && TextUtils.isEmpty(highPrice)) {
            ToastUtil.showToast("请输入正确的价格区间");
            return;
        }
        // Both bounds set with low above high is rejected; for example, 200 to 100 fails, while
        // 100 to 100 passes.
        if (!TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice) && Double.valueOf(lowPrice) > Double.valueOf(highPrice)) {
            ToastUtil.showToast("请输入正确的价格区间");
            return;
        }

        // Sex, people and season send the value of their single cached entry, or an empty string
        // when nothing is picked.
        String sex = "", people = "", season = "", brand = "";
        if (hashCache.containsKey(selectSexAdapter.getType())) {
            List<NameAndValueMode> listCatch = hashCache.get(selectSexAdapter.getType());
            if (listCatch.size() > 0) {
                NameAndValueMode value = listCatch.get(0);
                sex = value.getValue();
            }
        }

        if (hashCache.containsKey(selectPeopleAdapter.getType())) {
            List<NameAndValueMode> listCatch = hashCache.get(selectPeopleAdapter.getType());
            if (listCatch.size() > 0) {
                NameAndValueMode value = listCatch.get(0);
                people = value.getValue();
            }
        }

        if (hashCache.containsKey(selectSeasonAdapter.getType())) {
            List<NameAndValueMode> listCatch = hashCache.get(selectSeasonAdapter.getType());
            if (listCatch.size() > 0) {
                NameAndValueMode value = listCatch.get(0);
                season = value.getValue();
            }
        }

        // Brand values are joined with commas in selection order; for example, picks with values
        // "3" and "8" give "3,8".
        if (hashCache.containsKey(selectBrandAdapter.getType())) {
            List<NameAndValueMode> listCatch = hashCache.get(selectBrandAdapter.getType());
            for (NameAndValueMode value : listCatch) {
                if (TextUtils.isEmpty(brand)) {
                    brand = value.getValue();
                } else {
                    brand = brand + "," + value.getValue();
                }
            }
        }
        if (mallGetListRequest == null) {
            mallGetListRequest = new ShoppingMallGetListRequest("0");
        }
        //构造数据请求
        mallGetListRequest.setProductTypeId(productTypeId);
        mallGetListRequest.setSuitSex(sex);
        mallGetListRequest.setSuitGroup(people);
        mallGetListRequest.setSeason(season);
        mallGetListRequest.setPriceMin(lowPrice);
        mallGetListRequest.setPriceMax(highPrice);
        mallGetListRequest.setBrandId(brand);
        mallGetListRequest.setSearchName(searchName);
        mallGetListRequest.setCurrentPage("0");
        // hashCache.size() counts section keys, not picked entries, so a key holding an empty list
        // still sets isChange to true.
        if (baseFragment instanceof ShopMallListFragment) {
            if (hashCache.size() > 0) {
                isChange = true;
            } else {
                isChange = false;
            }
            ((ShopMallListFragment) baseFragment).getSelectData(mallGetListRequest, isChange);
        }
        // Runs only after a valid submit, since both price checks return early.
        closeSpecFragment();
    }

    /**
     * One listener is shared by all five adapters; type is the section title, which is also the
     * key into hashCache.
     */
    ShopMallAdapterListener shopMallAdapterListener = new ShopMallAdapterListener() {
        @Override
        public void setOnCatoryItemClickListener(String type, ShopMallClazzItem item) {
            Tool.hideInputMethod(getActivity(), edtHighPrice);
            // Tapping the selected category clears it, and tapping another one replaces it. Either
            // path goes through getProductTypeId, which triggers a re-fetch.
            if (!TextUtils.isEmpty(productTypeId)) {
                if (productTypeId.equals(item.getProductTypeId())) {
                    productTypeId = "";
                    getProductTypeId(productTypeId, "");
                } else {
                    productTypeId = item.getProductTypeId();
                    getProductTypeId(productTypeId, item.getProductTypeName());
                }
                selectCatoryAdapter.setCachSelect(productTypeId);
            } else {
                if (TextUtils.isEmpty(productTypeId)) {
                    productTypeId = item.getProductTypeId();
                    getProductTypeId(productTypeId, item.getProductTypeName());
                    selectCatoryAdapter.setCachSelect(productTypeId);
                }
            }
        }

        // Brand is multi-select: each tap toggles that value in the brand list, then the label and
        // adapter are refreshed.
        @Override
        public void setOnBrandItemClickListener(String type, NameAndValueMode mode) {
            Tool.hideInputMethod(getActivity(), edtHighPrice);
            initBrandData(type, mode, false);
            showBrandTextview(type, 1);
        }

        // Single choice: tapping the current pick empties the list, any other tap replaces it. For
        // example, tapping A, then B, then B again leaves [A], then [B], then [].
        @Override
        public void setOnSexItemClickListener(String type, NameAndValueMode mode) {
            Tool.hideInputMethod(getActivity(), edtHighPrice);
            if (hashCache.containsKey(type)) {
                List<NameAndValueMode> list = hashCache.get(type);
                if (list.size() > 0) {
                    if (list.get(0).getValue().equals(mode.getValue())) {
                        list.clear();
                    } else {
                        list.clear();
                        list.add(mode);
                    }
                } else {
                    list.clear();
                    list.add(mode);
                }
            } else {
                List<NameAndValueMode> listBrand = new ArrayList<>();
                listBrand.add(mode);
                hashCache.put(type, listBrand);
            }
            if (selectSexAdapter != null)
                selectSexAdapter.setCachSelect(hashCache);
            showBrandTextview(type, 2);
        }

        // Same single-choice toggle as the sex section, applied to the people section.
        @Override
        public void setOnPeopleItemClickListener(String type, NameAndValueMode mode) {
            Tool.hideInputMethod(getActivity(), edtHighPrice);
            if (hashCache.containsKey(type)) {
                List<NameAndValueMode> list = hashCache.get(type);
                if (list.size() > 0) {
                    if (list.get(0).getValue().equals(mode.getValue())) {
                        list.clear();
                    } else {
                        list.clear();
                        list.add(mode);
                    }
                } else {
                    list.clear();
                    list.add(mode);
                }
            } else {
                List<NameAndValueMode> listBrand = new ArrayList<>();
                listBrand.add(mode);
                hashCache.put(type, listBrand);
            }
            if (selectPeopleAdapter != null)
                selectPeopleAdapter.setCachSelect(hashCache);
            showBrandTextview(type, 3);
        }

        // Same single-choice toggle as the sex section, applied to the season section.
        @Override
        public void setOnSeasonItemClickListener(String type, NameAndValueMode mode) {
            Tool.hideInputMethod(getActivity(), edtHighPrice);
            if (hashCache.containsKey(type)) {
                List<NameAndValueMode> list = hashCache.get(type);
                if (list.size() > 0) {
                    if (list.get(0).getValue().equals(mode.getValue())) {
                        list.clear();
                    } else {
                        list.clear();
                        list.add(mode);
                    }
                } else {
                    list.clear();
                    list.add(mode);
                }
            } else {
                List<NameAndValueMode> listBrand = new ArrayList<>();
                listBrand.add(mode);
                hashCache.put(type, listBrand);
            }
            if (selectSeasonAdapter != null)
                selectSeasonAdapter.setCachSelect(hashCache);
            showBrandTextview(type, 4);
        }

        // Opens the full category panel over this one.
        @Override
        public void setOnAllCatoryClickListener(String type, ShopMallClazzItem item) {
            Tool.hideInputMethod(getActivity(), edtHighPrice);
            //跳转到全部品类界面
            showShopMallClazzFragment();
        }

        // Opens the full brand panel for this section title.
        @Override
        public void setOnAllbrandClickListener(String type, NameAndValueMode value) {
            Tool.hideInputMethod(getActivity(), edtHighPrice);
            //跳转到全部品牌界面
            showShopMallBrandFragment(type);
        }
    };

    /**
     * Toggles mode in the list stored under type. With isDelete false, a value already present is
     * removed, otherwise it is appended; for example, [A,B] becomes [A] on tapping B and [A,C] on
     * tapping C. A new key starts with a one-entry list.
     */
    private void initBrandData(String type, NameAndValueMode mode, boolean isDelete) {
        if (hashCache.containsKey(type)) {
            List<NameAndValueMode> listBrand = hashCache.get(type);
            if (!hasCacheData(listBrand, mode, isDelete)) {
                listBrand.add(mode);
            }
        } else {
            List<NameAndValueMode> listBrand = new ArrayList<>();
            listBrand.add(mode);
            hashCache.put(type, listBrand);
        }
    }

    /**
     * Joins the names of the picked entries for type with commas and writes them to the label
     * chosen by id (1 brand, 2 sex, 3 people, 4 season), in the primary colour when something is
     * picked and grey otherwise.
     */
    private void showBrandTextview(String type, int id) {
        String value = "";
        int colorId = R.color.color_999999;
        // Every label refresh also re-hands the map to the brand adapter, keeping its selection in
        // step with hashCache.
        if (selectBrandAdapter != null) {
            selectBrandAdapter.setCachSelect(hashCache);
        }
        if (hashCache.containsKey(type)) {
            List<NameAndValueMode> listCatch = hashCache.get(type);
            for (NameAndValueMode mode : listCatch) {
                if (TextUtils.isEmpty(value)) {
                    value = mode.getName();
                } else {
                    value = value + "," + mode.getName();
                }
            }
        }

        if (TextUtils.isEmpty(value)) {
            colorId = R.color.color_999999;
        } else {
            colorId = R.color.colorPrimary;
        }

        if (TextUtils.isEmpty(value)) {
            value = "全部";
        }
        switch (id) {
            case 1:
                txtBrandDes.setTextColor(getResources().getColor(colorId));
                txtBrandDes.setText(value);
                break;
            case 2:
                // Only the brand label shows "全部" when empty; the other three labels show empty
                // text instead.
                value = value.equals("全部") ? "" : value;
                txtSexDes.setTextColor(getResources().getColor(colorId));
                txtSexDes.setText(value);
                break;
            case 3:
                value = value.equals("全部") ? "" : value;
                txtPeopleDes.setTextColor(getResources().getColor(colorId));
                txtPeopleDes.setText(value);
                break;
            case 4:
                value = value.equals("全部") ? "" : value;
                txtSensonDes.setTextColor(getResources().getColor(colorId));
                txtSensonDes.setText(value);
                break;
            default:
                break;
        }
    }

    /**
     * Reports whether mode's value is already in the list, removing that entry when isDelete is
     * false. With isDelete true it never finds a match, so the caller appends.
     */
    public boolean hasCacheData(List<NameAndValueMode> listBrand, NameAndValueMode mode, boolean isDelete) {
        boolean isHas = false;
        for (NameAndValueMode modeCach : listBrand) {
            if (modeCach.getValue().equals(mode.getValue())) {
                if (!isDelete) {
                    // Breaking right after the removal stops the for-each loop from touching the
                    // modified list, which would otherwise throw ConcurrentModificationException.
                    listBrand.remove(modeCach);
                    isHas = true;
                    break;
                }
            }
        }
        return isHas;
    }


    /**
     * Seeds the initial filters before the views are bound and replaces the request object with a
     * fresh one.
     */
    public void getParatity(String catagoryId, String serchName, String brandId, String priceMin, String priceMax, String caegoryIdFromHome) {
        this.caegoryIdFromHome = caegoryIdFromHome;
        this.productTypeId = catagoryId;
        this.searchName = serchName;
        this.brandId = brandId;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        mallGetListRequest = new ShoppingMallGetListRequest("0");
    }

    /**
     * 关闭当前的fragment界面
     */
    public void closeSpecFragment() {
        // An open category or brand sub-panel is closed first, and only when neither is attached
        // is this panel itself removed. Brand picks are saved via setBrandIdAndName before the
        // brand panel closes.
        if (shopMallClazzFragment != null && shopMallClazzFragment.isAdded()) {
            shopMallClazzFragment.closeSpecFragment();
        } else if (shopMallBrandFragment != null && shopMallBrandFragment.isAdded()) {
            shopMallBrandFragment.setBrandIdAndName();
            shopMallBrandFragment.closeSpecFragment();
        } else {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) getActivity()).setChildFragmentShowing(false);
            } else if (activity instanceof WebActivity) {
                ((WebActivity) getActivity()).setChildFragmentShowing(false);
            }
            // Hands the current selections to the parent so it can keep them after this fragment
            // is gone.
            BaseFragment parentFragment = (BaseFragment) getParentFragment();
            if (parentFragment instanceof ShopMallListFragment) {
                ((ShopMallListFragment) parentFragment).setHashCache(hashCache);
            }
            // Pops back to and including the entry named "ShoppingmallSelectFragment", so whoever
            // shows this panel must use that exact back-stack name.
            getFragmentManager().popBackStackImmediate("ShoppingmallSelectFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 获取品类id
     */
    public void getProductTypeId(String productTypeId, String catagoryName) {
        // Makes productTypeId the active category and clears brandId, so the next resetView starts
        // with no brand picks. It flags the parent to re-request and then calls initData(false),
        // which therefore fetches instead of reusing the cached response.
        if (TextUtils.isEmpty(catagoryName)) catagoryName = "";
        this.productTypeId = productTypeId;
        this.brandId = "";
        if (baseFragment != null && baseFragment instanceof ShopMallListFragment) {
            ShopMallListFragment listFragment = (ShopMallListFragment) baseFragment;
            listFragment.setSelectFragmentRequestData(true);
            listFragment.setInitCategoryName(catagoryName);
            listFragment.setCataegoryIdAndBrandId(productTypeId, brandId);
        }

        if (shopMallClazzFragment != null && shopMallClazzFragment.isAdded()) {
            shopMallClazzFragment.closeSpecFragment();
        }
        // The brand arrow is reset to collapsed because resetView refills the brand grid with the
        // three-item preview.
        brandExtend = false;
        imgBrandArrow.setImageResource(R.drawable.ic_arrow_under_shop);
        selectCatoryAdapter.setCachSelect(productTypeId);
        if (txtTotalCatoryDes != null) {
            txtTotalCatoryDes.setText(TextUtils.isEmpty(catagoryName) ? "全部" : catagoryName);
            if (txtTotalCatoryDes.getText().toString().equals("全部")) {
                txtTotalCatoryDes.setTextColor(getResources().getColor(R.color.color_999999));
            } else {
                txtTotalCatoryDes.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        initData(false);
    }

    /**
     * 接受品牌id
     */
    public void setBrandIdAndName(String type, List<NameAndValueMode> list) {
        // Receives the brand panel's picks for type: an empty list removes the key, otherwise the
        // given list object is stored as-is, replacing any earlier one.
        if (list.size() == 0) {
            hashCache.remove(type);
        } else if (hashCache.containsKey(type)) {
            hashCache.remove(type);
            hashCache.put(type, list);
        } else {
            hashCache.put(type, list);
        }
        showBrandTextview(type, 1);
        if (shopMallBrandFragment != null && shopMallBrandFragment.isAdded()) {
            shopMallBrandFragment.closeSpecFragment();
        }
    }

    /**
     * Inner class because it reads dimension resources when constructed, which needs an attached
     * fragment.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Each cell gets half the spacing on each side, so neighbouring cells are a full space
         * apart; for example, with a 30px dimension, each side gets 15px. Top and bottom get the
         * full space, so rows end up two spaces apart, and an odd pixel count loses one pixel to
         * integer division.
         */
        private int space = getResources().getDimensionPixelSize(R.dimen.dp_10);

        public SpacesItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int index = parent.getChildLayoutPosition(view) % 3;

            outRect.left = space / 2;
            outRect.right = space / 2;
            outRect.top = space;
            outRect.bottom = space;
        }
    }

    /**
     * 展示全部品类
     */
    void showShopMallClazzFragment() {
        // If a category panel is attached it is asked to close, and a new one is built only when
        // none remains attached.
        if (shopMallClazzFragment != null && shopMallClazzFragment.isAdded()) {
            shopMallClazzFragment.closeSpecFragment();
        }
        if (shopMallClazzFragment == null || !shopMallClazzFragment.isAdded()) {
            shopMallClazzFragment = ShopMallClazzFragment_.builder().build();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, 0, 0, R.anim.fragment_slide_right_exit);
            transaction.add(R.id.rootLayout, shopMallClazzFragment, ShoppingmallSelectFragment.class.getName());
            transaction.addToBackStack("ShopMallClazzFragment");
            // commit() only schedules the transaction, so the setters below reach the child before
            // it is attached.
            transaction.commit();
        }
        // The child gets the current category and the full category list, not the three-item
        // preview.
        shopMallClazzFragment.setProductTypeId(productTypeId);
        shopMallClazzFragment.setAllCatalogList(listCatory);
    }

    /**
     * 展示全部品牌
     */
    void showShopMallBrandFragment(String type) {
        // Both sub-panels are closed first, so at most one of them is open at a time.
        if (shopMallClazzFragment != null && shopMallClazzFragment.isAdded()) {
            shopMallClazzFragment.closeSpecFragment();
        }
        if (shopMallBrandFragment != null && shopMallBrandFragment.isAdded()) {
            shopMallBrandFragment.closeSpecFragment();
        }
        if (shopMallBrandFragment == null || !shopMallBrandFragment.isAdded()) {
            shopMallBrandFragment = ShopMallBrandFragment_.builder().build();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, 0, 0, R.anim.fragment_slide_right_exit);
            transaction.add(R.id.rootLayout, shopMallBrandFragment, ShoppingmallSelectFragment.class.getName());
            transaction.addToBackStack("ShopMallBrandFragment");
            transaction.commit();
        }
        // Passes the section title and its current picks (null when nothing was ever picked) along
        // with category and search; the brand filter is sent empty.
        shopMallBrandFragment.getCacheTypeAndCachSelect(type, hashCache.get(type));
        shopMallBrandFragment.getParatity(productTypeId, searchName, "");
    }

    /**
     * Replaces the selection map. Adapters keep the old map until their next setCachSelect call,
     * so calling this before the views are bound lets initView hand them the new one.
     */
    public void getHashMap(HashMap<String, List<NameAndValueMode>> hashCache) {
        this.hashCache = hashCache;
    }

}
