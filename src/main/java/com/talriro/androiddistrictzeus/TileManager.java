/*
 * Builds every tile set from one manager resource, creating Tile objects that hold only resource
 * ids. Tile data is read later by preload or preloadTileSet, which call Tile.load on each non-null
 * tile. All tiles in a set share that set's SpriteObject, or null when its sprite id is -1.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class TileManager {

    private final TileSet[] mTileSets;

    public TileManager

            (int managerResourceId, LevelDataProvider levelDataProvider) throws IOException {
        // The layout is a set-count byte, then for each set a tile-count byte, width and height
        // bytes, a sprite id int and one int per tile. Counts and sizes are therefore 0 to 255.
        DataInputStream dis = levelDataProvider.getResourceData(managerResourceId);
       
        int tilesets = dis.readUnsignedByte();
        mTileSets = new TileSet[tilesets];

        for (int tileset=0; tileset<tilesets; ++tileset)
        {
            int tiles  = dis.readUnsignedByte();

            int tileWidth = dis.readUnsignedByte();
            int tileHeight= dis.readUnsignedByte();
            int spriteRid = dis.readInt();

            SpriteObject mySprite = null;


            if (spriteRid != -1){
                 mySprite = new SpriteObject(spriteRid);
            }

            Tile[] mTiles = new Tile[tiles];

            for (int i=0; i<tiles; ++i)
            {
                int tileResourceId = dis.readInt();

                // A -1 id leaves the slot null, so callers of getTile must allow null.
                if (tileResourceId != -1 )
                {

                    mTiles[i]= new Tile (tileResourceId, mySprite);
                }
            }

            mTileSets[tileset] = new TileSet (mTiles, tileWidth, tileHeight, mySprite);
        }
    }

    public int getNumberOfTileSets()
    {
        return mTileSets.length;
    }

    public TileSet getTileSet(int index)
    {
        return mTileSets[index];
    }

    /**
     * Calling this again reads nothing new for tiles already loaded, since Tile.load returns at
     * once when its loaded flag is set.
     */
    public void preload(LevelDataProvider levelDataProvider) throws IOException
    {
        for (int i=0; i<mTileSets.length; ++i)
        {
            preloadTileSet (mTileSets[i], levelDataProvider);
        }
    }

    public void preloadTileSet(TileSet set,
                               LevelDataProvider levelDataProvider) throws IOException
    {
        for (int i=0; i<set.size(); ++i)
        {
            Tile tile = set.getTile(i);
            // Slots with resource id -1 are left empty by the constructor.
            if (tile != null)
            {
                tile.load(levelDataProvider);
            }
        }
    }
}
