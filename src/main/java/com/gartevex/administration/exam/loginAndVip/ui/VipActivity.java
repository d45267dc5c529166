/*
 * Shows three VIP tiers, loads their prices from the server, lets the user pick one, pays through
 * the WeChat Pay helper, then records the VIP on the server. initView selects the permanent tier
 * and calls loadVipPrices, whose reply fills vipList and, through updatePriceViews, the price
 * views. viewClick switches tiers and, on the open button, reads the price with findCurrentPrice
 * and calls startWechatPay. The pay result travels through WechatPayCallback and
 * WechatPayResultTask to updateVipOnServer, whose callbacks share currentVipType and retryCount
 * with this class and end in finishWithVipSuccess.
 */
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
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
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

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * @description: vip购买页面
 */
public final class VipActivity extends BaseActivity {
    /**
     * Lazily created map from view id to the View found for it; only getCachedView reads or fills
     * it.
     */
    private HashMap viewCache;
    // 存储当前选中的vip type，用于后续 通过类型获取 vip金额
    String currentVipType;
    /**
     * Product list from the server. updatePriceViews and findCurrentPrice match its entries by
     * product name against the three tier strings, and loadVipPrices accepts the result only when
     * the list holds exactly three entries after adding.
     */
    private final ArrayList<VipGoodsModel> vipList = new ArrayList<>();
    /**
     * Remaining retries for the VIP update. startWechatPay sets it to 3, and the update callbacks
     * in this package lower it by one before each delayed retry.
     */
    int retryCount = 3;

    /**
     * Looks up a view by id once and serves it from viewCache after that. The id is autoboxed as
     * the key, and a null lookup is stored as null, so a later call searches again because get
     * returns null.
     */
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
    protected void dismissLoading() {
        super.dismissLoading();
    }

    /**
     * Exposes showSuccessToast at package access so WechatPayResultTask can show the pay helper's
     * message.
     */
    void showResultToast(View view, String message) {
        showSuccessToast(view, message);
    }

    /**
     * Builds an order number as millis_random_channel. Math.random() in [0,1) times 9 plus 1 gives
     * [1,10), and times 1000 truncated to int gives 1000 to 9999; for example, 0.5 yields 5500 and
     * a string like <millis>_5500_<channel resource>.
     */
    private final String generateOrderNo() {
        int random = (int) ((Math.random() * (double) 9 + (double) 1) * (double) 1000);
        return System.currentTimeMillis() + "_" + random + "_" + this.getString(R.string.channel);
    }

    /**
     * Asks the package manager for this app's own PackageInfo via the App context and returns its
     * package name. Any exception is printed and turned into null, which startWechatPay passes
     * into WechatModel.
     */
    private final String getAppPackageName() {
        try {
            Application application = App.getContext();
            Intrinsics.checkNotNullExpressionValue(application, "App.getContext()");
            PackageManager pm = application.getPackageManager();
            application = App.getContext();
            Intrinsics.checkNotNullExpressionValue(application, "App.getContext()");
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
        // Linear search over vipList for the entry whose product name equals currentVipType,
        // returning its price string. It returns null when nothing matches, including while the
        // list is empty because the prices have not loaded.
        int l = this.vipList.size();

        for (int i = 0; i < l; ++i) {
            Object item = this.vipList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "vipList[i]");
            VipGoodsModel vipGoodsModel = (VipGoodsModel) item;
            String vipType = this.currentVipType;
            // currentVipType is null only before initView assigns it; reading it then throws the
            // Kotlin uninitialized-property exception, as the same check does in the other
            // methods.
            if (vipType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("curVipType");
                throw null;
            }

            // Names are compared as exact strings, so the server's product names must equal the
            // tier strings that initView and viewClick assign.
            if (Intrinsics.areEqual(vipType, vipGoodsModel.getProductName())) {
                return vipGoodsModel.getProductPrice();
            }
        }
        return null;
    }

