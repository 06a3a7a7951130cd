/* Stand-in for the youth banner 1.4 fork (com.youth.banner), which no registry serves: only the members this app and its banner helpers call. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
