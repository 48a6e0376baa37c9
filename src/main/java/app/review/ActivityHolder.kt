/*
 * Wraps an Activity reference so it can be passed around.
 */
package app.review

import android.app.Activity

class ActivityHolder(val activity: Activity)
