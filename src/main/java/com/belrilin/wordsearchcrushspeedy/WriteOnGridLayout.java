/*
 * Lets a finger drag select letter buttons on the grid. Each intercepted touch event is turned
 * into a line segment, the segment is sampled one pixel at a time along x, and any button whose
 * inset rectangle holds a sample point is toggled into the shared Word once per gesture. The
 * constructor opens the database that Word checks against, and closeDB releases it.
 */
package com.belrilin.wordsearchcrushspeedy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.GridLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WriteOnGridLayout extends GridLayout{
	private Paint paint = new Paint();
	private Path path = new Path();
	
	float historicalX = 0, historicalY = 0;
	/**
	 * Tags of the buttons already toggled in the current gesture, so lingering on a cell does not
	 * toggle it back; it is cleared on up or cancel.
	 */
	Map<String, CharSequence> clicked = new HashMap<String, CharSequence>();
	
	//Word
	public Word aWord = null;
	//DataBase
    public DataBaseHelper DB = null;
    
	public WriteOnGridLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(6);
		paint.setColor(Color.TRANSPARENT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		
		DB = new DataBaseHelper(getContext());
		try {	 	
			DB.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		DB.openDataBase();
		
		aWord = new Word(DB);
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		canvas.drawPath(path, paint);
	    canvas.drawCircle(50, 50, 50, paint);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		canvas.drawPath(path, paint);
	}
	
	/**
	 * Disabled buttons are ignored; the pressed state and aWord membership are flipped together so
	 * they stay in step.
	 */
	public void Click(Button b)
	{
		if(b.isEnabled())
        {	         	        		
        	if(b.isPressed())
        	{
        		b.setPressed(false);
        		aWord.Remove(b);
        	}
        	else
        	{
        		b.setPressed(true);
        		aWord.Put(b);
        	}        	
        }
	}
	
	public void handleMove(float x1, float y1, float x2, float y2, GridLayout grid)
	{
		if(x1 < 0) x1 = 0f;
		if(x2 < 0) x2 = 0f;
		
		// When x1 equals x2, as on ACTION_DOWN, the loop below runs once and tests only the start
		// point, so this slope never affects a test.
		float m = (y2 - y1)/(x2 - x1);
				
		int gridCount = grid.getChildCount();
		
		float minx1, maxx2, miny1;
		// The walk always starts from the leftmost endpoint and keeps that endpoint's y, so it can
		// step rightwards.
		if(x1 < x2)
		{    		
			minx1 = x1;
			miny1 = y1;
			maxx2 = x2;				
		}
		else
		{    		
			minx1 = x2;
			miny1 = y2;
			maxx2 = x1;   			
		}
		
		Button b = (Button) grid.getChildAt(0);
		// The 18% inset shrinks each hit area, for example a 100 px button keeps 64 px, so a
		// diagonal drag grazing a corner does not pick a neighbour.
		int marginH = (int) (b.getHeight() * 0.18);
		int marginW = (int) (b.getWidth() * 0.18);
		// From (10,20) to (13,26) the slope is 2, so the points tested are (10,20), (11,22),
		// (12,24) and (13,26).
		for(float i = minx1; i <= maxx2; i++)
		{	        				
			for (int j = 0; j < gridCount; j++) 
			{	        					
				b = (Button) grid.getChildAt(j);						    					
				Rect rv = new Rect(b.getLeft()   + marginW, 
								   b.getTop()    + marginH,
								   b.getRight()  - marginW,
								   b.getBottom() - marginH);        					
				if(rv.contains((int) i, (int) miny1))
				{
					if(!clicked.containsKey("" + b.getTag()))
					{
						this.Click(b);	  		
			    		clicked.put("" + b.getTag(), b.getText());
					}
				}        					
			}	       				
			miny1 += m;
		}
	}
	
	@Override  
    public boolean onInterceptTouchEvent(MotionEvent event)  
    {  	
    	float x = event.getX();  
        float y = event.getY();  
  
        switch(event.getAction())
        {  
            case MotionEvent.ACTION_DOWN:
                historicalX = x;
                historicalY = y;
                
                // Start a new line 
            	path.moveTo(x, y);
            	
            	// Handle moving
            	handleMove(x, y, x, y, this);
            	break;  
            case MotionEvent.ACTION_MOVE:
            	// These fields start at zero, so a move with no recorded start begins its segment
            	// at the current point instead of the corner.
            	if(historicalX == 0f && historicalY == 0f)
            	{
            		historicalX = x;
                    historicalY = y;
            	}
            	
            	// Draw the new line to new coords
            	path.lineTo(x, y);
            	
            	// Handle moving
            	handleMove(historicalX, historicalY, x, y, this);
            	
            	historicalX = x;
            	historicalY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                clicked.clear();                
                break;  
        }
         
        // Returning false only watches the gesture; the buttons still receive every event.
        return false;  
    }
	// Close the SQLite database
    public void closeDB()
    {
    	if(this.DB != null)
        {
    		this.DB.close();
        }
    }
}
