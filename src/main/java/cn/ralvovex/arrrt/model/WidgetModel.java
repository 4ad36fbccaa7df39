/*
 * Caches the content from the notcheck/content/index endpoint as JSON in private
 * SharedPreferences, and stores bitmaps as PNG files in the external cache directory. fetchData
 * first reports any cached copy through onCachedSuccess, then requests page 1 in the current
 * language. A successful answer replaces both the stored and the in-memory copy and goes to
 * onRefreshSuccess; a failed request goes to onFailure. The single instance shares mImageOpusDto
 * across all callers.
 */
package cn.ralvovex.arrrt.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.ralvovex.arrrt.ArrrtApplication;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;
import cn.ralvovex.arrrt.utils.Hash;
import cn.ralvovex.arrrt.utils.SettingSPUtils;

import com.alibaba.fastjson2.JSON;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class WidgetModel {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final WidgetModel mInstance = new WidgetModel();
    private ImageOpusDto mImageOpusDto;
    private static final String WIDGET_CACHE = "WIDGET_CACHE";
    private static final String CACHE_DATA = "CACHE_DATA";

    private WidgetModel() {
    }

    public static WidgetModel getInstance() {
        return mInstance;
    }

    public void saveData(ImageOpusDto imageOpusDto) {
        SharedPreferences settings = ArrrtApplication.appContext.getSharedPreferences(WIDGET_CACHE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Serialized with fastjson2; commit writes synchronously, unlike apply in clearDataCache.
        editor.putString(CACHE_DATA, JSON.toJSONString(imageOpusDto));
        editor.commit();
    }

    private void getDataCache() {
        SharedPreferences settings = ArrrtApplication.appContext.getSharedPreferences(WIDGET_CACHE, Context.MODE_PRIVATE);
        String json = settings.getString(CACHE_DATA, "");
        // A missing or empty entry leaves mImageOpusDto as it was, so a value already in memory
        // survives.
        if (json != null && !json.equals("")) {
            this.mImageOpusDto = JSON.parseObject(json, ImageOpusDto.class);
        }
    }

    public void clearDataCache() {
        Context context = ArrrtApplication.appContext;
        // Returns quietly while the application context is not set; otherwise both the memory copy
        // and the stored copy are cleared.
        if (context == null) {
            return;
        }
        mImageOpusDto = null;
        SharedPreferences settings = context.getSharedPreferences(WIDGET_CACHE, Context.MODE_PRIVATE);
        settings.edit().remove(CACHE_DATA).apply();
        Log.d("WidgetModel", "clear widget data cache");
    }

    public void fetchData(WidgetModel.IWidgetModel iWidgetModel) {
        getDataCache();
        // A cached copy is reported at once, so a caller may get two callbacks for one fetch:
        // cached first, then refreshed.
        if (mImageOpusDto != null) {
            iWidgetModel.onCachedSuccess(mImageOpusDto);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("languageId", SettingSPUtils.getInstance().getApplicationLanguageNowCacheNumber());
        params.put("page", 1);
        BrinTechHttpUtil.getAsync("notcheck/content/index", new BrinTechHttpUtil.ResultCallback<ResultBody<ImageOpusDto>>() {
            @Override
            public void onSuccess(ResultBody<ImageOpusDto> body) {
                // An answer that is not successful calls no callback at all.
                if (body.isSuccess()) {
                    mImageOpusDto = body.getData();
                    saveData(mImageOpusDto);
                    iWidgetModel.onRefreshSuccess(mImageOpusDto);
                }
            }

            @Override
            public void onFailure(Exception e) {
                iWidgetModel.onFailure(e);
            }
        }, params);
    }

    public void saveImage(String url, Bitmap bitmap) {
        try {
            // The file name is Hash.md5 of the URL, so one URL always maps to one file; if the
            // algorithm is unavailable, nothing is saved.
            saveBitmap(Hash.md5(url), bitmap);
        } catch (NoSuchAlgorithmException e) {
        }
    }

    public void saveBitmap(String name, Bitmap bitmap) {
        saveFile(ArrrtApplication.appContext, bitmap, name);
    }

    public Bitmap getImage(String name) {
        // The path is built the same way as in saveFile; decodeFile returns null when the file is
        // missing or cannot be decoded.
        return BitmapFactory.decodeFile(ArrrtApplication.appContext.getExternalCacheDir() + name);
    }

    /**
     * Writes the bitmap as PNG, where the quality value of 100 is ignored because PNG is lossless;
     * returns the file, or null after logging an IOException.
     */
    public static File saveFile(Context context, Bitmap bitmap, String saveName) {
        try {
            File cacheDir = context.getExternalCacheDir();
            File file = new File(cacheDir + saveName);
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            }
            return file;
        } catch (IOException e) {
            Log.e("ImageHelper", e.toString());
        }
        return null;
    }

    /**
     * Callbacks for fetchData; onCachedSuccess may come before onRefreshSuccess for the same call.
     */
    public interface IWidgetModel {
        void onRefreshSuccess(ImageOpusDto data);
        void onCachedSuccess(ImageOpusDto data);

        void onFailure(Exception e);
    }

}
