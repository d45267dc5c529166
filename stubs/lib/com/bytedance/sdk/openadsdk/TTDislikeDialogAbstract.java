// Stand-in for the ad SDK's base of custom dislike dialogs
// (com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract): shows the subclass's layout.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    /** Layout params for the content, or null for the default. */
    public abstract ViewGroup.LayoutParams getLayoutParams();

    /** Ids of the dislike list views in the layout. */
    public abstract int[] getTTDislikeListViewIds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // List view ids are never read here; the real SDK fills those lists with the dislike
        // reasons.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) setContentView(getLayoutId());
        else setContentView(getLayoutInflater().inflate(getLayoutId(), null), params);
    }
}
