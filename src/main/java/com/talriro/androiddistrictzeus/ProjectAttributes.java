/*
 * Loads one fixed-layout binary resource from a LevelDataProvider into fields, then serves them
 * through getters and setters. The constructor is the only code that defines the layout: one int,
 * a signed byte count N, N ints, fourteen ints, then thirty-two shorts, all read in big-endian
 * order by DataInputStream. With N = 3 the record takes 4 + 1 + 12 + 56 + 64 = 137 bytes. The
 * setters change only this object, and nothing here writes values back to the resource.
 */
package com.talriro.androiddistrictzeus;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class ProjectAttributes {
	/**
	 * The first int of the resource, read before the array count.
	 */
	private int mProjectConstant;
	/**
	 * Sized from one signed byte, so it holds 0 to 127 entries. A count byte above 0x7F reads as
	 * negative.
	 */
	private int[] mConstantArray;
	
	/**
	 * Fourteen int slots begin here, read in the order declared from this field through mRumors.
	 */
	private int mProjectImageRid;
	
	/**
	 * The int slots from here to mRumors follow mProjectImageRid directly in the stream.
	 * Reordering these reads shifts every later value.
	 */
	private int mDynamiteRegular;
	private int mDynamiteBurrowCharge;
	private int mDynamiteMoleBlast;
	private int mBaseCharge;
	private int mBridge;
	private int mProspectorMap;
	private int mDepthMap;
	private int mWoodenStairs;
	private int mMechanicalElevator;
	private int mTunnelLights;
	private int mSupport;
	private int mAssistant;
	private int mRumors;
	
	/**
	 * Thirty-two signed 16-bit slots (range -32768 to 32767) follow the ints, read in declaration
	 * order through mUsingExplosive.
	 */
	private short mShallow;
	private short mMedium;
	private short mDeep;
	private short mLightRock;
	private short mMediumRock;
	private short mHeavyRock;
	/**
	 * A separate short slot read between mHeavyRock and mAdjacentSupport. It is distinct from the
	 * int field mSupport.
	 */
	private short mSupport2;
	private short mAdjacentSupport;
	private short mShortFusing;
	private short mBlackoutProbability;
	private short mBlackoutTime;
	private short mMoving;
	private short mWeightPenaltySeconds;
	private short mMovingWithArtifact;
	private short mClimbing;
	private short mUsingElevator;
	private short mDiggingGoldTiny;
	private short mDiggingGoldSmall;
	private short mDiggingGoldMedium;
	private short mDiggingGoldModerate;
	private short mDiggingGoldLarge;
	private short mDiggingGoldBig;
	private short mDiggingGoldHuge;
	private short mDiggingDiamondSmall;
	private short mDiggingDiamondLarge;
	private short mMiningRockSmall;
	private short mMiningRockMedium;
	private short mMiningRockLarge;
	private short mMiningGravel;
	private short mDodgingCollapse;
	private short mBuyingItem;
	private short mUsingExplosive;
	
	/**
	 * Reads every field in one pass, so each read must stay in the exact stream order. A record
	 * that ends early makes a read throw EOFException (an IOException), and that exception
	 * propagates out so no object is built. A negative count byte makes the array allocation throw
	 * NegativeArraySizeException.
	 */
	public ProjectAttributes(int rid, LevelDataProvider pvdr) throws IOException {
		DataInputStream dis = pvdr.getResourceData(rid);
		
		mProjectConstant			= dis.readInt();
		// The count is read as a byte, not an int, so only one byte precedes the array's N
		// four-byte values.
		mConstantArray				= new int[dis.readByte()];
		// Reads exactly mConstantArray.length ints. A count of 0 skips the loop, and
		// mProjectImageRid is then read from the next bytes.
		for (int i=0; i < mConstantArray.length; i++) {
			mConstantArray[i]		= dis.readInt();
		}
		
		mProjectImageRid			= dis.readInt();
		mDynamiteRegular			= dis.readInt();
		mDynamiteBurrowCharge		= dis.readInt();
		mDynamiteMoleBlast			= dis.readInt();
		mBaseCharge					= dis.readInt();
		mBridge						= dis.readInt();
		mProspectorMap				= dis.readInt();
		mDepthMap					= dis.readInt();
		mWoodenStairs				= dis.readInt();
		mMechanicalElevator			= dis.readInt();
		mTunnelLights				= dis.readInt();
		mSupport					= dis.readInt();
		mAssistant					= dis.readInt();
		mRumors						= dis.readInt();
		
		// From here each read consumes two bytes instead of four.
		mShallow					= dis.readShort();
		mMedium						= dis.readShort();
		mDeep						= dis.readShort();
		mLightRock					= dis.readShort();
		mMediumRock					= dis.readShort();
		mHeavyRock					= dis.readShort();
		mSupport2					= dis.readShort();
		mAdjacentSupport			= dis.readShort();
		mShortFusing				= dis.readShort();
		mBlackoutProbability		= dis.readShort();
		mBlackoutTime				= dis.readShort();
		mMoving						= dis.readShort();
		mWeightPenaltySeconds		= dis.readShort();
		mMovingWithArtifact			= dis.readShort();
		mClimbing					= dis.readShort();
		mUsingElevator				= dis.readShort();
		mDiggingGoldTiny			= dis.readShort();
		mDiggingGoldSmall			= dis.readShort();
		mDiggingGoldMedium			= dis.readShort();
		mDiggingGoldModerate		= dis.readShort();
		mDiggingGoldLarge			= dis.readShort();
		mDiggingGoldBig				= dis.readShort();
		mDiggingGoldHuge			= dis.readShort();
		mDiggingDiamondSmall		= dis.readShort();
		mDiggingDiamondLarge		= dis.readShort();
		mMiningRockSmall			= dis.readShort();
		mMiningRockMedium			= dis.readShort();
		mMiningRockLarge			= dis.readShort();
		mMiningGravel				= dis.readShort();
		mDodgingCollapse			= dis.readShort();
		mBuyingItem					= dis.readShort();
		mUsingExplosive				= dis.readShort();
	}
	
	/**
	 * Accessors are listed alphabetically, not in stream order. The constructor alone shows the
	 * layout.
	 */
	public short getAdjacentSupport() {
		return mAdjacentSupport;
	}
	
	public int getAssistant() {
		return mAssistant;
	}
	
	public int getBaseCharge() {
		return mBaseCharge;
	}
	
	public short getBlackoutProbability() {
		return mBlackoutProbability;
	}
	
	public short getBlackoutTime() {
		return mBlackoutTime;
	}
	
	public int getBridge() {
		return mBridge;
	}
	
	public short getBuyingItem() {
		return mBuyingItem;
	}
	
	public short getClimbing() {
		return mClimbing;
	}
	
	/**
	 * Returns the stored array reference, so a caller who writes into it changes this object's
	 * values.
	 */
	public int[] getConstantArray() {
		return mConstantArray;
	}
	
	public short getDeep() {
		return mDeep;
	}
	
	public int getDepthMap() {
		return mDepthMap;
	}
	
	public short getDiggingDiamondLarge() {
		return mDiggingDiamondLarge;
	}
	
	public short getDiggingDiamondSmall() {
		return mDiggingDiamondSmall;
	}
	
	public short getDiggingGoldBig() {
		return mDiggingGoldBig;
	}
	
	public short getDiggingGoldHuge() {
		return mDiggingGoldHuge;
	}
	
	public short getDiggingGoldLarge() {
		return mDiggingGoldLarge;
	}
	
	public short getDiggingGoldMedium() {
		return mDiggingGoldMedium;
	}
	
	public short getDiggingGoldModerate() {
		return mDiggingGoldModerate;
	}
	
	public short getDiggingGoldSmall() {
		return mDiggingGoldSmall;
	}
	
	public short getDiggingGoldTiny() {
		return mDiggingGoldTiny;
	}
	
	public short getDodgingCollapse() {
		return mDodgingCollapse;
	}
	
	public int getDynamiteBurrowCharge() {
		return mDynamiteBurrowCharge;
	}
	
	public int getDynamiteMoleBlast() {
		return mDynamiteMoleBlast;
	}
	
	public int getDynamiteRegular() {
		return mDynamiteRegular;
	}
	
	public short getHeavyRock() {
		return mHeavyRock;
	}
	
	public short getLightRock() {
		return mLightRock;
	}
	
	public int getMechanicalElevator() {
		return mMechanicalElevator;
	}
	
	public short getMedium() {
		return mMedium;
	}
	
	public short getMediumRock() {
		return mMediumRock;
	}
	
	public short getMiningGravel() {
		return mMiningGravel;
	}
	
	public short getMiningRockLarge() {
		return mMiningRockLarge;
	}
	
	public short getMiningRockMedium() {
		return mMiningRockMedium;
	}
	
	public short getMiningRockSmall() {
		return mMiningRockSmall;
	}
	
	public short getMoving() {
		return mMoving;
	}
	
	public short getMovingWithArtifact() {
		return mMovingWithArtifact;
	}
	
	/**
	 * The int read first from the resource, before the array count.
	 */
	public int getProjectConstant() {
		return mProjectConstant;
	}
	
	public int getProjectImageRid() {
		return mProjectImageRid;
	}
	
	public int getProspectorMap() {
		return mProspectorMap;
	}
	
	public int getRumors() {
		return mRumors;
	}
	
	public short getShallow() {
		return mShallow;
	}
	
	public short getShortFusing() {
		return mShortFusing;
	}
	
	/**
	 * Returns the int slot read after mTunnelLights, not the short slot returned by getSupport2.
	 */
	public int getSupport() {
		return mSupport;
	}
	
	/**
	 * Returns the short slot read between mHeavyRock and mAdjacentSupport.
	 */
	public short getSupport2() {
		return mSupport2;
	}
	
	public int getTunnelLights() {
		return mTunnelLights;
	}
	
	public short getUsingElevator() {
		return mUsingElevator;
	}
	
	public short getUsingExplosive() {
		return mUsingExplosive;
	}
	
	public short getWeightPenaltySeconds() {
		return mWeightPenaltySeconds;
	}
	
	public int getWoodenStairs() {
		return mWoodenStairs;
	}
	
	/**
	 * Setters only replace in-memory values. Constructing again from the same resource id brings
	 * back the stored values.
	 */
	public void setAdjacentSupport(short adjacentSupport) {
		mAdjacentSupport = adjacentSupport;
	}
	
	public void setAssistant(int assistant) {
		mAssistant = assistant;
	}
	
	public void setBaseCharge(int baseCharge) {
		mBaseCharge = baseCharge;
	}
	
	public void setBlackoutProbability(short blackoutProbability) {
		mBlackoutProbability = blackoutProbability;
	}
	
	public void setBlackoutTime(short blackoutTime) {
		mBlackoutTime = blackoutTime;
	}
	
	public void setBridge(int bridge) {
		mBridge = bridge;
	}
	
	public void setBuyingItem(short buyingItem) {
		mBuyingItem = buyingItem;
	}
	
	public void setClimbing(short climbing) {
		mClimbing = climbing;
	}
	
	/**
	 * Keeps the caller's array reference instead of a copy, and may set a length outside the 0 to
	 * 127 the constructor can produce.
	 */
	public void setConstantArray(int[] constantArray) {
		mConstantArray = constantArray;
	}
	
	public void setDeep(short deep) {
		mDeep = deep;
	}
	
	public void setDepthMap(int depthMap) {
		mDepthMap = depthMap;
	}
	
	public void setDiggingDiamondLarge(short diggingDiamondLarge) {
		mDiggingDiamondLarge = diggingDiamondLarge;
	}
	
	public void setDiggingDiamondSmall(short diggingDiamondSmall) {
		mDiggingDiamondSmall = diggingDiamondSmall;
	}
	
	public void setDiggingGoldBig(short diggingGoldBig) {
		mDiggingGoldBig = diggingGoldBig;
	}
	
	public void setDiggingGoldHuge(short diggingGoldHuge) {
		mDiggingGoldHuge = diggingGoldHuge;
	}
	
	public void setDiggingGoldLarge(short diggingGoldLarge) {
		mDiggingGoldLarge = diggingGoldLarge;
	}
	
	public void setDiggingGoldMedium(short diggingGoldMedium) {
		mDiggingGoldMedium = diggingGoldMedium;
	}
	
	public void setDiggingGoldModerate(short diggingGoldModerate) {
		mDiggingGoldModerate = diggingGoldModerate;
	}
	
	public void setDiggingGoldSmall(short diggingGoldSmall) {
		mDiggingGoldSmall = diggingGoldSmall;
	}
	
	public void setDiggingGoldTiny(short diggingGoldTiny) {
		mDiggingGoldTiny = diggingGoldTiny;
	}
	
	public void setDodgingCollapse(short dodgingCollapse) {
		mDodgingCollapse = dodgingCollapse;
	}
	
	public void setDynamiteBurrowCharge(int dynamiteBurrowCharge) {
		mDynamiteBurrowCharge = dynamiteBurrowCharge;
	}
	
	public void setDynamiteMoleBlast(int dynamiteMoleBlast) {
		mDynamiteMoleBlast = dynamiteMoleBlast;
	}
	
	public void setDynamiteRegular(int dynamiteRegular) {
		mDynamiteRegular = dynamiteRegular;
	}
	
	public void setHeavyRock(short heavyRock) {
		mHeavyRock = heavyRock;
	}
	
	public void setLightRock(short lightRock) {
		mLightRock = lightRock;
	}
	
	public void setMechanicalElevator(int mechanicalElevator) {
		mMechanicalElevator = mechanicalElevator;
	}
	
	public void setMedium(short medium) {
		mMedium = medium;
	}
	
	public void setMediumRock(short mediumRock) {
		mMediumRock = mediumRock;
	}
	
	public void setMiningGravel(short miningGravel) {
		mMiningGravel = miningGravel;
	}
	
	public void setMiningRockLarge(short miningRockLarge) {
		mMiningRockLarge = miningRockLarge;
	}
	
	public void setMiningRockMedium(short miningRockMedium) {
		mMiningRockMedium = miningRockMedium;
	}
	
	public void setMiningRockSmall(short miningRockSmall) {
		mMiningRockSmall = miningRockSmall;
	}
	
	public void setMoving(short moving) {
		mMoving = moving;
	}
	
	public void setMovingWithArtifact(short movingWithArtifact) {
		mMovingWithArtifact = movingWithArtifact;
	}
	
	public void setProjectConstant(int projectConstant) {
		mProjectConstant = projectConstant;
	}
	
	/**
	 * Replaces the int that the constructor read right after the constant array.
	 */
	public void setProjectImageRid(int projectImageRid) {
		mProjectImageRid = projectImageRid;
	}
	
	public void setProspectorMap(int prospectorMap) {
		mProspectorMap = prospectorMap;
	}
	
	public void setRumors(int rumors) {
		mRumors = rumors;
	}
	
	public void setShallow(short shallow) {
		mShallow = shallow;
	}
	
	public void setShortFusing(short shortFusing) {
		mShortFusing = shortFusing;
	}
	
	public void setSupport(int support) {
		mSupport = support;
	}
	
	/**
	 * Updates the short slot, leaving the int field mSupport unchanged.
	 */
	public void setSupport2(short support2) {
		mSupport2 = support2;
	}
	
	public void setTunnelLights(int tunnelLights) {
		mTunnelLights = tunnelLights;
	}
	
	public void setUsingElevator(short usingElevator) {
		mUsingElevator = usingElevator;
	}
	
	public void setUsingExplosive(short usingExplosive) {
		mUsingExplosive = usingExplosive;
	}
	
	public void setWeightPenaltySeconds(short weightPenaltySeconds) {
		mWeightPenaltySeconds = weightPenaltySeconds;
	}
	
	/**
	 * Sets the int read ninth among the fourteen int slots.
	 */
	public void setWoodenStairs(int woodenStairs) {
		mWoodenStairs = woodenStairs;
	}
}
