/*
 * Switches the address box between editing and display as it gains and loses focus. It does
 * nothing when there is no web view. On losing focus it shows the page title and hides the soft
 * keyboard.
 */
package app.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import decoder.StringDecoder;

class UrlFocusListener implements View.OnFocusChangeListener {
    final MainActivity mainActivity;

    UrlFocusListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onFocusChange(View view , boolean hasFocus) {
        if (mainActivity.webView == null) {
            return;
        }
        if (hasFocus) {
            // With no URL loaded yet the text is left as it is; otherwise it is cleared for
            // typing.
            if (mainActivity.webView.getUrl() == null) {
                return;
            }
            mainActivity.searchText.setText("");
        } else {
            String webViewTitle = mainActivity.webView.getTitle();
            // Titles longer than 14 characters are cut; for example, a 20-character title shows
            // its first 14 plus "...". A null title is set as it is.
            if (webViewTitle != null && webViewTitle.length() > 14) {
                mainActivity.searchText.setText( webViewTitle.subSequence( 0 , 14 ) + "..." );
            } else {
                mainActivity.searchText.setText( webViewTitle );
            }
            ((InputMethodManager) mainActivity.getSystemService(StringDecoder.decodePayload(""))).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
