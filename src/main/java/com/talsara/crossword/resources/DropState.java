package com.talsara.crossword.resources;

public class DropState {
	
	enum DROP_STATE_TYPE {
		/** dropped character matches the expected one */
		OK,
		/** dropped character differs from the expected one */
		INVALID_CHARACTER,
	}
	
	public boolean askNowSearch;
	public boolean success;
	public String droppedCharacter;
	public String expectedCharacter;
	
	/**
	 * Call this before getState, or success stays false and reports INVALID_CHARACTER.
	 * expectedCharacter must be non-null.
	 */
	public void validate() {
		success = expectedCharacter.equals(droppedCharacter);
	}
	
	public DROP_STATE_TYPE getState() {
		if (success)
			return DROP_STATE_TYPE.OK;
		else
			return DROP_STATE_TYPE.INVALID_CHARACTER;
	}
	
}
