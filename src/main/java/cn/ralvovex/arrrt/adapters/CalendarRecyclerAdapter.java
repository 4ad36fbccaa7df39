/*
 * Binds ImageOpusDto items into rows of the dialog_calendar_item layout, showing each item's
 * image, title, author and publish date. bindData looks up each row view by id and fills it only
 * when the holder finds it. It calls the static convertDateFormat to cut the publish time down to
 * a slash-separated date.
 */
package cn.ralvovex.arrrt.adapters;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.engine.GlideEngine;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;
import cn.ralvovex.arrrt.utils.BrinTechHttpUtil;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CalendarRecyclerAdapter extends BaseRecyclerAdapter<ImageOpusDto> {

    /**
     * 构造方法
     */
    public CalendarRecyclerAdapter() {
    }

    /**
     * 构造方法
     *
     * @param images
     */
    public CalendarRecyclerAdapter(ArrayList<ImageOpusDto> images) {
        super(images);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.dialog_calendar_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, ImageOpusDto item) {
        // A null item is skipped entirely, so nothing in the row is rebound for that position.
        if (item != null) {
            AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.iv_image);
            if (imageView != null) {
                // The stored image path goes through BrinTechHttpUtil.toMediaUrl before Glide
                // loads it into the view.
                GlideEngine.createGlideEngine().loadImage(imageView.getContext(), BrinTechHttpUtil.toMediaUrl(item.getImg()), imageView);
            }
            if (holder.getTextView(R.id.tv_name) != null) {
                holder.text(R.id.tv_name, item.getTitle());
            }
            if (holder.getTextView(R.id.tv_author) != null) {
                holder.text(R.id.tv_author, item.getAuthor());
            }
            if (holder.getTextView(R.id.tv_date) != null) {
                holder.text(R.id.tv_date, convertDateFormat(item.getPublishTime()));
            }
        }
    }

    /**
     * Parses with the pattern "yyyy-MM-dd HH:mm:ss" and formats with "yyyy/MM/dd", both in the
     * default locale, so the time part is dropped and the dashes become slashes. parse(String)
     * reads from the start and may leave trailing text unread. Text that does not match at the
     * start throws ParseException, and the input is then returned unchanged.
     */
    public static String convertDateFormat(String inputDate) {
        try {
            // 创建输入的 SimpleDateFormat
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            // 创建输出的 SimpleDateFormat
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

            // 将输入日期字符串转换为 Date 对象
            java.util.Date date = inputFormat.parse(inputDate);

            // 将 Date 对象格式化为所需的输出格式
            return outputFormat.format(date);
        } catch (ParseException e) {
            // The failure is only logged; control falls through to return the original string.
            e.printStackTrace();
        }
        // 转换失败则返回原始输入字符串
        return inputDate;
    }
}
