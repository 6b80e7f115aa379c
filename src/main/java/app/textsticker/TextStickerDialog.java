/*
 * Dialog for composing a text sticker. Three tool buttons switch between a text input, a colour
 * picker and a font list. The active panel is the only one visible, and its button is disabled.
 * Typing, colour and font changes are applied straight to a preview TextView. Confirming renders
 * that preview to a bitmap, crops away its transparent border and passes the result to the
 * activity that opened the dialog. The context must therefore be that activity, and presetText and
 * selectedTypeface must be set before the dialog is first shown, because onCreate reads them.
 */
package app.textsticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chiralcode.colorpicker.Avyayaya_ColorPicker_AA;
import com.telleTro.sTattosIncPIC.Avyayaya_FaceAgingActivity_AA;
import com.telleTro.sTattosIncPIC.R;

import e.x.EditorUtils;

import colorpicker.ColorChangeListener;

import app.callbacks.ResultCallback;

import java.io.IOException;

public class TextStickerDialog extends Dialog implements View.OnClickListener, ColorChangeListener, TextWatcher {
    public RelativeLayout rootLayout;
    public ImageView colorButton;
    public ImageView textButton, fontButton, confirmButton, closeButton;
    public HorizontalScrollView fontScroller;
    public EditText textInput;
    public TextView previewText;
    public Avyayaya_ColorPicker_AA colorPicker;
    public LinearLayout fontList;

    /**
     * Starts as white in onCreate and is replaced by each colour the picker reports.
     */
    public int selectedColor;
    public Context context;
    public boolean dirty;
    /**
     * Read only in onCreate; it fills both the preview and the input when non-empty.
     */
    public String presetText;
    public Typeface selectedTypeface;
    /**
     * Acts only as a gate: the confirm step builds a sticker only when this is non-null.
     */
    public ResultCallback resultCallback;

