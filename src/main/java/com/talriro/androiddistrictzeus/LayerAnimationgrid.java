/*
 * Loads a grid layer from a resource stream: width, height, tile width and tile height as ints,
 * then a short count of entries, each a one-byte type code and its data. Type 0 yields an
 * ObjectAnimatedTile wrapped in an ObjectLinkAnimationgrid; every other type is stored as null.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LayerAnimationgrid
{
	private int mWidth;
	private int mHeight;
	private final int mTilewidth;
	private final int mTileheight;
	private ObjectLinkAnimationgrid[] mObjects;
	public LayerAnimationgrid(final int resourceId, final LevelDataProvider dataProvider) throws IOException
	{
		DataInputStream dis=dataProvider.getResourceData(resourceId);
		mWidth=dis.readInt();
		mHeight=dis.readInt();
		this.mTilewidth=dis.readInt();
		this.mTileheight=dis.readInt();
		// The count is a signed short, so a value with its top bit set becomes negative and the
		// allocation throws.
		mObjects = new ObjectLinkAnimationgrid[dis.readShort()];
		for(int objct=0;objct<mObjects.length;objct++)
		{
			// The type byte is read first because arguments are evaluated left to right, leaving
			// the stream positioned at the tile's data.
			mObjects[objct] = loadObject(dis.readUnsignedByte(), dis);
		}
	}

	
	public int getHeight()
	{
		return this.mHeight;
	}

	public ObjectLinkAnimationgrid[] getObjects()
	{
		return this.mObjects;
	}

	private static ObjectLinkAnimationgrid loadObject(final int classType, final DataInputStream dis) throws IOException
	{
		final ObjectLinkAnimationgrid object;    		
    	switch (classType) {
	    	case((byte)0):
	    	{
	    			final ObjectAnimatedTile objectObj=new ObjectAnimatedTile(dis);
	    			object = new ObjectLinkAnimationgrid(objectObj);
	    	}
	    	break;
	    	default:
	    	object = null;
	    	break;
		}
    	return object;
	}

	
	public int getTileheight()
	{
		return this.mTileheight;
	}

	public int getTilewidth()
	{
		return this.mTilewidth;
	}

	public int getWidth()
	{
		return this.mWidth;
	}


	public void setHeight(final int ih)
	{
		this.mHeight = ih;
	}

	

	public void setWidth(final int iw)
	{
		this.mWidth = iw;
	}

}
