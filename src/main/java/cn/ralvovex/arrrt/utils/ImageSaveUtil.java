/*
 * Saves an image into the device's shared photo storage, either from a Bitmap already in memory or
 * from a URL that Glide first loads into a Bitmap. The public saveAlbum calls go through a
 * permission check whose permission depends on the SDK level; the Bitmap route explains the
 * request in a ModalDialog first, while the URL route requests straight away. Each successful
 * route ends in the Bitmap writer, which encodes a JPEG on a background thread, uses a file in
 * DCIM below Android Q and a pending MediaStore row from Q on, and then dismisses the loading
 * dialog and toasts the result on the UI thread.
 */
package cn.ralvovex.arrrt.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.dialog.ModalDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.system.PermissionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSaveUtil {
    /**
     * On the Bitmap route the loading dialog is created here, before the writer runs, because the
     * writer takes it as a parameter and dismisses it when done.
     */
    private static void checkPermission(Activity activity, String title, Bitmap bitmap) {
        String permission;
        // From API 33 (TIRAMISU) READ_MEDIA_IMAGES is checked, below it WRITE_EXTERNAL_STORAGE;
        // the URL route makes the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if (!PermissionUtils.isGranted(permission)) {
            // Without the permission, nothing is requested until the user presses OK in this
            // dialog; Cancel only closes it, so no save happens.
            ModalDialog modalDialog = new ModalDialog(activity, R.style.CUSTOM_DIALOG);
            modalDialog.isAlert(false);
            modalDialog.setContent(R.string.image_save_permission_str);
            modalDialog.setOkOnClickListener((v) -> {
                modalDialog.dismiss();
                // When the permission library asks for a rationale, the listener opens the app's
                // settings screen and never calls back on shouldRequest.
                PermissionUtils.permission(permission).rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        PermissionUtils.openAppSettings();
                    }
                }).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        MiniLoadingDialog miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(activity);
                        miniLoadingDialog.updateMessage(R.string.str_loading);
                        miniLoadingDialog.show();
                        _saveAlbum(activity, title, bitmap, miniLoadingDialog);
                    }

                    @Override
                    public void onDenied() {
                        // A denial only shows a toast; no loading dialog exists yet, so there is
                        // nothing to dismiss.
                        ToastUtil.toast(R.string.str_no_permission);
                    }
                }).request();
            });
            modalDialog.setCancelOnClickListener((v) -> modalDialog.dismiss());
            modalDialog.show();
        } else {
            MiniLoadingDialog miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(activity);
            miniLoadingDialog.updateMessage(R.string.str_loading);
            miniLoadingDialog.show();
            _saveAlbum(activity, title, bitmap, miniLoadingDialog);
        }
    }

    private static void checkPermission(Activity activity, String title, String imageUrl) {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        // Unlike the Bitmap route, no explaining dialog is shown; the loading dialog is made
        // inside the URL loader once permission is in hand.
        if (!PermissionUtils.isGranted(permission)) {
            PermissionUtils.permission(permission).rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(@NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    PermissionUtils.openAppSettings();
                }
            }).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    _saveAlbum(activity, title, imageUrl);
                }

                @Override
                public void onDenied() {
                    ToastUtil.toast(R.string.str_no_permission);
                }
            }).request();
        } else {
            _saveAlbum(activity, title, imageUrl);
        }
    }

    /**
     * 保存图片到相册或DCIM文件夹
     */
    public static void saveAlbum(Activity activity, String title, Bitmap bitmap) {
        checkPermission(activity, title, bitmap);
    }

    /**
     * 保存图片到相册或DCIM文件夹 通过网络路径
     */
    public static void saveAlbum(Activity activity, String title, String imageUrl) {
        checkPermission(activity, title, imageUrl);
    }

    /**
     * Downloads the image with Glide and saves it once it is ready; a failed load dismisses the
     * loading dialog and reports a failed save.
     */
    private static void _saveAlbum(Activity activity, String title, String imageUrl) {
        // This dialog is either passed on to the writer when the image is ready or dismissed here
        // if loading fails.
        MiniLoadingDialog mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(activity);
        mMiniLoadingDialog.updateMessage(R.string.str_loading);
        mMiniLoadingDialog.show();

        // Glide delivers the decoded Bitmap, or the failure, through this target on the main
        // thread, and the writer then moves the encoding off it.
        Glide.with(activity).asBitmap().load(BrinTechHttpUtil.toMediaUrl(imageUrl)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                _saveAlbum(activity, title, resource, mMiniLoadingDialog);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mMiniLoadingDialog.dismiss();
                ToastUtil.toast(R.string.str_save_fail);
            }
        });
    }

    private static void _saveAlbum(Activity activity, String title, Bitmap bitmap, MiniLoadingDialog mMiniLoadingDialog) {
        // Encoding and the disk or MediaStore writes run on a new plain thread; the dialog and
        // toast changes afterwards go back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                // The leading hyphen in the pattern separates the title from a 14-digit timestamp:
                // title "cat" gives "cat-" + yyyyMMddHHmmss + ".jpg"; the name has one-second
                // resolution, so two saves of one title within the same second get the same name.
                SimpleDateFormat df = new SimpleDateFormat("-yyyyMMddHHmmss");
                long now = System.currentTimeMillis();
                Date date = new Date(now);
                String saveImageName = title + df.format(date) + ".jpg";
                // Below Android Q (API 29) the JPEG is written as a plain file into the public
                // DCIM directory and then registered with MediaStore; from Q on it goes through a
                // MediaStore row instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File imageFile = new File(externalDirectory, saveImageName);
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(imageFile);
                        // Quality 100 is the highest JPEG quality; success is exactly what
                        // compress reports, and a FileNotFoundException from opening the file
                        // turns into false.
                        success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        success = false;
                    } finally {
                        if (bitmap != null && bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        // The stream is closed in finally, whether compress returned or the open
                        // threw; a close failure is only printed and does not change success.
                        if (null != outputStream) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (success) {
                        // 通知系统相册刷新
                        ContentValues values = new ContentValues();
                        // The row records the file's absolute path and MIME type; the Uri returned
                        // by insert is then sent as the data of a media-scanner broadcast.
                        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        activity.sendBroadcast(intent);
                    }
                } else {
                    ContentValues values = new ContentValues();
                    // The row is placed under Pictures/winetalk with the generated display name,
                    // marked pending with IS_PENDING 1 and given DATE_EXPIRES one day ahead while
                    // the bytes are still being written.
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "winetalk");
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, saveImageName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // MediaStore date columns hold seconds, hence the division: now =
                    // 1,000,000,000,123 ms stores 1,000,000,000, and the expiry is (now +
                    // 86,400,000) / 1000 = 1,000,086,400.
                    values.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
                    values.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
                    values.put(MediaStore.Images.Media.DATE_EXPIRES, (now + DateUtils.DAY_IN_MILLIS) / 1000);
                    values.put(MediaStore.Images.Media.IS_PENDING, 1);
                    ContentResolver resolver = activity.getContentResolver();
                    Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        // If the insert returned null, the save is reported as failed.
                        if (insertUri == null) {
                            throw new IOException("Failed to insert");
                        }
                        // try-with-resources closes the output stream before the row is updated,
                        // so the bytes are flushed before the entry stops being pending.
                        try (OutputStream out = resolver.openOutputStream(insertUri)) {
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                                throw new IOException("Failed to compress");
                            }
                        }
                        // Only the changed columns are sent in the update: IS_PENDING 0 makes the
                        // entry visible and a null DATE_EXPIRES removes the expiry; the returned
                        // row count is not checked.
                        values.clear();
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
                        resolver.update(insertUri, values, null, null);
                        // success becomes true only after every step; if compress or opening the
                        // stream fails, the inserted row is left pending with its one-day expiry.
                        success = true;
                    } catch (IOException e) {
                        // success stays false, reported as a failed save below
                    }
                }

                // Both outcomes dismiss the dialog handed in and toast on the UI thread, since the
                // background thread may not touch views.
                if (success) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMiniLoadingDialog.dismiss();
                            ToastUtil.toast(R.string.str_save_success);
                        }
                    });

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMiniLoadingDialog.dismiss();
                            ToastUtil.toast(R.string.str_save_fail);
                        }
                    });
                }

            }
        }).start();
    }
}
