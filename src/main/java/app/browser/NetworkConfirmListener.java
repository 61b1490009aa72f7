package app.browser;



class NetworkConfirmListener extends WifiConfirmListener {
    NetworkConfirmListener(NetworkPromptTask m_NetworkPromptTask) {
        super(m_NetworkPromptTask);
    }
}
