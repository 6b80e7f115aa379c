package com.telleTro.sTattosIncPIC;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.tattoo.editor.SnapTextCancelListener;
import app.tattoo.editor.SnapTextOkListener;

/**
 * Shows a text-entry dialog as soon as it starts; only the dialog's OK and CANCEL buttons lead
 * anywhere.
 */
public class Avyayaya_SnapeTextActivity_AA extends AppCompatActivity{

    @Override
    public void onBackPressed() {
        // Back press is ignored while the text dialog is shown.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avyayaya_activity_snape_text);
        getSupportActionBar().hide();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Snap Text!");
        final EditText input = new EditText(this);
        input.setHint("Enter your text!");
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);

        builder.setPositiveButton("OK", new SnapTextOkListener(this, input));
        builder.setNegativeButton("CANCEL", new SnapTextCancelListener(this));
        // Together with the empty onBackPressed, this means the dialog closes only through OK or
        // CANCEL.
        builder.setCancelable(false);

        AlertDialog alert = builder.create();
        alert.show();
    }

}
