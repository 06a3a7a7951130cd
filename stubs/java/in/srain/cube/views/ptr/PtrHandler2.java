/* Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
