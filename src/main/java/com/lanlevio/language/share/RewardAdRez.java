/*
 * Callback for two outcomes: reward earned, or rewarded ad failed to show.
 */
package com.lanlevio.language.share;

public interface RewardAdRez {
    void onUserEarnedReward();

    void onRewardedAdFailedToShow();
}
