// Plain stand-in for the ad service (no ad ever loads): an ad unit.
package com.facebook.ads;

public interface Ad {
}
