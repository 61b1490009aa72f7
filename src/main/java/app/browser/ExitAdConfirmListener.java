package app.browser;



class ExitAdConfirmListener extends ExitConfirmListener {
    ExitAdConfirmListener(MainActivity m_MainActivity) {
        super(m_MainActivity);
    }
}
