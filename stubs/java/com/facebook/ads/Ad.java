// Stand-in for an Audience Network ad, handed to its listeners.
package com.facebook.ads;

public interface Ad {
}
