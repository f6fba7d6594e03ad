/*
 * Dispatches Start's UI messages by what code, reading the word and position extras for every
 * message: 1 syncs the selection and marks the search started, 3 marks it finished, 4 shows the
 * word unless display is suppressed, 5 matches it, 6 opens the loader, 8 updates the input widget,
 * 9 chooses the item at that position and 10 shows its translation; any other code goes to the
 * base Handler.
 */
package com.evrivo.pons.business_english;

import android.os.Handler;
import android.os.Message;

final class StartMessageHandler extends Handler {
	StartMessageHandler(Start start) {
		this.start = start;
	}
	final Start start;

	@Override
    public final void handleMessage(Message msg) {
		final String word = msg.getData().getString("word");
        final int index = msg.getData().getInt("position");
        switch (msg.what) {
            case 1:
                    start.syncSelection();
                    start.onSearchStarted();
                    break;
            case 3:
                    start.onSearchFinished();
                    break;
            case 4:
                if( !start.suppressDisplay ) {
                	start.displayWord(word);
                }
                break;
            case 5:
                    start.matchWord(word);
            	    break;
        	case 6:
        		start.openLoader();
        		break;
                case 8:
                	start.updateInputWidget();
                	break;
                case 9: {
                		start.chooseWord(index);
                        break;
            }
                case 10: {
                        WordItem item = start.getWordAdapter().getItem(index);
                        Utils.showTranslation( start, item);                        
                        break;
                }
            	default:
            		super.handleMessage(msg);
        }
    }
}
