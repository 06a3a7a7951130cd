/*
 * Reads five string extras from the launching intent (share title, share URL, main title, picture
 * URL and product id) and copies them under the same keys into a Bundle. It attaches the Bundle to
 * a new CommentListFragment and shows it through showActivityFragment. Values pass through
 * unchanged, and a missing extra is stored as null.
 */
package com.syravo.xg.activities;

import android.os.Bundle;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.CommentListFragment;
import com.syravo.xg.fragments.CommentListFragment_;

public class CommentListActivity extends BaseActivity {
    void afterView() {
        String shareTitle = getIntent().getStringExtra("shareTitle");
        String shareUrl= getIntent().getStringExtra("shareUrl");
        String shareMainTitle= getIntent().getStringExtra("shareMainTitle");
        String imgUrl= getIntent().getStringExtra("picurl");
        String productId=getIntent().getStringExtra("productId");
        CommentListFragment fragment = CommentListFragment_.builder().build();
        Bundle args = new Bundle();
        args.putString("shareTitle",shareTitle);
        args.putString("shareUrl",shareUrl);
        args.putString("shareMainTitle",shareMainTitle);
        args.putString("picurl",imgUrl);
        args.putString("productId",productId);
        fragment.setArguments(args);
        showActivityFragment(fragment);
    }
}
