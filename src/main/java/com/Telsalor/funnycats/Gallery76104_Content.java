/*
 * Builds the detail screen in code. It looks up the file name at the intent's index and decodes
 * that asset on the main thread into a single ImageView, which becomes the whole content view. A
 * read failure is only logged and leaves the view empty.
 */
package com.Telsalor.funnycats;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/** Detail screen of Gallery76104: the photo of Gallery76104_photo_files at the extra "index_position". */
public class Gallery76104_Content extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Gallery76104_activity_title);

        String[] files = getResources().getStringArray(R.array.Gallery76104_photo_files);
        // A missing extra means index 0, and the index must lie within the photo_files array.
        String path = "Gallery76104/gallery_0/" + files[getIntent().getIntExtra("index_position", 0)];
        ImageView photo = new ImageView(this);
        try (InputStream in = getAssets().open(path)) {
            photo.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.e("Gallery76104_Content", "Cannot read " + path, e);
        }
        setContentView(photo);
    }
}
