/* Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
