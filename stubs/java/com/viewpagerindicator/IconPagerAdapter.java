/* Stand-in for ViewPagerIndicator's IconPagerAdapter (com.viewpagerindicator), which no registry serves as a jar. */
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
