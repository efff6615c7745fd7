/*
 * Builds and shows an alert dialog from the constructor itself; the OK button has no listener and
 * only dismisses it.
 */
package com.melnodor;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a message with a title and an OK button that only closes it.
 */
public class ShowDialog {

    public ShowDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
