/*
 * Lets the user pick between two sex options and marks the current choice with a check icon. The
 * constructor stores the starting value, and onCreate builds the views and shows the icon for it.
 * The caller then attaches click listeners to the two rows, and getselect moves the icon and
 * returns the picked row's label.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

public class SexDialog extends Dialog {

    private String sexCode = "";
    private RelativeLayout relaMan;
    private RelativeLayout relaWomen;
    private ImageView imgMan;
    private ImageView imgWowmen;
    private TextView txtMan;
    private TextView txtWonMen;

    /**
     * sex must not be null, because initView calls equals on it; any value other than the literal
     * "男" marks the women row.
     */
    public SexDialog(Context context,String sex) {
        super(context, R.style.SexDialog);
        sexCode = sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex);
        initView();
    }

    private void initView() {
        relaMan = findViewById(R.id.relaMan);
        relaWomen = findViewById(R.id.relaWomen);
        imgMan = findViewById(R.id.imgMan);
        imgWowmen = findViewById(R.id.imgWowmen);
        txtMan = findViewById(R.id.txtMan);
        txtWonMen = findViewById(R.id.txtWonMen);

        if (sexCode.equals("男")) {
            imgMan.setVisibility(View.VISIBLE);
            imgWowmen.setVisibility(View.INVISIBLE);
        } else {
            imgMan.setVisibility(View.INVISIBLE);
            imgWowmen.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Call this and setWomenListener only after the dialog is shown, because the rows are looked
     * up in onCreate and are null before that.
     */
    public void setManListener(View.OnClickListener listener) {
        relaMan.setOnClickListener(listener);
    }

    public void setWomenListener(View.OnClickListener listener) {
        relaWomen.setOnClickListener(listener);
    }

    /**
     * 0 selects the man row, and any other number, such as 1 or -1, selects the women row. The
     * returned text is whatever the layout puts in that row's label.
     */
    public String getselect(int select) {
        if (select == 0) {
            imgMan.setVisibility(View.VISIBLE);
            imgWowmen.setVisibility(View.INVISIBLE);
            return txtMan.getText().toString();
        } else {
            imgMan.setVisibility(View.INVISIBLE);
            imgWowmen.setVisibility(View.VISIBLE);
            return txtWonMen.getText().toString();
        }
    }
}
