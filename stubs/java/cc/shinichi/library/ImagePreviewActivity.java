// Stand-in for the ImagePreview library (cc.shinichi.library), written from this app's calls; not the library itself.
package cc.shinichi.library;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.HackyViewPager;

/**
 * Part of the ImagePreview stand-in: the viewer screen. Pages through the images in zoomable
 * PhotoViews (Glide), shows "n/total", and has a download button (calls the app's
 * OnDownloadClickListener) and close (button or tap on the image). With a preview layout it
 * inflates that and finds viewPager, tv_indicator, img_download, imgCloseButton by name.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview preview = ImagePreview.sShowing;
        if (preview == null || preview.mInfos == null || preview.mInfos.isEmpty()) {
            finish();
            return;
        }
        List<ImageInfo> infos = preview.mInfos;
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        ViewPager pager;
        TextView indicator;
        View download;
        if (preview.mLayoutId != 0) {
            setContentView(preview.mLayoutId);
            pager = find("viewPager");
            indicator = find("tv_indicator");
            download = find("img_download");
            View close = find("imgCloseButton");
            if (close != null) {
                close.setOnClickListener(v -> finish());
            }
            // Both containers are hidden because this stub has no show-original button or load
            // progress, which the library provides.
            for (String name : new String[]{"fm_image_show_origin_container", "fm_center_progress_container"}) {
                View v = find(name);
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        } else {
            FrameLayout root = new FrameLayout(this);
            root.addView(pager = new HackyViewPager(this));
            indicator = new TextView(this);
            indicator.setTextColor(Color.WHITE);
            root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            Button save = new Button(this);
            save.setText("保存");
            root.addView(download = save, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
            setContentView(root);
        }
        if (download != null) {
            download.setVisibility(preview.mShowDownButton ? View.VISIBLE : View.GONE);
            download.setOnClickListener(v -> {
                // isInterceptDownload is never checked and nothing is saved here; the library
                // saves the image itself when the listener does not intercept.
                if (preview.mDownloadListener != null) {
                    preview.mDownloadListener.onClick(this, v, pager.getCurrentItem());
                }
            });
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageInfo info = infos.get(position);
                PhotoView photo = new PhotoView(ImagePreviewActivity.this);
                photo.setOnClickListener(v -> finish());
                String url = info.getOriginUrl() != null ? info.getOriginUrl() : info.getThumbnailUrl();
                Glide.with(ImagePreviewActivity.this).load(url)
                        .thumbnail(Glide.with(ImagePreviewActivity.this).load(info.getThumbnailUrl()))
                        .into(photo);
                container.addView(photo, -1, -1);
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            indicator.setVisibility(infos.size() > 1 ? View.VISIBLE : View.GONE);
            indicator.setText("1/" + infos.size());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setText((position + 1) + "/" + infos.size());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }
}
