package app.panel

/**
 * Listener a RocketPanel reports its events to (set through RocketPanel.setRocketListener).
 */
interface PanelListener
