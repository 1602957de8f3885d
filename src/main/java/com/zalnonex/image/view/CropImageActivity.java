/*
 * Lets the user crop, rotate or discard an image loaded from the data URI of the launching intent.
 * start passes the URI and target size. On save, the crop is stored in the static croppedBitmap,
 * the result is set to RESULT_OK and the activity finishes, so the caller reads the image from
 * that field.
 */
package com.zalnonex.image.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.bitmap.ImagePicker;

import app.core2.BaseActivity;

import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * Activity that is used to crop an image.
 * Use the static method start to start this activity instead of starting it manually.
 */
public class CropImageActivity extends BaseActivity {
    /**
     * This static slot outlives the activity, and each save overwrites it.
     */
    @Nullable
    public static Bitmap croppedBitmap;
    public CropImageView cropImageView;
    public int outputX;
    public int outputY;
    @Nullable
    public Bitmap bitmap;

    public CropImageActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aboutEnabled = false;

        setContentView(LayoutIds.fragment_image_crop);

        cropImageView = findViewById(ResourceIds.cropImageView);

        // Missing extras default to 0. The aspect ratio is locked only when both values are
        // positive; for example, 400 by 300 gives 400/300 ≈ 1.33.
        outputX = getIntent().getIntExtra("outputX", 0);
        outputY = getIntent().getIntExtra("outputY", 0);
        if (outputX > 0 && outputY > 0) {
            cropImageView.setAspectRatio((float) outputX / (float) outputY);
        }

        findViewById(ResourceIds.discardButton).setOnClickListener(view -> finish());

        findViewById(ResourceIds.rotateButton).setOnClickListener(view -> {
            if (bitmap != null) {
                // The rotated result replaces the field, so each further rotation builds on it.
                bitmap = ImagePicker.rotate90(bitmap);
                cropImageView.setImageBitmap(bitmap);
            }
        });

        findViewById(ResourceIds.saveButton).setOnClickListener(view -> {
            // Save does nothing until the image has loaded, so no result is set before then.
            if (bitmap != null) {
                croppedBitmap = cropImageView.getCroppedBitmap(outputX, outputY);
                setResult(RESULT_OK);
                finish();
            }
        });

        // The callback's parameter has the same name as the field, hence this.bitmap.
        ImagePicker.loadFromIntent(this, getIntent(), bitmap -> {
            this.bitmap = bitmap;
            cropImageView.setImageBitmap(bitmap);
        });
    }

    public static void start(Activity activity, Uri imageUri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setData(imageUri);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        activity.startActivityForResult(intent, requestCode);
    }
}
