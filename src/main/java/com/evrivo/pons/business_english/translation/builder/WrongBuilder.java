/*
 * Shows a registration-status message in place of translated text. Only index 0 or 3 does any
 * work: the builder is reset, both outputs get fresh string consumers, an HTML page goes to the
 * primary output and a plain-text copy goes to the secondary one, and progress is then flushed.
 * The message depends on the registration and demo status. Its $Registration$, $Buy$ and $Support$
 * placeholders become anchor tags in the HTML copy and bare labels in the plain copy. Every other
 * index is ignored, and translate always returns true.
 */
package com.evrivo.pons.business_english.translation.builder;

import android.content.Context;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.business_english.RegistrationHandler;
import com.evrivo.pons.business_english.Start;
import com.evrivo.pons.business_english.WindowBuy;
import com.evrivo.pons.business_english.translation.StringBuilderTranslationConsumer;

public class WrongBuilder extends HtmlBuilder
{
	private static String getStatusMessage(Context ctx) {
		boolean isRegistered = Start.isRegistered(ctx);
		boolean isDemo = Start.isDemo(ctx);
		// Registration is tested first, so a registered install gets that string even if it also
		// reports demo status.
		int status = isRegistered ? 2131034146 : (isDemo ? 2131034229 : 2131034145);
		return ctx.getString(status);
	}
	
	private static String makeLink(String link, String text) {
		StringBuilder buf = new StringBuilder();
		buf.append("<a href=\"").append(link).append("\">");
		buf.append(text).append("</a>");
		return buf.toString();
	}

	public WrongBuilder(RegistrationHandler registrationHandler, Context c) {
		super(registrationHandler, c);
	}
	
	@Override
	public boolean translate(final sldInfo info, final sldTree tree, final char[] text, int index, int filter)
	{
		if (index == 0 || 3 == index)
		{
			resetState();
			setOutput(new StringBuilderTranslationConsumer());
			setSecondaryOutput(new StringBuilderTranslationConsumer());
			
			StringBuilder output = new StringBuilder();
			 
			output.append("<html><body>");
			output.append("<font size=5>\n");
			output.append("<div align=center>\n");
			final Context ctx = getContext();
			String msg = getStatusMessage(ctx);
			// Registered installs link to the buy URI from Start, and all others link to
			// WindowBuy's buy URL.
			boolean tryit = Start.isRegistered(ctx);
			
			output.append(msg.replace("$Registration$", makeLink("http://Registration/com.evrivo.pons.business_english", ctx.getString(2131034129))).
					replace("$Buy$", makeLink(tryit ? Start.getBuyUri(ctx).toString() : WindowBuy.getBuyUrl(ctx), ctx.getString(2131034143))).
					replace("$Support$", makeLink("http://www.dictionary-vendor.example/support", "www.dictionary-vendor.example/support")));
			output.append("</div>");
			output.append("</font>");
			output.append("</body></html>");
			
			appendOutput(output.toString());
		
			// The secondary output receives the same wording, with the placeholders replaced by
			// plain labels instead of markup.
			msg = getStatusMessage(ctx);

			appendSecondary(msg.replace("$Registration$", ctx.getString(2131034129))
					.replace("$Buy$", ctx.getString(2131034143))
					.replace("$Support$", "www.dictionary-vendor.example/support"));
			
			// Runs after both outputs are filled, so whatever consumes progress sees the complete
			// message.
			flushProgress();
		}
		
		return true;
	}
}
