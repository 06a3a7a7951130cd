/*
 * Reaches a dynamic's detail the way a user does: it launches member "2"'s page and builds
 * DynamicDetailActivity from the intent that the first row's click started. It then checks, in
 * order, the content and product, and a like that raises the count from 0 to 1 and shows the
 * liker's name. Next it checks that the comment box refuses empty text and clears after a sent
 * comment, and that the follow button switches to its followed label. Each change comes back
 * asynchronously, so every step polls the view text before the toast is read.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A dynamic opened from its member's page: its content and product, liking it, commenting and following its member. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest extends Screens {

    @Test
    public void aDynamicIsLikedCommentedAndItsMemberFollowed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class).putExtra("releaseMemberId", "2");
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The member has two dynamics. The list is laid out before the click so that row 0 has a
        // holder.
        OrderSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        PublishDynamicActivityTest.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started intent is reused as it is, so any extras the row put into it reach the
        // detail screen.
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        OrderSession.waitFor(() -> "今天的穿搭".contentEquals(content.getText()));
        assertEquals("纯棉短袖T恤", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_product).getVisibility());

        TextView likes = detail.findViewById(R.id.tv_like_count);
        assertEquals("0", likes.getText().toString());
        detail.findViewById(R.id.ll_like).performClick();
        // contentEquals compares the CharSequence directly, so the check holds whether the view
        // holds a String or a spannable.
        OrderSession.waitFor(() -> "1".contentEquals(likes.getText()));
        assertEquals("小星", ((TextView) detail.findViewById(R.id.tv_like_man_name)).getText().toString());

        EditText comment = detail.findViewById(R.id.et_edit);
        // An empty send must be refused with a toast, and idling lets that toast post.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        comment.setText("好看");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TextView comments = detail.findViewById(R.id.tv_comment_num);
        // The comment count reaching 1 shows the send completed, and only then is the success
        // toast read.
        OrderSession.waitFor(() -> "1".contentEquals(comments.getText()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A successful send clears the input.
        assertEquals("", comment.getText().toString());

        TextView follow = detail.findViewById(R.id.tv_notice_status);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The label turns to 已关注 only after the follow request answers, so the wait comes before
        // the toast check.
        OrderSession.waitFor(() -> "已关注".contentEquals(follow.getText()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }
}
