// Stand-in for youth Banner's OnBannerListener, written from this app's calls: OnBannerClick gets the
// index of the tapped image in the list given to setImages.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
