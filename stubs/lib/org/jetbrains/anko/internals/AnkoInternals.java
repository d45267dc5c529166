// Stand-in for Anko's AnkoInternals (org.jetbrains.anko.internals): starts an activity with extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    /** Starts activity with each pair as an extra of the value's type. */
    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, Object>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, Object> p : params) {
            String key = p.getFirst();
            Object value = p.getSecond();
            // Parcelable and other values must be Serializable here or the cast throws; real Anko
            // puts Parcelable values directly.
            if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
            else if (value instanceof Long) intent.putExtra(key, (long) (Long) value);
            else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
            else if (value instanceof String) intent.putExtra(key, (String) value);
            else intent.putExtra(key, (Serializable) value);
        }
        ctx.startActivity(intent);
    }
}
