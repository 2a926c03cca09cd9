// Stand-in for Play Core's ReviewInfo (its Task type is not served here).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