    public TextStickerDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.context = context;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The preview mirrors the input on every edit, so the confirm step renders exactly what
        // was typed.
        previewText.setText(s);
    }

    @Override
    public void onClick(View v) {
        // Each tool case hides every panel and re-enables every tool button, then shows its own
        // panel and disables its own button. The disabled button therefore marks the active panel.
        switch (v.getId()) {
            case R.id.ivColor:
                hidePanels();
                enableToolButtons();
                colorPicker.setVisibility(View.VISIBLE);
                colorButton.setEnabled(false);
                // The keyboard is hidden for the colour and font panels because the text input is
                // no longer shown. The cast requires the context to be an Activity.
                EditorUtils.hideKeyboard((Activity) context);
                break;
            case R.id.ivText:
                hidePanels();
                enableToolButtons();
                textInput.setVisibility(View.VISIBLE);
                textButton.setEnabled(false);
                break;
            case R.id.ivFont:
                hidePanels();
                enableToolButtons();
                fontScroller.setVisibility(View.VISIBLE);
                fontButton.setEnabled(false);
                EditorUtils.hideKeyboard((Activity) context);
                break;
            case R.id.ivTick:
                // Empty or whitespace-only text shows a toast and keeps the dialog open.
                if (previewText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "Please enter text!", Toast.LENGTH_LONG).show();
                    return;
                }
                dismiss();
                if (resultCallback != null) {
                    Bitmap b;
                    try {
                        // The bitmap is the preview's size. ARGB_8888 keeps the alpha channel the
                        // crop scan needs. In the RGB_565 fallback every pixel reads as opaque, so
                        // the crop keeps the whole view.
                        b = Bitmap.createBitmap(previewText.getWidth(), previewText.getHeight(), Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        // fall back to a smaller pixel format
                        b = Bitmap.createBitmap(previewText.getWidth(), previewText.getHeight(), Bitmap.Config.RGB_565);
                    }
                    previewText.draw(new Canvas(b));
                    // The bounding box starts inverted (min at the size, max at -1), so any
                    // non-transparent pixel tightens it. If no such pixel is found, max stays
                    // below min.
                    int minx = b.getWidth();
                    int miny = b.getHeight();
                    int maxx = -1;
                    int maxy = -1;
                    for (int y = 0; y < b.getHeight(); y++) {
                        for (int x = 0; x < b.getWidth(); x++) {
                            // Alpha is the top byte of the packed ARGB pixel.
                            int alpha = (b.getPixel(x, y) >> 24) & 255;
                            if (alpha > 0)                     // pixel is not 100% transparent
                            {
                                if (x < minx) minx = x;
                                if (x > maxx) maxx = x;
                                if (y < miny) miny = y;
                                if (y > maxy) maxy = y;
                            }
                        }
                    }
                    // For example, opaque pixels spanning x 3..10 and y 2..5 give a crop at (3,2)
                    // sized 8 by 4. With no opaque pixel, croppedBmp stays null.
                    Bitmap croppedBmp = null;
                    if ((maxx >= minx) && (maxy >= miny))
                        croppedBmp = Bitmap.createBitmap(b, minx, miny, maxx - minx + 1, maxy - miny + 1);
                    previewText.getTypeface();
                    // The sticker goes to the editor that opened the dialog.
                    if (croppedBmp != null) {
                        ((Avyayaya_FaceAgingActivity_AA) context).addSticker(croppedBmp, false, false);
                    } else {
                        // Reached when the rendered preview has no visible pixel.
                        Toast.makeText(context, "Bitmap is null", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.ivCross:
                // Closing gives no sticker.
                dismiss();
                break;
        }
    }

    /**
     * A colour picked on the colour panel colours the preview text.
     */
    @Override
    public void onColorChanged(int color) {
        selectedColor = color;
        previewText.setTextColor(color);
    }

    /**
     * Called with enableToolButtons before a tool shows its own panel.
     */
    public void hidePanels() {
        textInput.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);
        fontScroller.setVisibility(View.GONE);
    }

    public void enableToolButtons() {
        textButton.setEnabled(true);
        colorButton.setEnabled(true);
        fontButton.setEnabled(true);
    }


    /**
     * Each font row carries its Typeface as a view tag, set in onCreate, and a click applies that
     * Typeface to the preview only; selectedTypeface is not changed.
     */
    public View.OnClickListener fontClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            previewText.setTypeface((Typeface) view.getTag());
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.avyayaya_dialog_view_text);
        // Touches outside the dialog do not close it, so edits are lost only through the close
        // button.
        setCanceledOnTouchOutside(false);
        rootLayout = findViewById(R.id.rl_root);
        fontList = findViewById(R.id.llFonts);
        fontScroller = findViewById(R.id.svFonts);
        previewText = findViewById(R.id.tvPreview);
        colorButton = findViewById(R.id.ivColor);
        textButton = findViewById(R.id.ivText);
        fontButton = findViewById(R.id.ivFont);
        confirmButton = findViewById(R.id.ivTick);
        closeButton = findViewById(R.id.ivCross);
        colorPicker = findViewById(R.id.colorPicker);
        textInput = findViewById(R.id.etText);

        // Initial state: the text panel is the active one, with its button disabled, and the
        // colour starts as white.
        fontScroller.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);
        selectedColor = Color.WHITE;
        colorPicker.setColor(Color.WHITE);
        textButton.setEnabled(false);

        colorPicker.colorChangeListener = this;

        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // Adds one clickable row per file in assets/fonts, each showing its name in its own
            // Typeface. If listing fails, the error is printed and the list stays empty.
            for (String str : context.getAssets().list("fonts")) {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + str);
                Log.e("Font", str);
                View v = inflater.inflate(R.layout.avyayaya_item_font, null);
                v.setTag(tf);
                TextView fontName = v.findViewById(R.id.tvFont);
                fontName.setTypeface(tf);
                v.setOnClickListener(fontClickListener);
                fontList.addView(v);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        colorButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The watcher is attached before the preset text is set, so setting the input also updates
        // the preview through onTextChanged.
        textInput.addTextChangedListener(this);
        if (presetText != null && !presetText.isEmpty()) {
            previewText.setText(presetText);
            textInput.setText(presetText);
            // The preset typeface is applied only when preset text is given.
            if (selectedTypeface != null) {
                previewText.setTypeface(selectedTypeface);
            }
        }
    }
}
