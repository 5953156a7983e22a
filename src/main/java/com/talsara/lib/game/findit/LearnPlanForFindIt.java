/*
 * Carries the letter a find-it step should ask for. FindItWorld.nextState makes the item with that
 * letter, ignoring case, the correct answer. As a Parcelable it can travel inside a
 * LearnPlanSummary through an intent.
 */
package com.talsara.lib.game.findit;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbetor.app.LearnPlan;

/**
 * Learning plan for the find-it step: the letter to find.
 */
public class LearnPlanForFindIt implements LearnPlan, Parcelable {

    /**
     * With a null letter, equalsIgnoreCase matches no item, so nextState picks a random correct
     * answer.
     */
    public String letter;

    public LearnPlanForFindIt(String letter) {
        this.letter = letter;
    }

    /**
     * Reads back the single string that writeToParcel wrote, in the same order.
     */
    protected LearnPlanForFindIt(Parcel in) {
        letter = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(letter);
    }

    public static final Creator<LearnPlanForFindIt> CREATOR = new Creator<LearnPlanForFindIt>() {
        @Override
        public LearnPlanForFindIt createFromParcel(Parcel source) {
            return new LearnPlanForFindIt(source);
        }

        @Override
        public LearnPlanForFindIt[] newArray(int size) {
            return new LearnPlanForFindIt[size];
        }
    };
}
