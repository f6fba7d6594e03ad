/*
 * Drives the translation WebView. It turns the readiness toggle off when a page starts, turns it
 * back on and logs history when the translation page finishes, and routes custom URL schemes to
 * the dictionary navigator, image and table viewers, mail, registration or the purchase opener.
 * Handled schemes return true. Any other scheme returns false, so the WebView loads it itself.
 */
package com.evrivo.pons.business_english;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.List;

final class TranslateWebViewClient extends WebViewClient {
    final WindowTranslate translate;

    TranslateWebViewClient(WindowTranslate translate) {
        this.translate = translate;
    }

    /**
     * The order matters: the scroll position and history position are saved, and beforeNavigate
     * runs, before the navigator opens the new word.
     */
    private void openDictionaryEntry(String word, boolean switchLanguage, int listIndex, String label) {
        translate.saveScrollPosition();
        translate.history.setPosition(translate.currentIndex);
        translate.beforeNavigate();
        translate.navigator.openWord(word, listIndex, switchLanguage, label);
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        // Only the translation page counts. Other pages leave the toggle disabled from
        // onPageStarted.
        if (url.startsWith("fake:/translation")) {
            if (translate.pageCallback != null) {
                translate.pageCallback.enable();
            }

            WordItem wordItem = ClientState.getCurrentWord();
            // A word is added to history only at index 0, so pages reached by moving through
            // history are not added again.
            if (wordItem != null && translate.currentIndex == 0) {
                translate.history.add(wordItem);
            }

            translate.afterPageLoaded();
        }
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        super.onPageStarted(webview, url, bitmap);
        if (translate.pageCallback != null) {
            translate.pageCallback.disable();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // The zoom scale is saved for every clicked URL before any routing.
        translate.activity.saveScale(translate.activity, webview.getScale());
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        boolean res = false;

        // Every scheme except table reports a link click, including schemes that are not handled
        // below.
        if (!scheme.equals("table")) {
            translate.onLinkClicked();
        }

        List<String> pathSegments = uri.getPathSegments();
        int listIndex;
        // The first path segment is the list index. A missing or non-numeric segment makes it 0,
        // since the out-of-range or parse error is caught.
        try {
            listIndex = Integer.parseInt(pathSegments.get(0));
        } catch (Exception e) {
            listIndex = 0;
        }

        if (scheme.equals("dict")) {
            String langParam = uri.getQueryParameter("lang");
            boolean switchLanguage = false;

            // Switching needs the value to parse as 1 and to be written exactly "1". For example,
            // "01" parses to 1 but fails the string check, so it does not switch.
            if (langParam != null) {
                int langValue = Integer.valueOf(langParam);
                switchLanguage = false;
                if (langValue == 1) {
                    switchLanguage = langParam.equals(String.valueOf(1));
                }
            }

            // The fragment is URL-decoded, so "big+deal" becomes "big deal".
            openDictionaryEntry(URLDecoder.decode(uri.getFragment()), switchLanguage, listIndex, null);
            res = true;
        } else if (scheme.equals("sound")) {
            String soundParam = uri.getQueryParameter("id");
            int soundId = Integer.valueOf(soundParam).intValue();
            translate.navigator.playSound(listIndex, soundId);
            res = true;
        } else if (scheme.equals("link")) {
            String label = uri.getQueryParameter("label");
            openDictionaryEntry(URLDecoder.decode(uri.getFragment()), false, listIndex, label);
            res = true;
        } else if (scheme.equals("info")) {
            String label = uri.getQueryParameter("label");
            translate.beforeNavigate();
            translate.navigator.showInfo(listIndex, uri.getFragment(), label);
            res = true;
        } else if (scheme.equals("image")) {
            Intent imageIntent = new Intent(translate.activity, WebImage.class);
            imageIntent.putExtra("tag", "img");
            // The link is rebuilt under the http scheme from its authority and path only, so any
            // query or fragment is dropped.
            String imageUrl = new Uri.Builder().scheme("http").encodedAuthority(uri.getAuthority()).encodedPath(uri.getPath()).build().toString();
            imageIntent.putExtra("url", imageUrl);
            translate.activity.startActivity(imageIntent);
            res = true;
        } else if (scheme.equals("table")) {
            // Strips the leading slash from the path.
            String tablePath = uri.getPath().substring(1);
            Intent tableIntent = new Intent(translate.activity, WebImage.class);
            tableIntent.putExtra("tag", "table");
            tableIntent.putExtra("url", tablePath);
            translate.activity.startActivity(tableIntent);
            res = true;
        } else if (scheme.equals("mailto")) {
            translate.activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
            res = true;
        } else if (scheme.equals("http")) {
            // The Registration authority opens the registration dialog in place. Every other http
            // address goes to WindowBuy.openUrl.
            if (uri.getAuthority().equals("Registration")) {
                DialogUtils dialogUtils = DialogUtils.getInstance();
                dialogUtils.setContext(translate.activity);
                dialogUtils.showRegistration();
            } else {
                WindowBuy.openUrl(translate.activity, url);
            }
            res = true;
        }

        return res;
    }
}
