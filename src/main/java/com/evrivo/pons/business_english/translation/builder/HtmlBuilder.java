/*
 * Renders a word entry as an HTML page into a TranslationConsumer, which initState sets to a
 * StringBuilder-backed consumer that getOutput reads. In the engine path, startBlocks writes the
 * head, and handleInfo writes the styles, title and sound icon, formats the collected blocks with
 * a TranslationFormatter, places the morphology part before or after the entry, and closes the
 * page. render builds a page that holds only the morphology part. The order matters: appendHeader
 * leaves a style element open, appendStyles writes the .S classes into it, and appendStyleSheet
 * closes it and opens the body. renderTable later reuses the kept formatter and style cache to
 * emit one table as a separate page.
 */
package com.evrivo.pons.business_english.translation.builder;

import android.content.Context;
import android.os.Build;

import com.evrivo.engine.sldInfo;
import com.evrivo.morphology.WordForm;
import com.evrivo.pons.business_english.Cache;
import com.evrivo.pons.business_english.ClientState;
import com.evrivo.pons.business_english.Dictionary;
import com.evrivo.pons.business_english.ITranslationProgress;
import com.evrivo.pons.business_english.Launcher;
import com.evrivo.pons.business_english.MorphoState;
import com.evrivo.pons.business_english.MorphologyTree;
import com.evrivo.pons.business_english.R;
import com.evrivo.pons.business_english.RegistrationHandler;
import com.evrivo.pons.business_english.EvriVoApplication;
import com.evrivo.pons.business_english.Start;
import com.evrivo.pons.business_english.TranslationUtils;
import com.evrivo.pons.business_english.Utils;
import com.evrivo.pons.business_english.WordItem;
import com.evrivo.pons.business_english.translation.BlockContainer;
import com.evrivo.pons.business_english.translation.StringBuilderTranslationConsumer;
import com.evrivo.pons.business_english.translation.TranslationConsumer;
import com.evrivo.pons.business_english.translation.TranslationStyledBlock;
import com.evrivo.pons.business_english.translation.Style;
import com.evrivo.pons.business_english.translation.formatter.BaseFormatter;
import com.evrivo.pons.business_english.translation.formatter.TranslationFormatter;

import java.util.List;

/**
 * Builder that generates HTML for Word Items
 *
 */
public class HtmlBuilder extends BaseBuilder {

	/**
	 * Replaced with a fresh consumer by initState on every run and by renderTable, so a consumer
	 * given to setOutput lasts only until the next run.
	 */
	private TranslationConsumer output;
	private TranslationConsumer secondaryOutput;

	/**
	 * Kept after handleInfo so renderTable can reuse its table provider; release flushes it.
	 */
	private BaseFormatter formatter;

	private WordItem word;
	protected Launcher launcher;
	protected ITranslationProgress progress;

	private FormattedMode formattedMode = FormattedMode.MODE_NORMAL;

	// Styles cache
	Cache cache;
	/**
	 * The current word's morphology type, or 0 when there is none; 5 puts the morphology before
	 * the entry, and 1 puts it after the entry.
	 */
	private int displayMode;

	public HtmlBuilder(RegistrationHandler registrationHandler, Context context) {
		super(registrationHandler, context);
		// The application context must be an EvriVoApplication, or this cast throws.
		launcher = ((EvriVoApplication) context.getApplicationContext()).getLauncher();
	}


	private static String formatSuffixed(String text, boolean needEndLine) {
		// For example, "went" gives " went," when needEndLine is false and " went.\n" when it is
		// true.
		StringBuilder builder = new StringBuilder(" ");
		builder.append(text).append(needEndLine ? ".\n" : ",");

		return builder.toString();
	}

