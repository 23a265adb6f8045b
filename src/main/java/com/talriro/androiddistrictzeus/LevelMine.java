/*
 * Loads one level from a resource stream in a single fixed order: an image resource id, two
 * length-prefixed arrays, a start location, goal and limit values, item counts, three short values
 * and finally a list of layers. Each layer entry names its own resource id and type, and loadLayer
 * opens that resource through the same provider and wraps the result in a LayerLink. After
 * construction the fields are plain state behind getters and setters, and the setters change only
 * memory without re-reading the stream.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LevelMine {
	

	public LevelMine(int rid, LevelDataProvider ldp, TileManager tileManager)
			throws IOException {
		// Every read below must keep this order, since the stream carries no field tags and one
		// misplaced read shifts all later values.
		final DataInputStream dis = ldp.getResourceData(rid);
		mLevelImageRid = dis.readInt();
		// Array lengths are read as signed bytes, so they range from 0 to 127; a byte above 127
		// gives a negative length and the allocation throws.
		mTestarray = new int[dis.readByte()];
		for (int i = 0; i < mTestarray.length; i++)
			mTestarray[i] = dis.readInt();
		mBoolarray = new boolean[dis.readByte()];
		for (int i = 0; i < mBoolarray.length; i++)
			mBoolarray[i] = dis.readByte() != 0;
		// The start location is two signed bytes, read left to right and kept as a two-element
		// array.
		mStartLocation = new byte[] { dis.readByte(), dis.readByte()};
		mGoldNeededGold = dis.readInt();
		mGoldNeededSilver = dis.readInt();
		mGoldNeededBronze = dis.readInt();
		mMineDepthNeeded = dis.readInt();
		mNumberOfAssistantsNeeded = dis.readInt();
		mNumberOfShaftsNeeded = dis.readInt();
		mArtifactNeeded = dis.readByte() != 0;
		mLightsNeeded = dis.readInt();
		mGoldLimit = dis.readInt();
		// These item values are read unsigned and cast back to byte, so stored values 128 to 255
		// come back negative from the getters; for example, 200 reads as -56.
		mDynamiteRegular = (byte) dis.readUnsignedByte();
		mDynamiteBurrowCharge = (byte) dis.readUnsignedByte();
		mDynamiteMoleBlast = (byte) dis.readUnsignedByte();
		mBaseCharge = (byte) dis.readUnsignedByte();
		mBridge = (byte) dis.readUnsignedByte();
		mProspectorMap = (byte) dis.readUnsignedByte();
		mDepthMap = (byte) dis.readUnsignedByte();
		mWoodenStairs = (byte) dis.readUnsignedByte();
		mMechanicalElevator = (byte) dis.readUnsignedByte();
		mTunnelLights = (byte) dis.readUnsignedByte();
		mSupport = (byte) dis.readUnsignedByte();
		mAssistant = (byte) dis.readUnsignedByte();
		// The same nonzero-is-true rule applies as for the other flags.
		mRumors = dis.readByte() != 0;
		// The three short values are signed 16-bit, ranging from -32768 to 32767.
		mShallow = dis.readShort();
		mMedium = dis.readShort();
		mDeep = dis.readShort();
		// The layer count is an unsigned byte from 0 to 255. Each entry is an int resource id
		// followed by an unsigned type byte, and Java evaluates the two argument reads left to
		// right in that order.
		mLayers = new LayerLink[dis.readUnsignedByte()];
		for (int i = 0; i < mLayers.length; i++)
			mLayers[i] = loadLayer(dis.readInt(), dis.readUnsignedByte(), ldp,
					tileManager);
	}

	/**
	 * Type codes match the LayerLink constants: 0 is background tiles (the only one needing the
	 * TileManager), 1 is animation grid, 2 is animation free and 3 is texts. Any other code
	 * returns null, which ends up as a null slot in the layer array.
	 */
	public static LayerLink loadLayer(int rid, int type,
			LevelDataProvider ldp, TileManager tileManager) throws IOException {
		LayerLink ll = null;
		switch (type) {
		case 0:
			ll = new LayerLink(new LayerBackgroundTiles(rid, ldp, tileManager));
			break;
		case 2:
			ll = new LayerLink(new LayerAnimationfree(rid, ldp));
			break;
		case 1:
			ll = new LayerLink(new LayerAnimationgrid(rid, ldp));
			break;
		case 3:
			ll = new LayerLink(new LayerTexts(rid, ldp));
			break;
		}
		return ll;
	}
	public boolean getArtifactNeeded() {
		return mArtifactNeeded;
	}
	public byte getAssistant() {
		return mAssistant;
	}
	public byte getBaseCharge() {
		return mBaseCharge;
	}
	/**
	 * Array getters return the stored array itself, so a caller's changes show up in this level.
	 */
	public boolean[] getBoolarray() {
		return mBoolarray;
	}
	public byte getBridge() {
		return mBridge;
	}

	public short getDeep() {
		return mDeep;
	}

	public byte getDepthMap() {
		return mDepthMap;
	}

	public byte getDynamiteBurrowCharge() {
		return mDynamiteBurrowCharge;
	}
	public byte getDynamiteMoleBlast() {
		return mDynamiteMoleBlast;
	}

	public byte getDynamiteRegular() {
		return mDynamiteRegular;
	}
	public int getGoldLimit() {
		return mGoldLimit;
	}

	public int getGoldNeededBronze() {
		return mGoldNeededBronze;
	}

	public int getGoldNeededGold() {
		return mGoldNeededGold;
	}

	public int getGoldNeededSilver() {
		return mGoldNeededSilver;
	}

	/**
	 * There is no setter for the layers, so the array is fixed at construction, though its slots
	 * can still be changed through this reference.
	 */
	public LayerLink[] getLayers() {
		return mLayers;
	}

	public int getLevelImageRid() {
		return mLevelImageRid;
	}

	public int getLightsNeeded() {
		return mLightsNeeded;
	}

	public byte getMechanicalElevator() {
		return mMechanicalElevator;
	}

	public short getMedium() {
		return mMedium;
	}
	public int getMineDepthNeeded() {
		return mMineDepthNeeded;
	}

	public int getNumberOfAssistantsNeeded() {
		return mNumberOfAssistantsNeeded;
	}

	public int getNumberOfShaftsNeeded() {
		return mNumberOfShaftsNeeded;
	}

	public byte getProspectorMap() {
		return mProspectorMap;
	}

	public boolean getRumors() {
		return mRumors;
	}

	public short getShallow() {
		return mShallow;
	}

	public byte[] getStartLocation() {
		return mStartLocation;
	}
	public byte getSupport() {
		return mSupport;
	}
	public int[] getTestarray() {
		return mTestarray;
	}

	public byte getTunnelLights() {
		return mTunnelLights;
	}
	public byte getWoodenStairs() {
		return mWoodenStairs;
	}
	
	public void setArtifactNeeded(boolean artifactNeeded) {
		mArtifactNeeded = artifactNeeded;
	}

	public void setAssistant(byte assistant) {
		mAssistant = assistant;
	}
	public void setBaseCharge(byte baseCharge) {
		mBaseCharge = baseCharge;
	}
	/**
	 * Setters store the given value or array as is, without checking lengths or ranges against
	 * what the stream allowed.
	 */
	public void setBoolarray(boolean[] boolarray) {
		mBoolarray = boolarray;
	}
	public void setBridge(byte bridge) {
		mBridge = bridge;
	}
	public void setDeep(short deep) {
		mDeep = deep;
	}
	public void setDepthMap(byte depthMap) {
		mDepthMap = depthMap;
	}

	public void setDynamiteBurrowCharge(byte dynamiteBurrowCharge) {
		mDynamiteBurrowCharge = dynamiteBurrowCharge;
	}

	public void setDynamiteMoleBlast(byte dynamiteMoleBlast) {
		mDynamiteMoleBlast = dynamiteMoleBlast;
	}
	public void setDynamiteRegular(byte dynamiteRegular) {
		mDynamiteRegular = dynamiteRegular;
	}

	public void setGoldLimit(int goldLimit) {
		mGoldLimit = goldLimit;
	}

	public void setGoldNeededBronze(int goldNeededBronze) {
		mGoldNeededBronze = goldNeededBronze;
	}

	public void setGoldNeededGold(int goldNeededGold) {
		mGoldNeededGold = goldNeededGold;
	}

	public void setGoldNeededSilver(int goldNeededSilver) {
		mGoldNeededSilver = goldNeededSilver;
	}

	public void setLevelImageRid(int levelImageRid) {
		mLevelImageRid = levelImageRid;
	}

	public void setLightsNeeded(int lightsNeeded) {
		mLightsNeeded = lightsNeeded;
	}
	public void setMechanicalElevator(byte mechanicalElevator) {
		mMechanicalElevator = mechanicalElevator;
	}

	public void setMedium(short medium) {
		mMedium = medium;
	}

	public void setMineDepthNeeded(int mineDepthNeeded) {
		mMineDepthNeeded = mineDepthNeeded;
	}

	public void setNumberOfAssistantsNeeded(int numberOfAssistantsNeeded) {
		mNumberOfAssistantsNeeded = numberOfAssistantsNeeded;
	}

	public void setNumberOfShaftsNeeded(int numberOfShaftsNeeded) {
		mNumberOfShaftsNeeded = numberOfShaftsNeeded;
	}

	public void setProspectorMap(byte prospectorMap) {
		mProspectorMap = prospectorMap;
	}

	public void setRumors(boolean rumors) {
		mRumors = rumors;
	}
	public void setShallow(short shallow) {
		mShallow = shallow;
	}
	public void setStartLocation(byte[] startLocation) {
		mStartLocation = startLocation;
	}
	public void setSupport(byte support) {
		mSupport = support;
	}
	public void setTestarray(int[] testarray) {
		mTestarray = testarray;
	}
	public void setTunnelLights(byte tunnelLights) {
		mTunnelLights = tunnelLights;
	}
	public void setWoodenStairs(byte woodenStairs) {
		mWoodenStairs = woodenStairs;
	}
	private int[] mTestarray;
	private boolean[] mBoolarray;
	private byte[] mStartLocation;
	private int mGoldNeededGold;
	private int mGoldNeededSilver;
	private int mGoldNeededBronze;
	private int mMineDepthNeeded;
	private int mNumberOfAssistantsNeeded;
	private int mNumberOfShaftsNeeded;
	private boolean mArtifactNeeded;
	private int mLightsNeeded;
	private int mGoldLimit;
	private byte mDynamiteRegular;
	private byte mDynamiteBurrowCharge;
	private byte mDynamiteMoleBlast;
	private byte mBaseCharge;
	private byte mBridge;
	private byte mProspectorMap;
	private byte mDepthMap;
	private byte mWoodenStairs;
	private byte mMechanicalElevator;
	private byte mTunnelLights;
	private byte mSupport;
	private byte mAssistant;
	private boolean mRumors;
	private short mShallow;
	private short mMedium;
	private short mDeep;
	private int mLevelImageRid;
	private final LayerLink[] mLayers;
}
