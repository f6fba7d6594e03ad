/*
 * Receives the translation engine's callbacks through translate and turns them into a linked list
 * of styled blocks. Code 0 or 3 starts a fresh BlockContainer through startBlocks, code 1 adds a
 * text block to it through handleText, and code 2 hands it to handleInfo. Subclasses override
 * startBlocks and handleInfo to produce real output; the output getters here return null. Each new
 * text block is passed to an optional IBlockCreated listener. Registration data calls are
 * delegated to a RegistrationHandler, and the separator set built by setSeparators drives
 * isSeparator and stripSeparators.
 */
package com.evrivo.pons.business_english.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.business_english.ITranslationProgress;
import com.evrivo.pons.business_english.RegistrationHandler;
import com.evrivo.pons.business_english.translation.BlockContainer;
import com.evrivo.pons.business_english.translation.TranslationStyledBlock;

/**
 * Base builder class that aggregates some general functionality
 *
 */
public class BaseBuilder implements sldTranslatorListener, IBuilder {

	/**
	 * Replaced on every start code and null until the first one, which isOverflowing treats as not
	 * overflowing.
	 */
	private BlockContainer container;
	private IBlockCreated blockCreatedListener;

	/**
	 * Null until setSeparators runs; while null, isSeparator is false for every character.
	 */
	private String separators;

	private RegistrationHandler registrationHandler;

	protected Context context;
	
	/**
	 * Strip separators from word
	 * @param word block to process
	 * @return processed word
	 */
	public final String stripSeparators(TranslationStyledBlock word) {
		StringBuilder builder = new StringBuilder(word.getText());

		// The index advances only when a character is kept, because deleting shifts the next
		// character into the same slot; with '-' as a separator, "a--b" becomes "ab".
		int index = 0;

		while(index < builder.length()) {
			char currentChar = builder.charAt(index);

			if(isSeparator(currentChar)) {
				builder.deleteCharAt(index);
			} else {
				index++;
			}
		}

		return builder.toString();
	}

	public BaseBuilder(RegistrationHandler registrationHandler, Context context) {
		// A null handler falls back to the shared instance, so the registration methods never need
		// a null check.
		this.registrationHandler = (registrationHandler == null) 
				? RegistrationHandler.getInstance(null)
				: registrationHandler;
				
		this.context = context;
	}

	public void setProgress(ITranslationProgress progress) {
		// empty
	}

	public final void setBlockCreatedListener(IBlockCreated listener) {
		blockCreatedListener = listener;
	}

	public final void setSeparators(String intelligentSeparators, String subSeparators) {
		// Both strings are joined into one lookup string, so a character counts as a separator if
		// it occurs in either.
		StringBuffer buffer = new StringBuffer();
		buffer.append(intelligentSeparators).append(subSeparators);

		this.separators = buffer.toString();
	}

	public final boolean isSeparator(char c) {
		return separators != null ? separators.indexOf(c) >= 0 : false;
	}
	
	protected boolean startBlocks(int countNodes) {
		// A new container per run keeps blocks from an earlier translation out of the new one.
		this.container = new BlockContainer();
		
		return true;
	}
	
	protected boolean handleInfo(sldInfo info, BlockContainer container) {
		return true;
	};

	protected boolean handleText(sldTree tree, char[] ptext, BlockContainer container) {
		// A null language makes the block take its language from the tree; the listener sees the
		// block only after it is linked into the container.
		TranslationStyledBlock block = container.append(tree, ptext, null);
		
		if (blockCreatedListener != null) {
			blockCreatedListener.onBlockCreated(block);
		}
		
		return true;
	}


	public void release() {
		// empty
	}

	public String getOutput() {
		return null;
	}

	public String getSecondaryOutput() {
		return null;
	}

	public SpannableStringBuilder getSpannable() {
		return null;
	}

	/**
	 * Check if source is overflowing
	 */
	public final boolean isOverflowing() {
		// Compares the total character length of all appended blocks against 10000.
		return this.container != null ? this.container.getLength() > 10000 : false;
	}

	@Override
	public boolean getRegistrationData(int type, int[] data) {
		return registrationHandler.getRegistrationData(type, data);
	}

	@Override
	public void saveRegistrationData(int type, int[] data) {
		registrationHandler.saveRegistrationData(type, data);
	}

	@Override
	public boolean translate(sldInfo info, sldTree tree, char[] ptext, int tp, int data) {
		boolean result = true;
		
		// handleText and handleInfo receive the container made by the latest start code, so a
		// start code must arrive before them; unknown codes do nothing and report true.
		switch (tp) {
		case 0:
			result = startBlocks(data);
			break;
			
		case 1:
			result = handleText(tree, ptext, container);
			break;
			
		case 2:
			result = handleInfo(info, container);
			break;
			
		case 3:
			result = startBlocks(data);
			break;

		default:
			break;
		}
		
		return result;
	}

	public interface IBlockCreated {
		void onBlockCreated(TranslationStyledBlock block);
	}
}
