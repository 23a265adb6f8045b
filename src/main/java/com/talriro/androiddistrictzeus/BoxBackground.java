/*
 * Draws a resizable framed box from one sprite whose collision boxes 0 to 8 mark the corner, edge
 * and middle tiles and whose box 9 marks the text area. The constructor copies those rectangles
 * and derives the text margins from them. Callers then set position and size, call logicUpdate to
 * animate the sprite, and call doDraw each frame. doDraw centers the box on the stored rectangle
 * and paints each tile by clipping to its target cell and drawing the whole sprite shifted so that
 * tile's region lands inside the clip. Sizes given to setWidth and setHeight are rounded up to
 * whole tile steps.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class BoxBackground  {

	
	/**
	 * Positions in the array returned by getMargins.
	 */
	public final static int TEXT_BOX_LEFT_MARGIN_INDEX = 0;
	public final static int TEXT_BOX_RIGHT_MARGIN_INDEX = 1;
	public final static int TEXT_BOX_TOP_MARGIN_INDEX = 2;
	public final static int TEXT_BOX_BOTTOM_MARGIN_INDEX = 3;
	
	// Text box indexes.
	final static private int TEXT_BOX_TOP_LEFT = 0;
	final static private int TEXT_BOX_TOP_TILE = 1;
	final static private int TEXT_BOX_TOP_RIGHT = 2;
	final static private int TEXT_BOX_LEFT_TILE = 3;
	final static private int TEXT_BOX_MIDDLE_TILE = 4;
	final static private int TEXT_BOX_RIGHT_TILE = 5;
	final static private int TEXT_BOX_BOTTOM_LEFT = 6;
	final static private int TEXT_BOX_BOTTOM_TILE = 7;
	final static private int TEXT_BOX_BOTTOM_RIGHT = 8;
	/**
	 * Marks the text area rather than a drawn tile; together with the tile indexes it fills the
	 * ten rows of mTextBoxParts.
	 */
	final static private int TEXT_BOX_TEXT_MARGINS = 9;
    
    /**
     * Column indexes into each row of mTextBoxParts.
     */
    final static private int WIDTH = 2;
    final static private int POSITION_X = 0;
    final static private int POSITION_Y = 1;
    final static private int HEIGHT = 3;
    
    private SpriteObject mTextBoxAnim;	
    private int mX;
    private int mY;
    private int mHeight;
    private int mWidth;
	/**
	 * Distance from each sprite edge to the text area, indexed by the public margin constants.
	 */
	private int mBorderMargins[];
	
	// Each part holds x, y, width and height.
	private int mTextBoxParts[][];
	

	public BoxBackground(int iTextBoxData[]) 
	{
		mTextBoxAnim = new SpriteObject(iTextBoxData);
				
		// Get the coordinates of the tiles.
		mTextBoxParts = new int[10][4];

		// Row i holds collision box i, so the rows line up with the index constants above.
		for(int i = 0; i < mTextBoxParts.length; i++)
		{
			CollisionBox tempBox = mTextBoxAnim.getCollisionBox(i);
			mTextBoxParts[i][POSITION_X] = tempBox.getX();
			mTextBoxParts[i][POSITION_Y] = tempBox.getY();
			
			mTextBoxParts[i][WIDTH] = tempBox.getWidth();
			mTextBoxParts[i][HEIGHT] = tempBox.getHeight();
		}

		// Make sure all the corners are the same height and width.
		mTextBoxParts[TEXT_BOX_TOP_LEFT][HEIGHT] = mTextBoxParts[TEXT_BOX_TOP_TILE][HEIGHT] = 
			Math.max(mTextBoxParts[TEXT_BOX_TOP_LEFT][HEIGHT], mTextBoxParts[TEXT_BOX_TOP_RIGHT][HEIGHT]);

		// Both bottom corners take the larger bottom height, and the next two statements make each
		// left pair and each right pair of corners share the wider width.
		mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT] = mTextBoxParts[TEXT_BOX_BOTTOM_RIGHT][HEIGHT] = 
			Math.max(mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT], mTextBoxParts[TEXT_BOX_BOTTOM_RIGHT][HEIGHT]);

		mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][WIDTH] = mTextBoxParts[TEXT_BOX_TOP_LEFT][WIDTH] = 
			Math.max(mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][WIDTH], mTextBoxParts[TEXT_BOX_TOP_LEFT][WIDTH]);

		mTextBoxParts[TEXT_BOX_BOTTOM_RIGHT][WIDTH] = mTextBoxParts[TEXT_BOX_TOP_RIGHT][WIDTH] = 
			Math.max(mTextBoxParts[TEXT_BOX_BOTTOM_RIGHT][WIDTH], mTextBoxParts[TEXT_BOX_TOP_RIGHT][WIDTH]);
		
		// Get the text margin.
		mBorderMargins = new int[4];
		mBorderMargins[TEXT_BOX_LEFT_MARGIN_INDEX] = mTextBoxParts[TEXT_BOX_TEXT_MARGINS][POSITION_X];
		// The right margin is what remains of the sprite width after the left margin and the text
		// area: for a sprite 48 wide with a text box at x 6 and 36 wide, it is 48 - 6 - 36 = 6.
		// The bottom margin is derived the same way from the heights.
		mBorderMargins[TEXT_BOX_RIGHT_MARGIN_INDEX] = mTextBoxAnim.getWidth() - mBorderMargins[TEXT_BOX_LEFT_MARGIN_INDEX] - 
				mTextBoxParts[TEXT_BOX_TEXT_MARGINS][WIDTH];
		mBorderMargins[TEXT_BOX_TOP_MARGIN_INDEX] = mTextBoxParts[TEXT_BOX_TEXT_MARGINS][POSITION_Y];
		mBorderMargins[TEXT_BOX_BOTTOM_MARGIN_INDEX] = mTextBoxAnim.getHeight() - mBorderMargins[TEXT_BOX_TOP_MARGIN_INDEX] - 
				mTextBoxParts[TEXT_BOX_TEXT_MARGINS][HEIGHT];		
	}
		

	/**
	 * Paints in three passes (top row, repeated side rows, bottom row), with each tile clipped to
	 * its own cell, and leaves the clip set to the last tile afterwards.
	 */
	public void doDraw(Graphics g)
	{
		int x1;
		int yBeg;
		int tempX1;
        // Calculate the centers and corners
		int cX = mX + (mWidth >> 1);
		int cY  = mY + (mHeight >> 1);
		int temp = 0;
		int width = mWidth;
		int height = mHeight;
		
		// A box narrower than the left plus right edge tiles is not drawn at all, while a box that
		// is too short is stretched to the minimum height below.
		if(width < mTextBoxParts[TEXT_BOX_LEFT_TILE][WIDTH] + mTextBoxParts[TEXT_BOX_RIGHT_TILE][WIDTH]) {
			// Don't display the text box at all.
			return;
		}
		if(height < mTextBoxParts[TEXT_BOX_TOP_TILE][HEIGHT] + mTextBoxParts[TEXT_BOX_BOTTOM_TILE][HEIGHT]) {
			// If the dialog box isn't tall enough, use the minimum height.
			height = mTextBoxParts[TEXT_BOX_TOP_TILE][HEIGHT] + mTextBoxParts[TEXT_BOX_BOTTOM_TILE][HEIGHT];
		}
		// Recomputes the top-left from the center, so a clamped height stays centered on the
		// requested box.
		int x0 = cX - (width >> 1);
		int y0 = cY - (height >> 1);
		int leftX = x0;

		
		// Draw the top left corner.
        temp = mTextBoxParts[TEXT_BOX_TOP_LEFT][WIDTH];
        g.setClip(x0, y0, mTextBoxParts[TEXT_BOX_TOP_LEFT][WIDTH], mTextBoxParts[TEXT_BOX_TOP_LEFT][HEIGHT]);
        // Drawing the sprite at the cell origin shows the sprite's own top-left area through the
        // clip.
        mTextBoxAnim.draw(g, x0, y0);
        x0 += temp;

        // Draw the message box outline tiles.
        // Keep drawing tiles until we cross over the right side.
        int x1Max = cX + (width >> 1) - mTextBoxParts[TEXT_BOX_TOP_RIGHT][WIDTH]; 
        // Whole top tiles are drawn while another still fits before the right corner. Shifting the
        // draw by the tile's x puts its region inside the clip, and Math.max(1, ...) keeps a
        // zero-width tile from looping forever.
        while (x0 + mTextBoxParts[TEXT_BOX_TOP_TILE][WIDTH] < x1Max) {
            g.setClip(x0, y0, mTextBoxParts[TEXT_BOX_TOP_TILE][WIDTH], mTextBoxParts[TEXT_BOX_TOP_TILE][HEIGHT]);
            mTextBoxAnim.draw(g, x0 - mTextBoxParts[TEXT_BOX_TOP_TILE][POSITION_X], y0);
            x0 += Math.max(1, mTextBoxParts[TEXT_BOX_TOP_TILE][WIDTH]);
        }

        // Draw a partial top bar tile to the end
        temp = x1Max - x0;
        // The last top tile is clipped to whatever gap remains before the right corner, which is
        // at most one tile wide.
        g.setClip(x0, y0, temp, mTextBoxParts[TEXT_BOX_TOP_TILE][HEIGHT]);
        mTextBoxAnim.draw(g, x0 - mTextBoxParts[TEXT_BOX_TOP_TILE][POSITION_X], y0);
        // Draw the top-right corner.
        g.setClip(cX + (width >> 1)  - mTextBoxParts[TEXT_BOX_TOP_RIGHT][WIDTH], y0, mTextBoxParts[TEXT_BOX_TOP_RIGHT][WIDTH], mTextBoxParts[TEXT_BOX_TOP_RIGHT][HEIGHT]);
        // The sprite's right edge is placed on the box's right edge, so the clip shows the
        // sprite's rightmost columns.
        mTextBoxAnim.draw(g, cX + (width >> 1) - mTextBoxAnim.getWidth(), y0);
        y0 += mTextBoxParts[TEXT_BOX_TOP_LEFT][HEIGHT];

        // Now draw the sides.
        x1 = cX + (width >> 1) - mTextBoxParts[TEXT_BOX_RIGHT_TILE][WIDTH];
        // yBeg is the top of the bottom row; side rows fill the space from below the top row down
        // to it.
        yBeg = cY + (height >> 1) - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT];
        while (y0 < yBeg) {
            // Draw a snapshot.
        	int yTemp = Math.min(mTextBoxParts[TEXT_BOX_LEFT_TILE][HEIGHT], yBeg-y0);
            g.setClip(leftX,y0,mTextBoxParts[TEXT_BOX_LEFT_TILE][WIDTH],yTemp);
            // Every piece in a side row is drawn with the sprite raised by the bottom-left corner
            // height, so the left, middle and right pieces share one vertical offset.
            mTextBoxAnim.draw(g,leftX, y0 - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT]);
            tempX1 = leftX+mTextBoxParts[TEXT_BOX_LEFT_TILE][WIDTH];
            // Middle tiles fill the row up to x1, the left edge of the right tile, and a clipped
            // partial tile closes the gap as in the top row.
            while (tempX1 + mTextBoxParts[TEXT_BOX_MIDDLE_TILE][WIDTH] < x1) {
                g.setClip(tempX1, y0,mTextBoxParts[TEXT_BOX_MIDDLE_TILE][WIDTH],yTemp);
                mTextBoxAnim.draw(g,tempX1 - mTextBoxParts[TEXT_BOX_MIDDLE_TILE][POSITION_X], y0 - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT]);
                tempX1 += Math.max(1, mTextBoxParts[TEXT_BOX_MIDDLE_TILE][WIDTH]);
            }
            int zTemp = x1 - tempX1;
            g.setClip(tempX1, y0,zTemp,yTemp);
            mTextBoxAnim.draw(g,tempX1 - mTextBoxParts[TEXT_BOX_MIDDLE_TILE][POSITION_X], y0 - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT]);

            // Draw the right bar tile.
            g.setClip(tempX1 + zTemp,y0,mTextBoxParts[TEXT_BOX_RIGHT_TILE][WIDTH],yTemp);
            mTextBoxAnim.draw(g,x1 - mTextBoxParts[TEXT_BOX_RIGHT_TILE][POSITION_X], y0 - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT]);
            // Now advance to the next line.
            y0 += Math.max(1, mTextBoxParts[TEXT_BOX_LEFT_TILE][HEIGHT]);
        }

        // Now draw the bottom bar.
        x1 = cX + (width >> 1) - mTextBoxParts[TEXT_BOX_BOTTOM_RIGHT][WIDTH];
        // The bottom row restarts at the box's left edge, saved in leftX.
        x0 = leftX;
        // Draw the bottom-left corner.
        g.setClip(x0,yBeg,mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][WIDTH], mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT]);
        // All bottom pieces use the bottom-left corner's y offset and height, which the
        // constructor made equal to the bottom-right corner's height.
        mTextBoxAnim.draw(g,x0, yBeg - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][POSITION_Y]);
        x0+=mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][WIDTH];
        while (x0 + mTextBoxParts[TEXT_BOX_BOTTOM_TILE][WIDTH] < x1) {
            // Draw a snapshot.
            g.setClip(x0,yBeg,mTextBoxParts[TEXT_BOX_BOTTOM_TILE][WIDTH], mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT]);
            mTextBoxAnim.draw(g, x0 - mTextBoxParts[TEXT_BOX_BOTTOM_TILE][POSITION_X], yBeg - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][POSITION_Y]);
            x0+=Math.max(1, mTextBoxParts[TEXT_BOX_BOTTOM_TILE][WIDTH]);
        }
        // Draw a partial bottom bar tile to the end
        temp = x1 - x0;
        g.setClip(x0, yBeg, temp, mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT]);
        mTextBoxAnim.draw(g, x0 - mTextBoxParts[TEXT_BOX_BOTTOM_TILE][POSITION_X], yBeg - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][POSITION_Y]);
        // Draw the bottom-right corner.
        g.setClip(x0+temp, yBeg, mTextBoxParts[TEXT_BOX_BOTTOM_RIGHT][WIDTH], mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][HEIGHT]);
        mTextBoxAnim.draw(g,x1 - mTextBoxParts[TEXT_BOX_BOTTOM_RIGHT][POSITION_X], yBeg - mTextBoxParts[TEXT_BOX_BOTTOM_LEFT][POSITION_Y]);
	}
	
    public int getHeight() {
        return mHeight;
    }

    public int[] getMargins() {
        // Returns the field itself, so changes made by a caller alter the margins stored here.
        return mBorderMargins;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public void logicUpdate( int iDt ) {
    	// Advances the sprite's animation by the elapsed time iDt.
    	mTextBoxAnim.logicUpdate(iDt);
    }

    public void setHeight(int height) {
        // Build the height out of our height increments.
        int h = (height/mTextBoxParts[TEXT_BOX_TOP_TILE][HEIGHT])*mTextBoxParts[TEXT_BOX_TOP_TILE][HEIGHT];
        mHeight = (h != height ? h + mTextBoxParts[TEXT_BOX_TOP_TILE][HEIGHT] : h);
    }

    public void setWidth(int width) {
        // Rounds width up the same way in left-tile widths; for example, 30 with 12-pixel tiles
        // becomes 36.
        int w = (width/mTextBoxParts[TEXT_BOX_LEFT_TILE][WIDTH])*mTextBoxParts[TEXT_BOX_LEFT_TILE][WIDTH];
        mWidth = (w != width ? w + mTextBoxParts[TEXT_BOX_LEFT_TILE][WIDTH] : w);
    }

    public void setX(int x) {
        mX = x;
    }


    public void setY(int y) {
        mY = y;
    }
	
}
