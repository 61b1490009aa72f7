package app.browser;



class CounterClickListener extends WelcomeClickListener {
    CounterClickListener(MainActivity m_MainActivity, boolean regflag) {
        super(m_MainActivity, regflag);
    }
}
