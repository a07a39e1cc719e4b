// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package com.google.android.gms.internal.ads;

public class zzape {
}
