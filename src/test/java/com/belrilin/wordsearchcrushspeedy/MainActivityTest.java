/*
 * Robolectric tests drive MainActivity through its real grid: start builds and sets up a fresh
 * activity, touch sends MotionEvents at cell centres straight to the grid's dispatchTouchEvent,
 * and click presses the check or swap button. Results are read back from the status text, the
 * buttons' pressed state and the grid's picked word. stop destroys the activity after each test,
 * and the last test restarts it to show that the copied dictionary outlives it.
 */
package com.belrilin.wordsearchcrushspeedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	ActivityController<MainActivity> controller;
	MainActivity activity;
	WriteOnGridLayout grid;
	@Before
	public void start()
	{
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		grid = activity.findViewById(R.id.grid);
	}
	/** Closes the dictionary, as the app does when it ends */
	@After
	public void stop()
	{
		controller.destroy();
	}
	Button cell(String tag)
	{
		return grid.findViewWithTag(tag);
	}
	/** A finger down on the first cell, over the others, up on the last */
	void trace(String... tags)
	{
		for (int i = 0; i < tags.length; i++)
		{
			// The first tag gets DOWN and the rest MOVE, and UP repeats the last tag, so a single
			// tag makes a tap: DOWN then UP on the same cell.
			touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, tags[i]);
		}
		touch(MotionEvent.ACTION_UP, tags[tags.length - 1]);
	}
	void touch(int action, String tag)
	{
		Button b = cell(tag);
		// getLeft and getTop are relative to the parent, which is the grid, so these are the
		// centre coordinates the grid itself receives.
		MotionEvent event = MotionEvent.obtain(0, 0, action, b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
	}
	/** Put one letter on each cell */
	void letters(String letters, String... tags)
	{
		for (int i = 0; i < tags.length; i++)
		{
			cell(tags[i]).setText(letters.substring(i, i + 1));
		}
	}
	void click(int id)
	{
		activity.findViewById(id).performClick();
	}
	void assertStatus(String word, int score, int words, int valid, int invalid, int swaps)
	{
		assertEquals(activity.getString(R.string.status, word, score, words, valid, invalid, swaps), ((TextView) activity.findViewById(R.id.status)).getText().toString());
		// Check and swap both end in release, which clears the word, so it must be empty
		// afterwards.
		assertTrue(grid.aWord.isEmpty());
	}
	/** The picked cells' tags, in the word's order */
	String picked()
	{
		String tags = "";
		for (Cell c : grid.aWord.sort())
		{
			tags += c.button.getTag() + " ";
		}
		return tags.trim();
	}
	@Test
	public void startsWithLetteredCellsAndTheDictionaryOpen()
	{
		assertEquals(25, grid.getChildCount());
		for (int i = 0; i < 25; i++)
		{
			assertTrue(((Button) grid.getChildAt(i)).getText().toString().matches("[A-Z]"));
		}
		// Child 24 is row 'A' + 24 / 5 = 'E', column 24 % 5 + 1 = 5.
		assertEquals("E5", grid.getChildAt(24).getTag());
		assertTrue(grid.DB.wordExists("WORD"));
		assertFalse(grid.DB.wordExists("WORDX"));
	}
	@Test
	public void dragPicksCellsInOrderAndTapUnpicks()
	{
		trace("A1", "B2", "C3");
		assertEquals("A1 B2 C3", picked());
		assertTrue(cell("B2").isPressed());
		assertFalse(cell("A2").isPressed());
		// Tapping a picked cell un-picks it, which leaves only C3.
		trace("A1");
		trace("B2");
		assertEquals("C3", picked());
		assertFalse(cell("A1").isPressed());
		// A cell picked after others were un-picked comes last
		trace("D4");
		assertEquals("C3 D4", picked());
	}
	@Test
	public void checkedWordsAddUpTheirScores()
	{
		letters("CATDOGS", "A1", "A2", "A3", "B1", "C2", "D3", "E4");
		trace("A1", "A2", "A3");
		click(R.id.check);
		// DOGS adds 16 to the 9 from CAT, giving 25.
		assertStatus("CAT", 9, 1, 1, 0, 0);
		assertFalse(cell("A2").isPressed());
		trace("B1", "C2", "D3", "E4");
		click(R.id.check);
		assertStatus("DOGS", 25, 2, 2, 0, 0);
	}
	@Test
	public void aNonWordOrCellsApartScoreNothing()
	{
		letters("CATXQZ", "A1", "A2", "A4", "B1", "B2", "B3");
		trace("A1");
		trace("A2");
		trace("A4");
		click(R.id.check);
		// A1, A2 and A4 are not a chain, so the word is counted invalid and scores nothing.
		assertStatus("CAT", 0, 1, 0, 1, 0);
		trace("B1", "B2", "B3");
		click(R.id.check);
		// These cells do form a chain, but XQZ is not in the dictionary.
		assertStatus("XQZ", 0, 2, 0, 2, 0);
	}
	@Test
	public void swapOfTwoNeighboursExchangesTheirLetters()
	{
		letters("XY", "C3", "D4");
		trace("C3", "D4");
		click(R.id.swap);
		assertEquals("Y", cell("C3").getText().toString());
		assertEquals("X", cell("D4").getText().toString());
		assertFalse(cell("D4").isPressed());
		assertEquals(1, activity.game.swaps);
	}
	@Test
	public void swapOfThreeCellsOrOfCellsApartChangesNothing()
	{
		letters("XYZ", "A1", "A2", "A3");
		trace("A1", "A2", "A3");
		// Three cells fail validSwap, yet release still un-presses and clears them.
		click(R.id.swap);
		trace("A1");
		trace("A3");
		click(R.id.swap);
		assertEquals("XYZ", "" + cell("A1").getText() + cell("A2").getText() + cell("A3").getText());
		assertFalse(cell("A1").isPressed());
		assertTrue(grid.aWord.isEmpty());
		assertEquals(0, activity.game.swaps);
	}
	@Test
	public void closingKeepsTheCopiedDictionaryForTheNextStart()
	{
		SQLiteDatabase db = grid.DB.getWritableDatabase();
		// The row is written into the copy on the database path, not into the asset.
		db.execSQL("INSERT INTO words VALUES ('QQQ')");
		controller.destroy();
		assertFalse(db.isOpen());
		// createDataBase keeps an existing copy, so the restarted activity still finds QQQ; stop
		// then destroys this second activity, because start reassigns controller.
		start();
		assertTrue(grid.DB.wordExists("QQQ"));
	}
}
