package com.belrilin.wordsearchcrushspeedy;

import android.widget.Button;

/** Every Button (Cell) in the GameBoard is represented by an int id, a Button, its row and column and a character */
public class Cell implements Comparable<Cell>
{
	/**
	 * Cell data is copied from the button when the cell is built, so later changes to the button's
	 * text are not seen here.
	 */
	int id;
	CharSequence text;
	char row;
	int column;
	Button button;
	int pos;
	int points;
	public Cell(Button b, int pos)
	{
		// The tag must be a row character followed by a column number; for example, "B12" gives
		// row 'B' and column 12.
		String tag = (String) b.getTag();
		this.id = b.getId();
		this.text = b.getText();
		this.row = tag.charAt(0);
		this.column = Integer.parseInt(tag.substring(1));
		this.button = b;
		this.points = 10;
		this.pos = pos;
	}
	// Compare Cell to other Cell
	public int compareTo(Cell c)
	{
		// Orders cells by pick order (pos) and never returns 0.
		return (this.pos < c.pos) ? -1 : 1;
	}
}