	/**
	 * Append morphology part
	 * @param wordItem to process
	 */
	private void appendMorphology(WordItem wordItem) {
		// Builds its own container: the title, then for each form its word and its form names, and
		// formats that container into this builder's output with a separate TranslationFormatter.
		// A form word gets language 0 only when the form is translatable and the layout type is
		// not 5; otherwise it gets 11, which shouldRenderInline rejects. A form "go" with names
		// "inf" and "past" yields " go,", " inf,", " past.\n".
		MorphoState currentLayout = wordItem.getMorphoState();
		
		if(wordItem.hasHeader()) {
			appendTitle(Utils.getTitle(context, getDictionary().getName()));
		}

		StringBuffer title = new StringBuffer(context.getString(R.string.access_main_entries_list_advanced_forms_label,
				currentLayout.name));
		
		MorphologyTree wordTree = new MorphologyTree(false);
		MorphologyTree formTree = new MorphologyTree(true);
		
		BlockContainer morphologyData = new BlockContainer();
		morphologyData.append(wordTree, title.toString().toCharArray(), Integer.valueOf(11));
		
		for (WordForm form : currentLayout.forms) {
			morphologyData.append(wordTree, formatSuffixed(form.word, false).toCharArray(), 
					Integer.valueOf(form.translate && currentLayout.getType() != 5
						? 0 : 11));
			
			for (int i = 0; i < form.formNames.length; i++) {
				morphologyData.append(formTree, formatSuffixed(form.formNames[i], i == form.formNames.length - 1).toCharArray(), Integer.valueOf(11));			
			}
		}
		
		TranslationFormatter formatter = new TranslationFormatter(this, morphologyData);
		
		formatter.begin();
		formatter.format();
		formatter.flush();
	}

	/**
	 * Append title line
	 * @param header title text
	 */
	private void appendTitle(String header) {
		// The header text is inserted as is, so markup in it becomes part of the page.
		appendOutput("<div class='line title'>");
		appendOutput(header);
		appendOutput("</div>\n");
	}

	private void initState() {
		// Each run starts with the word from ClientState and an empty style cache and outputs, so
		// styles and text from an earlier run are dropped.
		this.word = ClientState.getCurrentWord();
		this.cache = new Cache();

		this.output = new StringBuilderTranslationConsumer();
		this.secondaryOutput = new StringBuilderTranslationConsumer();
	}

	/**
	 * Output the cached styles as CSS classes
	 */
	private void appendStyles() {
		// Each cached style becomes a rule ".S<i> <style>", where i is its position in the list;
		// two registered morphology styles give .S0 and .S1.
		List styles = cache.getStyles();

		int count = styles.size();

		for(int i = 0; i < count; i++) {
			Style style = (Style) styles.get(i);

			appendOutput(".S");
			appendOutput(String.valueOf(i));
			appendOutput(" ");
			appendOutput(style.toString());
			appendOutput("\n");
		}
	}

	/**
	 * Output html header
	 */
	private void appendHeader() {
		// The g(w,l) script sends the view to dict:/<id>?lang=l#w; with dictionary id 7,
		// g('run',2) opens dict:/7?lang=2#run. The style element opened here stays open for
		// appendStyles and appendStyleSheet.
		appendOutput("<HTML>\n");

		// script for jumping to extended dict
		appendOutput("<script>function g(w,l){var d=");
		appendOutput(String.valueOf(getDictionary().getId()));
		appendOutput(";window.location='dict:/' + d +'?lang=' + l + '#' + w;}</script>");

		// style
		appendOutput("<style>\n");
		appendOutput("a {\n color: #000000;\n text-decoration: none;\n}\n");
	}

