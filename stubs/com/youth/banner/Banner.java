package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/** Stand-in for the banner library's Banner (1.4 API; no registry serves it): one image at a time, the next every delay while playing. */
public class Banner extends ImageView {

	private final Runnable mNext = this::next;
	private ImageLoader mImageLoader;
	private OnBannerListener mListener;
	private List<?> mImages = List.of();
	/**
	 * Stays 0 unless setDelayTime is called, whereas the library's Banner defaults to a 2000 ms
	 * delay.
	 */
	private int mDelayTime;
	private int mPosition;

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(v -> mListener.OnBannerClick(mPosition));
	}

	public void setImageLoader(ImageLoader imageLoader) {
		mImageLoader = imageLoader;
	}

	public void setDelayTime(int delayTime) {
		mDelayTime = delayTime;
	}

	public void setImages(List<?> images) {
		mImages = images;
	}

	public void setOnBannerListener(OnBannerListener listener) {
		mListener = listener;
	}

	public void start() {
		mPosition = mImages.size() - 1;
		next();
	}

	private void next() {
		mPosition = (mPosition + 1) % mImages.size();
		mImageLoader.displayImage(getContext(), mImages.get(mPosition), this);
		startAutoPlay();
	}

	public void startAutoPlay() {
		removeCallbacks(mNext);
		if (mImages.size() > 1) {
			postDelayed(mNext, mDelayTime);
		}
	}

	public void stopAutoPlay() {
		removeCallbacks(mNext);
	}
}
