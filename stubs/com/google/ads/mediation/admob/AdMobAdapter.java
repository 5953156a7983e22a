// Stand-in for the Google Mobile Ads SDK, which the registry here does not serve: only a class token for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