    /**
     * 向服务器申请当前vip价格
     */
    private final void loadVipPrices() {
        // Posts the price query with a fixed key and shows a loading dialog that the reply or
        // error handler dismisses.
        String method = "api/queryVipPriceByKey";
        this.showLoading("请稍后...");
        RxHttpFormParam requestData = RxHttp.postForm(method);
        requestData.add("key", "YOUR_WECHAT_APP_ID");
        ((ObservableLife) requestData.asClass(VipConfigModel.class).to(RxLife.toMain(this))).subscribe(new io.reactivex.rxjava3.functions.Consumer<VipConfigModel>() {
            @Override
            public final void accept(VipConfigModel apiModel) {
                Intrinsics.checkNotNullExpressionValue(apiModel, "apiModel");
                // Only a 200 reply is handled in this branch. Its list is appended to vipList, and
                // updatePriceViews runs only if that leaves exactly three entries, one per tier;
                // an empty list or any other size shows the exit/retry dialog.
                if (apiModel.getCode() == 200) {
                    Collection tmpList = apiModel.getObj();
                    Intrinsics.checkNotNullExpressionValue(tmpList, "tmpList");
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
                    dismissLoading();
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // A network or parse error closes the loading dialog and offers the same
                // exit/retry dialog.
                dismissLoading();
                showLoadFailedDialog();
            }
        });
    }

    // 向服务器更新账号的vip信息
    void updateVipOnServer(final String orderNo) {
        // Sends the current user's username and password, the tier mapped through
        // VipTypeUtil.getVipType, and the order number. RxLife.toMain binds the stream to this
        // activity's main thread. A reply goes to UpdateVipSuccessCallback and an error to
        // UpdateVipErrorCallback; both keep this orderNo, so every retry reuses it.
        String method = "api/updateVip";
        RxHttpFormParam requestData = RxHttp.postForm(method);
        requestData.add("appid", "YOUR_APP_ID");
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        User curUser = userManager.getCurUser();
        Intrinsics.checkNotNullExpressionValue(curUser, "UserManager.getInstance().curUser");
        requestData.add("username", curUser.getUsername());
        userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        curUser = userManager.getCurUser();
        Intrinsics.checkNotNullExpressionValue(curUser, "UserManager.getInstance().curUser");
        requestData.add("psw", curUser.getPassword());
        String vipType = this.currentVipType;
        if (vipType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curVipType");
            throw null;
        }
        requestData.add("vipType", VipTypeUtil.getVipType(vipType));
        requestData.add("orderNo", orderNo);
        ((ObservableLife) requestData.asClass(ApiModel.class).to(RxLife.toMain(this))).subscribe(new UpdateVipSuccessCallback<>(this, orderNo), new UpdateVipErrorCallback<>(this, orderNo));
    }

    /**
     * Dialog that cannot be cancelled and offers two actions, so the user must choose: exit closes
     * the activity, and retry dismisses the dialog and calls loadVipPrices again.
     */
    private final void showLoadFailedDialog() {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage("会员数据加载失败");
        builder.setCancelable(false);
        builder.addAction("退出", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
                VipActivity.this.finish();

            }
        });
        builder.addAction(0, "重试", 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
                loadVipPrices();

            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * money is the listed price times 100, as computed in viewClick, and is sent to WechatModel as
     * its decimal string.
     */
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
                Intrinsics.throwUninitializedPropertyAccessException("curVipType");
                throw null;
            }

            // Dispatches on hashCode and confirms with equals. Each tier takes its description
            // from the name view that updatePriceViews filled for it, giving "<tier name>-<app
            // name>".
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

