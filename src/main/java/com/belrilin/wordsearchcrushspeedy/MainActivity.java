package com.belrilin.wordsearchcrushspeedy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import java.util.Random;

/** The start: fills the grid with a square of lettered cells */
public class MainActivity extends Activity
{
	static final int SIDE = 5;
	WriteOnGridLayout grid;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		grid = (WriteOnGridLayout) findViewById(R.id.grid);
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
	}
}
