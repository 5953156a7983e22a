package com.calbetor.app;

import android.os.Parcelable;

/**
 * One step of a learning session; it travels between screens inside a LearnPlanSummary.
 */
public interface LearnPlan extends Parcelable {
}
