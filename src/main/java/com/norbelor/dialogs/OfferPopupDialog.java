/*
 * Pops up a plain dialog that shows the offer bitmap given at construction on its single image
 * view.
 */
package com.norbelor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.norbelor.app.R;

public class OfferPopupDialog extends Dialog {
    private Bitmap offerImage;

    public OfferPopupDialog(Context context, Bitmap bitmap) {
        super(context);
        this.offerImage = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bitmap is set only once the layout exists, which is why it is held until onCreate
        // runs.
        setContentView(R.layout.offer_popup);

        ((ImageView) findViewById(R.id.img_Offer)).setImageBitmap(offerImage);
    }
}
