/*
 * Empty BaseActivity subclass that adds no members or behaviour.
 */
package com.syravo.xg.activities;

import com.syravo.xg.activities.base.BaseActivity;

public class TestMemoryActivity  extends BaseActivity {
}
