/*
 * Holds one tile's data, read lazily from a level resource. The constructor only records a
 * resource id and a possibly shared sprite, and load then fills the remaining fields from that
 * resource. freeResources undoes the load so the next load reads the resource again.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Tile {

    public static final int COLLISION_NONE = 0;
    public static final int COLLISION_ALL = 1;
    public static final int COLLISION_TOP = 2;

    /**
     * Loaded data and setCollision store any int unchecked, not only the COLLISION_ values.
     */
    private int mCollision;
    private Image mImage;
    private int mSheetNameRid;
    private int mTileIntti;
    private int mFrameIndex;
    /**
     * Null when TileManager read a sprite id of -1 for the owning set; otherwise the same object
     * is shared by every tile in that set.
     */
    private final SpriteObject mSpriteObject;
	private final int mTileRid;
    private boolean mLoaded;

    public Tile (int tileResourceId, SpriteObject sprite)
    {
        mTileRid = tileResourceId;
        mSpriteObject = sprite;
    }

    public void freeResources()
    {
        // The image is dropped and mLoaded is cleared, so a later load reads the tile again.
        mImage = null;
        mLoaded = false;
    }

    public int getCollision() {
        return mCollision;
    }

    public int getFrameIndex() {
        return mFrameIndex;
    }

    public Image getImage() {
        return mImage;
    }

    public int getSheetNameRid() {
        return mSheetNameRid;
    }

    public SpriteObject getSpriteObject (){
        return mSpriteObject;
    }


    public int getTileIntti() {
        return mTileIntti;
    }

    public void load(LevelDataProvider levelDataProvider) throws IOException
    {
        // Runs once, and again after freeResources. Setter values given before a load are
        // overwritten, and those given after it are kept.
        if (!mLoaded)
        {
            // Reads four ints, then one unsigned byte, 17 bytes in this fixed order. The image id
            // is always read, even when it is -1, so the frame byte always sits at offset 16.
            DataInputStream dis = levelDataProvider.getResourceData(mTileRid);

            mCollision = dis.readInt();
            mSheetNameRid = dis.readInt();
            mTileIntti = dis.readInt();
            int imageResId = dis.readInt();
            // On -1 no image is fetched, so after a first load or after freeResources getImage
            // returns null.
            if (imageResId != -1)//Tile is not a sprite tile
            {
                mImage = DavinciUtilities.getImage (imageResId, 0, 1024);

            }
            mFrameIndex = dis.readUnsignedByte();
            
            mLoaded = true;
        }
    }

    public void setCollision(int collision) {
        this.mCollision = collision;
    }

    public void setSheetNameRid(int sheetName) {
        this.mSheetNameRid = sheetName;
    }

    public void setTileIntti(int tileIntti) {

        this.mTileIntti = tileIntti;
    }



}
