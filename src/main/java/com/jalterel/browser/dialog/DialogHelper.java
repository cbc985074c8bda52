/*
 * Static factories that return preconfigured support-library AlertDialog builders, plus one
 * ProgressDialog; callers still call create() or show() on a returned builder and may change it
 * further first. Several variants forward to fuller ones. The message form passes a null listener,
 * and the untitled list, untitled single-choice and button forms pass an empty title, which the
 * fuller method leaves unset.
 */
package com.jalterel.browser.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog.Builder;
import android.text.Html;
import android.text.TextUtils;

public class DialogHelper {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The message is set only when it is non-empty; null or "" leaves the progress dialog without
     * one.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message))
            progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * One positive button with a fixed label. A null okListener, as createMessageDialog passes,
     * still shows the button, and AlertDialog dismisses on the click either way.
     */
    public static Builder createConfirmDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
        Builder builder = newBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", okListener);
        return builder;
    }

    public static Builder createMessageDialog(Context context, String message) {
        return createConfirmDialog(context, message, null);
    }

    /**
     * The message is parsed with Html.fromHtml, so tags render as styled text. The negative button
     * has no listener and only dismisses.
     */
    public static Builder createHtmlDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
        Builder builder = newBuilder(context);
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton("确定", okListener);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    /**
     * Both buttons get fixed labels, and either listener may be null.
     */
    public static Builder createOkCancelDialog(Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        Builder builder = newBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", okListener);
        builder.setNegativeButton("取消", cancelListener);
        return builder;
    }

    /**
     * Passes an empty title, which createDialogWithTitle skips, so the dialog has no title bar.
     */
    public static Builder createDialogWithButtons(Context context, String message, String okText, String cancelText, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        return createDialogWithTitle(context, "", message, okText, cancelText, okListener, cancelListener);
    }

    /**
     * The title is set only when non-empty; button texts and listeners are used as given.
     */
    public static Builder createDialogWithTitle(Context context, String title, String message, String okText, String cancelText, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        Builder builder = newBuilder(context);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okText, okListener);
        builder.setNegativeButton(cancelText, cancelListener);
        return builder;
    }

    /**
     * Tapping an item calls listener with the item index as which, and AlertDialog then closes.
     * The single fixed-label button has no listener and just dismisses.
     */
    public static Builder createListDialog(Context context, String title, final String[] items, DialogInterface.OnClickListener listener) {
        Builder builder = newBuilder(context);
        builder.setItems(items, listener);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setPositiveButton("取消", null);
        return builder;
    }

    /**
     * Items only, with no title and no buttons, so the dialog ends by an item tap or by being
     * cancelled.
     */
    public static Builder createItemsDialog(Context context, final String[] items, DialogInterface.OnClickListener listener) {
        Builder builder = newBuilder(context);
        builder.setItems(items, listener);
        return builder;
    }

    public static Builder createUntitledItemsDialog(Context context, final String[] items, DialogInterface.OnClickListener listener) {
        return createListDialog(context, "", items, listener);
    }

    /**
     * checkedItem is the index shown as selected at first, with -1 meaning none. Picking an item
     * calls listener but, unlike setItems, does not close the dialog; the fixed-label negative
     * button does.
     */
    public static Builder createSingleChoiceDialog(Context context, String title, final String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        Builder builder = newBuilder(context);
        builder.setSingleChoiceItems(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static Builder createUntitledSingleChoiceDialog(Context context, final String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        return createSingleChoiceDialog(context, "", items, checkedItem, listener);
    }

}
