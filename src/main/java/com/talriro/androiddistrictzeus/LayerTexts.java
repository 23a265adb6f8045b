/*
 * Reads a text layer from a resource stream: four ints for width, height and tile size, then a
 * short object count, then a type byte per object followed by that object's own data, which
 * loadObject hands to the matching reader.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LayerTexts {

	public LayerTexts(int rid, LevelDataProvider ldp) throws IOException {
		final DataInputStream dis = ldp.getResourceData(rid);
		mWidth = dis.readInt();
		mHeight = dis.readInt();
		mTilewidth = dis.readInt();
		mTileheight = dis.readInt();
		mObjects = new ObjectLinkTexts[dis.readShort()];
		for (int i = 0; i < mObjects.length; i++)
			mObjects[i] = loadObject(dis.readUnsignedByte(), dis);
	}

	/**
	 * Only type 0 is recognised, building an ObjectText from the same stream; any other type
	 * yields a null entry and reads nothing more.
	 */
	private static ObjectLinkTexts loadObject(int type, DataInputStream dis)
			throws IOException {
		ObjectLinkTexts ol = null;
		switch (type) {
		case 0:
			ol = new ObjectLinkTexts(new ObjectText(dis));
		}
		return ol;
	}

	public int getHeight() {
		return mHeight;
	}

	public ObjectLinkTexts[] getObjects() {
		return mObjects;
	}

	public int getTileheight() {
		return mTileheight;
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
	private ObjectLinkTexts[] mObjects;
	private final int mTileheight;
	private final int mTilewidth;
	private int mWidth;
}
