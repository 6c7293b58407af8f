/*
 * Event carrying changePage and page values for dial design, both defaulting to 0.
 */
package app.event

data class EventDialDesign(val changePage: Int = 0, val page: Int = 0)
