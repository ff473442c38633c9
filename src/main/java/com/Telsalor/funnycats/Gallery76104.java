/*
 * Shows bundled asset photos as a grid of square thumbnails and lets the user open one, set it as
 * wallpaper or share it from a long-press menu. onCreate sizes the thumbnails from the display and
 * builds PhotoAdapter, whose holders send taps to onPhotoClick and build menus whose group id
 * names the action and whose item id carries the adapter position. onContextItemSelected checks
 * storage permission, keeps the position in pendingPosition across the permission request, and
 * then calls applyWallpaper. That method either writes the asset straight to the wallpaper or
 * copies it to public Pictures, registers it in the media store and opens a "set as" chooser. The
 * wallpaperPending flag is shared with WallpaperReceiver, which onCreate registers and onDestroy
 * unregisters, so a success toast appears only for changes this screen started.
 */
package com.Telsalor.funnycats;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery76104 extends AndromoActivity implements OnPhotoClickListener {
    /**
     * Read once when the class loads. The static nested PhotoViewHolder also reads it to decide
     * whether items get a context menu at all.
     */
    private static boolean wallpaperEnabled = FeatureFlags.isWallpaperEnabled();
    /**
     * Not assigned anywhere else in this class, so the share entry and its handling stay active.
     */
    private static boolean shareEnabled = true;
    /**
     * One helper shared by all instances; only isParentReachable uses it.
     */
    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

    protected RecyclerView.LayoutManager layoutManager;

    protected RecyclerView recyclerView;

    PhotoAdapter adapter;

    /**
     * Holds the long-pressed position while the asynchronous permission request runs, so
     * onRequestPermissionsResult applies the wallpaper to the same photo.
     */
    private int pendingPosition;
    /**
     * Set to 2 before each request; onRequestPermissionsResult only acts on case 2.
     */
    int permissionRequestCode;

    /**
     * -1 means not yet resolved; onCreate resolves it once.
     */
    int galleryId = -1;

    private int lastIndex = -1;

    /**
     * Set true just before a wallpaper stream is written and cleared on failure or by
     * WallpaperReceiver after its toast, so wallpaper changes made elsewhere show no toast.
     */
    private boolean wallpaperPending = false;

    /**
     * An inner, non-static class, so it reads and clears this instance's wallpaperPending.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperReceiver();

    /**
     * Both stay 0 until onCreate computes them from the display size.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * Chooses the layout manager in onCreate and whether grid spacing is added.
     */
    private int layoutType = 1; // 1 = grid; 0 = list

    /**
     * With isWallpaper true the base name becomes "wallpaper" and the asset's extension is kept,
     * so repeated copies of "cat.png" land as wallpaper.png, wallpaper1.png and so on; otherwise
     * the asset's own name is used.
     */
    private Uri copyAssetToGallery(int position, boolean isWallpaper) {
        Uri savedUri = null;

        final String path = getPhotoPath(position);
        if (path != "") {
            final Uri sourceUri = Uri.parse(path);
            if (sourceUri != null) {
                File destinationFile = null;
                // The asset is written to a new numbered file in the public Pictures folder, then
                // announced to the media scanner; returns the file URI, or null when the path is
                // empty, no destination could be built or the copy failed.
                File destinationDir;

                String fileName = sourceUri.getLastPathSegment();
                // The extension keeps its dot: "cat.png" gives ".png".
                String ext = fileName.substring(fileName.lastIndexOf("."));

                if (isWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                    else {
                        fileName = "wallpaper";
                        ext = ".jpg";
                    }
                }
                else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    ext = ".jpg";
                }

                // saving images to public storage only available for API level >= 8
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // Copies go into a "Funny cats Wallpapers" subfolder of the shared Pictures
                    // folder.
                    destinationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Funny cats Wallpapers");
                }
                // on lower API level use absolute path to external storage
                else {
                    destinationDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Funny cats Wallpapers");
                }
                // mkdirs also creates missing parents; if the folder still cannot be made, opening
                // the output in copyAssetFile throws and the catch below returns null.
                if (!destinationDir.exists()) {
                    destinationDir.mkdirs();
                }

                String filePath = destinationDir.getAbsolutePath();
                String fileUri = null;
                if (filePath != null) {
                    fileUri = uniqueFilePath(filePath, fileName, ext);
                }
                if (fileUri != null) {
                    savedUri = Uri.parse(fileUri);
                    if (savedUri != null) {
                        destinationFile = new File(savedUri.getPath());
                    }
                }

                if (destinationFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the package; a
                        // compressed asset throws IOException here, nothing is copied and null is
                        // returned.
                        AssetFileDescriptor source = getResources().getAssets().openFd(path);
                        copyAssetFile(source, destinationFile);

                        // make media file discoverable by other applications, like media storage
                        Intent scanFileIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", savedUri);
                        sendBroadcast(scanFileIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Clearing the result gives callers one failure signal: openSetAsChooser
                        // shows a failure toast on null.
                        savedUri = null;
                    }
                }
            }
        }

        return savedUri;
    }

    /**
     * Inserts the file into the media store content provider.
     */
    private static Uri insertImageUri(Context context, final File file) {
        final String path = file.getAbsolutePath();

        // Is it already registered?
        final Cursor existing = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { BaseColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] { path }, null);
        // moveToFirst is false for an empty result; the cursor is closed on both the found and
        // not-found paths.
        if (existing != null && existing.moveToFirst()) {
            int id = existing.getInt(existing.getColumnIndex(BaseColumns._ID));
            existing.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (existing != null) {
            existing.close();
        }

        if (file.exists()) {
            // Only the DATA path is supplied; the media store fills in the other columns.
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.ImageColumns.DATA, path);

            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }

        return null;
    }

    /**
     * Utility method for determining the next available unique file name.
     */
    private static String uniqueFilePath(String directoryPath, String fileName, String extension) {
        String checkName = fileName + extension;
        File file = new File(directoryPath, checkName);
        int count = 0;

        while (file.exists()) {
            ++count;
            checkName = fileName + count + extension;
            file = new File(directoryPath, checkName);
        }

        return "file://" + directoryPath + File.separator + checkName;
    }

    /**
     * Copies an asset file to a specified destination.
     */
    private static void copyAssetFile(AssetFileDescriptor source, File destination) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new BufferedInputStream(source.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(destination));
            int read;
            byte[] data = new byte[8192];
            // read returns -1 at end of stream; only the read count is written because the last
            // chunk is usually shorter than the buffer.
            while ((read = input.read(data)) != -1) {
                output.write(data, 0, read);
            }
        } catch (final IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing the buffered output flushes its last bytes to the file, so the copy is only
            // complete once this close succeeds; a failing close is rethrown like a copy error.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps an adapter position to an asset path under "Gallery76104/gallery_0/", using the
     * photo_files array while the adapter draws thumbnails from photo_index_files. The two arrays
     * must therefore keep the same order and length. A blank entry yields "".
     */
    private String getPhotoPath(int position) {
        String path = "";
        final String[] files = getResources().getStringArray(R.array.Gallery76104_photo_files);

        if (files[position] != "") {
            path = "Gallery76104/gallery_0/" + files[position];
        }
        return path;
    }

    @SuppressWarnings("deprecation")
    private void applyWallpaper(int position) {
        if (wallpaperEnabled) {
            // legacy code for API level < 9
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isSupported()) {
                String path = getPhotoPath(position);
                if (path != "") {
                    // try-with-resources closes the asset stream whether setStream succeeds or
                    // throws.
                    try (InputStream is = getResources().getAssets().open(path)) {
                        // will show a Toast on android.intent.action.WALLPAPER_CHANGED
                        wallpaperPending = true;
                        WallpaperManager.getInstance(this).setStream(is);
                        getActivityTitleForAnalytics();
                        Analytics.trackEvent("Photo", "Set as wallpaper", path);
                    } catch (IOException e) {
                        // Lowered on failure so a later, unrelated wallpaper change does not show
                        // a success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else {
                openSetAsChooser(position);
            }
        }
    }

    /**
     * Tries three routes in order: the ACTION_ATTACH_DATA chooser, then the helper's wallpaper
     * picker if no activity handles the chooser, then a direct setStream from the asset. Each
     * successful route returns at once.
     */
    private void openSetAsChooser(int position) {
        if (wallpaperEnabled) {
            String path = getPhotoPath(position);
            if (path != "") {
                Intent chooserIntent = null;
                // Copies the asset to public storage first because the "set as" target needs a
                // media store URI, which asset paths do not have.
                Uri uri = copyAssetToGallery(position, wallpaperEnabled);
                if (uri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                File wallpaperFile = new File(uri.getPath());
                // Turns the copied file into a media store content URI; when that yields null, no
                // chooser is shown and the method ends silently.
                Uri wallpaperUri = insertImageUri(this, wallpaperFile);
                if (wallpaperUri != null) {
                    // ACTION_ATTACH_DATA is the system "use as" action, so the chooser lists
                    // wallpaper setters, contact photo editors and similar targets.
                    Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAsIntent.setDataAndType(wallpaperUri, "image/*");
                    setAsIntent.putExtra("mimeType", "image/*");
                    // The grant flags let the chosen app open the content URI.
                    setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    chooserIntent = Intent.createChooser(setAsIntent,
                            getString(R.string.set_as_chooser_title));

                    // Starts the chooser in a new task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                    getActivityTitleForAnalytics();
                    Analytics.trackEvent("Photo", "Set picture as", path);

                    try {
                        startActivity(chooserIntent);
                        return;
                    }
                    catch (ActivityNotFoundException e) {
                        // no activity could handle the chooser
                        if (WallpaperHelper.isPickerAvailable()) {
                            WallpaperHelper.openPicker(this);
                            return;
                        }

                        // fall back to setting the wallpaper directly
                        try {
                            if (path != "") {
                                try (InputStream is = getResources().getAssets().open(path)) {
                                    // will show a Toast on android.intent.action.WALLPAPER_CHANGED
                                    wallpaperPending = true;
                                    WallpaperManager.getInstance(this).setStream(is);
                                    getActivityTitleForAnalytics();
                                    Analytics.trackEvent("Photo", "Set as wallpaper", path);
                                } catch (IOException ex) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }


                        } catch (NullPointerException ex) { }
                    }
                }
            }
        }
    }

    @Override
    public final void onPhotoClick(int position) {
        final String className = "com.Telsalor.funnycats." + "Gallery76104_Content";

        Class<?> clazz;
        try {
            clazz = Class.forName(className);

            final Intent intent = new Intent(this, clazz);
            // CLEAR_TOP removes activities stacked above an existing instance of the detail screen
            // instead of piling up copies.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);

            IntentLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
            return;
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery76104_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent screens come from a string resource array rather than from code.
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Reachability is decided by the shared helper using the key "material".
        return navigationHelper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        final int position = item.getItemId();

        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    // wallpaper
                    if (wallpaperEnabled) {
                        // The position is stored before any request, because the grant arrives
                        // later in onRequestPermissionsResult, which reads pendingPosition.
                        permissionRequestCode = 2;
                        pendingPosition = position;

                        final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                                final String title = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener cl = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery76104.this, new String[] { permission }, permissionRequestCode);
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(title).setPositiveButton(android.R.string.ok, cl).setNegativeButton(android.R.string.cancel, cl).create().show();
                            }
                            else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this, new String[] { permission }, permissionRequestCode);
                            }
                        }
                        else {
                            // permission already granted; do work
                            applyWallpaper(pendingPosition);
                        }
                    }
                    break;

                case 2:
                    break;

                case 3:
                    // share
                    if (shareEnabled) {
                        Intent sendIntent = null, chooserIntent = null;

                        // prepare the intent with data
                        if (shareEnabled) {
                            sendIntent = new Intent(Intent.ACTION_SEND);
                            // The type is always image/jpeg, whatever the asset's extension.
                            sendIntent.setType("image/jpeg");
                            String path = getPhotoPath(position);
                            if (path != "") {
                                // The share target gets a content URI under the app's
                                // FileAssetProvider authority with the asset path appended, for
                                // example ".../FileAssetProvider/Gallery76104/gallery_0/cat.jpg";
                                // no file is copied for sharing.
                                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.Telsalor.funnycats.provider.FileAssetProvider/" + path));
                                chooserIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                            }
                        }

                        // finally start a chooser activity
                        if (chooserIntent != null) {
                            startActivity(chooserIntent);
                        }
                    }
                    break;

                default:
                    return super.onContextItemSelected(item);
            }
            // Groups 1, 2 and 3 count as handled even when their feature flag is off.
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register an Intent listener for android.intent.action.WALLPAPER_CHANGED
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(this.wallpaperChangeReceiver, filter);

        // Resolved only while still -1, so a value already set is kept.
        if (this.galleryId == -1) {
            this.galleryId = GalleryIdResolver.resolve(this);
        }

        setToolbarTitle(R.string.Gallery76104_activity_title);

        this.recyclerView = this.findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Starts from a third of the shorter side, rounds the column count up and then shrinks
            // the size to fill the width. At 1080x1920: min(360, 640) = 360, 1080/360 = 3 exactly,
            // so 3 columns of 360. At 1920x1080: size 360, 1920/360 = 5.33, rounded up to 6
            // columns of 320.
            this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.columnCount = display.getWidth() / this.thumbnailSize;
            // Rounding up leaves no partly empty strip at the right edge; integer division in the
            // final size can still leave up to columnCount - 1 spare pixels.
            if (this.columnCount < (double)display.getWidth() / this.thumbnailSize) {
                this.columnCount++;
            }
            this.thumbnailSize =  display.getWidth() / this.columnCount;


            // The item count comes from a fixed resource array, so item changes never resize the
            // RecyclerView.
            this.recyclerView.setHasFixedSize(true);

            switch (this.layoutType) {
                case 0 :
                    this.layoutManager = new LinearLayoutManager(this);
                    break;

                case 1 :
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;

                default :
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new PhotoAdapter(this, this.thumbnailSize, this);
            if (this.layoutType == 1) {
                // Spacing is added only to the grid; a list gets no decoration.
                this.recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.adapter);
        }

        // The banner is loaded again from onDelayedAdLoad.
        AdBannerLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdBannerLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity ends.
        this.unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted; do the work
                    applyWallpaper(this.pendingPosition);
                } else {
                    // permission denied
                }
                break;
            }
            default: {
                // Request codes other than 2 go to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @SuppressWarnings("deprecation")
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }	/*WallpaperReceiver*/

    /**
     * Static, so it shares only the static feature flags with the activity; its item count and
     * thumbnail paths come from the photo_index_files array.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private OnPhotoClickListener clickListener;
        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;
        private int thumbnailSize;

        Resources resources;
        String[] photoFiles;
        int photoFilesRes = R.array.Gallery76104_photo_index_files;

        /**
         * Makes each thumbnail a square of the given size, sends taps to the listener, and
         * attaches a context menu only when wallpaper or share is enabled.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private OnPhotoClickListener clickListener;
            ImageView thumbnail = null;

            public PhotoViewHolder(final View itemView, int size, final OnPhotoClickListener listener) {
                super(itemView);

                clickListener = listener;

                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = itemView.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // LinearLayout params are used, so the thumbnail's parent in the entry layout
                    // must accept them.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(final View v) {
                if (clickListener != null) {
                    // The position is passed through unchanged, including -1 when the holder is no
                    // longer in the adapter.
                    final int position = getAdapterPosition();
                    clickListener.onPhotoClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
                final int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(final Context context, int size, final OnPhotoClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.from(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(photoFilesRes);
            this.thumbnailSize = size;
            this.clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Tags the view with its asset path before loading and hands the same view and path to
            // an ImageTarget. When the loader returns a drawable at once, it is shown and the tag
            // cleared; a null return leaves the tag set to the path.
            PhotoAdapter.PhotoViewHolder h = (PhotoAdapter.PhotoViewHolder) holder;
            if (h != null && h.thumbnail != null) {
                // Same folder as getPhotoPath, but the file name comes from the thumbnail array.
                String path = "Gallery76104/gallery_0" + "/" + photoFiles[position];
                ImageTarget imageTarget = new ImageTarget(h.thumbnail, path);
                h.thumbnail.setTag(path);
                BitmapDrawable bmp = this.imageLoader.load(path, imageTarget);
                if (bmp != null) {
                    h.thumbnail.setImageDrawable(bmp);
                    h.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoAdapter.PhotoViewHolder(view, this.thumbnailSize, this.clickListener);
        }
    }
}
