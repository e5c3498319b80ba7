/*
 * Starts activities by explicit class, optionally attaching a Bundle of extras or a request code
 * for a result. The result variants cast the Context to Activity, so they throw ClassCastException
 * for any other Context, such as an application context.
 */
package com.lantavik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtils {

    public static void startActivity(Context ctx, Class<?> cls) {
        Intent it = new Intent();
        it.setClass(ctx, cls);
        ctx.startActivity(it);
    }

    public static void startActivity(Context ctx, Class<?> cls, Bundle b) {
        Intent it = new Intent();
        it.setClass(ctx, cls);
        it.putExtras(b);
        ctx.startActivity(it);
    }

    public static void startActivityForResult(Context ctx, Class<?> cls, Bundle b, int requestcode) {
        Intent it = new Intent();
        it.setClass(ctx, cls);
        it.putExtras(b);
        ((Activity) ctx).startActivityForResult(it, requestcode);
    }

    public static void startActivityForResult(Context ctx, Class<?> cls, int requestcode) {
        Intent it = new Intent();
        it.setClass(ctx, cls);
        ((Activity) ctx).startActivityForResult(it, requestcode);
    }
}
