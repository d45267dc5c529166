/*
 * Collects a feedback text and an optional set of pictures, then posts them as one form to the
 * account server. The pick button opens PickerMediaActivity for a result, and onActivityResult
 * replaces the held picture list. send checks the text, turns the pictures into a comma-joined
 * path string and adds the signed-in username when there is one. The reply is handled on the main
 * thread, and the screen closes only on code 200.
 */
package com.gartevex.administration.exam.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.entity.MediaModel;
import com.gartevex.administration.exam.loginAndVip.model.ApiModel;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.util.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * Feedback: a text (required) and optional pictures picked with PickerMediaActivity, sent to the
 * account server's api/feedback.
 */
public final class FeedbackActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so that only this screen's own pick request updates the picture
     * list.
     */
    private static final int REQUEST_PICK = 2;

    /**
     * Starts empty, so send works without pictures and posts an empty "images" value.
     */
    private ArrayList<MediaModel> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle("意见反馈");
        // type 1 = images, up to 3, at least 1
        findViewById(R.id.btn_pick).setOnClickListener(v -> startActivityForResult(
                new Intent(this, PickerMediaActivity.class).putExtra("type", 1).putExtra("max", 3).putExtra("min", 1),
                REQUEST_PICK));
        findViewById(R.id.btn_send).setOnClickListener(this::send);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any code other than RESULT_OK) leaves the earlier selection as it was.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // Each pick replaces the whole list rather than adding to it. Picking two pictures and
            // then three leaves three.
            images = (ArrayList<MediaModel>) data.getSerializableExtra("pickerMedia");
            ((TextView) findViewById(R.id.tv_images)).setText("已添加" + images.size() + "张图片");
        }
    }

    /**
     * Posts appid, username (empty when nobody is signed in), content and the pictures' paths
     * joined by ",".
     */
    private void send(final View view) {
        String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (content.isEmpty()) {
            showFailToast(view, "请输入反馈内容");
            return;
        }
        // For example, pictures at /a.jpg and /b.jpg become "/a.jpg,/b.jpg". With no pictures the
        // joined value is "".
        ArrayList<String> paths = new ArrayList<>();
        for (MediaModel image : images) {
            paths.add(image.getPath());
        }
        User user = UserManager.getInstance().getCurUser();
        showLoading("提交中...");
        RxHttpFormParam request = RxHttp.postForm("api/feedback");
        request.add("appid", "YOUR_APP_ID");
        request.add("username", user == null ? "" : user.getUsername());
        request.add("content", content);
        request.add("images", TextUtils.join(",", paths));
        // RxLife.toMain delivers both callbacks on the main thread and ties the request to this
        // activity's lifecycle. Each callback dismisses the loading dialog first.
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(apiModel -> {
            dismissLoading();
            // Only code 200 counts as success. The server's own message is shown as a toast and
            // the screen closes.
            if (apiModel.getCode() == 200) {
                Toast.makeText(this, apiModel.getMsg(), Toast.LENGTH_LONG).show();
                finish();
            } else {
                showFailToast(view, apiModel.getMsg());
            }
        }, error -> {
            dismissLoading();
            // A transport or parse failure keeps the screen open with the typed text, so the user
            // can send again.
            showFailToast(view, "网络异常，请重试！");
        });
    }
}
