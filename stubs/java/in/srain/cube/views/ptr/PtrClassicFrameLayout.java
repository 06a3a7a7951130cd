/* Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A PtrFrameLayout with a text header and footer that tell the pull's state. */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private TextView mHeaderText;
    private TextView mFooterText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        if (getHeaderView() == null) {
            // Unlike ultra-ptr's classic header, which also shows an arrow, a progress spinner and
            // the last update time, the header and footer here are plain centered texts.
            mHeaderText = new TextView(getContext());
            mHeaderText.setGravity(Gravity.CENTER);
            mHeaderText.setPadding(0, padding, 0, padding);
            setHeaderView(mHeaderText);
        }
        if (getFooterView() == null) {
            mFooterText = new TextView(getContext());
            mFooterText.setGravity(Gravity.CENTER);
            mFooterText.setPadding(0, padding, 0, padding);
            setFooterView(mFooterText);
        }
        onStateChanged(true, false, false);
        onStateChanged(false, false, false);
    }

    @Override
    protected void onStateChanged(boolean pullingDown, boolean overThreshold, boolean working) {
        TextView text = pullingDown ? mHeaderText : mFooterText;
        if (text != null) {
            text.setText(working ? (pullingDown ? "正在刷新..." : "正在加载...")
                    : overThreshold ? (pullingDown ? "松开刷新" : "松开加载") : (pullingDown ? "下拉刷新" : "上拉加载更多"));
        }
    }
}
