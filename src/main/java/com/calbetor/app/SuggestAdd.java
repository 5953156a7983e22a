package com.calbetor.app;

/**
 * A screen that offers a rewarded video ad.
 */
public interface SuggestAdd {

	void initRewardedVideoAd();

	void suggestViewAdd();

	void showAdd();
}
