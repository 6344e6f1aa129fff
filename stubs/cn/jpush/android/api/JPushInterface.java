// Stand-in for JPush's JPushInterface (cn.jpush, a vendor SDK that is not served). Push is a service
// that is not rebuilt: setting or deleting the alias succeeds, and the result is broadcast to the
// app's JPushMessageReceiver as the real SDK does (action RECEIVE_MESSAGE, to this package).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
        report(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        report(context, sequence, null);
    }

    private static void report(Context context, int sequence, String alias) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra("sequence", sequence)
                .putExtra("alias", alias)
                .putExtra("errorCode", 0);
        context.sendBroadcast(intent);
    }
}
