package com.gartevex.administration.exam.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;
import com.gartevex.administration.exam.App;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.activity.PrivacyActivity;
import com.gartevex.administration.exam.ads.AdConfig;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.util.VipTypeUtil;
import com.gartevex.administration.exam.loginAndVip.model.ApiModel;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.loginAndVip.model.VipConfigModel;
import com.gartevex.administration.exam.loginAndVip.model.VipGoodsModel;
import com.gartevex.administration.exam.loginAndVip.wechatpay.WechatModel;
import com.gartevex.administration.exam.loginAndVip.wechatpay.WechatPayTools;

import h.x.d.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import k.f.i.r;
import k.f.i.t;

/**
 * @description: vip购买页面
 */
public final class VipActivity extends BaseActivity {
    private HashMap viewCache;
    // 存储当前选中的vip type，用于后续 通过类型获取 vip金额
    String currentVipType;
    private final ArrayList<VipGoodsModel> vipList = new ArrayList<>();
    int retryCount = 3;

    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);

            this.viewCache.put(i, view);
        }

        return view;
    }

    // 供同包的回调类调用基类方法
    void dismissLoading() {
        hideLoading();
    }

    void showResultToast(View view, String message) {
        showSuccessToast(view, message);
    }

    private final String generateOrderNo() {
        int random = (int) ((Math.random() * (double) 9 + (double) 1) * (double) 1000);
        return System.currentTimeMillis() + "_" + random + "_" + this.getString(R.string.channel);
    }

    private final String getAppPackageName() {
        try {
            Application application = App.getContext();
            j_2.d(application, "App.getContext()");
            PackageManager pm = application.getPackageManager();
            application = App.getContext();
            j_2.d(application, "App.getContext()");
            PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
            return pi.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 获取当前选中的vip类型对应的金额
     *
     * @return 金额
     */
    private final String findCurrentPrice() {
        int l = this.vipList.size();

        for (int i = 0; i < l; ++i) {
            Object item = this.vipList.get(i);
            j_2.d(item, "vipList[i]");
            VipGoodsModel vipGoodsModel = (VipGoodsModel) item;
            String vipType = this.currentVipType;
            if (vipType == null) {
                j_2.t("curVipType");
                throw null;
            }

            if (j_2.a(vipType, vipGoodsModel.getProductName())) {
                return vipGoodsModel.getProductPrice();
            }
        }
        return null;
    }

    /**
     * 向服务器申请当前vip价格
     */
    private final void loadVipPrices() {
        String method = "api/queryVipPriceByKey";
        this.showLoading("请稍后...");
        t requestData = r.p(method);
        requestData.s("key", "YOUR_WECHAT_APP_ID");
        ((f_2) requestData.b(VipConfigModel.class).g(h_2.c(this))).a(new g.a.a.e.c<VipConfigModel>() {
            @Override
            public final void a(VipConfigModel apiModel) {
                j_2.d(apiModel, "apiModel");
                if (apiModel.getCode() == 200) {
                    Collection tmpList = apiModel.getObj();
                    j_2.d(tmpList, "tmpList");
                    if (!tmpList.isEmpty()) {
                        vipList.addAll(tmpList);
                        if (vipList.size() == 3) {
                            updatePriceViews();
                        } else {
                            showLoadFailedDialog();
                        }
                    } else {
                        showLoadFailedDialog();
                    }
                    hideLoading();
                }
            }
        }, new g.a.a.e.c<Throwable>() {
            @Override
            public final void a(Throwable throwable) {
                hideLoading();
                showLoadFailedDialog();
            }
        });
    }

    // 向服务器更新账号的vip信息
    void updateVipOnServer(final String orderNo) {
        String method = "api/updateVip";
        t requestData = r.p(method);
        requestData.s("appid", "YOUR_APP_ID");
        UserManager userManager = UserManager.getInstance();
        j_2.d(userManager, "UserManager.getInstance()");
        User curUser = userManager.getCurUser();
        j_2.d(curUser, "UserManager.getInstance().curUser");
        requestData.s("username", curUser.getUsername());
        userManager = UserManager.getInstance();
        j_2.d(userManager, "UserManager.getInstance()");
        curUser = userManager.getCurUser();
        j_2.d(curUser, "UserManager.getInstance().curUser");
        requestData.s("psw", curUser.getPassword());
        String vipType = this.currentVipType;
        if (vipType == null) {
            j_2.t("curVipType");
            throw null;
        }
        requestData.s("vipType", VipTypeUtil.getVipType(vipType));
        requestData.s("orderNo", orderNo);
        ((f_2) requestData.b(ApiModel.class).g(h_2.c(this))).a(new UpdateVipSuccessCallback<>(this, orderNo), new UpdateVipErrorCallback<>(this, orderNo));
    }

    private final void showLoadFailedDialog() {
        com.qmuiteam.qmui.widget.dialog.b.a builder = new com.qmuiteam.qmui.widget.dialog.b.a(this);
        builder.u("提示");
        builder.B("会员数据加载失败");
        builder.t(false);
        builder.c("退出", new com.qmuiteam.qmui.widget.dialog.c.b() {
            @Override
            public final void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                dialog.dismiss();
                VipActivity.this.finish();

            }
        });
        builder.b(0, "重试", 0, new com.qmuiteam.qmui.widget.dialog.c.b() {
            @Override
            public final void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                dialog.dismiss();
                loadVipPrices();

            }
        });
        builder.g(R.style.QMUI_Dialog).show();
    }

    private final void startWechatPay(int money) {
        WechatModel model = null;
        final String orderNo = this.generateOrderNo();
        if (TextUtils.isEmpty(orderNo)) {
            this.finish();
            Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
        } else {
            // 拼装微信支付黑盒子参数
            String vipType = this.currentVipType;
            if (vipType == null) {
                j_2.t("curVipType");
                throw null;
            }

            switch (vipType.hashCode()) {
                case 744280752:
                    if (vipType.equals("年度会员")) {
                        model = new WechatModel(orderNo, String.valueOf(money), ((TextView) this.getCachedView(ViewIds.name2)).getText() + "-" + this.getString(R.string.app_name), this.getAppPackageName(), "https://www.baidu.com/");
                    }
                    break;
                case 809701788:
                    if (vipType.equals("月度会员")) {
                        model = new WechatModel(orderNo, String.valueOf(money), ((TextView) this.getCachedView(ViewIds.name3)).getText() + "-" + this.getString(R.string.app_name), this.getAppPackageName(), "https://www.baidu.com/");
                    }
                    break;
                case 845234763:
                    if (vipType.equals("永久会员")) {
                        model = new WechatModel(orderNo, String.valueOf(money), ((TextView) this.getCachedView(ViewIds.name1)).getText() + "-" + this.getString(R.string.app_name), this.getAppPackageName(), "https://www.baidu.com/");
                    }
                    break;
            }

            if (model == null) {
                this.finish();
                Toast.makeText(this, "会员信息获取失败", Toast.LENGTH_SHORT).show();
            } else {
                // 调起微信支付
                this.showLoading("正在支付，请稍后...");
                this.retryCount = 3;
                WechatPayTools.wechatPayUnifyOrder(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MCH_ID", "YOUR_WECHAT_API_KEY", model, new WechatPayCallback(this, orderNo));
            }
        }
    }


    /**
     * 保存开通会员后的用户并关闭页面
     *
     * @param curUser
     */
    void finishWithVipSuccess(User curUser) {
        Toast.makeText(this, "会员开通成功", Toast.LENGTH_SHORT).show();
        UserManager.getInstance().setCurUser(curUser);
        AdConfig.adEnabled = false;
        this.setResult(-1);
        this.finish();
    }

    /**
     * 更新购买vip 页面显示三种vip 的金额
     */
    @SuppressLint({"SetTextI18n"})
    private final void updatePriceViews() {
        String originalPriceText;
        StringBuilder builder;
        int i = 0;

        for (int size = this.vipList.size(); i < size; ++i) {
            Object item = this.vipList.get(i);
            j_2.d(item, "vipList[i]");
            VipGoodsModel vipGoodsModel = (VipGoodsModel) item;
            String productName = vipGoodsModel.getProductName();
            if (productName != null) {
                switch (productName.hashCode()) {
                    case 744280752:
                        if (productName.equals("年度会员")) {
                            // 设置三种vip文字描述
                            TextView textView = (TextView) this.getCachedView(ViewIds.name2);
                            j_2.d(textView, "name2");
                            textView.setText(vipGoodsModel.getProductName());
                            // 设置三种vip折后金额
                            textView = (TextView) this.getCachedView(ViewIds.price2);
                            j_2.d(textView, "price2");
                            textView.setText("¥" + vipGoodsModel.getProductPrice());
                            // 设置三种vip原价
                            textView = (TextView) this.getCachedView(ViewIds.originalPrice2);
                            j_2.d(textView, "originalPrice2");
                            builder = new StringBuilder();
                            originalPriceText = vipGoodsModel.getProductOriginalPrice();
                            originalPriceText = builder.append('¥').append(originalPriceText).toString();
                            textView.setText(originalPriceText);
                        }
                        break;
                    case 809701788:
                        if (productName.equals("月度会员")) {
                            TextView textView = (TextView) this.getCachedView(ViewIds.name3);
                            j_2.d(textView, "name3");
                            textView.setText(vipGoodsModel.getProductName());
                            textView = (TextView) this.getCachedView(ViewIds.price3);
                            j_2.d(textView, "price3");
                            textView.setText("¥" + vipGoodsModel.getProductPrice());
                            textView = (TextView) this.getCachedView(ViewIds.originalPrice3);
                            j_2.d(textView, "originalPrice3");
                            builder = new StringBuilder();
                            originalPriceText = vipGoodsModel.getProductOriginalPrice();
                            originalPriceText = builder.append('¥').append(originalPriceText).toString();
                            textView.setText(originalPriceText);
                        }
                        break;
                    case 845234763:
                        if (productName.equals("永久会员")) {
                            TextView textView = (TextView) this.getCachedView(ViewIds.name1);
                            j_2.d(textView, "name1");
                            textView.setText(vipGoodsModel.getProductName());
                            textView = (TextView) this.getCachedView(ViewIds.price1);
                            j_2.d(textView, "price1");
                            textView.setText("¥" + vipGoodsModel.getProductPrice());
                            textView = (TextView) this.getCachedView(ViewIds.originalPrice1);
                            j_2.d(textView, "originalPrice1");
                            builder = new StringBuilder();
                            originalPriceText = vipGoodsModel.getProductOriginalPrice();
                            originalPriceText = builder.append('¥').append(originalPriceText).toString();
                            textView.setText(originalPriceText);
                        }
                }
            }
        }
        // 设置开通VIP按钮文本为当前选中项的
        String vipType = this.currentVipType;
        if (vipType == null) {
            j_2.t("curVipType");
            throw null;
        }

        switch (vipType.hashCode()) {
            case 744280752:
                if (vipType.equals("年度会员")) {
                    TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
                    j_2.d(openVip, "openVip");
                    builder = new StringBuilder();
                    TextView price = (TextView) this.getCachedView(ViewIds.price2);
                    j_2.d(price, "price2");
                    openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
                }
                break;
            case 809701788:
                if (vipType.equals("月度会员")) {
                    TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
                    j_2.d(openVip, "openVip");
                    builder = new StringBuilder();
                    TextView price = (TextView) this.getCachedView(ViewIds.price3);
                    j_2.d(price, "price3");
                    openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
                }
                break;
            case 845234763:
                if (vipType.equals("永久会员")) {
                    TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
                    j_2.d(openVip, "openVip");
                    builder = new StringBuilder();
                    TextView price = (TextView) this.getCachedView(ViewIds.price1);
                    j_2.d(price, "price1");
                    openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
                }
        }

    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void initView() {
        ((QMUITopBarLayout) this.getCachedView(ViewIds.topBar)).e(0);
        ((QMUITopBarLayout) this.getCachedView(ViewIds.topBar)).r(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                VipActivity.this.finish();
            }
        });
        this.currentVipType = "永久会员";
        LinearLayout vipLayout1 = (LinearLayout) this.getCachedView(ViewIds.vipLayout1);
        j_2.d(vipLayout1, "vipLayout1");
        vipLayout1.setSelected(true);
        // 设置三种vip价格显示的原价显示删除线样式
        TextView originalPrice = (TextView) this.getCachedView(ViewIds.originalPrice1);
        j_2.d(originalPrice, "originalPrice1");
        TextView flagSource = (TextView) this.getCachedView(ViewIds.originalPrice1);
        j_2.d(flagSource, "originalPrice1");
        originalPrice.setPaintFlags(flagSource.getPaintFlags() | 16);
        originalPrice = (TextView) this.getCachedView(ViewIds.originalPrice2);
        j_2.d(originalPrice, "originalPrice2");
        flagSource = (TextView) this.getCachedView(ViewIds.originalPrice2);
        j_2.d(flagSource, "originalPrice2");
        originalPrice.setPaintFlags(flagSource.getPaintFlags() | 16);
        originalPrice = (TextView) this.getCachedView(ViewIds.originalPrice3);
        j_2.d(originalPrice, "originalPrice3");
        flagSource = (TextView) this.getCachedView(ViewIds.originalPrice3);
        j_2.d(flagSource, "originalPrice3");
        originalPrice.setPaintFlags(flagSource.getPaintFlags() | 16);
        this.loadVipPrices();
    }

    @SuppressLint({"SetTextI18n"})
    public final void viewClick(View view) {
        j_2.e(view, "view");

        if (j_2.a(view, (LinearLayout) this.getCachedView(ViewIds.vipLayout1))) {
            this.currentVipType = "永久会员";
            TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
            j_2.d(openVip, "openVip");
            StringBuilder builder = new StringBuilder();
            TextView price = (TextView) this.getCachedView(ViewIds.price1);
            j_2.d(price, "price1");
            openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
            LinearLayout vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout1);
            j_2.d(vipLayout, "vipLayout1");
            vipLayout.setSelected(true);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout2);
            j_2.d(vipLayout, "vipLayout2");
            vipLayout.setSelected(false);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout3);
            j_2.d(vipLayout, "vipLayout3");
            vipLayout.setSelected(false);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_check1);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_normal);
        } else if (j_2.a(view, (LinearLayout) this.getCachedView(ViewIds.vipLayout2))) {
            this.currentVipType = "年度会员";
            TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
            j_2.d(openVip, "openVip");
            StringBuilder builder = new StringBuilder();
            TextView price = (TextView) this.getCachedView(ViewIds.price2);
            j_2.d(price, "price2");
            openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
            LinearLayout vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout1);
            j_2.d(vipLayout, "vipLayout1");
            vipLayout.setSelected(false);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout2);
            j_2.d(vipLayout, "vipLayout2");
            vipLayout.setSelected(true);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout3);
            j_2.d(vipLayout, "vipLayout3");
            vipLayout.setSelected(false);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_normal1);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_check);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_normal);
        } else if (j_2.a(view, (LinearLayout) this.getCachedView(ViewIds.vipLayout3))) {
            this.currentVipType = "月度会员";
            TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
            j_2.d(openVip, "openVip");
            StringBuilder builder = new StringBuilder();
            TextView price = (TextView) this.getCachedView(ViewIds.price3);
            j_2.d(price, "price3");
            openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
            LinearLayout vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout1);
            j_2.d(vipLayout, "vipLayout1");
            vipLayout.setSelected(false);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout2);
            j_2.d(vipLayout, "vipLayout2");
            vipLayout.setSelected(false);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout3);
            j_2.d(vipLayout, "vipLayout3");
            vipLayout.setSelected(true);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_normal1);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_check);
        } else if (j_2.a(view, (TextView) this.getCachedView(ViewIds.openVip))) {
            UserManager userManager = UserManager.getInstance();
            j_2.d(userManager, "UserManager.getInstance()");
            if (userManager.isVip()) {
                this.showFailToast((QMUITopBarLayout) this.getCachedView(ViewIds.topBar), "您已经是会员了");
            } else {
                int hasPrice = 1;
                String price = this.findCurrentPrice();
                if ((price == null || price.length() == 0)) {
                    hasPrice = 0;
                }

                if (hasPrice == 0) {
                    this.showSuccessToast((QMUITopBarLayout) this.getCachedView(ViewIds.topBar), "会员数据加载失败");
                } else {
                    this.startWechatPay(Integer.parseInt(price) * 100);
                }
            }
        } else if (j_2.a(view, (TextView) this.getCachedView(ViewIds.privacyPolicy))) {
            PrivacyActivity.companion.start(this, 2);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_vip;
    }
}
