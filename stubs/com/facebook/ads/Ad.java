// Stand-in for the Facebook Audience Network SDK: any ad that a listener hands back.
package com.facebook.ads;

public interface Ad {
}
