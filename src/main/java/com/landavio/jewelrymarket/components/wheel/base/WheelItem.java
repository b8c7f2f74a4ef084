package com.landavio.jewelrymarket.components.wheel.base;

/** used for wheel fragment item */
public interface WheelItem {
	/**
	 * <p>
	 * the methods is used to represent this item by string;
	 * </p>
	 */
	String getString();
}
