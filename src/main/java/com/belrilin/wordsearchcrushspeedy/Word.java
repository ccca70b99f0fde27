package com.belrilin.wordsearchcrushspeedy;

import android.widget.Button;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A word is an Hash Map with cell buttons and its functions */
public class Word extends HashMap<Integer, Cell>
{
	private static final long serialVersionUID = 1L;
	private DataBaseHelper DB = null;
	public String sortedWord = "";
	int cellOrderNumber = 0;
	/**
	 * Constructor takes a DataBaseHelper object to get the list of words from the database
	 * 
	 * @param DB
	 */
	public Word(DataBaseHelper DB)
	{
		this.DB = DB;
		this.cellOrderNumber = 0;
	}
	// PUBLIC FUNCTIONS
	/** Calculate the point numbers of a word by the square of words size */
	public double calculatePoints()
	{
		// The score is size squared; for example, four cells give 16.0.
		return Math.pow(this.size(), 2);
	}
	/** Sort the cells from the word as they are written in the board */
	public Cell[] sort()
	{
		Object[] values = this.values().toArray();
		Cell[] arrValues = new Cell[values.length];
		// HashMap values come in no set order, so this sorts them by Cell.compareTo, which is pick
		// order.
		Arrays.sort(values);
		int i = 0;
		for (Object object : values)
		{
			arrValues[i++] = (Cell) object;
		}
		return arrValues;
	}
	/** Check if the word is a valid word (in dictionary and in a chain on the board)*/
	public boolean validWord() {
		Cell c[] = this.sort();
		boolean validWord = true, validChar = true;
		int len = c.length;
		String aWord = "";
		// Go through all word characters
		for (int i = 0; i < len; i++) {
			aWord += c[i].text.toString();
			// Each pair of consecutive cells may differ by at most 1 in both row and column, so
			// diagonal steps count as adjacent.
			if (len > (i + 1)) {
				// Check that every next cell is 1 character off
				int dcolumn = Math.abs(c[i + 1].column - c[i].column);
				int drow = Math.abs(c[i + 1].row - c[i].row);
				if (dcolumn > 1 || drow > 1) {
					validChar = false;
				}
			}
		}
		// Set the properties
		this.sortedWord = aWord;
		// The dictionary lookup is skipped when the chain is already broken.
		if (!validChar || !DB.wordExists(aWord)) {
			validWord = false;
		}
		return validWord;
	}
	/** Check if the swap is valid, only 2 continues cells to swap */
	public boolean validSwap()
	{
		boolean validChar = true;
		Iterator<Map.Entry<Integer, Cell>> iter = this.entrySet().iterator();
		Cell currCell, nextCell;
		while(iter.hasNext())
		{
			currCell = iter.next().getValue();
			// Entries are taken two at a time, so only the 1st-2nd, 3rd-4th and later such pairs
			// are compared.
			if (iter.hasNext()) {
				nextCell = iter.next().getValue();
				// Check that every next cell is 1 character off
				int dcolumn = Math.abs(nextCell.column - currCell.column);
				int drow = Math.abs(nextCell.row - currCell.row);
				if (dcolumn > 1 || drow > 1) {
					validChar = false;
				}
			}
		}
		return (validChar && this.size() == 2);
	}
	/** Get the word as a string from its cells */
	public String getWord()
	{
		Iterator<Map.Entry<Integer, Cell>> iter = this.entrySet().iterator();
		String word = "";
		Cell currCell;
		// Until validWord has run, or after Clear, the text follows HashMap order.
		if(this.sortedWord.isEmpty())
		{
			while (iter.hasNext()) {
				currCell = iter.next().getValue();
				word += currCell.text;
			}
		}
		else
		{
			word = this.sortedWord;
		}
		
		return word;
	}
	/** Clear all cell buttons */
	public void Clear()
	{
		// Resets the counter so the next word's first cell gets pos 1.
		this.clear();
		this.sortedWord = "";
		this.cellOrderNumber = 0;
	}
	/** Put a new cell button by its id */
	public void Put(Button b)
	{
		// Incremented before use, so the first cell gets pos 1.
		this.cellOrderNumber++;
		this.put(b.getId(), new Cell(b, this.cellOrderNumber));
	}
	/** Remove a cell button by its id */
	public void Remove(Button b)
	{
		// The counter is not stepped back, so a later Put still orders after every remaining cell.
		this.remove(b.getId());
	}
}
