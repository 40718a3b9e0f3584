// Stand-in for the audience-network ads SDK (its classes fail verification under Robolectric): any ad.
package com.facebook.ads;

public interface Ad {
}
