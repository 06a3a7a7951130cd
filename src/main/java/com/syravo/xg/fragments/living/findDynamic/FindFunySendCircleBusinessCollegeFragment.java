package com.syravo.xg.fragments.living.findDynamic;

/**
 * The generated FindFunySendCircleBusinessCollegeFragment_ binds the daily hot circle list under
 * this name.
 */
public class FindFunySendCircleBusinessCollegeFragment extends FindFunySendCircleDailyHotFragment {
}
