// Stand-in for an AdColony reward.
package com.adcolony.sdk;

/**
 * Carries no amount, name or success flag, unlike the SDK's reward.
 */
public class AdColonyReward {
}
