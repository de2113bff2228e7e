package com.obsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obsanex.R;
import com.obsanex.model.SliderModel;
import com.obsanex.staticurl.StaticUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of the home slider, one banner image each. Once there is at least one banner the pager
 * has Integer.MAX_VALUE pages and page n shows banner n % size, so the home screen's auto pager
 * can keep moving forward and the banners repeat. With no banners there are no pages.
 */
public class SliderPagerAdapter extends PagerAdapter {

    Context mContext;
    ArrayList<SliderModel> sliderArrayList;

    public SliderPagerAdapter(Context mContext, ArrayList<SliderModel> sliderArrayList) {
        this.mContext = mContext;
        this.sliderArrayList = sliderArrayList;
    }

    @Override
    public int getCount() {
        return sliderArrayList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.slider_item, container, false);
        ImageView iv_slider = view.findViewById(R.id.iv_slider);

        SliderModel banner = sliderArrayList.get(position % sliderArrayList.size());
        Picasso.with(mContext)
                .load(StaticUrl.IMAGE_URL + banner.getImgUrl())
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(iv_slider);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
