/* Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.view.View;

/** Also lets a load start when the content can't scroll further down. */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    public static boolean canChildScrollDown(View view) {
        return view.canScrollVertically(1);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !canChildScrollDown(content);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }
}
