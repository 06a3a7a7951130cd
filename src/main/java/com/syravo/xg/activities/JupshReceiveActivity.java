/*
 * Routes an incoming launch intent to the right screen and then closes. initView reads the intent:
 * a VIEW action hands its URI to IntentMethod.intentPages; a non-empty propValId extra opens
 * ProductDetailActivity_; otherwise the JSON in the "cn.jpush.android.EXTRA" extra is parsed and
 * kept in fields, then either login is requested for result 20171 or IntentMethod.intentJupshPage
 * is called. onActivityResult resumes that routing after login or falls back to MainActivity_ with
 * a SetTab broadcast. For VIEW launches, onResume and finishActivity close the screen, first
 * starting MainActivity_ when the application reports it is not running.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syravo.xg.MyApplication;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JupshReceiveActivity extends BaseActivity {

    /**
     * Compared with constant.equals, so a null action from getAction is harmless.
     */
    private String intentAction = "";
    /**
     * Set from outside through setFinishFromUri; onResume closes the screen on a VIEW launch only
     * when this is true.
     */
    private boolean isFinishFromUri = false;
    /**
     * Lets the first onResume pass without closing, so a VIEW launch is not finished the moment it
     * appears.
     */
    boolean isFirstResume = true;
    /**
     * These five fields hold the push payload so onActivityResult can forward it after login.
     */
    private String activityAreaId;
    private String objectId;
    private String remark1;
    private String source;
    private String objectName;
    public JupshReceiveActivity() {
    }

    void initView() {
        LogUtil.E("ererer","wqwrrr");
        Intent intent = getIntent();
        intentAction = intent.getAction();
        if ("android.intent.action.VIEW".equals(intentAction)) {
            Uri uri = intent.getData();
            getFromAction(uri);
            // Clears the action on the intent object; intentAction keeps the VIEW value for
            // onResume and finishActivity.
            intent.setAction("");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("propValId"))) {
            Intent intent1 = new Intent(this, ProductDetailActivity_.class);
            intent1.putExtra("propValId", intent.getStringExtra("propValId"));
            startActivity(intent1);
            finish();
        } else {
            Bundle arg_bundle = getIntent().getExtras();
            if (arg_bundle != null && !TextUtils.isEmpty(arg_bundle.getString("cn.jpush.android.EXTRA"))) {
                String extras = arg_bundle.getString("cn.jpush.android.EXTRA");
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    // getString throws JSONException for a missing key, so remark3, remark2 and
                    // activityId must exist even though their values are dropped; lacking any of
                    // the eight keys sends the user to MainActivity_.
                    jsonObject.getString("remark3");
                    source = jsonObject.getString("source");
                    remark1 = jsonObject.getString("remark1");
                    objectId = jsonObject.getString("id");
                    jsonObject.getString("remark2");
                    objectName = jsonObject.getString("name");
                    activityAreaId = jsonObject.getString("activityAreaId");
                    jsonObject.getString("activityId");
                    if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId())) {
                        Intent intent1 = new Intent(getActivity(), LoginNewActivity_.class);
                        intent1.putExtra("resultLogin", true);
                        intent1.putExtra("hindeRegist", true);
                        // Request code 20171 is matched in onActivityResult to continue routing
                        // once login returns.
                        startActivityForResult(intent1, 20171);
                    } else {
                        new IntentMethod().intentJupshPage(getActivity(), source, objectId, activityAreaId, objectName, remark1);
                    }
                } catch (JSONException ex) {
                    startActivity(new Intent(this, MainActivity_.class));
                    finish();
                }
            } else {
                // With neither a VIEW action, propValId nor push payload there is nothing to
                // route.
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onResume() {
        super.onResume();
        // E.g. first resume: isFirstResume turns false and nothing closes; a later resume with
        // isFinishFromUri true finishes.
        if ("android.intent.action.VIEW".equals(intentAction)) {
            if (isFinishFromUri && !isFirstResume) {
                if (!MyApplication.getInstance().isMainActivityIsStart())
                    startActivity(new Intent(this, MainActivity_.class));
                finish();
            }
        }
        if (isFirstResume)
            isFirstResume = false;
    }


    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Passing false leaves the screen open; true finishes, starting MainActivity_ first on a VIEW
     * launch when it is not running.
     */
    public void finishActivity(boolean isFinish) {
        if (!isFinish)
            return;
        if ("android.intent.action.VIEW".equals(intentAction)) {
            if (!MyApplication.getInstance().isMainActivityIsStart())
                startActivity(new Intent(this, MainActivity_.class));
        }
        finish();
    }

    private void getFromAction(Uri uri) {
        new IntentMethod().intentPages(this, uri);

    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login success is judged by a stored user id, not by resultCode; without one the user
        // lands on the home tab.
        if (requestCode == 20171) {
            String lging_userid = UserSpreManager.getInstance().getUserId();
            UserSpreManager.getInstance().getMemberType();
            if (!TextUtils.isEmpty(lging_userid)) {

                new IntentMethod().intentJupshPage(getActivity(), source, objectId, activityAreaId, objectName, remark1);
            } else {
                startActivity(new Intent(getActivity(), MainActivity_.class));
                Intent intent = new Intent("android.intent.action.SetTab");
                intent.putExtra("curturnPage", "homefragment");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                finish();
            }
        } else {
            // Other request codes act only when result data came back.
            if (data == null)
                return;
            startActivity(new Intent(getActivity(), MainActivity_.class));
            Intent intent = new Intent("android.intent.action.SetTab");
            intent.putExtra("curturnPage", "homefragment");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            finish();

        }
    }

    public boolean isFinishFromUri() {
        return isFinishFromUri;
    }

    public void setFinishFromUri(boolean isFinishFromUri) {
        this.isFinishFromUri = isFinishFromUri;
    }


}
