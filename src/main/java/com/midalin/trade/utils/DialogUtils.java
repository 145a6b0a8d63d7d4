/*
 * Builds, shows and returns the app's dialogs, and shows its toasts. Each dialog method creates an
 * AlertDialog and calls show() before replacing the window content with a custom layout and
 * filling it by view id. Showing installs the standard AlertDialog content, which would otherwise
 * overwrite the custom layout. Every dialog ignores the back key and outside touches, and most
 * also stretch the window to 80% of the display width. Returned dialogs are closed by the caller
 * or by the passed button listeners. The two auto-close variants instead schedule a
 * DialogDismissTask on a Handler or a DialogAutoDismissTask on a Timer.
 */
package com.midalin.trade.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;

import java.util.Timer;

/**
 * 弹出对话框统一管理类
 */
public class DialogUtils {

    /**
     * 显示自动关闭对话框(不带标题)
     * <p>
     * </p>
     *
     * @param context   上下文对象
     * @param contentId 对话框正文内容文字ID
     * @param imageId   对话框里图片ID
     * @param delay     延迟自动消失时间(毫秒)
     */
    public static void showAutoCloseDialog(Context context, int contentId,
                                           int imageId, long delay) {
        // The dialog is not returned and can't be cancelled by the user, so the delayed task
        // posted at the end is the only thing that closes it.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(
                LayoutIds.v3_utils_dialog_auto_close_no_title);
        TextView textView = (TextView) dialog.getWindow().findViewById(
                IdRes.txtview_content);
        textView.setText(contentId);
        // An imageId of 0 hides the image view, so only text shows; any other value is shown as a
        // drawable resource.
        if (imageId == 0) {
            ((ImageView) dialog.getWindow().findViewById(IdRes.imageview_img)).setVisibility(View.GONE);
        } else {
            ((ImageView) dialog.getWindow().findViewById(IdRes.imageview_img)).setVisibility(View.VISIBLE);
            ((ImageView) dialog.getWindow().findViewById(IdRes.imageview_img)).setImageResource(imageId);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. The task checks isShowing, so it does nothing if the
        // dialog is already gone.
        new Handler().postDelayed(new DialogDismissTask(dialog), delay);
    }

