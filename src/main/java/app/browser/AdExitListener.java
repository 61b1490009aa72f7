package app.browser;



class AdExitListener extends ExitConfirmListener {
    AdExitListener(MainActivity m_MainActivity) {
        super(m_MainActivity);
    }
}
