/*
 * Behaves like LawsClickListener but loads the local privacy page.
 */
package app.browser;



class PrivacyClickListener extends LawsClickListener {
    PrivacyClickListener(MainActivity m_MainActivity) {
        super(m_MainActivity, "http://localhost:8000/privacy.html");
    }
}