	/**
	 * Outputting font and class style settings
	 */
	private void appendStyleSheet() {
		appendOutput("div.line {\n   border-width: 6px 6px 6px 6px;\n   max-width: 100%\n}\n\n");

		appendOutput("div.line.title {\n");
		appendOutput("  border-width: 6px 6px 6px 6px;\n");
		appendOutput("  -webkit-border-image: url('");

		appendOutput("data:image/png;base64,");
		
		appendOutput("iVBORw0KGgoAAAANSUhEUgAAABQAAAAnCAYAAAAPZ2gOAAAABGdBTUEAAK/INwWK6QAAABl0RVh0U29mdHdhcmUAQWRvYmUgSW1hZ2VSZWFkeXHJZTwAAAHBSURBVHja7JdLLwNRFMfPfbRTivFINK0iyNhYiUjsSCQW1tZ2NpY+gq/hK/gEEgs7ImLBqp7R0pAI1U7MdHrvdc5UhUWlWss5d/7zODnnl/vY/Icdnd0BxvTTY3EDteC9e7ZStRi0EELIINGVKA2n0oeoHUzlJN4Gb64utqtBsDQx6Qwlk0kZi7XEgyAIwHXdWqGQd9xKZXRiytmUt9eX64nunlUnO9JLRQaltQETvjUPhkNICbZtS1QqX7hfJRZ/KZW2RjKZXm0MKAQppfGpQ+hvopp6LX5jLzGIJe3+gXQ4F0waA38O89XEgFhSciFNO6Qf0PpmEYvjhOG/glic9r7TGX4tHS8O/xwRMAJGwAgYASNgBOwEaD49V+e+gcQbbqoT90C9DQ4PajiqVTC6fY9DvcQgFi+Xy8ee70EVE7oNKPVQLzGIxc5zeZG7unPj8bhlJSyIxyzgnAPjLPR8zfbLhEtEWOCD7/kE9aenxpJyxsmq55fS+EPx6dT33tNCCOAoxnhTW0x22Bh0uUqhi1UIrRUz6eFZYrHvh7F3cDL/+lZZ01oto8O3flsq/in4nIv9/r6e3ZXFueNG/kOAAQCrsxKgdYqGXAAAAABJRU5ErkJggg==");
		
		appendOutput("') 6 6 6 6;\n");
		appendOutput("  font: bold 12pt Droid, sanserif, sans;\n");
		appendOutput("  margin-left: auto;\n");
		appendOutput("  margin-right: auto;\n");
		appendOutput("  text-align: center;\n");
		appendOutput("  min-height: 22px;\n");
		appendOutput("  clear: both;\n");
		appendOutput("}\n\n");

		// The speaker icon is 32 pixels scaled by the screen density, truncated; at density 1.5 it
		// is 48px wide and high.
		int speakerImageSize = (int) (context.getResources().getDisplayMetrics().density * 32.0F);
		appendOutput("img.sound { float: right; margin:");
		appendOutput("0px 0px 0px 2px; width: ");
		appendOutput(String.valueOf(speakerImageSize));
		appendOutput("px; height: ");
		appendOutput(String.valueOf(speakerImageSize));
		appendOutput("px;}\n\n");

		// The font face is declared only in MODE_CUSTOM_FONT, but the body font list names that
		// family in both modes.
		if(formattedMode == FormattedMode.MODE_CUSTOM_FONT) {
			// add font face
			appendOutput("@font-face {");
			appendOutput("\tfont-family: 'DejaVu Sans';");
			appendOutput("\tsrc: url('file:///android_asset/fonts/DejaVuSans.ttf');");
			appendOutput("\tfont-weight: normal;");
			appendOutput("\tfont-style: normal;");
			appendOutput("\tfont-variant: normal;");
			appendOutput("}");
		}

		appendOutput("body {\n  font-size: 12pt;\n  font-family: 'DejaVu Sans',Droid, sanserif, sans;\n}\n");
		appendOutput("</style>\n\n");
		appendOutput("<body");

		// Requires a current word; a non-null anchor makes the page jump to that fragment once it
		// has loaded.
		String anchor = word.getAnchor();

		if(anchor != null) {
			appendOutput(" onload=\"location.href='#");
			appendOutput(anchor);
			appendOutput("';\"");
		}

		appendOutput(">\n\n");
	}

	/**
	 * Register default style for morphology
	 */
	private void registerDefaultStyles() {
		// Registers the styles of the word tree and the form tree, the two trees appendMorphology
		// builds its blocks from.
		cache.addStyle(new Style(new MorphologyTree(false)));
		cache.addStyle(new Style(new MorphologyTree(true)));
	}

	public final int getStyleIndex(Style style) {
		return cache.indexOf(style);
	}

	/**
	 * Looks the dictionary up from the word chosen by initState, so it needs a run to have
	 * started.
	 */
	public Dictionary getDictionary() {
		return launcher.findDictionary(word);
	}

	@Override
	public final void setProgress(ITranslationProgress translationProgress) {
		progress = translationProgress;
	}

