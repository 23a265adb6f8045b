/*
 * Reads a grid of tiles from a resource stream. The stream gives width and height, then tile set
 * ids that the TileManager resolves, then one signed byte per cell that picks a tile across those
 * sets. Each picked tile is loaded through the same provider, and a byte of -1 leaves the cell
 * null.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LayerBackgroundTiles {
	
	public LayerBackgroundTiles(int rid, LevelDataProvider ldp,
			TileManager tileManager) throws IOException {
		final DataInputStream dis = ldp.getResourceData(rid);
		mWidth = dis.readInt();
		mHeight = dis.readInt();
		// Tile size comes from sets[0], so the stream must list at least one set.
		int[] usets = new int[dis.readUnsignedByte()];
		TileSet[] sets = new TileSet[usets.length];
		for (int i = 0; i < usets.length; i++) {
			usets[i] = dis.readUnsignedByte();
			sets[i] = tileManager.getTileSet(usets[i]);
		}
		mTilewidth = sets[0].getTilewidth();
		mTileheight = sets[0].getTileheight();
		mTiles = new Tile[mWidth * mHeight];
		for (int i = 0; i < mTiles.length; i++) {
			byte id = dis.readByte();
			if (id != -1) {
				// walk the tile sets until the id falls inside one of them
				int s = -1;
				int sid = id;
				TileSet set;
				do {
					// Example with set sizes 10 and 20 and id 15: sid becomes 5 in set 0, then -15
					// in set 1, so getTile(-15 + 20) returns index 5 of the second set.
					set = sets[++s];
					sid -= set.size();
				} while (sid >= 0);
				final Tile tile = set.getTile(sid + set.size());
				tile.load(ldp);
				mTiles[i] = tile;
			}
		}
	}
	public int getHeight() {
		return mHeight;
	}
	public int getTileheight() {
		return mTileheight;
	}
	public Tile[] getTiles() {
		return mTiles;
	}
	public int getTilewidth() {
		return mTilewidth;
	}
	public int getWidth() {
		return mWidth;
	}
	public void setHeight(int height) {
		mHeight = height;
	}
	public void setWidth(int width) {
		mWidth = width;
	}
	private int mHeight;
	private final int mTileheight;
	private Tile[] mTiles;
	private final int mTilewidth;
	private int mWidth;
}
