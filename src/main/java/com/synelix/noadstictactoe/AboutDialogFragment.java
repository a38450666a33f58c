/*
 * Shows the about box as a dialog fragment, whose fragment manager shows it again after the
 * activity is recreated.
 */
package com.synelix.noadstictactoe;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class AboutDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The OK button needs no listener, because AlertDialog dismisses itself after any of its
        // buttons is clicked.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.about_dialog_title)
                .setMessage(R.string.about_dialog)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
