// Stand-in for Unity Ads' banner position.
package com.unity3d.services.banners.view;

/**
 * Only CENTER here; Unity Ads also defines top, bottom and other positions.
 */
public enum BannerPosition { CENTER }