            // model stays null only when currentVipType matches none of the three tier strings;
            // the page then closes with a toast.
            if (model == null) {
                this.finish();
                Toast.makeText(this, "会员信息获取失败", Toast.LENGTH_SHORT).show();
            } else {
                // 调起微信支付
                this.showLoading("正在支付，请稍后...");
                // Reset before each payment, so the update retries for this order start again from
                // three.
                this.retryCount = 3;
                // The pay result comes back through WechatPayCallback, which carries this orderNo
                // on to updateVipOnServer when the result code is 0.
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
        // Stores the given user as the current user, sets the static AdConfig.adEnabled to false,
        // and returns -1 (Activity.RESULT_OK) to the caller before finishing.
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

        // Each product fills the slot for its name: the permanent tier goes to the views numbered
        // 1, the annual tier to 2, and the monthly tier to 3. A product whose name is null or
        // matches none of them is skipped.
        for (int size = this.vipList.size(); i < size; ++i) {
            Object item = this.vipList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "vipList[i]");
            VipGoodsModel vipGoodsModel = (VipGoodsModel) item;
            String productName = vipGoodsModel.getProductName();
            if (productName != null) {
                switch (productName.hashCode()) {
                    case 744280752:
                        if (productName.equals("年度会员")) {
                            // 设置三种vip文字描述
                            TextView textView = (TextView) this.getCachedView(ViewIds.name2);
                            Intrinsics.checkNotNullExpressionValue(textView, "name2");
                            textView.setText(vipGoodsModel.getProductName());
                            // 设置三种vip折后金额
                            textView = (TextView) this.getCachedView(ViewIds.price2);
                            Intrinsics.checkNotNullExpressionValue(textView, "price2");
                            // Prices are shown as the yen sign followed by the server's string;
                            // for example, "198" becomes "¥198".
                            textView.setText("¥" + vipGoodsModel.getProductPrice());
                            // 设置三种vip原价
                            textView = (TextView) this.getCachedView(ViewIds.originalPrice2);
                            Intrinsics.checkNotNullExpressionValue(textView, "originalPrice2");
                            builder = new StringBuilder();
                            originalPriceText = vipGoodsModel.getProductOriginalPrice();
                            originalPriceText = builder.append('¥').append(originalPriceText).toString();
                            textView.setText(originalPriceText);
                        }
                        break;
                    case 809701788:
                        if (productName.equals("月度会员")) {
                            TextView textView = (TextView) this.getCachedView(ViewIds.name3);
                            Intrinsics.checkNotNullExpressionValue(textView, "name3");
                            textView.setText(vipGoodsModel.getProductName());
                            textView = (TextView) this.getCachedView(ViewIds.price3);
                            Intrinsics.checkNotNullExpressionValue(textView, "price3");
                            textView.setText("¥" + vipGoodsModel.getProductPrice());
                            textView = (TextView) this.getCachedView(ViewIds.originalPrice3);
                            Intrinsics.checkNotNullExpressionValue(textView, "originalPrice3");
                            builder = new StringBuilder();
                            originalPriceText = vipGoodsModel.getProductOriginalPrice();
                            originalPriceText = builder.append('¥').append(originalPriceText).toString();
                            textView.setText(originalPriceText);
                        }
                        break;
                    case 845234763:
                        if (productName.equals("永久会员")) {
                            TextView textView = (TextView) this.getCachedView(ViewIds.name1);
                            Intrinsics.checkNotNullExpressionValue(textView, "name1");
                            textView.setText(vipGoodsModel.getProductName());
                            textView = (TextView) this.getCachedView(ViewIds.price1);
                            Intrinsics.checkNotNullExpressionValue(textView, "price1");
                            textView.setText("¥" + vipGoodsModel.getProductPrice());
                            textView = (TextView) this.getCachedView(ViewIds.originalPrice1);
                            Intrinsics.checkNotNullExpressionValue(textView, "originalPrice1");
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
            Intrinsics.throwUninitializedPropertyAccessException("curVipType");
            throw null;
        }

        // The open button copies the text of the selected tier's price view, so "¥198" becomes
        // "¥198  开通VIP". This step must follow the loop above, which fills those price views.
        switch (vipType.hashCode()) {
            case 744280752:
                if (vipType.equals("年度会员")) {
                    TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
                    Intrinsics.checkNotNullExpressionValue(openVip, "openVip");
                    builder = new StringBuilder();
                    TextView price = (TextView) this.getCachedView(ViewIds.price2);
                    Intrinsics.checkNotNullExpressionValue(price, "price2");
                    openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
                }
                break;
            case 809701788:
                if (vipType.equals("月度会员")) {
                    TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
                    Intrinsics.checkNotNullExpressionValue(openVip, "openVip");
                    builder = new StringBuilder();
                    TextView price = (TextView) this.getCachedView(ViewIds.price3);
                    Intrinsics.checkNotNullExpressionValue(price, "price3");
                    openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
                }
                break;
            case 845234763:
                if (vipType.equals("永久会员")) {
                    TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
                    Intrinsics.checkNotNullExpressionValue(openVip, "openVip");
                    builder = new StringBuilder();
                    TextView price = (TextView) this.getCachedView(ViewIds.price1);
                    Intrinsics.checkNotNullExpressionValue(price, "price1");
                    openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
                }
        }

    }

    /**
     * Sets up the back button, selects the permanent tier by default, strikes through the three
     * original-price views, and starts the price load.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    protected void initView() {
        ((QMUITopBarLayout) this.getCachedView(ViewIds.topBar)).setBottomDividerAlpha(0);
        ((QMUITopBarLayout) this.getCachedView(ViewIds.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                VipActivity.this.finish();
            }
        });
        // This must be set before loadVipPrices, because updatePriceViews reads it on a successful
        // reply and throws while it is null.
        this.currentVipType = "永久会员";
        LinearLayout vipLayout1 = (LinearLayout) this.getCachedView(ViewIds.vipLayout1);
        Intrinsics.checkNotNullExpressionValue(vipLayout1, "vipLayout1");
        vipLayout1.setSelected(true);
        // 设置三种vip价格显示的原价显示删除线样式
        TextView originalPrice = (TextView) this.getCachedView(ViewIds.originalPrice1);
        Intrinsics.checkNotNullExpressionValue(originalPrice, "originalPrice1");
        TextView flagSource = (TextView) this.getCachedView(ViewIds.originalPrice1);
        Intrinsics.checkNotNullExpressionValue(flagSource, "originalPrice1");
        // 16 is Android's Paint.STRIKE_THRU_TEXT_FLAG; OR-ing it onto the current flags keeps any
        // other paint flags already set.
        originalPrice.setPaintFlags(flagSource.getPaintFlags() | 16);
        originalPrice = (TextView) this.getCachedView(ViewIds.originalPrice2);
        Intrinsics.checkNotNullExpressionValue(originalPrice, "originalPrice2");
        flagSource = (TextView) this.getCachedView(ViewIds.originalPrice2);
        Intrinsics.checkNotNullExpressionValue(flagSource, "originalPrice2");
        originalPrice.setPaintFlags(flagSource.getPaintFlags() | 16);
        originalPrice = (TextView) this.getCachedView(ViewIds.originalPrice3);
        Intrinsics.checkNotNullExpressionValue(originalPrice, "originalPrice3");
        flagSource = (TextView) this.getCachedView(ViewIds.originalPrice3);
        Intrinsics.checkNotNullExpressionValue(flagSource, "originalPrice3");
        originalPrice.setPaintFlags(flagSource.getPaintFlags() | 16);
        this.loadVipPrices();
    }

    @SuppressLint({"SetTextI18n"})
    public final void viewClick(View view) {
        // One click handler compares the clicked view with the cached views. The three tier
        // layouts change the selection, the open button starts payment, and the privacy view opens
        // PrivacyActivity; any other view is ignored.
        Intrinsics.checkNotNullParameter(view, "view");

        if (Intrinsics.areEqual(view, (LinearLayout) this.getCachedView(ViewIds.vipLayout1))) {
            // Selecting a tier sets currentVipType, copies that tier's price text onto the open
            // button, marks only its layout as selected, and swaps all three backgrounds. Layout 1
            // uses the normal1 background when not selected, while layouts 2 and 3 use normal.
            this.currentVipType = "永久会员";
            TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
            Intrinsics.checkNotNullExpressionValue(openVip, "openVip");
            StringBuilder builder = new StringBuilder();
            TextView price = (TextView) this.getCachedView(ViewIds.price1);
            Intrinsics.checkNotNullExpressionValue(price, "price1");
            openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
            LinearLayout vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout1);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout1");
            vipLayout.setSelected(true);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout2);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout2");
            vipLayout.setSelected(false);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout3);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout3");
            vipLayout.setSelected(false);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_check1);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_normal);
        } else if (Intrinsics.areEqual(view, (LinearLayout) this.getCachedView(ViewIds.vipLayout2))) {
            this.currentVipType = "年度会员";
            TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
            Intrinsics.checkNotNullExpressionValue(openVip, "openVip");
            StringBuilder builder = new StringBuilder();
            TextView price = (TextView) this.getCachedView(ViewIds.price2);
            Intrinsics.checkNotNullExpressionValue(price, "price2");
            openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
            LinearLayout vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout1);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout1");
            vipLayout.setSelected(false);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout2);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout2");
            vipLayout.setSelected(true);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout3);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout3");
            vipLayout.setSelected(false);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_normal1);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_check);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_normal);
        } else if (Intrinsics.areEqual(view, (LinearLayout) this.getCachedView(ViewIds.vipLayout3))) {
            this.currentVipType = "月度会员";
            TextView openVip = (TextView) this.getCachedView(ViewIds.openVip);
            Intrinsics.checkNotNullExpressionValue(openVip, "openVip");
            StringBuilder builder = new StringBuilder();
            TextView price = (TextView) this.getCachedView(ViewIds.price3);
            Intrinsics.checkNotNullExpressionValue(price, "price3");
            openVip.setText(builder.append(price.getText()).append("  开通VIP").toString());
            LinearLayout vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout1);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout1");
            vipLayout.setSelected(false);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout2);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout2");
            vipLayout.setSelected(false);
            vipLayout = (LinearLayout) this.getCachedView(ViewIds.vipLayout3);
            Intrinsics.checkNotNullExpressionValue(vipLayout, "vipLayout3");
            vipLayout.setSelected(true);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_normal1);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal);
            ((LinearLayout) this.getCachedView(ViewIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_check);
        } else if (Intrinsics.areEqual(view, (TextView) this.getCachedView(ViewIds.openVip))) {
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            // Users whom UserManager already reports as VIP get a failure toast and no payment.
            if (userManager.isVip()) {
                this.showFailToast((QMUITopBarLayout) this.getCachedView(ViewIds.topBar), "您已经是会员了");
            } else {
                int hasPrice = 1;
                String price = this.findCurrentPrice();
                // hasPrice becomes 0 when findCurrentPrice returns null or an empty string, which
                // is the case until the price load has succeeded.
                if ((price == null || price.length() == 0)) {
                    hasPrice = 0;
                }

                if (hasPrice == 0) {
                    this.showSuccessToast((QMUITopBarLayout) this.getCachedView(ViewIds.topBar), "会员数据加载失败");
                } else {
                    // The price string must parse as a whole number: "198" gives 19800 for
                    // startWechatPay, while a string with a decimal point would make
                    // Integer.parseInt throw NumberFormatException.
                    this.startWechatPay(Integer.parseInt(price) * 100);
                }
            }
        } else if (Intrinsics.areEqual(view, (TextView) this.getCachedView(ViewIds.privacyPolicy))) {
            PrivacyActivity.start(this, 2);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_vip;
    }
}