	/**
	 * Render explicitly given word item
	 */
	public final void render(WordItem item) {
		// The page is built for the given item's morphology, but the dictionary name and the
		// anchor still come from the current word in ClientState.
		resetState();
		initState();
		appendHeader();
		registerDefaultStyles();
		appendStyles();
		appendStyleSheet();
		appendMorphology(item);
		appendOutput("</body></HTML>");
		flushProgress();
	}

	/**
	 * Specifies outputter
	 * @param out the output
	 */
	public final void setOutput(TranslationConsumer out) {
		output = out;
	}

	/**
	 * Append string to output
	 * @param text to append
	 */
	public final void appendOutput(String text) {
		output.append(text);
	}

	@Override
	protected final boolean startBlocks(int countNodes) {
		// The super call must run first, because it creates the container that handleText fills
		// during this run.
		super.startBlocks(countNodes);
		
		resetState();
		initState();
		
		boolean success = true;
		
		// Does word.isPhrase() further down without a null check, so ClientState must hold a
		// current word here.
		displayMode = word != null && word.getMorphoState() != null
				? word.getMorphoState().getType() : 0;
		
		appendHeader();

		if(progress != null) {
			progress.onStarted();
		}
		
		if(!word.isPhrase() && !word.isSuggestion()) {
			switch(displayMode) {
			case 1:
			case 5:
				// append default styles for morphology rendering
				registerDefaultStyles();
				break;
			}
		}
		
		// A new listener per run is tied to this builder and gets every text block appended
		// afterwards.
		setBlockCreatedListener(new HtmlBlockListener(this));

		return success;
	}

	@Override
	protected final boolean handleInfo(sldInfo info, BlockContainer container) {
		// Finishes the page started in startBlocks: it writes the styles collected so far and the
		// stylesheet, then the title and the sound icon for non-phrases, then the formatted entry,
		// and finally closes the document.
		super.handleInfo(info, container);
		
		appendStyles();
		appendStyleSheet();

		if(!word.isPhrase()) {
			if(!word.isSuggestion()) {
				switch(displayMode) {
				case 5: // this morphology goes before the entry, type 1 after it
					appendMorphology(word);
					break;
				}
			}

			if(word.hasHeader()) {
				String text = info.getText(ClientState.getCurrentLanguageInfo().getLanguage(), 2);
				String header;
				
				// When the app_dic_1029 string equals one specific name, the text at index 5 of
				// the info, with its spaces removed, is wrapped in nobr inside the header so it
				// does not break across lines; otherwise the header text is read with the language
				// id that Utils maps.
				if (context.getString(R.string.app_dic_1029).equals("Van Dale")) {
					final String extraTextNoSpaces = info.getText(ClientState.getCurrentLanguageInfo().getLanguage(), 5).replace(" ", "");
					header = text.replace(extraTextNoSpaces, "<nobr>" + extraTextNoSpaces + "</nobr>");
				} else {
					header = info.getText(Utils.getLanguageId(context,
							ClientState.getCurrentLanguageInfo().getLanguage()), 2);
				}
		
				appendTitle(header);
			}

			// bell
			int soundIndex = word == null ? -1 : word.getSoundIndex();
			// The icon is inlined as base64 data, and clicking it navigates to the link that
			// Start.buildLink builds from the word's sound group and index.
			if(soundIndex != -1) {
				int soundGroup = word.getSoundGroup();

				appendOutput("<img class='sound' src=\"data:image/png;base64,");

				appendOutput(TranslationUtils.encodeBase64(TranslationUtils.loadSoundIcon(context.getResources())));
				appendOutput("\" onclick=\"javascript: window.location='");

				appendOutput(Start.buildLink("sound", soundGroup, soundIndex).toString());
				appendOutput("'\"/>");
			}
		}

		// Tables stay hidden in the main page; the formatter is kept for renderTable and for
		// release.
		formatter = new TranslationFormatter(this, container);
		
		((TranslationFormatter) this.formatter).setTableState(TranslationFormatter.TableState.GONE);
		((TranslationFormatter) this.formatter).begin();
		this.formatter.format();
		
		if( displayMode == 1 && 
				!word.isSuggestion()) {
			appendMorphology(word);
		}
		
		appendOutput("</body></HTML>");
		((TranslationFormatter) this.formatter).end();
		
		flushProgress();
		
		return true;
	}

