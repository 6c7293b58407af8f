package app.dial.design

/** The legacy dial designer screen as its presenter sees it (DialDesignActivity). */
interface DialDesignView
