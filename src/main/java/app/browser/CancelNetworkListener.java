package app.browser;



class CancelNetworkListener extends NetworkCancelListener {
    CancelNetworkListener(NetworkPromptTask m_NetworkPromptTask) {
        super(m_NetworkPromptTask);
    }
}
