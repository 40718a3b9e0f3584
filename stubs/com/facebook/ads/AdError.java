// Stand-in for the audience-network ads SDK (its classes fail verification under Robolectric): an ad failure.
package com.facebook.ads;

public class AdError {
}
