/*
 * Adapts Toolkit resource streams to the LevelDataProvider interface that tile loading reads from.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;

public class ToolkitDataProvider implements LevelDataProvider {

	@Override
	public DataInputStream getResourceData(int resourceId) {		
		return Toolkit.getResourceStream(resourceId);
	}
	
}
