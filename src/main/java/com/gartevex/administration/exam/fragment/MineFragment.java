/*
 * Profile tab that shows the signed-in user's name or a login prompt, above a five-entry menu
 * whose clicks are handled by position. The name view, the VIP view and menu entry 0 send a
 * logged-out user to RegisterActivity, with true for the VIP path and false otherwise. A logged-in
 * user goes to UserActivity or VipActivity instead. The fragment registers with EventBus in
 * initData and refreshes the name whenever a UserEvent arrives on the main thread, and
 * BaseFragment unregisters it in onDestroy.
 */
package com.gartevex.administration.exam.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.ViewIds;
import com.gartevex.administration.exam.activity.AboutUsActivity;
import com.gartevex.administration.exam.activity.FeedbackActivity;
import com.gartevex.administration.exam.activity.PrivacyActivity;
import com.gartevex.administration.exam.adapter.MineMenuAdapter;
import com.gartevex.administration.exam.base.BaseFragment;
import com.gartevex.administration.exam.entity.UserEvent;
import com.gartevex.administration.exam.util.UserManager;
import com.gartevex.administration.exam.loginAndVip.model.User;
import com.gartevex.administration.exam.loginAndVip.ui.RegisterActivity;
import com.gartevex.administration.exam.loginAndVip.ui.UserActivity;
import com.gartevex.administration.exam.loginAndVip.ui.VipActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // Registration sits in initData, which runs only on the first view creation, so it happens
        // once per instance.
        this.registerEventBus();
        this.refreshUserName();
        // The lambdas call the static helpers, which forward to the private jump methods.
        this.getCachedView(ViewIds.tv_personal).setOnClickListener( view -> MineFragment.onUserInfoClicked(MineFragment.this));
        this.getCachedView(ViewIds.iv_vip).setOnClickListener( view -> MineFragment.onVipClicked(MineFragment.this));
        // Icon ids in menu order; the switch below maps positions 0 to 4 in the same order, so
        // reordering this list means changing the switch as well.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.mipmap.login_mine_personal);
        list.add(R.mipmap.icon_set_feedback);
        list.add(R.mipmap.icon_set_privacy_policy);
        list.add(R.mipmap.icon_set_about_us);
        list.add(R.mipmap.icon_set_user_agreement);

        MineMenuAdapter    adapter = new MineMenuAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // Positions 2 and 4 both open PrivacyActivity and differ only in the second
                // argument, 0 or 1; any other position does nothing.
                switch(position) {
                    case 0:
                        MineFragment.onUserInfoClicked(MineFragment.this);
                        break;
                    case 1:
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), FeedbackActivity.class, new Pair[0]);
                        break;
                    case 2:
                        PrivacyActivity.start(getContext(), 0);
                        break;
                    case 3:
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), AboutUsActivity.class, new Pair[0]);
                        break;
                    case 4:
                        PrivacyActivity.start(getContext(), 1);
                        break;
                    default:
                        break;
                }

            }
        });
        RecyclerView layoutTarget = (RecyclerView)this.getCachedView(ViewIds.recycler_mine1);
        layoutTarget.setLayoutManager(new LinearLayoutManager(this.getContext()));
        layoutTarget.setAdapter(adapter);
    }
    /**
     * Per-fragment view cache, emptied in onDestroyView so that lookups never reach a destroyed
     * hierarchy.
     */
    private HashMap cacheViews;
    public void clearCache() {
        if(null != cacheViews) {
            cacheViews.clear();
        }
    }

    /**
     * Same lookup as in HomeFragment: it returns null without caching when there is no view, and a
     * null found by findViewById is looked up again on the next call.
     */
    public View getCachedView(int mId) {
        if(cacheViews == null)
            cacheViews = new HashMap();
        View mContent = (View) cacheViews.get(mId);
        if(mContent == null) {
            View view = this.getView();
            if(view == null)
                return null;
            mContent = view.findViewById(mId);
            cacheViews.put(mId, mContent);
        }
        return mContent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
    /**
     * Login state is read on every click, so a login or logout made elsewhere changes where the
     * next click goes.
     */
    private final void jumpToUserOrLogin() {
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        if(userManager.isLoggedIn()) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(),
                    UserActivity.class, new Pair[0]);
        } else   {
            // With no attached activity the click does nothing, while the logged-in branch uses
            // requireActivity, which throws in that case.
            if(getActivity()!= null)
                RegisterActivity.launcher.start(getActivity(), false);
        }

    }

    /**
     * Same flow as jumpToUserOrLogin; only the targets and the flag passed to RegisterActivity
     * (true) differ.
     */
    private final void jumpToVipOrLogin() {
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        if(userManager.isLoggedIn()) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(),
                    VipActivity.class, new Pair[0]);
        } else
        { if (getActivity() != null)
            RegisterActivity.launcher.start(getActivity(), true);
        }
    }

    private final void refreshUserName() {
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        if(userManager.isLoggedIn()) {
            User user = userManager.getUser();
            Intrinsics.checkNotNullExpressionValue(user, "user");
            TextView nameView;
            String name;
            // A login type of "1" shows the username; any other type, null included, shows the
            // nickname.
            if(Intrinsics.areEqual("1", user.getLoginType())) {
                nameView = (TextView)this.getCachedView(ViewIds.tv_personal);
                Intrinsics.checkNotNullExpressionValue(nameView, "tv_personal");
                name = user.getUsername();
            } else {
                nameView = (TextView)this.getCachedView(ViewIds.tv_personal);
                Intrinsics.checkNotNullExpressionValue(nameView, "tv_personal");
                name = user.getNickName();
            }

            nameView.setText(name);
        } else {
            // The logged-out label replaces any name shown before, since each refresh rewrites the
            // text.
            TextView loginView = (TextView)this.getCachedView(ViewIds.tv_personal);
            Intrinsics.checkNotNullExpressionValue(loginView, "tv_personal");
            loginView.setText("登录/注册");
        }

    }

    /**
     * MAIN mode delivers the event on the UI thread, so setText is allowed whatever thread posted
     * the event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void doEventMessage(UserEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.refreshUserName();
    }

    /**
     * Static entry points used by the click lambdas and menu position 0.
     */
    public static final void onUserInfoClicked(MineFragment fragment) {
        fragment.jumpToUserOrLogin();
    }

    public static final void onVipClicked(MineFragment fragment) {
        fragment.jumpToVipOrLogin();
    }
}
