// Stand-in for Play Core's Task (not served here).
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
}
