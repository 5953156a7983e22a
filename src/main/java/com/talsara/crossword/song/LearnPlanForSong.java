/*
 * A Parcelable learning plan that carries one string. The song activity plays that string's
 * characters instead of the whole alphabet. The string is written to and read from the Parcel as
 * its only field.
 */
package com.talsara.crossword.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbetor.app.LearnPlan;

public class LearnPlanForSong implements LearnPlan, Parcelable {

    public String letter;

    public LearnPlanForSong(String letter) {
        this.letter = letter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is the single value in the Parcel, and the Parcel constructor reads it back
        // in the same order.
        dest.writeString(letter);
    }

    protected LearnPlanForSong(Parcel in) {
        // The value may be null if null was written.
        letter = in.readString();
    }

    public static final Creator<LearnPlanForSong> CREATOR = new Creator<LearnPlanForSong>() {
        @Override
        public LearnPlanForSong createFromParcel(Parcel source) {
            return new LearnPlanForSong(source);
        }

        @Override
        public LearnPlanForSong[] newArray(int size) {
            return new LearnPlanForSong[size];
        }
    };
}
