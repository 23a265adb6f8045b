/*
 * Declares how level loaders fetch a resource's data.
 */
package com.sumea.levelfactory.plugin;

import java.io.DataInputStream;

/**
 * Stands in for the level factory's data-source interface, a library outside the project: its
 * loaders (LevelMine, Layer*, Tile, TileManager, ProjectAttributes) read resources through it, and
 * ToolkitDataProvider implements it on Toolkit.getResourceStream.
 */
public interface LevelDataProvider
{
    DataInputStream getResourceData(int resourceId);
}
