/*
 * Loads a layer from a resource stream: four ints (width, height, tile width, tile height), a
 * short object count, then for each object a one-byte type code followed by that object's data.
 * Code 0 is read as an ObjectAnimationObject wrapped in an ObjectLinkAnimationfree; any other code
 * leaves a null slot.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LayerAnimationfree
{
	private int mWidth;
	private int mHeight;
	private final int mTilewidth;
	private final int mTileheight;
	private ObjectLinkAnimationfree[] mObjects;
	public LayerAnimationfree(final int resourceId, final LevelDataProvider dataProvider) throws IOException
	{
		DataInputStream dis=dataProvider.getResourceData(resourceId);
		mWidth=dis.readInt();
		mHeight=dis.readInt();
		this.mTilewidth=dis.readInt();
		this.mTileheight=dis.readInt();
		// readShort is signed, so a stored count with its top bit set comes out negative and the
		// allocation throws.
		mObjects = new ObjectLinkAnimationfree[dis.readShort()];
		for(int objct=0;objct<mObjects.length;objct++)
		{
			// Java evaluates arguments left to right, so the type byte is consumed before
			// loadObject reads the object's own data.
			mObjects[objct] = loadObject(dis.readUnsignedByte(), dis);
		}
	}

	
	public int getHeight()
	{
		return this.mHeight;
	}

	public ObjectLinkAnimationfree[] getObjects()
	{
		return this.mObjects;
	}

	private static ObjectLinkAnimationfree loadObject(final int classType, final DataInputStream dis) throws IOException
	{
		final ObjectLinkAnimationfree object;    		
    	switch (classType) {
	    	case((byte)0):
	    		{
	    			final ObjectAnimationObject objectObj=new ObjectAnimationObject(dis);
	    			object = new ObjectLinkAnimationfree(objectObj);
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
