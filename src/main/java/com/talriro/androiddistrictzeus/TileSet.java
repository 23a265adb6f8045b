/*
 * Groups a tile array with its tile width, its tile height and the sprite shared by its tiles, as
 * built by TileManager.
 */
package com.talriro.androiddistrictzeus;

public class TileSet
{
    private final Tile[] mTiles;
    private final int mTilewidth;
    private final int mTileheight;
    private final SpriteObject mSpriteObject;

    public TileSet(Tile[] tiles, int tileWidth, int tileHeight, SpriteObject sprite)
    {
        // Keeps the caller's array itself, so setTile writes into that same array. Slots may be
        // null.
        this.mTiles = tiles;
        mTilewidth = tileWidth;
        mTileheight = tileHeight;
        mSpriteObject = sprite;
    }

    public SpriteObject getSpriteObject()
    {
        return mSpriteObject;
    }

    public Tile getTile(int index)
    {
        return mTiles[index];
    }

    public int getTileheight()
    {
        return mTileheight;
    }

    public int getTilewidth()
    {
        return mTilewidth;
    }

    public void setTile(Tile tile, int index)
    {
        mTiles[index] = tile;
    }

    public int size()
    {
        return mTiles.length;
    }
}
