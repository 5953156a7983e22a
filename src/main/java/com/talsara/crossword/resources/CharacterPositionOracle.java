/*
 * Deals grid points for letters from a fixed set of eight, without repeating a point that is still
 * in use. Each dealt point stays reserved until releaseQuestionLetterPosition removes it. isDone
 * reports whether no point remains reserved. Points come from a shuffled queue that is rebuilt,
 * excluding reserved points, only when it runs empty.
 */
package com.talsara.crossword.resources;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CharacterPositionOracle {
	
	private  List<Point> letterPositions;
	private final List<Point> reservedLetterPositions;
	private final List<Point> availableLetterPositions;
	
	private CharacterPositionOracle(List<Point> availablePositions) {
		this.availableLetterPositions = availablePositions;
		reservedLetterPositions = new  ArrayList<>();
	}
	
	/**
	 * Both factories build the same eight points, with x of 9 or 8 and y from 0 to 3.
	 */
	public static CharacterPositionOracle forSpelling() {
		List<Point> letterPositions = new ArrayList<>();
		letterPositions.add(new Point(9, 0));
		letterPositions.add(new Point(9, 1));
		letterPositions.add(new Point(9, 2));
		letterPositions.add(new Point(9, 3));
		letterPositions.add(new Point(8, 0));
		letterPositions.add(new Point(8, 1));
		letterPositions.add(new Point(8, 2));
		letterPositions.add(new Point(8, 3));
		
		return new CharacterPositionOracle(letterPositions);
	}
	
	public static CharacterPositionOracle forCrossword() {
		List<Point> letterPositions = new ArrayList<>();

		letterPositions.add(new Point(9, 0));
		letterPositions.add(new Point(9, 1));
		letterPositions.add(new Point(9, 2));
		letterPositions.add(new Point(9, 3));
		letterPositions.add(new Point(8, 0));
		letterPositions.add(new Point(8, 1));
		letterPositions.add(new Point(8, 2));
		letterPositions.add(new Point(8, 3));
		
		return new CharacterPositionOracle(letterPositions);
	}
	
	private void reserveQuestionLetterPosition(Point p) {
		reservedLetterPositions.add(p);
	}

	public boolean isDone() {
		return reservedLetterPositions.isEmpty();
	}
	
	/**
	 * Point equality compares coordinates, so an equal new Point releases the reservation.
	 */
	public void releaseQuestionLetterPosition(Point p) {
		reservedLetterPositions.remove(p);
	}
	
	public int getMaxPositions() {
		return availableLetterPositions.size();
	}

	/**
	 * For example, with three points reserved when the queue empties, the rebuild shuffles the
	 * other five. A point released after a rebuild does not return to the current queue. If all
	 * eight points are reserved at rebuild time, get(0) throws IndexOutOfBoundsException.
	 */
	public synchronized Point getNextLetterPosition() {
		if (letterPositions==null)
			letterPositions = new ArrayList<>();
		if (letterPositions.isEmpty()) {
			letterPositions.addAll(availableLetterPositions);
			if (reservedLetterPositions!=null && !reservedLetterPositions.isEmpty()) {
				letterPositions.removeAll(reservedLetterPositions);
			}
			Collections.shuffle(letterPositions);
		}
		Point result = letterPositions.get(0);
		letterPositions.remove(0);
		reserveQuestionLetterPosition(result);
		return result;
	}

}
