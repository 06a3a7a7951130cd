/* Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr;

import android.view.View;

/** Lets a refresh start when the content can't scroll further up. */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean canChildScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
