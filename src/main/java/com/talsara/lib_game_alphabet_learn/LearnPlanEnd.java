/*
 * Marks the end of a learning plan: it has no state, writes nothing to a Parcel and reads nothing
 * back. The marker only has to survive being sent in the intent so that AlphabetLearn's instanceof
 * check can still recognise it.
 */
package com.talsara.lib_game_alphabet_learn;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbetor.app.LearnPlan;

public class LearnPlanEnd implements LearnPlan, Parcelable {
    public LearnPlanEnd() {

    }

    protected LearnPlanEnd(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    public static final Creator<LearnPlanEnd> CREATOR = new Creator<LearnPlanEnd>() {
        @Override
        public LearnPlanEnd createFromParcel(Parcel in) {
            return new LearnPlanEnd(in);
        }

        @Override
        public LearnPlanEnd[] newArray(int size) {
            return new LearnPlanEnd[size];
        }
    };
}
