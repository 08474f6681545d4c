/*
 * Holds the H5 page URLs the dialogs open, each built in the static initializer by appending a
 * route name to one shared base. It also offers a helper that copies text to the system clipboard.
 */
package app.dialog.picker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;

public class AppLinks {

    /**
     * 用户协议
     */
    public static String protocolUrl;

    public static String questionUrl;
    public static String brandUrl;

 
    static {


        protocolUrl = "https://h5.sample-app.example/#/" + "protocol";
        questionUrl = "https://h5.sample-app.example/#/" + "question";
        brandUrl = "https://h5.sample-app.example/#/" + "brand";

        new Point();
    }
    /**
     * 保存文本到剪切板
     *
     * @param context 上下文
     * @param value   要保存的文本
     */

    static public void copyToClipboard(Context context, String value) {
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text goes in as a plain-text clip under a fixed label and replaces the clipboard's
        // current primary clip.
        ClipData mClipData = ClipData.newPlainText("copy from demo", value);
        mClipboardManager.setPrimaryClip(mClipData);
    }
}
