/*
 * Builds one tag group per condition from the arguments, pre-ticks tags whose values are stored
 * under that condition's type in selectHash, and keeps selectHash in step as tags are toggled.
 * Reset empties selectHash and the price fields and rebuilds every group. Submit reads selectHash
 * through the four type keys into id fields and joins the ticked names, plus any price range, into
 * one label. afterView must run before any click so that the groups exist, and selectHash is the
 * only state that all of these steps read or write.
 */
package com.syravo.xg.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ShaixuanListener;
import com.syravo.xg.models.CondutionModel;
import com.syravo.xg.models.NameAndValueMode;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter page of a trailer activity: one group of values per condition (argument condution) and a
 * price range. The values ticked before come in as hasselect (condition type to values), which
 * this page updates; "sure" posts the filter as a ShaixuanListener and closes.
 */
@EFragment(R.layout.fragment_shaixuan)
public class ShaixuanFragment extends BaseFragment {
    /**
     * Keys of selectHash that submit copies into the listener's four id fields; a condition of any
     * other type still shows and its names still join namedes, but its values reach no id field.
     */
    public static final String TYPE_PRODUCT = "APP_PRODUCT_TYPE";
    public static final String TYPE_GROUP = "APP_SUIT_GROUP";
    public static final String TYPE_SEX = "APP_SUIT_SEX";
    public static final String TYPE_SIZE = "APP_SIZE";

    @ViewById
    LinearLayout llConditions;
    @ViewById
    EditText edtLowPrice;
    @ViewById
    EditText edtHighPrice;
    /**
     * Stays empty when the argument is absent, and then no group is built.
     */
    private List<CondutionModel> conditions = new ArrayList<>();
    /**
     * Condition type to the values ticked under it; the select listener removes a type whose ticks
     * are all cleared, so only types with at least one tick are keys.
     */
    private HashMap<String, List<String>> selectHash = new HashMap<>();

    @SuppressWarnings("unchecked")
    @AfterViews
    void afterView() {
        // Each argument replaces its default only when present, so a missing hasselect starts with
        // nothing ticked.
        if (getArguments().getSerializable("condution") != null) {
            conditions = (List<CondutionModel>) getArguments().getSerializable("condution");
        }
        if (getArguments().getSerializable("hasselect") != null) {
            selectHash = (HashMap<String, List<String>>) getArguments().getSerializable("hasselect");
        }
        for (CondutionModel model : conditions) {
            addGroup(model);
        }
    }

    private void addGroup(final CondutionModel model) {
        // Inflated with attachToRoot false and added explicitly at the end; the flow layout is
        // kept as the row's tag.
        View group = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_viewhold_mechatsearch, llConditions, false);
        ((TextView) group.findViewById(R.id.tv_itemname)).setText(model.getName());
        final TagFlowLayout flowLayout = group.findViewById(R.id.id_flowlayoutsize);
        final List<NameAndValueMode> values = model.getProductList();
        TagAdapter<NameAndValueMode> adapter = new TagAdapter<NameAndValueMode>(values) {
            @Override
            public View getView(FlowLayout parent, int position, NameAndValueMode item) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.textview_tabflowlayout_mechatsearch, parent, false);
                tv.setText(item.getName());
                return tv;
            }
        };
        flowLayout.setAdapter(adapter);
        // Turns stored values back into tag positions: with values a, b, c and chosen ["b"],
        // position 1 is preselected; a stored value matching no tag shows nothing but stays in
        // selectHash until this group is toggled.
        List<String> chosen = selectHash.get(model.getType());
        Set<Integer> selected = new HashSet<>();
        // The null check in the loop condition skips the scan when the type has no entry.
        for (int i = 0; chosen != null && i < values.size(); i++) {
            if (chosen.contains(values.get(i).getValue())) {
                selected.add(i);
            }
        }
        adapter.setSelectedList(selected);
        // Each change rebuilds the whole entry from the full set of ticked positions, so the
        // stored order follows that set's iteration, not click order.
        flowLayout.setOnSelectListener(selectPosSet -> {
            List<String> picked = new ArrayList<>();
            for (Integer pos : selectPosSet) {
                picked.add(values.get(pos).getValue());
            }
            if (picked.isEmpty()) {
                selectHash.remove(model.getType());
            } else {
                selectHash.put(model.getType(), picked);
            }
        });
        group.setTag(flowLayout);
        llConditions.addView(group);
    }

    @Click
    void txtReset() {
        // Clearing must come before the rebuild, because addGroup preselects from selectHash and
        // would otherwise restore the old ticks.
        selectHash.clear();
        edtLowPrice.setText("");
        edtHighPrice.setText("");
        // Drops the old rows and their listeners; without it each reset would append another copy
        // of every group.
        llConditions.removeAllViews();
        for (CondutionModel model : conditions) {
            addGroup(model);
        }
    }

    @Click
    void txtSubmit() {
        ShaixuanListener listener = new ShaixuanListener();
        // Prices go out as trimmed text with no number check; a blank field gives "".
        listener.salePriceMin = edtLowPrice.getText().toString().trim();
        listener.salePriceMax = edtHighPrice.getText().toString().trim();
        listener.productTypeId = joined(TYPE_PRODUCT);
        listener.suitGroup = joined(TYPE_GROUP);
        listener.suitSex = joined(TYPE_SEX);
        listener._size = joined(TYPE_SIZE);
        // Labels follow the order of the conditions and then of each condition's values, not the
        // order of ticking.
        List<String> names = new ArrayList<>();
        for (CondutionModel model : conditions) {
            List<String> chosen = selectHash.get(model.getType());
            for (NameAndValueMode value : model.getProductList()) {
                if (chosen != null && chosen.contains(value.getValue())) {
                    names.add(value.getName());
                }
            }
        }
        // The range is added when either bound is filled: low 100 and blank high gives "100-",
        // blank low and high 500 gives "-500".
        if (!TextUtils.isEmpty(listener.salePriceMin) || !TextUtils.isEmpty(listener.salePriceMax)) {
            names.add(listener.salePriceMin + "-" + listener.salePriceMax);
        }
        listener.namedes = TextUtils.join(",", names);
        // Counts labels only, so it is true when no shown tag is ticked and both prices are blank.
        listener.isEmpty = names.isEmpty();
        // Whichever subscriber is registered for ShaixuanListener on the default bus receives the
        // filter; nothing is handed back to the caller directly.
        EventBus.getDefault().post(listener);
        finishFragment();
    }

    @Click
    void ivBack() {
        finishFragment();
    }

    /**
     * Comma-joins the stored values for one type, e.g. ["3","7"] gives "3,7"; an absent type gives
     * "", so the listener's id fields are never null.
     */
    private String joined(String type) {
        List<String> chosen = selectHash.get(type);
        return chosen == null ? "" : TextUtils.join(",", chosen);
    }
}
