package com.calbetor.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of one learning session in order. Each plan is written with its class, so the summary
 * survives an intent whole.
 */
public class LearnPlanSummary implements Parcelable {

	private final List<LearnPlan> plans = new ArrayList<>();

	public LearnPlanSummary() {
	}

	protected LearnPlanSummary(Parcel in) {
		in.readList(plans, LearnPlan.class.getClassLoader());
	}

	public void addLearnPlan(LearnPlan learnPlan) {
		plans.add(learnPlan);
	}

	public LearnPlan getPlanAt(int index) {
		return plans.get(index);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(plans);
	}

	public static final Creator<LearnPlanSummary> CREATOR = new Creator<LearnPlanSummary>() {
		@Override
		public LearnPlanSummary createFromParcel(Parcel in) {
			return new LearnPlanSummary(in);
		}

		@Override
		public LearnPlanSummary[] newArray(int size) {
			return new LearnPlanSummary[size];
		}
	};
}
