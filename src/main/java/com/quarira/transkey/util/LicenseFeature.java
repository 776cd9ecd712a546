/*
 * Names license features, each with a bit and the label expected in the license schema options.
 */
package com.quarira.transkey.util;

public enum LicenseFeature
{
	PATTERN(1, "PATTERN");

	/**
	 * LicenseChecker sums and masks these bits, so each constant needs its own power of two.
	 */
	final int bit;
	private final String label;

	private LicenseFeature(int bit, String label)
	{
		this.bit = bit;
		this.label = label;
	}

	public int getBit()
	{
		return bit;
	}

	public String getLabel()
	{
		return label;
	}
}
