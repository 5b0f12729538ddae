/*
 * Lets the user put text on an image and save the result. The image URI arrives in the
 * "MEME_IMAGE" extra, built by one of the two intent factories. onCreate loads the bitmap and sets
 * the fonts and signature text. The save button draws the text lines into the image view, stores
 * the rendered cache in the MediaStore and returns the stored location to the caller as the
 * "meme_bitmap" result extra.
 */
package uk.co.valroro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;

import uk.co.valroro.helpers.BitmapLoader;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.ui.MemeEditText;
import uk.co.valroro.ui.views.MemeImageView;

public class MemeGeneratorActivity extends BaseActivity {

    @BindView(R.id.meme_image)
    MemeImageView memeImage;

    @BindView(R.id.meme_upper_line)
    MemeEditText upperLine;

    @BindView(R.id.meme_lower_line)
    MemeEditText lowerLine;

    @BindView(R.id.saveMemeButton)
    TextView saveMemeButton;

    @BindView(R.id.meme_app_signature)
    MemeEditText memeAppSignature;

    public static Intent createIntent(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setClass(context, MemeGeneratorActivity.class);
        intent.putExtra("MEME_IMAGE", uri);
        return intent;
    }

    /**
     * Points at a fixed file in external storage, so whatever captures the photo must write to
     * this same path before the activity starts.
     */
    public static Intent createCapturedImageIntent(Context context) {
        Intent intent = new Intent();
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "meme_captured_image.jpg"));
        intent.setClass(context, MemeGeneratorActivity.class);
        intent.putExtra("MEME_IMAGE", uri);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meme_generator);
        ButterKnife.bind(this);
        // The launching intent must carry extras with "MEME_IMAGE"; both factory methods set it.
        final Uri imageUri = getIntent().getExtras().getParcelable("MEME_IMAGE");
        Bitmap bitmap = null;
        try {
            bitmap = BitmapLoader.loadBitmap(this, imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            // If the image cannot be read, the caller gets RESULT_CANCELED and nothing else runs.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        memeImage.setImageBitmap(bitmap);
        // The drawing cache has to be enabled here so getDrawingCache() on save returns the
        // rendered view, including the text drawn onto it.
        memeImage.setDrawingCacheEnabled(true);

        Typeface mImpactTypeface = Typeface.createFromAsset(getAssets(),"Anton.ttf");
        Typeface mBaseTypeface = Typeface.createFromAsset(getAssets(),getString(R.string.base_font_regular));
        upperLine.setTypeface(mImpactTypeface);
        lowerLine.setTypeface(mImpactTypeface);
        memeAppSignature.setTypeface(mBaseTypeface);

        memeAppSignature.setText(getString(R.string.meme_logo_text, getString(R.string.app_name)));

        saveMemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text must be drawn onto the image before the cache is read, or the saved picture
                // would lack the captions.
                memeImage.drawMemeText(upperLine, lowerLine, memeAppSignature);
                Bitmap resultMemeImage = memeImage.getDrawingCache();

                // insertImage returns the new image's content URI as a string, or null if the
                // insert failed; that value goes back to the caller unchanged.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), resultMemeImage, "meme","");

                resultMemeImage.recycle();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("meme_bitmap", path);
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });
    }
}