	@Override
	public final void release() {
		if(formatter != null) {
			formatter.flush();
			formatter = null;
		}

		if(output != null) {
			output = null;
		}

		if(secondaryOutput != null) {
			secondaryOutput = null;
		}

		if(cache != null) {
			cache.release();
			cache = null;
		}
	}

	/**
	 * Specifies secondary output
	 * @param out an outputter
	 */
	public final void setSecondaryOutput(TranslationConsumer out) {
		secondaryOutput = out;
	}

	/**
	 * Append to secondary output 
	 * @param text to append
	 */
	public final void appendSecondary(String text) {
		// Writes to the secondary consumer, which initState replaces on each run.
		secondaryOutput.append(text);
	}

	/**
	 * Check if specified block is a translatable text block
	 * of an extended word that is not a phrase
	 * @param block to check
	 * @return true if the block matches, false otherwise
	 */
	public final boolean shouldRenderInline(TranslationStyledBlock block) {
		// Language 1 counts only while the dictionary is enabled; languages 4 and 11 never count.
		return block.translatable && 
				block.type == TranslationStyledBlock.StyledBlockType.BlockTypeText && 
				block.language != 4 &&
				block.language != 11 &&
				(block.language != 1 || getDictionary().isEnabled()) &&
				!word.isPhrase() &&
				word.isExtended();
	}

	@Override
	public final String getOutput() {
		return output != null ? output.getContent().toString() : super.getOutput();
	}

	/**
	 * Specialized method for rendering specified table
	 * @param tableName to set up
	 * @return rendered html or null
	 */
	public final String renderTable(String tableName) {
		// Replaces the output, so getOutput no longer returns the earlier entry page, and it
		// returns null when no TranslationFormatter is kept yet or release has run.
		output = new StringBuilderTranslationConsumer();

		String result = null;

		if(this.formatter instanceof TranslationFormatter) {
			TranslationFormatter formatter = (TranslationFormatter) this.formatter;
			TranslationUtils.TableProvider tableProvider = formatter.getTableProvider();

			formatter.setTableState(TranslationFormatter.TableState.VISIBLE);

			TranslationUtils.Table table = tableProvider.findTable(tableName);

			// apply related table
			tableProvider.applyTable(table);

			appendHeader();
			appendStyles();
			appendStyleSheet();

			TranslationStyledBlock start = table.getStart();
			TranslationStyledBlock end = table.getEnd();

			if(start != null && end != null) {

				// Cuts the block chain after the table's end block, so blocks after the table are
				// no longer linked, and this change stays in the shared container.
				end.nextBlock = null;

				formatter.formatFrom(start);
			}

			appendOutput("</body></HTML>");

			result = getOutput();
		}

		return result;
	}

	@Override
	public final String getSecondaryOutput() {
		return secondaryOutput != null ? secondaryOutput.getContent().toString() : super.getSecondaryOutput();
	}

	/**
	 * This method should be called before render operation.
	 * For resetting internal state
	 */
	protected final void resetState() {

        
		// check if older system
		int sdkInt = Integer.parseInt(Build.VERSION.SDK);
		// API levels 5 to 7 use MODE_NORMAL; every other level gets MODE_CUSTOM_FONT and so the
		// bundled font face.
		formattedMode = (sdkInt >= 5 && sdkInt <= 7) ?
				FormattedMode.MODE_NORMAL : FormattedMode.MODE_CUSTOM_FONT;
	}

	/**
	 * Inform progress listener about flush.
	 * Should be explicitly called at the end
	 */
	protected final void flushProgress() {
		// Passes this builder to onFinished so the listener can read the finished output.
		if(progress != null) {

			progress.onFinished(this);
		}
	}

	public final Context getContext() {
		return context;
	}

	public final WordItem getWord() {
		return word;
	}

	public final FormattedMode getFormattedMode() {
		return formattedMode;
	}

	/**
	 * Decides whether appendStyleSheet emits the bundled font face.
	 */
	public enum FormattedMode {
		MODE_NORMAL, MODE_CUSTOM_FONT
	}
}