    /**
     * 单按钮对话框(可选带标题或者不带标题)
     * <p>
     * </p>
     *
     * @param context
     * @param title         对话框标题文字ID（可无）
     * @param message       对话框正文内容
     * @param buttonTextRes 按钮文字资源ID
     * @param l             按钮点击监听器
     * @return 返回对话框对象
     */
    public static AlertDialog showSingleButtonDialog(Context context,
                                                     int title, String message, int buttonTextRes,
                                                     android.view.View.OnClickListener l) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Resource ids are positive, so 0 or a negative value picks the untitled layout, and the
        // title view is never looked up.
        if (title <= 0) {// 无标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_single_no_title);
        } else {// 有标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_single_with_title);
            TextView txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            // setText(int) resolves the title as a string resource.
            txtview.setText(title);
        }
        // 窗口占屏幕宽度
        Display display = dialog.getWindow().getWindowManager()
                .getDefaultDisplay();
        // The width is 80% of the display in pixels, truncated: a 1080-pixel display gives 864,
        // and 1079 gives 863.2, stored as 863.
        int width = display.getWidth();
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.width = (int) (width * 0.8d);
        // The changed width reaches the window only through setAttributes.
        dialog.getWindow().setAttributes(lParams);
        // 设置内容
        TextView txtContent = (TextView) dialog.getWindow().findViewById(
                IdRes.txtview_content);
        // setText(null) on a TextView shows empty text, so a null message leaves the body blank.
        txtContent.setText(message);
        Button btn_single = (Button) dialog.getWindow().findViewById(
                IdRes.btn_single);
        btn_single.setText(buttonTextRes);
        // The button runs only l. Nothing here dismisses the dialog, so l or the caller holding
        // the returned dialog has to.
        btn_single.setOnClickListener(l);
        return dialog;
    }

    /**
     * 双按钮对话框(可选带标题或不带标题)
     * <p>
     * </p>
     */
    public static AlertDialog showTwoButtonDialog(Context context,
                                                  String title, String message, String leftString,
                                                  android.view.View.OnClickListener leftClickListener,
                                                  String rightString,
                                                  android.view.View.OnClickListener rightClickListener) {
        // Both buttons take caller text and listeners. The cancel flags are set after show and
        // still take effect.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // TextUtils.isEmpty treats null and "" alike, so either one picks the untitled layout.
        if (TextUtils.isEmpty(title)) {// 无标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_no_title);
        } else {// 有标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_with_title);
            TextView txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.setText(title);
            txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            // Fake bold makes the title's paint draw thicker strokes without needing a bold
            // typeface.
            txtview.getPaint().setFakeBoldText(true);
        }
        // 窗口占屏幕宽度
        Display display = dialog.getWindow().getWindowManager()
                .getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.width = (int) (width * 0.8d);
        dialog.getWindow().setAttributes(lParams);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 设置内容
        TextView txtContent = (TextView) dialog.getWindow().findViewById(
                IdRes.txtview_content);
        txtContent.setText(message);
        Button btnLeft = (Button) dialog.getWindow().findViewById(
                IdRes.btn_left);
        btnLeft.setText(leftString);
        // As with the single-button dialog, neither button closes the dialog by itself; each
        // listener decides.
        btnLeft.setOnClickListener(leftClickListener);
        Button btnRight = (Button) dialog.getWindow().findViewById(
                IdRes.btn_right);
        btnRight.setText(rightString);
        btnRight.setOnClickListener(rightClickListener);
        return dialog;
    }

    /**
     * 标题是资源id的双按钮对话框(可带标题或者不带标题)
     * <p>
     * </p>
     */
    public static AlertDialog showTwoButtonDialogWithTitleRes(
            Context context, int title, String message, String leftString,
            android.view.View.OnClickListener leftClickListener,
            String rightString,
            android.view.View.OnClickListener rightClickListener) {
        // Same as showTwoButtonDialog, except the title is a string resource id, and 0 or below
        // means no title.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (title <= 0) {// 无标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_no_title);
        } else {// 有标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_with_title);
            TextView txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.setText(title);
            txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.getPaint().setFakeBoldText(true);
        }
        // 窗口占屏幕宽度
        Display display = dialog.getWindow().getWindowManager()
                .getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.width = (int) (width * 0.8d);
        dialog.getWindow().setAttributes(lParams);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 设置内容
        TextView txtContent = (TextView) dialog.getWindow().findViewById(
                IdRes.txtview_content);
        txtContent.setText(message);
        Button btnLeft = (Button) dialog.getWindow().findViewById(
                IdRes.btn_left);
        btnLeft.setText(leftString);
        btnLeft.setOnClickListener(leftClickListener);
        Button btnRight = (Button) dialog.getWindow().findViewById(
                IdRes.btn_right);
        btnRight.setText(rightString);
        btnRight.setOnClickListener(rightClickListener);
        return dialog;
    }

    /**
     * 根据资源id，显示双按钮对话框（可带标题或不带标题）
     */
    public static AlertDialog showTwoButtonDialogResIds(Context context,
                                                        int title, int message, int leftStr,
                                                        android.view.View.OnClickListener leftOnClickListener,
                                                        int rightStr,
                                                        android.view.View.OnClickListener rightOnClickListener) {
        // Every text here is a resource id passed to setText(int), which throws
        // Resources.NotFoundException for an id that doesn't exist. Only the title may be 0 or
        // below, meaning no title.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (title <= 0) {// 无标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_no_title);
        } else {// 有标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_with_title);
            TextView txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.setText(title);
            txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.getPaint().setFakeBoldText(true);
        }
        // 窗口占屏幕宽度
        Display display = dialog.getWindow().getWindowManager()
                .getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.width = (int) (width * 0.8d);
        dialog.getWindow().setAttributes(lParams);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 设置内容
        TextView txtContent = (TextView) dialog.getWindow().findViewById(
                IdRes.txtview_content);
        txtContent.setText(message);
        Button btnLeft = (Button) dialog.getWindow().findViewById(
                IdRes.btn_left);
        btnLeft.setText(leftStr);
        btnLeft.setOnClickListener(leftOnClickListener);
        Button btnRight = (Button) dialog.getWindow().findViewById(
                IdRes.btn_right);
        btnRight.setText(rightStr);
        btnRight.setOnClickListener(rightOnClickListener);
        return dialog;
    }

    /**
     * 显示混合式双按钮对话框(可带标题或不带标题)
     */
    public static AlertDialog showTwoButtonDialogMixedIds(Context context,
                                                          int title, String message, int leftStr,
                                                          android.view.View.OnClickListener leftOnClickListener,
                                                          int rightStr,
                                                          android.view.View.OnClickListener rightOnClickListener) {
        // The title and button labels are resource ids, while the message is a plain string.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        if (title <= 0) {// 无标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_no_title);
        } else {// 有标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_with_title);
            TextView txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.setText(title);
            txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.getPaint().setFakeBoldText(true);
        }
        // 窗口占屏幕宽度
        Display display = dialog.getWindow().getWindowManager()
                .getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.width = (int) (width * 0.8d);
        dialog.getWindow().setAttributes(lParams);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 设置内容
        TextView txtContent = (TextView) dialog.getWindow().findViewById(
                IdRes.txtview_content);
        txtContent.setText(message);
        Button btnLeft = (Button) dialog.getWindow().findViewById(
                IdRes.btn_left);
        btnLeft.setText(leftStr);
        btnLeft.setOnClickListener(leftOnClickListener);
        Button btnRight = (Button) dialog.getWindow().findViewById(
                IdRes.btn_right);
        btnRight.setText(rightStr);
        btnRight.setOnClickListener(rightOnClickListener);
        return dialog;
    }

    /**
     * 显示带确认和取消按钮的提示对话框(不可点击返回键或外部消失)
     * <p>右侧取消按钮直接关闭对话框</p>
     * <p>
     * </p>
     * @param title       对话框标题文字
     * @param message     对话框正文提示内容文字
     */
    public static AlertDialog showCancelableDialog(Context context,
                                                   String title, String message, String okString,
                                                   android.view.View.OnClickListener leftClickListener) {
        // The left button runs the caller's listener. The right button always gets the shared
        // cancel text and only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (TextUtils.isEmpty(title)) {// 无标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_no_title);
        } else {// 有标题样式窗口
            dialog.getWindow().setContentView(
                    LayoutIds.v3_utils_dialog_with_title);
            TextView txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.setText(title);
            txtview = (TextView) dialog.getWindow().findViewById(
                    IdRes.txtview_title);
            txtview.getPaint().setFakeBoldText(true);
        }
        // 窗口占屏幕宽度
        Display display = dialog.getWindow().getWindowManager()
                .getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
        lParams.width = (int) (width * 0.8d);
        dialog.getWindow().setAttributes(lParams);
        // 设置内容
        TextView txtContent = (TextView) dialog.getWindow().findViewById(
                IdRes.txtview_content);
        txtContent.setText(message);
        Button btnLeft = (Button) dialog.getWindow().findViewById(
                IdRes.btn_left);
        btnLeft.setText(okString);
        btnLeft.setOnClickListener(leftClickListener);
        Button cancel = (Button) dialog.getWindow().findViewById(
                IdRes.btn_right);
        cancel.setText(TradeStringIds.v3_cancel);
        // DialogDismissListener checks isShowing, so a second tap after dismissal does nothing.
        cancel.setOnClickListener(new DialogDismissListener(dialog));
        return dialog;
    }

    public static AlertDialog showCancelableDialogWithTitleRes(
            Context context, int title, String message, String okString,
            android.view.View.OnClickListener leftClickListener) {
        // The title is resolved before delegating, so it must be a real resource id. A 0 throws
        // Resources.NotFoundException rather than giving the untitled layout, as the int-title
        // methods do.
        Resources res = context.getResources();
        String titleStr = res.getString(title);
        return showCancelableDialog(context, titleStr, message, okString,
                leftClickListener);
    }

    /**
     * Short toast with plain text; showShortToast and showToastText behave the same.
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the string resource first, so an unknown id throws Resources.NotFoundException
     * before any toast is made.
     */
    public static void showToastResId(Context context, int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT)
                .show();
    }

 public static void showShortToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The toast text is the spanned warning from buildWarningMessage: a large bold-italic header,
     * a blank line, then the message.
     */
    public static void showWarningToast(Context context, String text) {
        Toast.makeText(context, buildWarningMessage(context, text),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The text comes before the context here. The duration goes straight to Toast.makeText,
     * normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToastWithDuration(String text, Context context,
                                             int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Replaces the toast's default view with the inflated layout, puts the text in its view with
     * id context, and centers the toast with no offset.
     */
    public static void showCustomToast(String text, Context context) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.v3_toast, null);
        ((TextView) view.findViewById(IdRes.context)).setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastText(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the header, two newlines, then the message, all in white: the header at 20dp bold
     * italic and the rest at 16dp. AbsoluteSizeSpan(int) takes pixels, so the sizes go through
     * DensityUtils.dpToPx first.
     */
    private static CharSequence buildWarningMessage(Context ctx, String message) {
        ForegroundColorSpan white = new ForegroundColorSpan(android.graphics.Color.WHITE);
        AbsoluteSizeSpan bigSize = new AbsoluteSizeSpan(DensityUtils.dpToPx(ctx, 20.0F));
        AbsoluteSizeSpan normalSize = new AbsoluteSizeSpan(DensityUtils.dpToPx(ctx, 16.0F));
        StyleSpan style = new StyleSpan(Typeface.BOLD_ITALIC);

        CharSequence header = "预警提示";
        SpannableString s1 = new SpannableString(header);
        s1.setSpan(white, 0, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s1.setSpan(bigSize, 0, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s1.setSpan(style, 0, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Concatenation turns s1 into a plain String and drops its spans, so they are applied
        // again on s below, with s1.length() as the header boundary. A null message becomes the
        // text null.
        CharSequence text = s1 + "\n\n" + message;

        SpannableString s = new SpannableString(text);
        s.setSpan(white, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Worked example: the 4-character header plus the message "abc" gives a 9-character text.
        // Big size and bold italic cover positions 0 to 4, normal size covers 4 to 9 including the
        // blank line, and white covers all of it.
        s.setSpan(bigSize, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(style, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(normalSize, s1.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }

    /**
     * 获取简单的进度对话框
     * <p>
     * </p>
     */
    public static AlertDialog showProgressDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // Cancelable is set after show and still takes effect. With it false, neither the back key
        // nor an outside touch closes the dialog, so the caller must dismiss the returned dialog.
        // The window keeps its default width.
        dialog.setCancelable(false);
        // Inflated with a null parent, so layout params declared on the layout's root are not
        // applied.
        View contentView = LayoutInflater.from(context).inflate(
                LayoutIds.v3_utils_dialog_progress, null);
        dialog.getWindow().setContentView(contentView);
        return dialog;
    }

    /**
     * 获取可自动关闭的进度对话框(默认不可以点击返回按钮消失)
     * <p>
     * </p>
     *
     * @param context
     * @param delay   延迟自动消失时间(毫秒)
     */
    public static void showAutoCloseProgressDialog(Context context, long delay) {
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(
                LayoutIds.v3_utils_dialog_auto_close_progress, null);
        dialog.getWindow().setContentView(contentView);
        // Each call starts its own Timer. The task runs on that timer's background thread rather
        // than the calling thread.
        Timer timer = new Timer();
        timer.schedule(new DialogAutoDismissTask(dialog), delay);
    }

    /**
     * The passed view must contain a Button with id btn_single; otherwise findViewById returns
     * null and setText throws NullPointerException. The view becomes the whole window content,
     * with no title or message filled in.
     */
    public static AlertDialog showCustomViewDialog(Context context, View view, String buttonText, View.OnClickListener l) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        Display display = alertDialog.getWindow().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lParams = alertDialog.getWindow().getAttributes();
        lParams.width = (int) (width * 0.8d);
        alertDialog.getWindow().setAttributes(lParams);
        Button btn_single = (Button) alertDialog.getWindow().findViewById(IdRes.btn_single);
        btn_single.setText(buttonText);
        btn_single.setOnClickListener(l);
        return alertDialog;
    }

}
