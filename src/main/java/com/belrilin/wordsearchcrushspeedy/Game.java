package com.belrilin.wordsearchcrushspeedy;

/** A struct to store the values of a game */
public class Game
{
	/**
	 * Plain counters that all start at zero for each new Game.
	 */
	public int swaps = 0;
	public int score = 0;
	public int words = 0;
	public int validWords = 0;
	public int invalidWords = 0;
}
