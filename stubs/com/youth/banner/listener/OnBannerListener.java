package com.youth.banner.listener;

/** Stand-in for the banner library's tap listener (no registry serves it). */
public interface OnBannerListener {

	void OnBannerClick(int position);
}
