/*
 * Holds the block container that a formatter reads. Subclasses supply format, and flush then
 * empties the container, doing nothing when the container is null.
 */
package com.evrivo.pons.business_english.translation.formatter;

import com.evrivo.pons.business_english.translation.BlockContainer;

public abstract class BaseFormatter implements IFormatter
{
	protected BlockContainer blockContainer;

	public BaseFormatter(BlockContainer c) {
		blockContainer = c;
	}
	
	public abstract void format();
	
	public void flush() {
		if (blockContainer != null)
			blockContainer.clear();
	}
}
