package com.melvivio.nfilter;

/**
 * Resource type names for Resources.getIdentifier.
 */
public enum ResourceType {
	/**
	 * Constant names must equal Android resource type names.
	 */
	layout, id, drawable, string, dimen, color
}
