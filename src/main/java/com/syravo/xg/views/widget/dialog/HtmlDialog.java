/*
 * A dialog that shows a title, an HTML body in a WebView and a single confirm button. The views
 * are looked up in onCreate, so setTitle, setContent and setOnPositiveListener must run after
 * show(); before that the fields are null.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;

public class HtmlDialog extends AlertDialog {

    private Context mContext;
    /**
     * Public so callers can adjust the views directly, but only after onCreate has assigned them.
     */
    public TextView txtTitle;
    public WebView txtHtml;
    public Button btnCommit;

    public HtmlDialog(final Context context) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_html);
        setViewLocation();
        setCanceledOnTouchOutside(true);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtHtml = (WebView) findViewById(R.id.txtHtml);
        btnCommit = (Button) findViewById(R.id.button6);
    }

    /**
     * An overload taking String, separate from AlertDialog's setTitle(CharSequence); it writes to
     * the layout's own title view, not the window title.
     */
    public void setTitle(String title){
        txtTitle.setText(title);
    }

    public void setContent(String html){
        // Renders the string as UTF-8 HTML with about:blank as the base URL, so relative links and
        // image paths have no host to resolve against.
        txtHtml.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
    }

    public void setOnPositiveListener(View.OnClickListener onClickListener){
        btnCommit.setOnClickListener(onClickListener);
    }

    private void setViewLocation(){
        DisplayMetrics dm = new DisplayMetrics();
        // Requires an AppCompatActivity context; any other Context makes this cast fail.
        Display d = ((AppCompatActivity)mContext).getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x=0;
        p.y=screenHeight;
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        p.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

}
