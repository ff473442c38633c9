/*
 * Robolectric tests of the asset gallery. Each test builds a Gallery76104 through its full
 * start-up, then drives it through menu items, clicks, permission results and the main looper.
 * Thumbnails and detail photos are checked by pixel colour, and the wallpaper copy and the shared
 * stream by comparing bytes with the asset. Started activities and permission requests are read
 * from Robolectric's shadows. Image decoding runs on a real background thread, so tests that wait
 * for it poll with sleeps and idle the main looper.
 */
package com.Telsalor.funnycats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The asset gallery, the photo detail, set as wallpaper and share. */
@RunWith(RobolectricTestRunner.class)
public class Gallery76104Test {
    private static final String WALLPAPER = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static Gallery76104 openGallery() {
        // setup() runs create, start and resume and makes the activity visible, so the grid has
        // laid out its first items.
        return Robolectric.buildActivity(Gallery76104.class).setup().get();
    }

    private static RoboMenuItem contextItem(int group, int position) {
        // The item id carries the photo position and the group id picks the action: 1 is wallpaper
        // and 3 is share in these tests.
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    private static byte[] asset(Gallery76104 gallery, String name) throws Exception {
        // Raw bytes of a gallery asset, the reference for the copied file and the shared stream.
        try (InputStream in = gallery.getAssets().open("Gallery76104/gallery_0/" + name)) {
            return in.readAllBytes();
        }
    }

    /** photo_2.jpg, the second photo, is a blue disc. */
    private static boolean showsBlueDisc(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Colours are ARGB ints: the low byte is blue and bits 16 to 23 are red. The check wants a
        // strongly blue, weakly red centre pixel.
        int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return (centre & 0xff) > 0xa0 && ((centre >> 16) & 0xff) < 0x60;
    }

    @Test
    public void galleryShowsThumbnailsBannerTitleAndGoesUp() throws Exception {
        Gallery76104 gallery = openGallery();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertTrue(((GridLayoutManager) recycler.getLayoutManager()).getSpanCount() >= 3);
        assertEquals(1, recycler.getItemDecorationCount());
        assertEquals("Cat gallery", gallery.getSupportActionBar().getTitle());
        LinearLayout ads = gallery.findViewById(R.id.contentAdLayout);
        assertTrue(ads.getChildAt(0) instanceof BannerAdView);

        // Each grid item is a ViewGroup whose first child is the thumbnail. Child 1 is the second
        // photo, the blue disc.
        ImageView thumbnail = (ImageView) ((ViewGroup) recycler.getChildAt(1)).getChildAt(0);
        // Polls for up to 200 rounds of 10 ms, about two seconds. The decode finishes on the
        // loader's thread, and the paused main looper only delivers its result on idle().
        for (int i = 0; i < 200 && !showsBlueDisc(thumbnail); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(showsBlueDisc(thumbnail));
        // ImageTarget clears the tag once it has set the image.
        assertNull(thumbnail.getTag());

        // The home-as-up flag must be set, and selecting home must start SecongPage and finish the
        // gallery.
        assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(SecongPage.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void thumbnailGoesOnlyToAViewStillWaitingForIt() throws Exception {
        Gallery76104 gallery = openGallery();
        // The tag names photo_1, as if the view had been recycled to another item, while the
        // target waits for photo_4. So onLoaded must leave the view alone.
        String path = "Gallery76104/gallery_0/photo_4.jpg";
        ImageView recycled = new ImageView(gallery);
        recycled.setTag("Gallery76104/gallery_0/photo_1.jpg");
        ImageLoader loader = ImageLoader.from(gallery);
        // A fresh loader has an empty cache, so the first call returns null and queues the decode.
        assertNull(loader.load(path, new ImageTarget(recycled, path)));
        BitmapDrawable cached = null;
        for (int i = 0; i < 200 && cached == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Once the posted result has run, load returns the cached drawable, while the stale
            // view stays empty.
            cached = loader.load(path, new ImageTarget(recycled, path));
        }
        assertNotNull(cached);
        assertNull(recycled.getDrawable());
    }

    @Test
    public void tapOpensTheDetailOfThatPhoto() {
        Gallery76104 gallery = openGallery();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Tapping the second thumbnail must pass its position, 1, as index_position.
        recycler.getChildAt(1).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("index_position", -1));

        // A detail screen built from that same intent reads photo_files[1] and should show the
        // blue disc.
        Gallery76104_Content detail = Robolectric.buildActivity(Gallery76104_Content.class, intent).setup().get();
        ImageView photo = (ImageView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(showsBlueDisc(photo));
    }

    @Test
    public void wallpaperWithPermissionCopiesThePhotoAndOpensSetAs() throws Exception {
        Gallery76104 gallery = openGallery();
        shadowOf(gallery.getApplication()).grantPermissions(WALLPAPER);
        // Group 1, position 2 sets the third photo, photo_3.jpg, as wallpaper, and the handler
        // must report the item as handled.
        assertTrue(gallery.onContextItemSelected(contextItem(1, 2)));

        // With the permission already granted, the action goes straight to the copy and a chooser
        // around a set-as intent on a media store entry.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertTrue(setAs.getDataString().startsWith("content://media/external/images/media/"));
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Funny cats Wallpapers/wallpaper.jpg");
        // The copy in the public Pictures folder must match the asset byte for byte.
        assertArrayEquals(asset(gallery, "photo_3.jpg"), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void wallpaperFallsBackToThePickerWithoutAChooser() {
        Gallery76104 gallery = openGallery();
        shadowOf(gallery.getApplication()).grantPermissions(WALLPAPER);
        // With checkActivities on, Robolectric's startActivity throws for intents that nothing
        // registered resolves. Only ACTION_SET_WALLPAPER gets a resolver here, so the gallery is
        // expected to fall back to the system picker.
        shadowOf(gallery.getApplication()).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.wallpaper";
        picker.activityInfo.name = "Picker";
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);

        gallery.onContextItemSelected(contextItem(1, 0));
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void wallpaperWithoutPermissionAsksForItFirst() {
        Gallery76104 gallery = openGallery();
        // Without the permission, selecting the item must request it with code 2 and start no
        // chooser.
        gallery.onContextItemSelected(contextItem(1, 0));
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] { WALLPAPER }, request.requestedPermissions);
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());

        // Feeding a granted result back under code 2 must resume the action and start the chooser.
        gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void wallpaperRationaleAsksBeforeRequesting() {
        Gallery76104 gallery = openGallery();
        // When a rationale should be shown, a dialog must come first and no permission request
        // yet.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WALLPAPER, true);
        gallery.onContextItemSelected(contextItem(1, 0));
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void shareSendsTheAssetThroughTheProvider() throws Exception {
        Gallery76104 gallery = openGallery();
        // Group 3, position 1 shares the second photo, photo_2.jpg.
        assertTrue(gallery.onContextItemSelected(contextItem(3, 1)));
        // The started activity is a chooser, and its EXTRA_INTENT is the send intent.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.Telsalor.funnycats.provider.FileAssetProvider/Gallery76104/gallery_0/photo_2.jpg", stream.toString());

        // Resolving the stream through the app's own FileAssetProvider must give image/jpeg and
        // the asset's exact bytes.
        ContentResolver resolver = gallery.getContentResolver();
        assertEquals("image/jpeg", resolver.getType(stream));
        try (InputStream in = resolver.openInputStream(stream)) {
            assertArrayEquals(asset(gallery, "photo_2.jpg"), in.readAllBytes());
        }
    }
}
