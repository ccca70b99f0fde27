package com.belrilin.wordsearchcrushspeedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.Button;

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
	Button cell(String tag)
	{
		return grid.findViewWithTag(tag);
	}
	/** A finger down on the first cell, over the others, up on the last */
	void trace(String... tags)
	{
		for (int i = 0; i < tags.length; i++)
		{
			touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, tags[i]);
		}
		touch(MotionEvent.ACTION_UP, tags[tags.length - 1]);
	}
	void touch(int action, String tag)
	{
		Button b = cell(tag);
		MotionEvent event = MotionEvent.obtain(0, 0, action, b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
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
		trace("A1");
		trace("B2");
		assertEquals("C3", picked());
		assertFalse(cell("A1").isPressed());
		// A cell picked after others were un-picked comes last
		trace("D4");
		assertEquals("C3 D4", picked());
	}
}
