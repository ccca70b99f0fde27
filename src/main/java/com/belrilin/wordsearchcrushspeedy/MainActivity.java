package com.belrilin.wordsearchcrushspeedy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.Random;

/** The start: fills the grid with a square of lettered cells and plays the rounds of one Game */
public class MainActivity extends Activity
{
	static final int SIDE = 5;
	WriteOnGridLayout grid;
	TextView status;
	Game game = new Game();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		grid = findViewById(R.id.grid);
		status = findViewById(R.id.status);
		Random random = new Random();
		int size = (int) (56 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < SIDE * SIDE; i++)
		{
			// Tagged with row letter and column number, "A1" to "E5", as Cell parses it
			Button b = new Button(this);
			b.setId(View.generateViewId());
			b.setTag("" + (char) ('A' + i / SIDE) + (i % SIDE + 1));
			b.setText("" + (char) ('A' + random.nextInt(26)));
			b.setBackgroundResource(R.drawable.cell);
			// Takes the touch, so the grid sees the whole gesture, but leaves the pressed state to Click
			b.setOnTouchListener((v, event) -> true);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.width = size;
			params.height = size;
			params.setMargins(1, 1, 1, 1);
			grid.addView(b, params);
		}
		findViewById(R.id.check).setOnClickListener(v -> check());
		findViewById(R.id.swap).setOnClickListener(v -> swap());
	}
	/** Score the picked cells when they spell a word in a chain, and count the word */
	void check()
	{
		Word word = grid.aWord;
		if (word.validWord())
		{
			game.score += (int) word.calculatePoints();
			game.validWords++;
		}
		else
		{
			game.invalidWords++;
		}
		game.words++;
		release(word.getWord());
	}
	/** Two touching picked cells exchange their letters */
	void swap()
	{
		Word word = grid.aWord;
		if (word.validSwap())
		{
			// A Cell keeps its letter as it was picked
			Cell[] c = word.sort();
			c[0].button.setText(c[1].text);
			c[1].button.setText(c[0].text);
			game.swaps++;
		}
		release(word.getWord());
	}
	/** Release the picked cells, clear the word and show it with the counters */
	void release(String shown)
	{
		for (Cell c : grid.aWord.values())
		{
			c.button.setPressed(false);
		}
		grid.aWord.Clear();
		status.setText(getString(R.string.status, shown, game.score, game.words, game.validWords, game.invalidWords, game.swaps));
	}
	@Override
	protected void onDestroy()
	{
		grid.closeDB();
		super.onDestroy();
	}
}
