/* Stand-in for jude rollviewpager (com.jude.rollviewpager) on androidx ViewPager, which no registry serves: only the members this app calls. */
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
