/*
 * Wraps one layer object together with a type code, so callers can check getType and then call the
 * matching typed getter. Each public constructor fixes the code to the constant for its layer
 * class.
 */
package com.talriro.androiddistrictzeus;

public class LayerLink {

	public static final int LAYER_TYPE_ANIMATIONFREE = 2;
	public static final int LAYER_TYPE_ANIMATIONGRID = 1;
	public static final int LAYER_TYPE_BACKGROUND_TILES = 0;
	public static final int LAYER_TYPE_TEXTS = 3;
	

	private LayerLink(int type, Object layer) {
		mType = type;
		mLayer = layer;
	}

	public LayerLink(LayerAnimationfree layer) {
		this(2, layer);
	}

	public LayerLink(LayerAnimationgrid layer) {
		this(1, layer);
	}

	public LayerLink(LayerBackgroundTiles layer) {
		this(0, layer);
	}

	public LayerLink(LayerTexts layer) {
		this(3, layer);
	}

	/**
	 * Each getter casts without checking mType, so calling one that does not match the stored
	 * layer throws ClassCastException.
	 */
	public LayerAnimationfree getLayerAnimationfree() {
		return (LayerAnimationfree) mLayer;
	}

	public LayerAnimationgrid getLayerAnimationgrid() {
		return (LayerAnimationgrid) mLayer;
	}

	public LayerBackgroundTiles getLayerBackgroundTiles() {
		return (LayerBackgroundTiles) mLayer;
	}

	public LayerTexts getLayerTexts() {
		return (LayerTexts) mLayer;
	}

	public int getType() {
		return mType;
	}

	private final Object mLayer;
	private final int mType;
}
