package com.calbetor.app;

import android.content.Intent;

/**
 * A screen that the learning planner can start for one step of a plan. The planner passes the step
 * index as "stepLearning", the whole plan as "letterToLearn" and its own class as "callbackClass".
 */
public class LearnActivity extends FullscreenActivity {

	/**
	 * The current step's plan, or null when the screen was not started by the planner.
	 */
	public LearnPlan getLetterToLearn() {
		LearnPlanSummary summary = getIntent().getParcelableExtra("letterToLearn");
		if (summary == null) {
			return null;
		}
		return summary.getPlanAt(getIntent().getIntExtra("stepLearning", 0));
	}

	/**
	 * Hands control back to the planner with the same step and plan, and closes this screen.
	 */
	public void learnedLetter(LearnPlan learnPlan) {
		Intent intent = new Intent();
		intent.setClassName(this, getIntent().getStringExtra("callbackClass"));
		intent.putExtra("stepLearning", getIntent().getIntExtra("stepLearning", -1));
		intent.putExtra("letterToLearn", (LearnPlanSummary) getIntent().getParcelableExtra("letterToLearn"));
		startActivityAndFinishCurrent(intent);
	}
}
