/*
 * A parcelable learning plan for the spelling game, holding a letter and a name.
 */
package com.talsara.crossword.spell;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbetor.app.LearnPlan;

public class LearnPlanForSpelling implements LearnPlan {
    public String letter;
    public String name;


    public LearnPlanForSpelling(String letter, String name) {
        this.letter = letter;
        this.name = name;
    }

    /**
     * Lets Android rebuild plans from a Parcel and allocate typed arrays of them.
     */
    public static final Parcelable.Creator<LearnPlanForSpelling> CREATOR = new Parcelable.Creator<LearnPlanForSpelling>() {
        public LearnPlanForSpelling createFromParcel(Parcel in) {
            return new LearnPlanForSpelling(in);
        }

        public LearnPlanForSpelling[] newArray(int size) {
            return new LearnPlanForSpelling[size];
        }
    };


    /**
     * Reads letter then name, the same order writeToParcel writes them; changing the order on
     * either side would swap the two fields.
     */
    protected LearnPlanForSpelling(Parcel in) {
        letter = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(letter);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
