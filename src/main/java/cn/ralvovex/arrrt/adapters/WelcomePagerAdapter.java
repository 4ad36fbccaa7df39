/*
 * Backs a welcome pager with one page per drawable resource id, in array order. Each page inflates
 * item_welcome_page and the holder sets its image. The page count is the array length, so an empty
 * array shows no pages.
 */
package cn.ralvovex.arrrt.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralvovex.arrrt.R;

public class WelcomePagerAdapter extends RecyclerView.Adapter<WelcomePagerAdapter.WelcomeViewHolder> {
    
    /**
     * Kept as passed, not copied, so later changes to the caller's array show up when a page is
     * rebound.
     */
    private final int[] imageResources;
    
    public WelcomePagerAdapter(int[] imageResources) {
        this.imageResources = imageResources;
    }
    
    @Override
    public WelcomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_welcome_page, parent, false);
        return new WelcomeViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(WelcomeViewHolder holder, int position) {
        // Rebinding a recycled holder only swaps the image resource; nothing else on the page
        // changes.
        holder.bind(imageResources[position]);
    }
    
    @Override
    public int getItemCount() {
        return imageResources.length;
    }
    
    static class WelcomeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        
        WelcomeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.welcome_page_image);
        }
        
        void bind(int imageResource) {
            imageView.setImageResource(imageResource);
        }
    }
}
